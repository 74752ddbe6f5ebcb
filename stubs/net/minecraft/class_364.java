package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Element (no registry here serves the game). */
public interface class_364 {
}
