/*
 * Shows one challenge type's details: a centred icon, a translated title and a description wrapped
 * to the screen width, with a Back button at the bottom. init builds the button and wraps the
 * text, and render draws everything from those results. The title and description come from keys
 * built from the type's id.
 */
package net.norravel.challenge.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.ChallengeType;

public class ChallengeInfoScreen extends class_437 {
	private final class_437 parent;
	private final ChallengeType type;
	private class_4185 backButton;
	private List<class_5481> descLines;

	public ChallengeInfoScreen(class_437 parent, ChallengeType type) {
		super(class_2561.method_43471("challenge." + type.id));
		this.parent = parent;
		this.type = type;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// The button is 120 wide and centred, sitting 28 px above the bottom edge. It reopens
		// whatever parent was given, which may be null.
		backButton = class_4185.method_46430(class_2561.method_43471("gui.challenge.info.back"), b -> class_310.method_1551().method_1507(parent))
				.method_46434(this.field_22789 / 2 - 60, this.field_22790 - 28, 120, 20)
				.method_46431();
		this.method_37063(backButton);
		
		// Wrap description to the screen width
		int textWidth = this.field_22789 - 80;
		// Wrapping happens in init, so it is redone whenever the screen is re-initialised. For
		// example, width 400 gives lines up to 320 px, which leaves 40 px on each side to match x
		// = 40 in render.
		descLines = this.field_22793.method_1728(class_2561.method_43471("challenge." + type.id + ".desc"), textWidth);
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
		this.method_25420(g);
		// Image at top
		int iconSize = 32;
		// With a 32 px icon, the x position is half the width minus 16, which centres the icon.
		int iconX = this.field_22789/2 - iconSize/2;
		int iconY = 20;
		class_2960 tex = new class_2960(ChallengeCommon.MOD_ID, type.iconPath());
		RenderSystem.enableBlend();
		// The full 16x16 texture region is stretched to 32x32 on screen.
		g.method_25293(tex, iconX, iconY, iconSize, iconSize, 0.0F, 0.0F, 16, 16, 16, 16);
		RenderSystem.disableBlend();
		// Title
		g.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789/2, iconY + iconSize + 6, 0xFFFFFF);
		// Description multi-line
		int y = iconY + iconSize + 24;
		int x = 40;
		for (class_5481 line : descLines) {
			g.method_35720(this.field_22793, line, x, y, 0xFFFFFF);
			// Each wrapped line advances by the font's line height plus 2 px of spacing.
			y += this.field_22793.field_2000 + 2;
		}
		// Back button
		backButton.method_25394(g, mouseX, mouseY, partialTicks);
	}

}
