package net.norravel.challenge.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.ClientOverlay;
import net.norravel.challenge.network.NetworkHandler;
import net.norravel.challenge.network.PacketConfirmChallenge;

/**
 * Scrolls a strip of challenge icons, eases it to a stop on serverResult, waits STOP_DELAY_TICKS,
 * then shows the result and a button that sends the confirmation to the server.
 */
public class ChallengeRouletteScreen extends class_437 {
	private enum State { ROULETTE, RESULT }
	private State state = State.ROULETTE;

	private final ChallengeType serverResult;
	private final List<ChallengeType> strip = new ArrayList<>();
	private final Random random = new Random();

	// continuous-strip animation
	private double offset = 0; // continuous pixel offset
	private double startOffset = 0; // snapshot when computing targetOffset
	private double targetOffset = 0; // computed continuous target
	private boolean stopped = false;
	private int targetIndex = -1;

	// timing
	private int postStopTicks = 0; // ticks after stop to show result
	private int ticks = 0; // used for easing while rolling
	private int lastCenterIndex = Integer.MIN_VALUE;
	private class_4185 continueButton;
	private boolean initialized = false;

	private static final int TOTAL_ROLL_TICKS = 120;
	private static final int STOP_DELAY_TICKS = 40;

	public ChallengeRouletteScreen(ChallengeType serverResult) {
		super(class_2561.method_43471("gui.challenge.roulette.title"));
		this.serverResult = serverResult;
	}

	@Override
	protected void method_25426() {
		// method_25426 can run again on the same instance. This branch keeps the strip and
		// animation state and only re-adds or repositions the button.
		if (initialized) {
			// Button erneut hinzufügen, falls die Widget-Liste geleert wurde
			if (continueButton != null && this.method_25396().isEmpty()) {
				this.method_37063(continueButton);
			} else if (continueButton == null) {
				createAndAddContinueButton();
			}
			ensureContinueButtonExistsAndPositioned();
			return;
		}
		// fill strip with a few cycles of challenge types for continuous scrolling
		strip.clear();
		// The strip holds eight cycles of all types in values() order, so strip[i] is values()[i %
		// N]. With 10 types it has 80 entries.
		for (int r = 0; r < 8; r++) {
			for (ChallengeType t : ChallengeType.values()) strip.add(t);
		}
		offset = 0;
		stopped = false;
		state = State.ROULETTE;
		ticks = 0;
		postStopTicks = 0;
		lastCenterIndex = Integer.MIN_VALUE;
		createAndAddContinueButton();
		initialized = true;
	}

	private void createAndAddContinueButton() {
		if (continueButton != null) return;
		continueButton = class_4185.method_46430(class_2561.method_43471("challenge.continue"), b -> {
					// Notify overlay immediately
					ClientOverlay.setHasPressedContinue(true);
					NetworkHandler.CHANNEL.sendToServer(new PacketConfirmChallenge());
					this.field_22787.method_1507(null);
				}).method_46434(this.field_22789 / 2 - 60, this.field_22790 / 2 + 60, 120, 24)
				.method_46431();
		// The button stays hidden and inactive until the result phase.
		continueButton.field_22764 = false;
		continueButton.field_22763 = false;
		this.method_37063(continueButton);
	}

	private void ensureContinueButtonExistsAndPositioned() {
		if (continueButton == null) {
			createAndAddContinueButton();
		} else {
			continueButton.method_48229(this.field_22789 / 2 - 60, this.field_22790 / 2 + 60);
		}
		// The button is shown only in RESULT after the stop delay has counted down. method_25394
		// repeats this rule, so keep both in sync.
		if (state == State.RESULT && postStopTicks <= 0) {
			continueButton.field_22764 = true;
			continueButton.field_22763 = true;
		} else {
			continueButton.field_22764 = false;
			continueButton.field_22763 = false;
		}
	}

