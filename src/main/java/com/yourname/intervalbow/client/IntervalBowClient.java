/*
 * Client entry point: registers a key for opening the config (GLFW_KEY_O by default) and two
 * end-of-tick handlers, one driving AutoDraw and one opening IntervalBowConfigScreen, then loads
 * ModConfig.
 */
package com.yourname.intervalbow.client;

import com.yourname.intervalbow.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

public class IntervalBowClient implements ClientModInitializer {
	private static class_304 openConfig;

	@Override
	public void onInitializeClient() {
		openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.intervalbow.open_config",
				GLFW.GLFW_KEY_O,
				"category.intervalbow"
		));

		ClientTickEvents.END_CLIENT_TICK.register(AutoDraw::tick);
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Presses are drained in a loop; with no player it returns early and leaves any
			// remaining presses queued.
			while (openConfig.method_1436()) {
				if (client.field_1724 == null) return;
				client.method_1507(new IntervalBowConfigScreen(client.field_1755));
			}
		});

		ModConfig.load();
	}
}
