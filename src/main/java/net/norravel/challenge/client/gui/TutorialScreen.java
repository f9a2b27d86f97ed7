/*
 * Shows a three-page tutorial with Back, Next and Skip buttons along the bottom. Initialisation
 * rebuilds the pages, resolving the current keybind names into the second page, then creates the
 * buttons. The click handlers only change pageIndex; each render re-syncs the button states and
 * re-wraps the current page body to the screen width. Finishing on the last page or pressing Skip
 * marks the tutorial as completed before closing the screen.
 */
package net.norravel.challenge.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.norravel.challenge.client.ClientTutorialManager;
import net.norravel.challenge.client.KeyHandler;

public class TutorialScreen extends class_437 {

    private static class TutorialPage {
        final class_2561 title;
        final class_2561 body; // may contain line breaks separated by '\n'
        TutorialPage(class_2561 title, class_2561 body) {
            this.title = title;
            this.body = body;
        }
    }

    /**
     * Rebuilt on every init and always holds three pages, so pageIndex, which init does not reset,
     * stays in range after a resize.
     */
    private final List<TutorialPage> pages = new ArrayList<>();
    private int pageIndex = 0;

    private class_4185 backButton;
    private class_4185 nextButton;
    private class_4185 skipButton;

    public TutorialScreen() {
        super(class_2561.method_43471("gui.challenge.tutorial.title"));
    }

    @Override
    protected void method_25426() {
        // Pages must exist before the buttons, because updateButtonStates reads pages.size() to
        // label Next.
        super.method_25426();
        buildPages();

        int y = this.field_22790 - 28;

        backButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.tutorial.back"), btn -> {
            if (pageIndex > 0) pageIndex--;
        }).method_46434(this.field_22789 / 2 - 130, y, 80, 20).method_46431();

        // On the last page, index 2 of 3, Next no longer advances and instead completes the
        // tutorial.
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.tutorial.next"), btn -> {
            if (pageIndex < pages.size() - 1) {
                pageIndex++;
            } else {
                completeAndClose();
            }
        }).method_46434(this.field_22789 / 2 - 40, y, 80, 20).method_46431();

        skipButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.tutorial.skip"), btn -> {
            completeAndClose();
        }).method_46434(this.field_22789 / 2 + 50, y, 80, 20).method_46431();

        this.method_37063(backButton);
        this.method_37063(nextButton);
        this.method_37063(skipButton);

        updateButtonStates();
    }

    /**
     * Clearing first keeps a repeated init from appending a second set of three pages.
     */
    private void buildPages() {
        pages.clear();
        String kConfig = KeyHandler.OPEN_CONFIG.method_16007().getString();
        String kInfo = KeyHandler.OPEN_INFO.method_16007().getString();
        String kCurrent = KeyHandler.OPEN_CURRENT.method_16007().getString();

        // Page 1
        pages.add(new TutorialPage(
                class_2561.method_43471("gui.challenge.tutorial.page1.title"),
                class_2561.method_43471("gui.challenge.tutorial.page1.text")
        ));

        // Page 2 — keybinds (resolve live names into the text)
        pages.add(new TutorialPage(
                class_2561.method_43471("gui.challenge.tutorial.page2.title"),
                class_2561.method_43469("gui.challenge.tutorial.page2.text",
                        kConfig, kInfo, kCurrent, KeyHandler.OPEN_TUTORIAL.method_16007().getString())
        ));

        // Page 3
        pages.add(new TutorialPage(
                class_2561.method_43471("gui.challenge.tutorial.page3.title"),
                class_2561.method_43471("gui.challenge.tutorial.page3.text")
        ));
    }

    /**
     * Back is only clickable past the first page, and Next shows the finish label on the last
     * page; with three pages, index 2 gets the finish label.
     */
    private void updateButtonStates() {
        backButton.field_22763 = pageIndex > 0;
        nextButton.method_25355(class_2561.method_43471(
                pageIndex < pages.size() - 1 ? "gui.challenge.tutorial.next" : "gui.challenge.tutorial.finish"
        ));
    }

    private void completeAndClose() {
        // Completion is recorded before the screen is cleared, so both Skip and the final Next
        // persist it.
        ClientTutorialManager.markCompleted();
        class_310.method_1551().method_1507(null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        TutorialPage page = pages.get(pageIndex);

        // Title centered
        context.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 6, 0xFFFFFF);

        // Page title
        context.method_25300(this.field_22793, page.title.getString(), this.field_22789 / 2, 26, 0xFFFFAA);

        // Body (with newline support)
        int maxWidth = this.field_22789 - 80;
        // The body is re-split and re-wrapped on every frame, so a width change takes effect
        // immediately.
        List<TextLine> lines = buildLines(page.body, maxWidth);
        int y = 50;
        int x = 40;
        for (TextLine tl : lines) {
            context.method_35720(this.field_22793, tl.seq, x, y, tl.color);
            y += this.field_22793.field_2000 + 2;
        }

        // Page indicator
        String indicator = (pageIndex + 1) + "/" + pages.size();
        // Drawn 20 pixels above the button row, which sits at height minus 28.
        context.method_25300(this.field_22793, indicator, this.field_22789 / 2, this.field_22790 - 48, 0xAAAAAA);

        // Buttons
        updateButtonStates();
        backButton.method_25394(context, mouseX, mouseY, delta);
        nextButton.method_25394(context, mouseX, mouseY, delta);
        skipButton.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() {
        // Returning false keeps Escape from closing the screen, so the tutorial can only be left
        // through Finish or Skip.
        return false;
    }

    private static class TextLine {
        final class_5481 seq;
        final int color;
        TextLine(class_5481 s, int c) { this.seq = s; this.color = c; }
    }

    private List<TextLine> buildLines(class_2561 text, int maxWidth) {
        List<TextLine> out = new ArrayList<>();
        // Literal backslash-n sequences in the translated text become real breaks; split drops
        // trailing empty strings, so blank lines at the end are lost.
        String[] paragraphs = text.getString().replace("\\n", "\n").split("\n");
        for (String p : paragraphs) {
            // Highlight lines starting with "/" or containing "300"
            boolean highlight = shouldHighlight(p);
            // For example, the paragraph "/challenge start" is drawn in yellow 0xFFFF66, while a
            // plain sentence stays white.
            int color = highlight ? 0xFFFF66 : 0xFFFFFF;

            // An empty paragraph still adds one blank line, so a double break in the text leaves a
            // gap of one line height.
            if (p.isEmpty()) { out.add(new TextLine(class_5481.field_26385, color)); continue; }
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(p), maxWidth)) {
                out.add(new TextLine(line, color));
            }
        }
        return out;
    }

    private static boolean shouldHighlight(String paragraph) {
        // Highlight lines that contain "300" or begin with "/"
        String s = paragraph.toLowerCase(Locale.ROOT);
        // The "/" test runs on the lowercased copy, while the "300" test checks the paragraph as
        // given.
        return s.startsWith("/") || paragraph.contains("300");
    }
}
