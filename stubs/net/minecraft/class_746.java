package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClientPlayerEntity (no registry here serves the game). */
public class class_746 extends class_1657 {
	public final class_744 field_3913 = new class_744();

	public class_746(class_1937 world) {
		super(world);
	}

	/** The game's walking input: full speed from the forward key, cut to 0.2 while using an item. */
	public void method_6007() {
		field_3913.field_3905 = field_3913.field_3910 ? 1.0F : 0.0F;
		if (method_6115() && !method_5765()) {
			field_3913.field_3905 *= 0.2F;
		}
	}
}
