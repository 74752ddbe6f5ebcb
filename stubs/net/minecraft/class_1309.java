package net.minecraft;

import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21.1's LivingEntity, with the Entity members the mod calls (no registry here serves the game). */
public class class_1309 {
	private final UUID uuid = UUID.randomUUID();
	private final class_1937 world;
	/** Main hand, off hand. */
	public class_1799[] hands = {class_1799.EMPTY, class_1799.EMPTY};
	private class_1799 activeItemStack = class_1799.EMPTY;
	private class_1268 activeHand = class_1268.field_5808;
	private int itemUseTimeLeft;

	public class_1309(class_1937 world) {
		this.world = world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1937 method_37908() {
		return world;
	}

	public MinecraftServer method_5682() {
		return world.server;
	}

	public boolean method_5765() {
		return false;
	}

	public boolean method_6115() {
		return !activeItemStack.method_7960();
	}

	public class_1799 method_6030() {
		return activeItemStack;
	}

	public class_1268 method_6058() {
		return activeHand;
	}

	public int method_6014() {
		return itemUseTimeLeft;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands[hand.ordinal()];
	}

	public void method_6019(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (!stack.method_7960() && !method_6115()) {
			activeItemStack = stack;
			activeHand = hand;
			itemUseTimeLeft = stack.method_7935(this);
		}
	}

	/** Counts the use time down; a stack swapped out of the using hand ends the use. */
	public void method_6076() {
		// This stub checks identity. The game compares items, so a same-item stack keeps the use
		// going.
		if (method_5998(activeHand) != activeItemStack) {
			method_6021();
		} else if (method_6115()) {
			itemUseTimeLeft--;
		}
	}

	public void method_6075() {
		if (method_6115()) {
			if (!world.field_9236) {
				Main.print("release after " + (activeItemStack.method_7935(this) - itemUseTimeLeft) + " ticks");
			}
			activeItemStack.method_7930(world, this, itemUseTimeLeft);
		}
		method_6021();
	}

	public void method_6021() {
		activeItemStack = class_1799.EMPTY;
		itemUseTimeLeft = 0;
	}
}
