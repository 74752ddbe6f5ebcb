package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft 1.21.1's TextFieldWidget (no registry here serves the game). */
public class class_342 extends class_339 {
	private String text = "";
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(message);
	}

	public void method_1852(String text) {
		// Stores any text whole, unlike the game's field, which applies its length limit and
		// predicate.
		this.text = text;
		if (changedListener != null) {
			changedListener.accept(text);
		}
	}

	public String method_1882() {
		return text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51433(null, "[" + text + "]", 0, 0, 0, false);
	}
}
