package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's mixin start-up (no registry here serves Fabric Loader): a Java agent that weaves the
 * mixin configs named in fabric.mod.json into the game's classes with the real Mixin library, client side.
 */
public final class MixinAgent {
	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		MixinBootstrap.init();
		for (JsonElement config : FabricLoaderImpl.modJson().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Only classes under net/minecraft are woven here. Fabric Loader weaves mixins
				// into any target class.
				if (name == null || !name.startsWith("net/minecraft/")) {
					return null;
				}
				try {
					return MixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// The JVM would swallow this and load the class unwoven: stop the run instead.
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
}
