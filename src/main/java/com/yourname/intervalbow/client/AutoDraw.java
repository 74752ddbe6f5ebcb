/*
 * Client-side tap-to-charge. When autoChargeOnTap is on and the player starts using a ranged item,
 * tick tracks how far the draw has got and calls method_2897 once the full draw plus
 * releaseDelayTicks has passed, or after maxChargeWaitTicks at most. All state is in static fields
 * timed by a private tick counter, and reset clears it whenever use stops, the item stops being
 * ranged, or the player or field_1761 is missing.
 */
package com.yourname.intervalbow.client;

import com.yourname.intervalbow.config.ModConfig;

import java.lang.reflect.Method;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_310;

public final class AutoDraw {
    private AutoDraw() {}

    private static boolean active;
    private static boolean releasing;
    private static long startTick;
    /**
     * -1 means a full draw has not been seen yet for the current charge.
     */
    private static long fullDrawTick = -1;
    /**
     * Counts calls to tick, so every delay here is measured in client ticks.
     */
    private static long clientTick;

    public static boolean isActive() { return active; }
    public static boolean isReleasing() { return releasing; }

    public static boolean inputsLocked() {
        return active && ModConfig.lockInputsWhileCharging;
    }

    /**
     * startTick is left as it is; maybeStart overwrites it on the next activation.
     */
    public static void reset() {
        active = false;
        releasing = false;
        fullDrawTick = -1;
    }

    public static void tick(class_310 client) {
        clientTick++;

        class_1657 player = client.field_1724;
        if (player == null || client.field_1761 == null) {
            reset();
            return;
        }

        // Activation and checking happen on separate calls, so the tick on which a charge starts
        // never releases.
        if (!active) {
            maybeStart(player);
            return;
        }

        class_1799 stack = player.method_6030();
        if (!player.method_6115() || !isRanged(stack)) {
            reset();
            return;
        }

        // drawn is method_7935 minus method_6014; the first tick it reaches requiredDrawTicks is
        // stored once in fullDrawTick.
        int drawn = stack.method_7935(player) - player.method_6014();
        if (fullDrawTick < 0 && drawn >= requiredDrawTicks(stack, player)) {
            fullDrawTick = clientTick;
        }

        // With releaseDelayTicks 2 and full draw at clientTick 50, release happens at tick 52;
        // waitedTooLong caps the whole charge at maxChargeWaitTicks from startTick even if a full
        // draw is never detected.
        boolean delayElapsed = fullDrawTick >= 0 && (clientTick - fullDrawTick) >= ModConfig.releaseDelayTicks;
        boolean waitedTooLong = (clientTick - startTick) >= ModConfig.maxChargeWaitTicks;

        if (delayElapsed || waitedTooLong) {
            // reset sets releasing back to false in this same call, so isReleasing reads true only
            // while method_2897 runs.
            releasing = true;
            client.field_1761.method_2897(player);
            reset();
        }
    }

    private static void maybeStart(class_1657 player) {
        if (!ModConfig.autoChargeOnTap || !player.method_6115()) return;
        if (!isRanged(player.method_6030())) return;

        active = true;
        releasing = false;
        startTick = clientTick;
        fullDrawTick = -1;
    }

    private static boolean isRanged(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1839 action = stack.method_7976();
        return action == class_1839.field_8953 || action == class_1839.field_8947;
    }

    /**
     * Items with the field_8947 action need at least 1 tick; for others a positive getPullTime
     * found by reflection is used, and failing that bowChargeTicks.
     */
    private static int requiredDrawTicks(class_1799 stack, class_1657 player) {
        if (stack.method_7976() == class_1839.field_8947) {
            return Math.max(1, ModConfig.crossbowAutoPullTime ? crossbowPull(stack, player) : ModConfig.crossbowChargeTicks);
        }

        try {
            Method pull = stack.method_7909().getClass().getMethod("getPullTime", class_1799.class, class_1309.class);
            Object result = pull.invoke(stack.method_7909(), stack, player);
            if (result instanceof Integer ticks && ticks > 0) return ticks;
        } catch (Throwable ignored) {}

        return ModConfig.bowChargeTicks;
    }

    /**
     * Unlike getCrossbowPull on the server, a reflective result that is not positive also falls
     * back to crossbowChargeTicks.
     */
    private static int crossbowPull(class_1799 stack, class_1657 player) {
        if (stack.method_7909() instanceof class_1764) return class_1764.method_7775(stack, player);

        try {
            Method pull = stack.method_7909().getClass().getMethod("getPullTime", class_1799.class, class_1309.class);
            Object result = pull.invoke(stack.method_7909(), stack, player);
            if (result instanceof Integer ticks && ticks > 0) return ticks;
        } catch (Throwable ignored) {}

        return ModConfig.crossbowChargeTicks;
    }
}
