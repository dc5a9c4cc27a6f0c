// Stand-in for Minecraft's HolderLookup: registry access for (de)serialisation.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
