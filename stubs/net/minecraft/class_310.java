package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft 1.21.1's MinecraftClient (no registry here serves the game). */
public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_636 field_1761;
	public class_437 field_1755;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen == null) {
			Main.print("screen closed");
			return;
		}
		// Fixed 320x240 size and a single draw here; the real client uses its window size and
		// redraws every frame.
		screen.method_25423(this, 320, 240);
		Main.print("screen opened: " + screen.title.getString());
		screen.method_25394(new class_332(), 0, 0, 0.0F);
	}

	/** Attacks the block in front of the player. */
	public boolean method_1536() {
		return field_1761.method_2910(new class_2338(), new class_2350());
	}

	public void method_1583() {
		for (class_1268 hand : class_1268.values()) {
			if (!field_1724.method_5998(hand).method_7960() && field_1761.method_2919(field_1724, hand).method_23665()) {
				return;
			}
		}
	}
}
