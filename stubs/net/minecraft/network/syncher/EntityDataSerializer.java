// Stand-in for Minecraft's EntityDataSerializer: a synched value type (immutable values here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
