/*
 * Makes held items whose use action is field_8953 or field_8947 fire on a server-side schedule
 * rather than only when the player lets go. The use callback sends each right-click either to the
 * legacy path, which stores a per-player deadline in LEGACY_CHARGING, or to the instant-interval
 * path, which fires at once and stores the hand in RAPID_FIRE. onServerTick then walks the online
 * players every tick, dropping stale entries and firing when a deadline passes or a cooldown ends.
 * ALLOW_RELEASE_ONCE is the shared token that lets shouldSuppressRelease allow one release after
 * each automatic one.
 */
package com.yourname.intervalbow;

import com.yourname.intervalbow.config.ModConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class IntervalBowMod implements ModInitializer {
	/**
	 * Holds at most one pending charge per player UUID; computeIfAbsent in handleLegacyUse keeps
	 * the first deadline, so repeated use events do not push it back.
	 */
	private static final Map<UUID, LegacyChargeState> LEGACY_CHARGING = new ConcurrentHashMap<>();
	/**
	 * put replaces any earlier entry, so the player's latest hand and action are the ones checked
	 * each tick.
	 */
	private static final Map<UUID, RapidFireState> RAPID_FIRE = new ConcurrentHashMap<>();
	/**
	 * One-shot release permits, added just before method_6075 in the auto-release paths and
	 * consumed by shouldSuppressRelease.
	 */
	private static final Set<UUID> ALLOW_RELEASE_ONCE = ConcurrentHashMap.newKeySet();

	/**
	 * Returns true only when noSlowWhileDrawing is on, the player is non-null, method_6115 holds,
	 * and the item from method_6030 has one of the two ranged actions; every other case returns
	 * false.
	 */
	public static boolean shouldIgnoreUseSlowdown(class_1657 player) {
		if (!ModConfig.noSlowWhileDrawing || player == null || !player.method_6115()) {
			return false;
		}

		class_1839 action = player.method_6030().method_7976();
		return action == class_1839.field_8953 || action == class_1839.field_8947;
	}

	/**
	 * Non-ranged items and autoChargeOnTap mode are never suppressed. Otherwise remove both checks
	 * for and consumes the player's permit, so an automatic release gets through once and the next
	 * release without a permit is suppressed again.
	 */
	public static boolean shouldSuppressRelease(class_1657 player, class_1799 stack) {
		class_1839 action = stack.method_7976();
		if (action != class_1839.field_8953 && action != class_1839.field_8947) {
			return false;
		}

		if (ModConfig.autoChargeOnTap) {
			return false;
		}

		return !ALLOW_RELEASE_ONCE.remove(player.method_5667());
	}

	@Override
	public void onInitialize() {
		ModConfig.load();

		// A ranged item in the attacking hand yields field_5814; anything else yields field_5811.
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			class_1799 stack = player.method_5998(hand);
			class_1839 action = stack.method_7976();
			if (action == class_1839.field_8953 || action == class_1839.field_8947) {
				return class_1269.field_5814;
			}
			return class_1269.field_5811;
		});

		// Empty hands, non-ranged items and autoChargeOnTap mode all hand the stack back through
		// method_22430; only ranged items go on to one of the two handlers, chosen by
		// instantIntervalMode.
		UseItemCallback.EVENT.register((player, world, hand) -> {
			class_1799 stack = player.method_5998(hand);
			if (stack.method_7960()) {
				return class_1271.method_22430(stack);
			}

			class_1839 action = stack.method_7976();
			if (action != class_1839.field_8953 && action != class_1839.field_8947) {
				return class_1271.method_22430(stack);
			}

			if (ModConfig.autoChargeOnTap) {
				return class_1271.method_22430(stack);
			}

			if (ModConfig.instantIntervalMode) {
				return handleInstantIntervalUse(player, world, hand, stack, action);
			}

			return handleLegacyUse(player, world, hand, stack, action);
		});

		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
	}

	/**
	 * Records when the charge should fire, as the current server tick plus the pull time. For
	 * example, at tick 1000 with chargeTicks 20, a bow fires once the server tick reaches 1020.
	 * Items on cooldown, worlds with field_9236 set and players that are not class_3222 record
	 * nothing.
	 */
	private class_1271<class_1799> handleLegacyUse(class_1657 player, class_1937 world, class_1268 hand, class_1799 stack, class_1839 action) {
		if (player.method_7357().method_7904(stack.method_7909())) {
			return class_1271.method_22430(stack);
		}

		if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
			LEGACY_CHARGING.computeIfAbsent(serverPlayer.method_5667(), ignored -> {
				int pullTicks = action == class_1839.field_8947
						? getCrossbowPull(stack, serverPlayer)
						: ModConfig.chargeTicks;
				// Negative pull times are clamped to 0, so the deadline is never before the
				// current tick, and a pull of 0 makes it already reached.
				long endTick = serverPlayer.method_5682().method_3780() + Math.max(0, pullTicks);
				return new LegacyChargeState(endTick, hand, action);
			});
		}

		return class_1271.method_22430(stack);
	}

	/**
	 * Starts use with method_6019 and, on the server, registers the player for repeated fire and
	 * shoots at once, so the first shot has no wait; an item on cooldown starts nothing.
	 */
	private class_1271<class_1799> handleInstantIntervalUse(class_1657 player, class_1937 world, class_1268 hand, class_1799 stack, class_1839 action) {
		if (player.method_7357().method_7904(stack.method_7909())) {
			return class_1271.method_22428(stack);
		}

		player.method_6019(hand);

		if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
			RAPID_FIRE.put(serverPlayer.method_5667(), new RapidFireState(hand, action));
			fireInstantShot(serverPlayer, stack, hand, action);
		}

		return class_1271.method_22428(stack);
	}

	/**
	 * Legacy states are handled before rapid-fire states within the same tick.
	 */
	private void onServerTick(MinecraftServer server) {
		tickLegacyStates(server);
		tickRapidFireStates(server);
	}

	/**
	 * Loops over online players instead of the map, so entries of players missing from the list
	 * stay untouched. An entry is dropped when method_6115 is false, the hand no longer holds a
	 * matching weapon, or the item is on cooldown; otherwise, once the server tick reaches
	 * endTick, it fires according to its action, gets a cooldown and is removed.
	 */
	private void tickLegacyStates(MinecraftServer server) {
		if (LEGACY_CHARGING.isEmpty()) {
			return;
		}

		for (class_3222 player : server.method_3760().method_14571()) {
			LegacyChargeState state = LEGACY_CHARGING.get(player.method_5667());
			if (state == null) {
				continue;
			}

			if (!player.method_6115()) {
				LEGACY_CHARGING.remove(player.method_5667());
				continue;
			}

			class_1799 stack = player.method_5998(state.hand);
			if (!isMatchingWeapon(stack, state.useAction)) {
				LEGACY_CHARGING.remove(player.method_5667());
				continue;
			}

			if (player.method_7357().method_7904(stack.method_7909())) {
				LEGACY_CHARGING.remove(player.method_5667());
				continue;
			}

			if (server.method_3780() >= state.endTick) {
				if (state.useAction == class_1839.field_8953) {
					autoReleaseBow(player);
				} else {
					autoFireCrossbowAfterLoad(player, stack, state.hand);
				}

				// With cooldownTicks above 0, the cooldown set here makes handleLegacyUse refuse a
				// new charge until it ends.
				applyCooldown(player, stack);
				LEGACY_CHARGING.remove(player.method_5667());
			}
		}
	}

	/**
	 * Fires on every tick the item is off cooldown, so cooldownTicks alone sets the interval; with
	 * 0 a shot goes out every tick. Turning the mode off, method_6115 becoming false, a change of
	 * the method_6058 hand or a weapon mismatch removes the entry, while a cooldown only skips the
	 * tick.
	 */
	private void tickRapidFireStates(MinecraftServer server) {
		if (RAPID_FIRE.isEmpty()) {
			return;
		}

		for (class_3222 player : server.method_3760().method_14571()) {
			RapidFireState state = RAPID_FIRE.get(player.method_5667());
			if (state == null) {
				continue;
			}

			if (!ModConfig.instantIntervalMode || !player.method_6115() || player.method_6058() != state.hand) {
				RAPID_FIRE.remove(player.method_5667());
				continue;
			}

			class_1799 stack = player.method_5998(state.hand);
			if (!isMatchingWeapon(stack, state.useAction)) {
				RAPID_FIRE.remove(player.method_5667());
				continue;
			}

			if (player.method_7357().method_7904(stack.method_7909())) {
				continue;
			}

			fireInstantShot(player, stack, state.hand, state.useAction);
		}
	}

	/**
	 * The action must equal the recorded one and be ranged, so swapping one kind of ranged item
	 * for the other also ends the state.
	 */
	private boolean isMatchingWeapon(class_1799 stack, class_1839 expectedAction) {
		if (stack.method_7960()) {
			return false;
		}

		class_1839 actualAction = stack.method_7976();
		return actualAction == expectedAction && (actualAction == class_1839.field_8953 || actualAction == class_1839.field_8947);
	}

	private void fireInstantShot(class_3222 player, class_1799 stack, class_1268 hand, class_1839 action) {
		if (action == class_1839.field_8953) {
			fireFullPowerBow(player, stack);
		} else {
			fireReadyCrossbow(player, stack, hand);
		}

		applyCooldown(player, stack);
	}

	private void fireFullPowerBow(class_3222 player, class_1799 stack) {
		stack.method_7909().method_7840(stack, player.method_37908(), player, 0);
	}

	/**
	 * Exceptions from method_7836 are swallowed so a failing item does not stop the tick loop;
	 * loading runs both before and after the shot.
	 */
	private void fireReadyCrossbow(class_3222 player, class_1799 stack, class_1268 hand) {
		ensureCrossbowLoaded(player, stack);

		try {
			stack.method_7909().method_7836(player.method_37908(), player, hand);
		} catch (Throwable ignored) {
		}

		// Reload after firing so the crossbow is ready for the next shot.
		ensureCrossbowLoaded(player, stack);
	}

	/**
	 * Returns early only for a class_1764 item that method_7781 reports ready; any other item,
	 * including ones that are not class_1764, goes through method_7840 with 0, and exceptions are
	 * ignored.
	 */
	private void ensureCrossbowLoaded(class_3222 player, class_1799 stack) {
		if (stack.method_7909() instanceof class_1764 && class_1764.method_7781(stack)) {
			return;
		}

		try {
			stack.method_7909().method_7840(stack, player.method_37908(), player, 0);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * A cooldownTicks of 0 or less sets no cooldown at all.
	 */
	private void applyCooldown(class_3222 player, class_1799 stack) {
		if (ModConfig.cooldownTicks > 0) {
			player.method_7357().method_7906(stack.method_7909(), ModConfig.cooldownTicks);
		}
	}

	/**
	 * The permit is added before method_6075 so that shouldSuppressRelease, if it is consulted
	 * during that call, lets this release through.
	 */
	private void autoReleaseBow(class_3222 player) {
		ALLOW_RELEASE_ONCE.add(player.method_5667());
		player.method_6075();
	}

	/**
	 * Same permit and method_6075 as the bow path, followed by a method_7836 call whose exceptions
	 * are ignored.
	 */
	private void autoFireCrossbowAfterLoad(class_3222 player, class_1799 stack, class_1268 hand) {
		ALLOW_RELEASE_ONCE.add(player.method_5667());
		player.method_6075();

		try {
			stack.method_7909().method_7836(player.method_37908(), player, hand);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Tries, in order: the fixed crossbowChargeTicks when crossbowAutoPullTime is off, method_7775
	 * for class_1764 items, then a public getPullTime(class_1799, class_1309) found by reflection.
	 * A failed lookup or call, or a result that is not an Integer, falls back to
	 * crossbowChargeTicks, and handleLegacyUse clamps a negative result to 0.
	 */
	private int getCrossbowPull(class_1799 stack, class_1657 player) {
		if (!ModConfig.crossbowAutoPullTime) {
			return ModConfig.crossbowChargeTicks;
		}

		if (stack.method_7909() instanceof class_1764) {
			return class_1764.method_7775(stack, player);
		}

		try {
			Method method = stack.method_7909().getClass().getMethod("getPullTime", class_1799.class, class_1309.class);
			Object result = method.invoke(stack.method_7909(), stack, player);
			if (result instanceof Integer pullTicks) {
				return pullTicks;
			}
		} catch (Throwable ignored) {
		}

		return ModConfig.crossbowChargeTicks;
	}

	/**
	 * Immutable record of one legacy charge: the absolute server tick to fire at, plus the hand
	 * and action checked against the player each tick.
	 */
	private static final class LegacyChargeState {
		private final long endTick;
		private final class_1268 hand;
		private final class_1839 useAction;

		private LegacyChargeState(long endTick, class_1268 hand, class_1839 useAction) {
			this.endTick = endTick;
			this.hand = hand;
			this.useAction = useAction;
		}
	}

	/**
	 * Hand and action captured at the first instant shot and compared with the player's current
	 * state every tick.
	 */
	private static final class RapidFireState {
		private final class_1268 hand;
		private final class_1839 useAction;

		private RapidFireState(class_1268 hand, class_1839 useAction) {
			this.hand = hand;
			this.useAction = useAction;
		}
	}
}