	@Override
	public void method_25432() {
		// Screen is closing: clear initialized so next time we regenerate a fresh strip
		initialized = false;
		super.method_25432();
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
		this.method_25420(g);
		if (state == State.ROULETTE) {
			renderRoulette(g);
		} else {
			renderResult(g);
		}
		// Safety check: Button muss existieren
		if (continueButton == null) {
			ensureContinueButtonExistsAndPositioned();
		} else {
			if (state == State.RESULT && postStopTicks <= 0) {
				continueButton.field_22764 = true;
				continueButton.field_22763 = true;
			} else {
				continueButton.field_22764 = false;
				continueButton.field_22763 = false;
			}
		}
		super.method_25394(g, mouseX, mouseY, partialTicks);
	}

	private void renderRoulette(class_332 g) {
		// slot spacing gives spacing between adjacent icons
		double spacing = 96.0; // px per slot
		double totalLen = spacing * strip.size();
		// when roulette starts (ticks moved from 0 to 1), compute a fresh target so the rolling countdown
		// only begins after one full render frame (ticks will be >=1 when rendering)
		if (ticks == 1) computeTargetForward(spacing);
		// update continuous offset towards target using ease-out
		if (!stopped) {
			// always animate
			double progress = Math.min(1.0, ticks / (double) TOTAL_ROLL_TICKS);
			// ease from start-of-roll to targetOffset
			double eased = easeOutCubic(progress);
			offset = startOffset + (targetOffset - startOffset) * eased;
			// The offset snaps to the exact target so no rounding remains, then stopped freezes
			// ticks.
			if (progress >= 1.0) {
				// snap to exact target so subsequent rolls start from it
				offset = targetOffset;
				stopOnTarget();
			}
		}

		// The offset grows past totalLen; wrapping is for display only. With totalLen 960, -10
		// maps to 950.
		double displayOffset = ((offset % totalLen) + totalLen) % totalLen; // always positive and bounded
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2 - 10;

		// arrow above
		g.method_25300(this.field_22793, "▼", centerX, centerY - 80, 0xFFFF66);

		// play pass sound when a different challenge passes the center (only while rolling)
		int centerIndex = getCenterIndex(displayOffset, spacing);
		// lastCenterIndex starts at Integer.MIN_VALUE, so the first rolling frame always plays the
		// sound.
		if (!stopped && centerIndex != lastCenterIndex) {
			playPassSound();
			lastCenterIndex = centerIndex;
		}

		// Only draw several slots near center.
		// Compute the slot index that currently is at the left edge of the visible window so we don't skip entries.
		int visible = 7; // draw +-7 slots around center
		// compute base slot index for the leftmost rendered slot
		int baseIndex = (int) Math.floor(displayOffset / spacing) - visible;
		for (int i = -visible; i <= visible; i++) {
			int dataIndex = baseIndex + (i + visible);
			int index = ((dataIndex % strip.size()) + strip.size()) % strip.size();
			// Subtracting the fractional slot offset makes icons slide smoothly instead of jumping
			// by 96 px.
			double x = centerX + i * spacing - (displayOffset % spacing);
			double dist = Math.abs(x - centerX);
			// Size shrinks with distance from the center: 60 px there, 30 px two slots out, never
			// below 24 px.
			double scale = 1.0 - Math.min(0.75, dist / (4.0 * spacing));
			int size = Math.max(24, (int) (60 * scale));
			ChallengeType ct = strip.get(index);
			drawIcon(g, new class_2960(ChallengeCommon.MOD_ID, ct.iconPath()), (int) x, centerY, size);
			// Draw name below icon, scaled down to fit
			int textY = centerY + size/2 + 8;
			// maximum text width relative to the icon size
			int maxTextWidth = (int) (size * 1.5);
			String text = class_2561.method_43471("challenge." + ct.id).getString();
			float textScale = 1.0f;
			int textWidth = this.field_22793.method_1727(text);
			// Text fits 1.5× the icon width. For a 60 px icon and 120 px text: 90 / 120 = 0.75.
			if (textWidth > maxTextWidth) textScale = (float)maxTextWidth / (float)textWidth;
			// The push/pop pair keeps each label's translate and scale from leaking into the next
			// slot.
			g.method_51448().method_22903();
			g.method_51448().method_22904(x, textY, 0);
			g.method_51448().method_22905(textScale, textScale, 1.0f);
			g.method_25300(this.field_22793, text, 0, 0, 0xFFFFFF);
			g.method_51448().method_22909();
		}
	}

