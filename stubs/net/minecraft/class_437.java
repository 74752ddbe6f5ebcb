package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's Screen (no registry here serves the game). */
public class class_437 {
	public final class_2561 title;
	public final List<class_339> children = new ArrayList<>();
	public int field_22789;
	public int field_22790;
	public class_310 field_22787;
	public class_327 field_22793 = new class_327();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	protected void method_25426() {
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected <T extends class_364> T method_37063(T child) {
		children.add((class_339) child);
		return child;
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public boolean method_25422() {
		return true;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only Escape is handled; the game's Screen also moves focus and passes keys to the
		// focused element.
		if (keyCode == 256 && method_25422()) {
			method_25419();
			return true;
		}
		return false;
	}
}
