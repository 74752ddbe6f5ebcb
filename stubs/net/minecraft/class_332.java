package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft 1.21.1's DrawContext: prints the text drawn (no registry here serves the game). */
public class class_332 {
	public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		Main.print("| " + text.getString());
	}

	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		// Returns x unchanged, unlike Minecraft, which returns where the drawn text ends.
		Main.print("| " + text);
		return x;
	}
}
