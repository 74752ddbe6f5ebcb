package com.yourname.intervalbow.mixin.client;

import com.yourname.intervalbow.IntervalBowMod;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Keeps full walking speed while drawing a bow or crossbow. */
@Mixin(class_746.class)
public abstract class ClientPlayerNoSlowMixin {
    /**
     * Only ordinal 0 is redirected. Later isUsingItem calls in tickMovement still see the real use
     * state, and the player's use itself is never changed.
     */
    @Redirect(method = "tickMovement", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/network/ClientPlayerEntity;isUsingItem()Z", ordinal = 0))
    private boolean intervalbow$ignoreSlowdown(class_746 player) {
        // The first isUsingItem call is the one before the 0.2 input cut.
        return player.method_6115() && !IntervalBowMod.shouldIgnoreUseSlowdown(player);
    }
}
