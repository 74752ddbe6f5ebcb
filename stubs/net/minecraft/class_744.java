package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Input (no registry here serves the game). */
public class class_744 {
	public boolean field_3910;
	public float field_3905;
}
