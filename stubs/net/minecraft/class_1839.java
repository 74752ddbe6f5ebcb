package net.minecraft;

/** Stand-in for Minecraft 1.21.1's UseAction (no registry here serves the game). */
public enum class_1839 {
	field_8952, field_8953, field_8947
}
