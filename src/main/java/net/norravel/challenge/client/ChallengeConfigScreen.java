/*
 * Builds an editable view of the world challenge settings: one toggle button per challenge in a
 * scrollable, clipped list, a reroll on/off toggle, a -/+ pair for the reroll interval, and apply
 * and cancel buttons. The constructor starts with every challenge enabled. The first widget build
 * asks the server for the current config, and applyConfigFromServer overwrites the local values
 * unless the user has already edited something. Every frame, the render method repositions the
 * list from scrollOffset, hides rows outside the viewport, then draws icons, a scrollbar and the
 * fixed controls. Apply sends the flag, the interval and the disabled enum names to the server.
 */
package net.norravel.challenge.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.network.NetworkHandler;
import net.norravel.challenge.network.PacketRequestWorldConfig;
import net.norravel.challenge.network.PacketUpdateWorldConfig;

public class ChallengeConfigScreen extends class_437 {
    /**
     * Parallel to ChallengeType.values(): entry i is true when challenge i is disabled. The
     * constructor adds one false per type, so index access by type ordinal stays in range.
     */
    private final List<Boolean> disabled = new ArrayList<>();
    private boolean rerollEnabled = false;
    /**
     * Interval in seconds, kept within 10..36000 by the -/+ handlers and by applyConfigFromServer.
     */
    private int rerollSeconds = 300;
    /**
     * Guards the config request so that a repeated widget build on the same instance sends it only
     * once.
     */
    private boolean requestedConfig = false;
    /**
     * Set by any user edit; once true, applyConfigFromServer returns early so server values cannot
     * overwrite pending edits.
     */
    private boolean dirty = false;

    private final List<class_4185> challengeButtons = new ArrayList<>();
    private class_4185 rerollToggle;
    private class_4185 minusButton;
    private class_4185 plusButton;
    private class_4185 applyButton;
    private class_4185 cancelButton;

    // simple scroll state for the challenge list
    private int scrollOffset = 0;
    private int viewTop = 20;
    /**
     * Pixel height of the scrollable viewport, computed in method_25426 from the screen height.
     */
    private int viewHeight = 0;
    private int itemHeight = 22;
    private int contentWidth = 260;
    private int contentX = 0;
    /**
     * Row count used for scroll limits; total content height is listCount * itemHeight.
     */
    private int listCount = 0;

