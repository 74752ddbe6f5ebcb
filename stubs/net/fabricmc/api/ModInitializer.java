package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer (no registry here serves Fabric Loader). */
@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
