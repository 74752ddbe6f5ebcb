package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's KeyBinding (no registry here serves the game). */
public class class_304 {
	public static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();
	public final int code;
	private int timesPressed;

	/**
	 * Drops translationKey and category, which the real KeyBinding stores.
	 */
	public class_304(String translationKey, int code, String category) {
		this.code = code;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public static void press(int code) {
		class_304 binding = KEY_TO_BINDINGS.get(code);
		if (binding != null) {
			binding.timesPressed++;
		}
	}
}
