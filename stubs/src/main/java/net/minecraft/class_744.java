// Stand-in for Minecraft 1.20.1's Input (intermediary class_744; not served by any registry here).
package net.minecraft;

public class class_744 {
    public float field_3907;
    public float field_3905;
    public boolean field_3910;
    public boolean field_3909;
    public boolean field_3908;
    public boolean field_3906;
    public boolean field_3904;
    public boolean sneaking;

    public void method_3129(boolean slowDown, float slowDownFactor) {
    }

    /**
     * Minecraft's Input does not override toString; this text form exists only in this stub.
     */
    @Override
    public String toString() {
        return "forward=" + field_3905 + " sideways=" + field_3907 + " jumping=" + field_3904 + " sneaking=" + sneaking
                + " pressed=" + (field_3910 ? "F" : "") + (field_3909 ? "B" : "") + (field_3908 ? "L" : "") + (field_3906 ? "R" : "");
    }
}
