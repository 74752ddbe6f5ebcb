package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper (no registry here serves Fabric API). */
public final class KeyBindingHelper {
	public static class_304 registerKeyBinding(class_304 keyBinding) {
		class_304.KEY_TO_BINDINGS.put(keyBinding.code, keyBinding);
		return keyBinding;
	}
}
