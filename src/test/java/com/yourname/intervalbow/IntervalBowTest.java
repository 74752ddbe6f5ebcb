/*
 * Boots the game once with the mod loaded into a temporary game folder, then each test replays
 * text commands on a fresh Main and checks three things: the tick and power of shots recorded on
 * the server world, lines in Main.LOG, and ModConfig values. Tests change ModConfig's static
 * fields directly, so restoreDefaults rewrites the first-written settings file and reloads it
 * before every test to keep one test's changes out of the next.
 */
package com.yourname.intervalbow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.intervalbow.config.ModConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1764;
import net.minecraft.class_1937;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the stand-in game with the mod as the loader starts it, and checks what the game records. */
class IntervalBowTest {
	@TempDir
	static Path gameDir;
	/**
	 * The settings file as the mod first wrote it, used to reset each test.
	 */
	static String defaults;

	@BeforeAll
	static void start() throws Exception {
		// Must come before the first Main so the config folder, gameDir/config, lands in the
		// temporary folder.
		FabricLoaderImpl.INSTANCE.gameDir = gameDir;
		// Starting the first game writes the default settings file that the next line captures.
		new Main();
		defaults = Files.readString(ModConfig.getConfigPath());
	}

	@BeforeEach
	void restoreDefaults() throws Exception {
		Files.writeString(ModConfig.getConfigPath(), defaults);
		ModConfig.load();
	}

	/**
	 * Each call builds a new Main, and the asserts below show its Main.LOG holding only that run's
	 * lines: the second play in walkingWhileDrawingKeepsFullSpeed finds just two speed lines.
	 */
	static Main play(String... commands) throws Exception {
		return run(new Main(), commands);
	}

	static Main run(Main game, String... commands) {
		for (String command : commands) {
			game.run(command);
		}
		return game;
	}

	static List<Integer> shots(Main game, String kind) {
		// Gives the server tick each matching shot was recorded at, in firing order.
		return game.serverPlayer.method_37908().shots.stream().filter(s -> s.kind().equals(kind)).map(class_1937.Shot::tick).toList();
	}

	static List<String> log(String prefix) {
		return Main.LOG.stream().filter(line -> line.startsWith(prefix)).toList();
	}

	@Test
	void settingsFileIsWrittenReadAndClamped() throws Exception {
		Path file = ModConfig.getConfigPath();
		assertTrue(defaults.contains("\"maxChargeWaitTicks\": 100"));
		// Mixes in-range, negative, quoted, zero, too-small and unquoted boolean values.
		Files.writeString(file, "{\"chargeTicks\": 15, \"cooldownTicks\": -3, \"crossbowChargeTicks\": \"30\", \"releaseDelayTicks\": 30,\n"
				+ "\"maxChargeWaitTicks\": 10, \"bowChargeTicks\": 0, \"noSlowWhileDrawing\": yes, \"autoChargeOnTap\": FALSE}");
		ModConfig.load();
		// Here -3 becomes 0, bowChargeTicks 0 becomes 1, the quoted "30" gives 25,
		// maxChargeWaitTicks 10 comes back as 31, above the 30-tick release delay, and yes reads
		// as true.
		assertEquals(List.of(15, 0, 25, 30, 1, 31, true, false), List.of(ModConfig.chargeTicks, ModConfig.cooldownTicks,
				ModConfig.crossbowChargeTicks, ModConfig.releaseDelayTicks, ModConfig.bowChargeTicks, ModConfig.maxChargeWaitTicks,
				ModConfig.noSlowWhileDrawing, ModConfig.autoChargeOnTap));
		Files.delete(file);
		ModConfig.load();
		// With the file gone, load writes the values it already holds, 31 included, not the
		// first-written defaults.
		assertTrue(Files.readString(file).contains("\"maxChargeWaitTicks\": 31"));
	}

	@Test
	void attackingWithABowOrCrossbowIsRefused() throws Exception {
		play("hold bow", "attack", "wait 1", "hold crossbow", "attack", "wait 1", "hold stick", "attack", "wait 1");
		assertEquals(List.of("attack refused", "attack refused", "attack allowed"), log("attack"));
	}

	@Test
	void aTapDrawsAndReleasesAtFullDrawPlusDelay() throws Exception {
		Main game = play("hold bow", "use", "wait 1", "release", "wait 40");
		// Full power at tick 23; method_7722 reaches 1.0 only once the draw lasts 20 ticks or
		// more.
		assertEquals(List.of(23), shots(game, "arrow"));
		assertEquals(1.0F, game.serverPlayer.method_37908().shots.get(0).power());
		ModConfig.crossbowChargeTicks = 5;
		run(game, "hold crossbow", "use", "wait 1", "release", "wait 40");
		// The tap loads the crossbow without firing; the next use fires its one bolt.
		assertTrue(class_1764.method_7781(game.player.method_5998(class_1268.field_5808)));
		run(game, "use", "wait 1");
		assertEquals(1, shots(game, "bolt").size());
	}

	@Test
	void aHeldDrawReleasesAfterTheMaxWait() throws Exception {
		ModConfig.bowChargeTicks = 200;
		ModConfig.maxChargeWaitTicks = 30;
		// bowChargeTicks 200 is past the 30-tick cap, so the arrow leaves at tick 30.
		assertEquals(List.of(30), shots(play("hold bow", "use", "wait 1", "release", "wait 40"), "arrow"));
	}

