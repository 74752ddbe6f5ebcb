/*
 * Reads one fabric.mod.json from the class path; the real loader reads every mod's.
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for Fabric Loader (no registry here serves it): reads fabric.mod.json from the class path and calls its
 * main, then its client entrypoints.
 */
public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
	/** The game folder. */
	public Path gameDir = Path.of("").toAbsolutePath();
	private boolean started;

	@Override
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	static JsonObject modJson() {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs once, as the game starts once. */
	public void start() throws ReflectiveOperationException {
		if (started) {
			return;
		}
		started = true;
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(name)).onInitializeClient();
		}
	}

	private static Object create(JsonElement className) throws ReflectiveOperationException {
		// Entries must be plain class names; the real loader also takes adapter objects and
		// Class::member forms.
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}
}
