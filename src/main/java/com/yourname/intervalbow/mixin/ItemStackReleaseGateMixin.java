package com.yourname.intervalbow.mixin;

import com.yourname.intervalbow.IntervalBowMod;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The release gate: a server player's own release fires nothing while the mod holds the release. */
@Mixin(class_1799.class)
public abstract class ItemStackReleaseGateMixin {
    /**
     * Runs before the item's own release handler, so cancelling skips all of it, whether a bow
     * shot or a crossbow load. Users that are not class_3222 always pass through.
     */
    @Inject(method = "onStoppedUsing", at = @At("HEAD"), cancellable = true)
    private void intervalbow$gateRelease(class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        // The use still ends; only the item's shot is skipped.
        if (user instanceof class_3222 player && IntervalBowMod.shouldSuppressRelease(player, (class_1799) (Object) this)) ci.cancel();
    }
}
