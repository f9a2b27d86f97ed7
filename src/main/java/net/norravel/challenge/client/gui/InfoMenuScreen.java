package net.norravel.challenge.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.KeyHandler;

/**
 * Two-tab screen combining:
 *  - Challenges list (with icons, scrollable, opens ChallengeInfoScreen)
 *  - Game guide (keybinds)
 *
 * Implementation detail:
 * Challenge buttons are added as widgets, but when scrolled out of the viewport
 * they are made invisible AND non-interactive (active=false, visible=false).
 * That prevents any interaction "behind" the top bar and gives us real clipping.
 */
public class InfoMenuScreen extends class_437 {

    private enum Tab {CHALLENGES, GUIDE}

    private Tab activeTab = Tab.CHALLENGES;

    private final List<class_4185> challengeButtons = new ArrayList<>();
    private class_4185 tabChallenges;
    private class_4185 tabGuide;
    private class_4185 closeButton;

    // layout / scroll
    private int scrollOffset = 0; // pixels
    private int viewTop = 36;
    private int viewHeight = 0;
    /**
     * Buttons are drawn itemHeight - 2 = 20 px tall, leaving a 2 px gap between them.
     */
    private int itemHeight = 22; // button height + margin
    private int contentWidth = 260;
    private int contentX = 0;

    // Guide content line, store wrapped text once
    private static class GuideLine {
        final class_5481 seq;
        final int color;

        GuideLine(class_5481 seq, int color) {
            this.seq = seq;
            this.color = color;
        }
    }

    private List<GuideLine> guideLines = new ArrayList<>();

    public InfoMenuScreen() {
        super(class_2561.method_43471("gui.challenge.info.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuild();
    }

    /**
     * Drops every widget and all cached guide text, then rebuilds only the active tab. It runs on
     * init and on each tab switch, so old list buttons never linger.
     */
    private void rebuild() {
        this.method_37067();
        this.challengeButtons.clear();
        this.guideLines.clear();

        // layout
        this.contentX = this.field_22789 / 2 - contentWidth / 2;
        // Keeps the list at least 80 px tall and reserves 70 px below it for the close button. A
        // 240 px screen gives 240 - 36 - 70 = 134.
        this.viewHeight = Math.max(80, this.field_22790 - viewTop - 70); // leave space for buttons at bottom

        // Tabs at the top
        int tabY = 12;
        this.tabChallenges = class_4185.method_46430(
                class_2561.method_43471("gui.challenge.info.tab.challenges"),
                btn -> {
                    activeTab = Tab.CHALLENGES;
                    scrollOffset = 0;
                    rebuild();
                }
        ).method_46434(this.field_22789 / 2 - 130, tabY, 120, 20).method_46431();

        this.tabGuide = class_4185.method_46430(
                class_2561.method_43471("gui.challenge.info.tab.guide"),
                btn -> {
                    activeTab = Tab.GUIDE;
                    scrollOffset = 0;
                    rebuild();
                }
        ).method_46434(this.field_22789 / 2 + 10, tabY, 120, 20).method_46431();

        this.method_37063(tabChallenges);
        this.method_37063(tabGuide);

        // Close button
        this.closeButton = class_4185.method_46430(
                class_2561.method_43471("gui.challenge.info.close"),
                btn -> class_310.method_1551().method_1507(null)
        ).method_46434(this.field_22789 / 2 - 60, this.field_22790 - 28, 120, 20).method_46431();
        this.method_37063(closeButton);

        if (activeTab == Tab.CHALLENGES) {
            // Create child buttons ONCE, not per frame
            int y = viewTop - scrollOffset;
            for (ChallengeType type : ChallengeType.values()) {
                class_4185 btn = class_4185.method_46430(
                        class_2561.method_43471("challenge." + type.id),
                        b -> {
                            // Open details screen for a nicer view
                            class_310.method_1551().method_1507(new ChallengeInfoScreen(this, type));
                        }
                ).method_46434(contentX, y, contentWidth, itemHeight - 2).method_46431();

                this.method_37063(btn);
                this.challengeButtons.add(btn);
                y += itemHeight;
            }
            repositionListWidgets(); // set initial visibility
        } else {
            // Build wrapped guide text and handle wrapping via \n.
            guideLines = buildGuideLines();
        }
    }

    /**
     * Positions list buttons according to scrollOffset and toggles their visibility/activity
     * so they only receive input while inside the viewport.
     */
    private void repositionListWidgets() {
        int y = viewTop - scrollOffset;
        for (class_4185 b : challengeButtons) {
            b.method_48229(contentX, y);
            b.method_25358(contentWidth);
            int h = b.method_25364();
            // A button counts as in view if any part of it overlaps the viewport. The scissor
            // clips the part that overlaps the top bar or bottom edge.
            boolean inView = (y + h) > viewTop && y < viewTop + viewHeight;
            // Hidden buttons are also deactivated, so clicks above or below the viewport never
            // reach them.
            b.field_22763 = inView;
            b.field_22764 = inView;
            y += itemHeight;
        }
    }

    /* ------------------------- GUIDE PARSING ------------------------- */

    private List<GuideLine> buildGuideLines() {
        // Resolve live keybind names
        String kConfig = KeyHandler.OPEN_CONFIG.method_16007().getString();
        String kInfo = KeyHandler.OPEN_INFO.method_16007().getString();
        String kCurrent = KeyHandler.OPEN_CURRENT.method_16007().getString();
        String kTutorial = KeyHandler.OPEN_TUTORIAL.method_16007().getString();

        // Pull formatted template (supports \n) and replace placeholders
        class_2561 formatted = class_2561.method_43469(
                "gui.challenge.info.guide.text",
                kConfig, kInfo, kCurrent, kTutorial
        );

        // Wrap by width with support for real line breaks
        return wrapWithNewlines(formatted, this.field_22789 - 60);
    }

    private List<GuideLine> wrapWithNewlines(class_2561 text, int maxWidth) {
        List<GuideLine> out = new ArrayList<>();
        // Turns a literal backslash-n in the translation into a real break as well. split drops
        // trailing empty strings, so blank lines at the end vanish, while inner blank lines stay.
        String[] paragraphs = text.getString().replace("\\n", "\n").split("\n");
        for (String p : paragraphs) {
            // Highlight lines starting with "/" or containing "300"
            boolean strong = shouldHighlight(p);
            int colour = strong ? 0xFFFF66 : 0xFFFFFF;
            // An empty paragraph still produces one blank row, which keeps the vertical spacing.
            if (p.isEmpty()) {
                out.add(new GuideLine(class_5481.field_26385, colour));
                continue;
            }
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(p), maxWidth)) {
                out.add(new GuideLine(line, colour));
            }
        }
        return out;
    }

