package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TextRenderer (no registry here serves the game). */
public class class_327 {
}
