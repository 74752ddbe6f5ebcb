package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Stand-in for Fabric Loader's FabricLoader (no registry here serves Fabric Loader). */
public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	Path getConfigDir();
}
