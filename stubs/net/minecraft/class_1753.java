package net.minecraft;

/** Stand-in for Minecraft 1.21.1's BowItem (no registry here serves the game). */
public class class_1753 extends class_1792 {
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Always starts drawing here. The game's bow first needs arrows or creative mode.
		user.method_6019(hand);
		return class_1271.method_22428(user.method_5998(hand));
	}

	/** On the server, fires an arrow with the power of the ticks drawn. */
	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		float power = method_7722(method_7881(stack, user) - remainingUseTicks);
		if (!world.field_9236 && power >= 0.1F) {
			world.shoot("arrow", power);
		}
	}

	public static float method_7722(int useTicks) {
		float f = useTicks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8953;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return 72000;
	}
}
