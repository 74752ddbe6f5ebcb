package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21.1's World; the server's records each shot (no registry here serves the game). */
public class class_1937 {
	public final boolean field_9236;
	public final MinecraftServer server;
	public final List<Shot> shots = new ArrayList<>();

	public class_1937(MinecraftServer server) {
		this.server = server;
		this.field_9236 = server == null;
	}

	public void shoot(String kind, float power) {
		shots.add(new Shot(kind, power, server.method_3780()));
		Main.print(String.format("%s power %.2f", kind, power));
	}

	public record Shot(String kind, float power, int tick) {
	}
}
