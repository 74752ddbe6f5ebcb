package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft 1.21.1's main (no registry here serves the game): one JVM as in single-player, a server with
 * one player and a client with its player, run tick by tick from the player's commands, one a line on standard input.
 */
public final class Main {
	/** Everything printed since the game began. */
	public static final List<String> LOG = new ArrayList<>();
	private static int tick;
	private static final Map<String, class_1792> ITEMS = Map.of("bow", new class_1753(), "crossbow", new class_1764(), "stick", new class_1792());
	public final MinecraftServer server = new MinecraftServer();
	public final class_3222 serverPlayer = new class_3222(new class_1937(server));
	public final class_746 player = new class_746(new class_1937(null));
	public final class_310 client = new class_310();
	private boolean useHeld;
	private int attackClicks;
	private int useClicks;

	public Main() throws ReflectiveOperationException {
		FabricLoaderImpl.INSTANCE.start();
		LOG.clear();
		tick = 0;
		// The game's sync keeps the two players' stacks and cooldowns equal.
		player.hands = serverPlayer.hands;
		player.cooldowns = serverPlayer.cooldowns;
		server.method_3760().method_14571().add(serverPlayer);
		// The client ticks before the player joins the world, as on the title screen.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		client.field_1724 = player;
		client.field_1761 = new class_636(serverPlayer);
	}

	/**
	 * Reads commands from standard input, unlike the game's main, which parses launch options and
	 * starts the client.
	 */
	public static void main(String[] args) throws Exception {
		Main game = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				game.run(line.trim());
			} catch (RuntimeException e) {
				print("cannot run \"" + line + "\": " + e);
			}
		}
	}

	public static void print(String line) {
		LOG.add(line);
		System.out.println("[tick " + tick + "] " + line);
	}

	public void run(String command) {
		String[] words = command.split(" ", 3);
		String rest = command.substring(words[0].length()).trim();
		switch (words[0]) {
			case "hold" -> serverPlayer.hands[0] = new class_1799(Objects.requireNonNull(ITEMS.get(rest)));
			case "use" -> {
				useHeld = true;
				useClicks++;
			}
			case "release" -> useHeld = false;
			case "walk", "stop" -> player.field_3913.field_3910 = words[0].equals("walk");
			case "attack" -> attackClicks++;
			case "key" -> {
				int code = Character.toUpperCase(rest.charAt(0));
				if (client.field_1755 != null) {
					client.field_1755.method_25404(code, 0, 0);
				} else {
					class_304.press(code);
				}
			}
			case "wait" -> {
				for (int i = Integer.parseInt(rest); i > 0; i--) {
					tick();
				}
			}
			case "click" -> widgets(class_4185.class).filter(b -> b.method_25369().getString().startsWith(rest)).findFirst().orElseThrow().method_25306();
			case "type" -> widgets(class_342.class).skip(Integer.parseInt(words[1]) - 1).findFirst().orElseThrow().method_1852(words.length > 2 ? words[2] : "");
			case "esc" -> client.field_1755.method_25404(256, 0, 0);
			default -> throw new IllegalArgumentException("unknown command");
		}
		if (client.field_1755 != null && List.of("click", "type", "esc").contains(words[0])) {
			client.field_1755.method_25394(new class_332(), 0, 0, 0.0F);
		}
	}

	private <T> Stream<T> widgets(Class<T> type) {
		class_437 screen = Objects.requireNonNull(client.field_1755, "no screen is open");
		return screen.children.stream().filter(type::isInstance).map(type::cast);
	}

	/** The client's tick, then the server's. */
	public void tick() {
		tick++;
		for (; attackClicks > 0; attackClicks--) {
			client.method_1536();
		}
		for (; useClicks > 0; useClicks--) {
			client.method_1583();
		}
		if (player.method_6115() && !useHeld) {
			client.field_1761.method_2897(player);
		}
		player.method_6007();
		if (player.field_3913.field_3910) {
			print("speed " + player.field_3913.field_3905);
		}
		player.method_6076();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		// The server ticks here on the same thread right after the client, unlike the game's
		// integrated server, which ticks on its own thread.
		server.tick();
	}
}
