package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft 1.21.1's CrossbowItem (no registry here serves the game). */
public class class_1764 extends class_1792 {
	/** Fires and empties a loaded crossbow, else starts loading it. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!method_7781(stack)) {
			user.method_6019(hand);
		} else if (!world.field_9236) {
			world.shoot("bolt", 1.0F);
			stack.charged = false;
		}
		return class_1271.method_22428(stack);
	}

	/** Loads the crossbow once it was drawn for its pull time. */
	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		int drawn = method_7881(stack, user) - remainingUseTicks;
		if (!world.field_9236 && !method_7781(stack) && drawn >= method_7775(stack, user)) {
			stack.charged = true;
			Main.print("crossbow loaded");
		}
	}

	public static boolean method_7781(class_1799 stack) {
		return stack.charged;
	}

	public static int method_7775(class_1799 stack, class_1309 user) {
		// Fixed at 25 here. In the game, Quick Charge shortens it.
		return 25;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8947;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return method_7775(stack, user) + 3;
	}
}
