package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TypedActionResult (no registry here serves the game). */
public class class_1271<T> {
	private final class_1269 result;

	public class_1271(class_1269 result, T value) {
		// The value is dropped here. The game's TypedActionResult keeps it.
		this.result = result;
	}

	public static <T> class_1271<T> method_22430(T value) {
		return new class_1271<>(class_1269.field_5811, value);
	}

	public static <T> class_1271<T> method_22428(T value) {
		return new class_1271<>(class_1269.field_21466, value);
	}

	public class_1269 method_5467() {
		return result;
	}
}
