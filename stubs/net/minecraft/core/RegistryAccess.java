// Stand-in for Minecraft's RegistryAccess: a world's registries (built-in only here).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
