package com.yourname.intervalbow.mixin.client;

import com.yourname.intervalbow.client.AutoDraw;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Blocks any attempt to stop using the item while AutoDraw is active and not releasing. */
@Mixin(class_636.class)
public abstract class ClientInteractionStopUsingMixin {
    @Inject(method = "stopUsingItem", at = @At("HEAD"), cancellable = true)
    private void intervalbow$holdDraw(CallbackInfo ci) {
        // Cancelled at the start so the draw continues while AutoDraw holds it. The call goes
        // through during release so the shot can fire.
        if (AutoDraw.isActive() && !AutoDraw.isReleasing()) ci.cancel();
    }
}
