/*
 * Scrambles keyboard controls by shuffling the bound keys within small groups: the hotbar,
 * movement plus jump, and three pairs. It records every binding's first-seen key so onDisable can
 * put back the exact originals. The applied flag pairs each enable with a single disable.
 */
package net.norravel.challenge.client.challenges;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.mixin.KeyMappingAccessor;

public class ActionRouletteClientChallenge extends AbstractClientChallenge {
	/**
	 * Insertion-ordered map from each binding to its key before any shuffle. It is filled only
	 * through putIfAbsent, so a binding that appears in two groups keeps its first, unshuffled
	 * key.
	 */
	private final Map<class_304, class_3675.class_306> originalKeys = new LinkedHashMap<>();
	private final Random random = new Random();
	private boolean applied = false;

	public ActionRouletteClientChallenge() {
		super(ChallengeType.ACTION_ROULETTE);
	}

	@Override
	public void onEnable() {
		if (applied) return;
		var mc = class_310.method_1551();
		// Returns before setting applied, so a later onEnable call can still try again once the
		// client and its options exist.
		if (mc == null || mc.field_1690 == null) return;

		originalKeys.clear();

		// 1) Hotbar (1..9 / Hotbar.1..Hotbar.9)
		if (mc.field_1690.field_1852 != null && mc.field_1690.field_1852.length > 1) {
			// The hotbar array is shuffled as a single group. Arrays with one or no entry are
			// skipped.
			shuffleGroup(Arrays.asList(mc.field_1690.field_1852));
		}

		// 2) WASD / Space
		shuffleGroup(Arrays.asList(
				mc.field_1690.field_1894,   // W
				mc.field_1690.field_1881,   // S
				mc.field_1690.field_1913,   // A
				mc.field_1690.field_1849,   // D
				mc.field_1690.field_1903    // Space
		));

		// 3) Angreifen <-> Benutzen
		shuffleGroup(Arrays.asList(
				mc.field_1690.field_1886,
				mc.field_1690.field_1904
		));

		// 4) Schleichen <-> Sprinten
		shuffleGroup(Arrays.asList(
				mc.field_1690.field_1832,
				mc.field_1690.field_1867
		));

		// 5) Droppen <-> Inventar
		shuffleGroup(Arrays.asList(
				mc.field_1690.field_1869,
				mc.field_1690.field_1822
		));

		// Tastaturcache aktualisieren
		class_304.method_1426();
		// Set only after every group is shuffled, so calling onEnable again cannot overwrite the
		// recorded originals with keys that are already shuffled.
		applied = true;
	}

	@Override
	public void onDisable() {
		if (!applied) return;
		// Werte exakt zurücksetzen
		for (var e : originalKeys.entrySet()) {
			class_304 km = e.getKey();
			if (km == null) continue;
			km.method_1422(e.getValue());
		}
		// Refreshed again after restoring, matching the call made after shuffling.
		class_304.method_1426();
		originalKeys.clear();
		applied = false;
	}

	private void shuffleGroup(List<class_304> group) {
		// nur definierte KeyMappings berücksichtigen
		List<class_304> filtered = new ArrayList<>();
		for (class_304 km : group) {
			if (km == null) continue;
			filtered.add(km);
			// Original merken (nur einmal)
			originalKeys.putIfAbsent(km, ((KeyMappingAccessor) km).challenge$getKey());
		}
		// Bindings in a group of one are still recorded above, but there is nothing to swap.
		// Larger groups may also come out unchanged: a pair keeps its keys with probability one
		// half.
		if (filtered.size() <= 1) return;

		// aktuelle Tasten sammeln
		List<class_3675.class_306> keys = new ArrayList<>(filtered.size());
		for (class_304 km : filtered) keys.add(((KeyMappingAccessor) km).challenge$getKey());

		// mischen
		Collections.shuffle(keys, random);

		// zuweisen
		for (int i = 0; i < filtered.size(); i++) {
			// Keys were read before any assignment, so the shuffle is a permutation of the group's
			// current keys and no key is lost or duplicated.
			filtered.get(i).method_1422(keys.get(i));
		}
	}
}
