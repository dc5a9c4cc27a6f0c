// Stand-in for Minecraft's Tag: an NBT value (compounds are the only tag objects here).
package net.minecraft.nbt;

public interface Tag {
}