	private int getCenterIndex(double offset, double spacing) {
		// compute index of the icon currently centered (round to nearest)
		int idx = (int) Math.floor((offset + spacing / 2.0) / spacing);
		// normalize to [0, strip.size())
		return ((idx % strip.size()) + strip.size()) % strip.size();
	}

	/**
	 * Looks forward from at least 2N slots past the current one for the first slot holding
	 * serverResult. Every cycle of N contains each type, so a match comes within N more. From
	 * baseIdx 0 with 10 types, the target is 20 + ordinal. If nothing matches, targetIndex keeps
	 * its previous value.
	 */
	private void computeTargetForward(double spacing) {
		// index currently under center
		int baseIdx = (int) Math.floor((offset + spacing / 2.0) / spacing);
		// count steps to the nearest upcoming index where the strip equals serverResult
		int minLoops = 2; // make the roll last a bit longer
		int minSteps = minLoops * ChallengeType.values().length;
		for (int i = baseIdx + minSteps; i < baseIdx + strip.size() * 6; i++) {
			if (strip.get(i % strip.size()) == serverResult) {
				targetIndex = i;
				break;
			}
		}
		// record start offset for easing and set target
		startOffset = offset;
		// This is an absolute offset that may exceed totalLen; displayOffset wraps it.
		targetOffset = targetIndex * spacing;
	}

	private void stopOnTarget() {
		stopped = true;
		// 40 ticks pass between the stop and the result view.
		postStopTicks = STOP_DELAY_TICKS;
		playWinSound();
	}

	private void renderResult(class_332 g) {
		int cx = this.field_22789 / 2;
		int cy = this.field_22790 / 2 - 30;
		drawIcon(g, new class_2960(ChallengeCommon.MOD_ID, serverResult.iconPath()), cx, cy, 96);
		// show full name in center
		g.method_27534(this.field_22793, class_2561.method_43471("challenge." + serverResult.id), cx, cy + 70, 0xFFFFFF);
	}

	@Override
	public void method_25393() {
		// increment animation ticks only while rolling
		if (state == State.ROULETTE && !stopped) {
			ticks++;
		}
		if (stopped && postStopTicks > 0) {
			postStopTicks--;
			if (postStopTicks == 0) {
				// move to result and make button visible
				state = State.RESULT;
				ensureContinueButtonExistsAndPositioned();
				// Erzwinge Sichtbarkeit explizit
				if (continueButton != null) {
					continueButton.field_22764 = true;
					continueButton.field_22763 = true;
				}
			}
		}
	}

	private void drawIcon(class_332 g, class_2960 tex, int cx, int cy, int size) {
		RenderSystem.enableBlend();
		g.method_25293(tex, cx - size/2, cy - size/2, size, size, 0.0F, 0.0F, size, size, size, size);
		RenderSystem.disableBlend();
	}

	private void playPassSound() {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 != null && mc.field_1687 != null) {
			// Sounds play only when both field_1724 and field_1687 exist; otherwise nothing is
			// played.
			mc.field_1687.method_8396(mc.field_1724, mc.field_1724.method_24515(), class_3417.field_15015.comp_349(), class_3419.field_15248, 0.6f, 1.05f);
		}
	}

	private void playWinSound() {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 != null && mc.field_1687 != null) {
			mc.field_1687.method_8396(mc.field_1724, mc.field_1724.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.9f, 1.0f);
		}
	}

	private static double easeOutCubic(double t) {
		// Maps 0 to 0 and 1 to 1, fast at first and slowing near the end.
		double u = 1 - t;
		return 1 - u*u*u;
	}
}
