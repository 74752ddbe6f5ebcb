package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ServerPlayerEntity (no registry here serves the game). */
public class class_3222 extends class_1657 {
	public class_3222(class_1937 world) {
		super(world);
	}
}
