/*
 * Cancels the client's attack and item-use handlers at their start whenever
 * AutoDraw.inputsLocked() is true.
 */
package com.yourname.intervalbow.mixin.client;

import com.yourname.intervalbow.client.AutoDraw;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Block attack/use calls during the charge window. */
@Mixin(class_310.class)
public abstract class MinecraftClientInputLockMixin {
    @Inject(method = "doAttack", at = @At("HEAD"), cancellable = true)
    private void intervalbow$blockAttack(CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value also cancels the call, so doAttack returns false without running
        // its body.
        if (AutoDraw.inputsLocked()) cir.setReturnValue(false);
    }

    @Inject(method = "doItemUse", at = @At("HEAD"), cancellable = true)
    private void intervalbow$blockUse(CallbackInfo ci) {
        // The use handler returns nothing, so cancelling skips its whole body for this call.
        if (AutoDraw.inputsLocked()) ci.cancel();
    }
}
