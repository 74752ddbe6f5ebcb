package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer (no registry here serves Fabric Loader). */
@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
