package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

/** Stand-in for Minecraft 1.21.1's MinecraftServer (no registry here serves the game). */
public class MinecraftServer {
	private final class_3324 playerManager = new class_3324();
	private int ticks;

	public int method_3780() {
		return ticks;
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public void tick() {
		ticks++;
		for (class_3222 player : playerManager.method_14571()) {
			player.method_6076();
			// Cooldowns step here, while in the game the player's own tick steps them.
			player.method_7357().method_7903();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
