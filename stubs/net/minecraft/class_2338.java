package net.minecraft;

/** Stand-in for Minecraft 1.21.1's BlockPos (no registry here serves the game). */
public class class_2338 {
}
