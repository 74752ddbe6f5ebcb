package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClickableWidget (no registry here serves the game). */
public abstract class class_339 implements class_364 {
	private class_2561 message;

	protected class_339(class_2561 message) {
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(null, class_2561.method_43470("[" + message.getString() + "]"), 0, 0, 0);
	}
}
