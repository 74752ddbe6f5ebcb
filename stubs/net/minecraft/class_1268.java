package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Hand (no registry here serves the game). */
public enum class_1268 {
	field_5808, field_5810
}
