package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ActionResult (no registry here serves the game). */
public enum class_1269 {
	field_21466, field_5811, field_5814;

	public boolean method_23665() {
		return this == field_21466;
	}
}
