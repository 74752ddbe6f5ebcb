package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Item: a plain item does nothing on use (no registry here serves the game). */
public class class_1792 {
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1271.method_22430(user.method_5998(hand));
	}

	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
	}

	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	public int method_7881(class_1799 stack, class_1309 user) {
		return 0;
	}
}
