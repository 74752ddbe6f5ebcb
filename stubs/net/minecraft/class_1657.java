package net.minecraft;

/** Stand-in for Minecraft 1.21.1's PlayerEntity (no registry here serves the game). */
public class class_1657 extends class_1309 {
	public class_1796 cooldowns = new class_1796();

	public class_1657(class_1937 world) {
		super(world);
	}

	public class_1796 method_7357() {
		return cooldowns;
	}
}
