// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer (NBT only here).
package net.minecraft.network;

import java.io.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private int readerIndex;

	/**
	 * Writes the root with a name field, which Minecraft's network NBT leaves out.
	 */
	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		try {
			NbtIo.write(tag, new DataOutputStream(bytes));
			return this;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public CompoundTag readNbt() {
		ByteArrayInputStream in = new ByteArrayInputStream(bytes.toByteArray(), readerIndex, bytes.size() - readerIndex);
		try {
			CompoundTag tag = NbtIo.read(new DataInputStream(in));
			readerIndex = bytes.size() - in.available();
			return tag;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