    public ChallengeConfigScreen() {
        super(class_2561.method_43471("gui.challenge.config.title"));
        for (int i = 0; i < ChallengeType.values().length; i++) disabled.add(false);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        // Centers the 260-pixel column; on a 400-wide screen, contentX is 200 - 130 = 70.
        contentX = centerX - contentWidth / 2;

        listCount = ChallengeType.values().length;
        // Reserve space at the bottom for reroll controls (approx 6 lines)
        int reservedBottom = 128;
        // The viewport keeps at least 40 px; for a 300-high screen it is 300 - 20 - 128 = 152,
        // about seven of the eleven 22-px rows.
        viewHeight = Math.max(40, this.field_22790 - viewTop - reservedBottom);

        // Clear previous buttons list
        challengeButtons.clear();
        rerollToggle = null;
        minusButton = null;
        plusButton = null;
        applyButton = null;
        cancelButton = null;

        // Create challenge buttons with absolute positions (we'll update in repositionAllWidgets)
        int y = viewTop;
        int idx = 0;
        for (ChallengeType t : ChallengeType.values()) {
            // Copy of the index captured by the lambda, since idx changes every iteration.
            final int ii = idx;
            class_4185 b = class_4185.method_46430(class_2561.method_43471("challenge." + t.id), btn -> {
                // A click flips this row's disabled flag, marks the screen dirty and rebuilds the
                // row's label.
                boolean newVal = !disabled.get(ii);
                disabled.set(ii, newVal);
                dirty = true;
                updateChallengeButtonMessage(btn, ii);
            }).method_46434(contentX, y, contentWidth, itemHeight - 2).method_46431();
            // Replaces the plain name given to the builder with the prefixed label that reflects
            // the current flag.
            updateChallengeButtonMessage(b, ii);
            this.method_37063(b);
            challengeButtons.add(b);
            // Rows start stacked at 22-px steps from viewTop; their real positions are recomputed
            // from scrollOffset every frame.
            y += itemHeight;
            idx++;
        }

        // Fixed controls sit 6 px below the viewport, with the -/+ pair at rerollY + 26 and
        // apply/cancel at rerollY + 56.
        int rerollY = viewTop + viewHeight + 6;
        int baseX = contentX;
        rerollToggle = class_4185.method_46430(class_2561.method_43471("gui.challenge.reroll.enabled"), button -> {
            rerollEnabled = !rerollEnabled;
            dirty = true;
            updateRerollToggleMessage();
        }).method_46434(baseX, rerollY, contentWidth, 20).method_46431();
        this.method_37063(rerollToggle);

        minusButton = class_4185.method_46430(class_2561.method_43470("-"), button -> {
            // Steps by 10 seconds with a floor of 10.
            rerollSeconds = Math.max(10, rerollSeconds - 10);
            dirty = true;
            updateRerollSecondsButtons();
        }).method_46434(baseX, rerollY + 26, 20, 20).method_46431();
        this.method_37063(minusButton);

        plusButton = class_4185.method_46430(class_2561.method_43470("+"), button -> {
            // Ceiling of 36000 seconds, ten hours.
            rerollSeconds = Math.min(10 * 60 * 60, rerollSeconds + 10);
            dirty = true;
            updateRerollSecondsButtons();
        }).method_46434(baseX + 40, rerollY + 26, 20, 20).method_46431();
        this.method_37063(plusButton);

        int applyY = rerollY + 56;
        applyButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.apply"), button -> {
            // Collects enum constant names such as NO_WALK, not the lowercase ids, for disabled
            // challenges; applyConfigFromServer matches the same names.
            List<String> disabledIds = new ArrayList<>();
            for (int i = 0; i < ChallengeType.values().length; i++) {
                if (disabled.get(i)) disabledIds.add(ChallengeType.values()[i].name());
            }
            NetworkHandler.CHANNEL.sendToServer(new PacketUpdateWorldConfig(rerollEnabled, rerollSeconds, disabledIds));
            // Clears the current screen right after sending, without waiting for any reply; cancel
            // does the same without sending.
            class_310.method_1551().method_1507(null);
        }).method_46434(this.field_22789 / 2 - 130, applyY, 120, 20).method_46431();
        this.method_37063(applyButton);

        cancelButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.cancel"), button -> class_310.method_1551().method_1507(null)).method_46434(this.field_22789 / 2 + 10, applyY, 120, 20).method_46431();
        this.method_37063(cancelButton);

        // Sets the ON/OFF label, which also places the -/+ pair from the interval label's width.
        updateRerollToggleMessage();

        if (!requestedConfig) {
            requestedConfig = true;
            // Until a reply is applied, the values shown are the defaults: all challenges enabled,
            // reroll off, 300 s.
            NetworkHandler.CHANNEL.sendToServer(new PacketRequestWorldConfig());
        }

        // Pulls any earlier scrollOffset back into range for the newly computed viewport.
        clampScroll();
    }

    // Update positions of all dynamic widgets based on current scrollOffset
    private void repositionAllWidgets() {
        // Row i sits at viewTop + i*itemHeight - scrollOffset; with scrollOffset 30, row 0 lands
        // at -10 and row 1 at 12.
        int y = viewTop - scrollOffset;
        for (int i = 0; i < challengeButtons.size(); i++) {
            class_4185 b = challengeButtons.get(i);
            b.method_48229(contentX, y);
            b.method_25358(contentWidth);
            b.method_25355(b.method_25369()); // no-op to refresh if needed
            int bHeight = b.method_25364();
            // A row counts as in view if any part overlaps the viewport; partly visible rows are
            // trimmed by the clip in the render method, and both flags are cleared for rows fully
            // outside it.
            boolean inView = (y + bHeight) > viewTop && y < (viewTop + viewHeight);
            b.field_22764 = inView;
            b.field_22763 = inView;
            y += itemHeight;
        }

        // Must match the rerollY used in method_25426 so the controls stay put while the list
        // scrolls.
        int rerollY = viewTop + viewHeight + 6;
        rerollToggle.method_48229(contentX, rerollY);
        rerollToggle.method_25358(contentWidth);
        // reposition minus/plus using their configured offsets based on reroll text width
        // reuse updateRerollSecondsButtons logic which positions based on screen width
        updateRerollSecondsButtons();

        // Apply and cancel are re-centered from the current screen width every frame.
        int applyY = rerollY + 56;
        applyButton.method_48229(this.field_22789 / 2 - 130, applyY);
        cancelButton.method_48229(this.field_22789 / 2 + 10, applyY);
    }

    private void updateChallengeButtonMessage(class_4185 btn, int index) {
        boolean val = disabled.get(index);
        // Disabled rows get the [✖] prefix in one color and enabled rows [✔] in another; the name
        // color also changes with the flag.
        class_2561 prefix = val ? class_2561.method_43470("[✖] ").method_27692(class_124.field_1061) : class_2561.method_43470("[✔] ").method_27692(class_124.field_1060);
        class_2561 name = class_2561.method_43471("challenge." + ChallengeType.values()[index].id).method_27692(val ? class_124.field_1080 : class_124.field_1068);
        btn.method_25355(class_2561.method_43473().method_10852(prefix).method_10852(name));
    }

    private void updateRerollToggleMessage() {
        class_2561 status = rerollEnabled ? class_2561.method_43470(" ● ON").method_27692(class_124.field_1060) : class_2561.method_43470(" ● OFF").method_27692(class_124.field_1061);
        // Builds the label from the translated text followed by a colored ON or OFF marker.
        rerollToggle.method_25355(class_2561.method_43471("gui.challenge.reroll.enabled").method_10852(status));
        updateRerollSecondsButtons();
    }

    private void updateRerollSecondsButtons() {
        // position the +/- buttons aligned to centered text below reroll toggle
        String label = class_2561.method_43471("gui.challenge.reroll.interval_seconds").getString() + ": " + rerollSeconds + "s";
        int textWidth = this.field_22793.method_1727(label);
        int textX = this.field_22789 / 2 - textWidth / 2;
        // The minus button starts 8 px right of the centered label; with a 120-px label on a
        // 400-wide screen, textX is 140, minus sits at 268 and plus at 304, replacing the x values
        // given at build time.
        int minusX = textX + textWidth + 8;
        // viewTop + viewHeight + 32 equals rerollY + 26, the row where the label is drawn at + 36.
        int baseY = viewTop + viewHeight + 32;
        minusButton.method_48229(minusX, baseY);
        plusButton.method_48229(minusX + 36, baseY);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(graphics);
        // reposition widgets according to scroll
        repositionAllWidgets();

        // Title centered at y = 6, above the viewport that starts at viewTop = 20.
        graphics.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 6, 0xFFFFFF);

        // compute visible area and draw scrollable background
        int left = contentX;
        int right = contentX + contentWidth;
        int top = viewTop;
        int bottom = viewTop + viewHeight;
        // Translucent panel behind the list, extended 12 px to the right to sit behind most of the
        // scrollbar at right + 6..right + 14.
        graphics.method_25294(left - 2, top - 2, right + 12, bottom + 2, 0x88000000);

        // inner area for challenges (leave space for scrollbar on right)
        graphics.method_44379(left, top, right, bottom);
        // render clipped children
        for (int i = 0; i < challengeButtons.size(); i++) {
            class_4185 b = challengeButtons.get(i);
            // widgets will render or not depending on their visible flag
            b.method_25394(graphics, mouseX, mouseY, partialTicks);

            // render challenge icon at left inside the button if visible
            if (b.field_22764) {
                // Index i maps to the enum constant because buttons were added in values() order.
                ChallengeType ct = ChallengeType.values()[i];
                class_2960 tex = new class_2960(ChallengeCommon.MOD_ID, ct.iconPath());
                // draw 16x16 icon at button x+4 y+3
                RenderSystem.enableBlend();
                // Draws a 16x16 icon 4 px in and 3 px down from the button's top-left corner; it
                // is only drawn while the row's visible flag is set.
                graphics.method_25293(tex, b.method_46426() + 4, b.method_46427() + 3, 16, 16, 0, 0, 16, 16, 16, 16);
                RenderSystem.disableBlend();
            }
        }
        // Ends the clip region opened before the loop; drawing after this point is not trimmed to
        // the viewport.
        graphics.method_44380();

        // draw scrollbar track
        int totalContentHeight = listCount * itemHeight;
        // The scrollbar appears only when rows overflow; eleven rows need 242 px, so a viewport of
        // 242 or more shows none.
        if (totalContentHeight > viewHeight) {
            int sbX = right + 6;
            int sbY = top;
            int sbW = 8;
            int sbH = viewHeight;
            graphics.method_25294(sbX, sbY, sbX + sbW, sbY + sbH, 0x44000000);

            // compute thumb size and position
            double ratio = (double) viewHeight / (double) totalContentHeight;
            // Thumb height scales with the visible share, with a minimum of 10 px; with viewHeight
            // 152 and content 242, thumbH = round(152 * 0.628) = 95.
            int thumbH = Math.max(10, (int) Math.round(sbH * ratio));
            int maxScroll = totalContentHeight - viewHeight;
            int thumbY = sbY;
            if (maxScroll > 0) {
                // The thumb travels sbH - thumbH pixels as scrollOffset goes from 0 to maxScroll;
                // at offset 45 of 90 it sits round(0.5 * 57) = 29 px down.
                thumbY = sbY + (int) Math.round((double) scrollOffset / (double) maxScroll * (sbH - thumbH));
            }
            // Inset by 1 px on each side within the track.
            graphics.method_25294(sbX + 1, thumbY + 1, sbX + sbW - 1, thumbY + thumbH - 1, 0xFF888888);
        }

        // reroll label under reroll toggle and the single -/+ pair for seconds
        String rerollLabel = class_2561.method_43471("gui.challenge.reroll.interval_seconds").getString() + ": " + rerollSeconds + "s";
        // Drawn centered at viewTop + viewHeight + 36, 4 px below the top of the -/+ buttons
        // positioned in updateRerollSecondsButtons.
        int labelY = viewTop + viewHeight + 36;
        graphics.method_25300(this.field_22793, rerollLabel, this.field_22789 / 2, labelY, 0xFFFFFF);

        // render controls (not scrolled)
        rerollToggle.method_25394(graphics, mouseX, mouseY, partialTicks);
        minusButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        plusButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        applyButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        cancelButton.method_25394(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        // scroll only when mouse over viewport
        int top = viewTop;
        int bottom = viewTop + viewHeight;
        // Scrolls only while the pointer is inside the list column and viewport; elsewhere the
        // event goes to the superclass.
        if (mouseY >= top && mouseY <= bottom && mouseX >= contentX && mouseX <= contentX + contentWidth) {
            // One wheel notch (delta 1) moves 22 px, one row; a positive delta lowers the offset.
            int scrollPixels = (int) Math.round(-delta * itemHeight); // positive delta = wheel up -> scroll up
            // Keeps the offset within 0..listCount*itemHeight - viewHeight, so with 242 px of
            // content and a 152-px view it never exceeds 90.
            scrollOffset = clamp(scrollOffset + scrollPixels, 0, Math.max(0, listCount * itemHeight - viewHeight));
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    private void clampScroll() {
        // max is 0 when all rows fit, which pins the offset at 0.
        int max = Math.max(0, listCount * itemHeight - viewHeight);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    /**
     * Returns v bounded to [a, b]; relies on a <= b, which the Math.max(0, ...) caller guarantees.
     */
    private static int clamp(int v, int a, int b) { return v < a ? a : (v > b ? b : v); }

    /**
     * Replaces local values with the server's unless the user has edited anything. Disabled flags
     * are set by matching enum constant names, and a null list enables every challenge.
     */
    public void applyConfigFromServer(boolean rerollEnabled, int rerollSeconds, List<String> disabledIds) {
        if (this.dirty) return;
        this.rerollEnabled = rerollEnabled;
        // The server's interval is clamped like the -/+ buttons, so 5 becomes 10 and 50000 becomes
        // 36000.
        this.rerollSeconds = Math.max(10, Math.min(60 * 60 * 10, rerollSeconds));
        for (int i = 0; i < ChallengeType.values().length; i++) {
            boolean isDisabled = disabledIds != null && disabledIds.contains(ChallengeType.values()[i].name());
            disabled.set(i, isDisabled);
            // The size check lets this run before any buttons exist; the flags still update, and
            // the labels are set when the widgets are built.
            if (i < challengeButtons.size()) updateChallengeButtonMessage(challengeButtons.get(i), i);
        }
        updateRerollToggleMessage();
        clampScroll();
    }
}
