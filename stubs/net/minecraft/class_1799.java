package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ItemStack (no registry here serves the game). */
public class class_1799 {
	public static final class_1799 EMPTY = new class_1799(new class_1792());
	private final class_1792 item;
	/** Stands for the crossbow's charged projectiles. */
	public boolean charged;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_7960() {
		// Only EMPTY counts as empty here. The game also treats air or a zero count as empty.
		return this == EMPTY;
	}

	public class_1839 method_7976() {
		return item.method_7853(this);
	}

	public int method_7935(class_1309 user) {
		return item.method_7881(this, user);
	}

	public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
		item.method_7840(this, world, user, remainingUseTicks);
	}
}
