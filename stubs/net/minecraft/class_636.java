package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.main.Main;

/**
 * Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (no registry here serves the game). It hands each
 * action to the server's player at once, as the network would.
 */
public class class_636 {
	private final class_3222 serverPlayer;

	public class_636(class_3222 serverPlayer) {
		this.serverPlayer = serverPlayer;
	}

	public void method_2897(class_1657 player) {
		player.method_6075();
		serverPlayer.method_6075();
	}

	public class_1269 method_2919(class_1657 player, class_1268 hand) {
		class_1269 result = use(player, hand);
		use(serverPlayer, hand);
		Main.print("use " + (result.method_23665() ? "accepted" : "passed"));
		return result;
	}

	/** UseItemCallback, then, unless it answered or the item is cooling down, the item's use. */
	private static class_1269 use(class_1657 player, class_1268 hand) {
		class_1269 result = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), hand).method_5467();
		class_1799 stack = player.method_5998(hand);
		if (result != class_1269.field_5811 || player.method_7357().method_7904(stack.method_7909())) {
			return result;
		}
		return stack.method_7909().method_7836(player.method_37908(), player, hand).method_5467();
	}

	public boolean method_2910(class_2338 pos, class_2350 direction) {
		boolean allowed = attack(class_310.method_1551().field_1724, pos, direction) && attack(serverPlayer, pos, direction);
		Main.print("attack " + (allowed ? "allowed" : "refused"));
		return allowed;
	}

	private static boolean attack(class_1657 player, class_2338 pos, class_2350 direction) {
		// Only the Fabric callback decides, unlike Minecraft, which also checks game mode and
		// world border.
		return AttackBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, pos, direction) == class_1269.field_5811;
	}
}