    private static boolean shouldHighlight(String paragraph) {
        String s = paragraph.toLowerCase(Locale.ROOT);
        // A paragraph is highlighted if it starts with "/" or contains "300" anywhere. Every
        // wrapped row of that paragraph gets the same colour.
        return s.startsWith("/") || paragraph.contains("300");
    }

    /* ------------------------- RENDER + INPUT ------------------------- */

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Title
        context.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 4, 0xFFFFFF);

        // Tabs
        this.tabChallenges.method_25394(context, mouseX, mouseY, delta);
        this.tabGuide.method_25394(context, mouseX, mouseY, delta);

        if (activeTab == Tab.CHALLENGES) {
            // Keep children positioned+toggled based on scroll and view
            repositionListWidgets();

            // Scissor to clip & visually mask top region
            int x0 = contentX;
            int x1 = contentX + contentWidth;
            int y0 = viewTop;
            int y1 = viewTop + viewHeight;

            // soft mask behind the scroll area
            context.method_25294(x0 - 2, y0 - 2, x1 + 12, y1 + 2, 0x88000000); // subtle mask
            // Everything up to the matching scissor disable at the end of this branch, including
            // icons, is clipped to the viewport.
            context.method_44379(x0, y0, x1, y1);

            // Render the buttons, icons only on visible ones
            for (int i = 0; i < challengeButtons.size(); i++) {
                class_4185 b = challengeButtons.get(i);
                b.method_25394(context, mouseX, mouseY, delta);

                // Draw icon at top-left of each visible button
                if (b.field_22764) {
                    // Index i matches ChallengeType.values() because rebuild adds the buttons in
                    // that same order.
                    ChallengeType type = ChallengeType.values()[i];
                    class_2960 id = new class_2960(ChallengeCommon.MOD_ID, type.iconPath());

                    RenderSystem.enableBlend();
                    int ix = b.method_46426() + 4;
                    int iy = b.method_46427() + 3;
                    // Draws the whole 16x16 texture 4 px in and 3 px down inside the 20 px button.
                    context.method_25293(id, ix, iy, 16, 16, 0.0F, 0.0F, 16, 16, 16, 16);
                    RenderSystem.disableBlend();
                }
            }
            context.method_44380();
        } else {
            // Guide lines (wrapped once in build)
            int y = viewTop;
            int x = 30;
            for (GuideLine gl : guideLines) {
                context.method_35720(this.field_22793, gl.seq, x, y, gl.color);
                y += this.field_22793.field_2000 + 2;
            }
        }

        // Close
        this.closeButton.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // The guide tab has no scrolling of its own.
        if (activeTab != Tab.CHALLENGES) return super.method_25401(mouseX, mouseY, amount);

        // scroll only if cursor is over the list area
        int y0 = viewTop;
        int y1 = viewTop + viewHeight;
        if (mouseY >= y0 && mouseY <= y1 && mouseX >= contentX && mouseX <= contentX + contentWidth) {
            // A positive amount scrolls up, so the offset shrinks. One notch of 1.0 moves 22 px.
            int step = (int) Math.round(-amount * itemHeight);
            // 10 challenges take 220 px, so with a 134 px view the maximum is 86. If the list
            // fits, the maximum is 0.
            int maxScroll = Math.max(0, (ChallengeType.values().length * itemHeight) - viewHeight);
            scrollOffset = clamp(scrollOffset + step, 0, maxScroll);
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Expects mi <= ma, which maxScroll's floor of 0 guarantees.
     */
    private static int clamp(int v, int mi, int ma) {
        return (v < mi) ? mi : (v > ma ? ma : v);
    }
}
