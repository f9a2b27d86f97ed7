// Stand-in for Minecraft 1.20.1's net.minecraft.client.util.math.MatrixStack (intermediary class_4587; not served by any registry here).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D transforms {translate x, translate y, scale x, scale y}; z is ignored. */
public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();

    class_4587() {
        stack.push(new double[] {0, 0, 1, 1});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22904(double x, double y, double z) {
        double[] t = stack.peek();
        t[0] += x * t[2];
        t[1] += y * t[3];
    }

    public void method_22905(float x, float y, float z) {
        double[] t = stack.peek();
        t[2] *= x;
        t[3] *= y;
    }

    public void method_22909() {
        stack.pop();
    }

    int x(double x) {
        return (int) Math.round(stack.peek()[0] + x * stack.peek()[2]);
    }

    int y(double y) {
        return (int) Math.round(stack.peek()[1] + y * stack.peek()[3]);
    }
}