	@Test
	void clicksDoNothingWhileTheDrawIsHeld() throws Exception {
		// After the tap the draw is held, so the later attack and use log nothing.
		play("hold bow", "use", "wait 1", "release", "attack", "use", "wait 2");
		assertEquals(List.of("use accepted"), log("use"));
		assertEquals(List.of(), log("attack"));
		ModConfig.lockInputsWhileCharging = false;
		play("hold bow", "use", "wait 1", "release", "attack", "use", "wait 2");
		assertEquals(List.of("use accepted", "use accepted"), log("use"));
		// Unlocked, the second use is taken and the bow attack is refused as usual.
		assertEquals(List.of("attack refused"), log("attack"));
	}

	@Test
	void instantModeFiresEveryCooldownWhileHeld() throws Exception {
		ModConfig.autoChargeOnTap = false;
		Main game = play("hold bow", "use", "wait 35", "release", "wait 10");
		// One arrow at once, then one every 10 ticks while held, four in 35 ticks; the release
		// ends the use.
		assertEquals(List.of(0, 10, 20, 30), shots(game, "arrow"));
		assertFalse(game.serverPlayer.method_6115());
		game = play("hold crossbow", "use", "wait 15", "release", "wait 10");
		assertEquals(List.of(0, 10), shots(game, "bolt"));
		// The crossbow also fires every 10 ticks and is left loaded.
		assertTrue(class_1764.method_7781(game.player.method_5998(class_1268.field_5808)));
	}

	@Test
	void instantModeStopsOnAWeaponOrModeChange() throws Exception {
		ModConfig.autoChargeOnTap = false;
		// Swapping to a stick after 5 ticks stops the repeats after the first arrow.
		assertEquals(List.of(0), shots(play("hold bow", "use", "wait 5", "hold stick", "wait 20"), "arrow"));
		Main game = play("hold bow", "use", "wait 5");
		// Turning instant mode off mid-hold stops them too.
		ModConfig.instantIntervalMode = false;
		game.run("wait 20");
		assertEquals(List.of(0), shots(game, "arrow"));
	}

	@Test
	void legacyModeReleasesOnceAfterChargeTicks() throws Exception {
		ModConfig.autoChargeOnTap = false;
		ModConfig.instantIntervalMode = false;
		Main game = play("hold bow", "use", "wait 5", "release", "wait 30", "use", "wait 25", "release", "wait 10", "use", "wait 5", "release", "wait 30");
		// Only the 25-tick hold fires, at full power; the two 5-tick holds fire nothing.
		assertEquals(List.of(55), shots(game, "arrow"));
		assertEquals(1.0F, game.serverPlayer.method_37908().shots.get(0).power());
		// Held with no release, the crossbow fires once, at tick 25.
		assertEquals(List.of(25), shots(play("hold crossbow", "use", "wait 30"), "bolt"));
	}

	@Test
	void walkingWhileDrawingKeepsFullSpeed() throws Exception {
		play("hold bow", "walk", "use", "wait 2");
		// One speed line for each waited tick; 0.2 is the slowed input seen once the setting is
		// off.
		assertEquals(List.of("speed 1.0", "speed 1.0"), log("speed"));
		ModConfig.noSlowWhileDrawing = false;
		play("hold bow", "walk", "use", "wait 2");
		assertEquals(List.of("speed 0.2", "speed 0.2"), log("speed"));
	}

	@Test
	void theConfigScreenEditsAndSavesTheSettings() throws Exception {
		// Field 1 gets 4x2 and field 2 gets thirteen digits; the logged rows show 42 and
		// 123456789, so the non-digit is dropped and input stops at nine digits.
		Main game = play("key o", "wait 1", "click Instant", "type 1 4x2", "type 2 1234567890123", "esc");
		assertTrue(Main.LOG.containsAll(List.of("screen opened: Interval Bow Config", "| Interval Bow", "| chargeTicks (legacy mode)",
				"| cooldownTicks (shared)", "| Config: " + ModConfig.getConfigPath(), "| Keybind: O (Controls > Interval Bow)",
				"| [Instant Interval Mode: OFF]", "| [42]", "| [123456789]")));
		// The mode toggle takes effect at once, before Save.
		assertFalse(ModConfig.instantIntervalMode);
		// Esc did not close the screen; Save does.
		assertEquals(List.of(), log("screen closed"));
		game.run("click Save");
		assertEquals(List.of("screen closed"), log("screen closed"));
		assertEquals(List.of(42, 123456789), List.of(ModConfig.chargeTicks, ModConfig.cooldownTicks));
		assertTrue(Files.readString(ModConfig.getConfigPath()).contains("\"chargeTicks\": 42"));
		// In the second run, typing nothing into field 2 keeps 123456789 after Save, and the 8
		// typed before Cancel is dropped.
		play("key o", "wait 1", "type 1 7", "type 2", "click Save", "key o", "wait 1", "type 1 8", "click Cancel");
		assertEquals(List.of(7, 123456789), List.of(ModConfig.chargeTicks, ModConfig.cooldownTicks));
	}
}
