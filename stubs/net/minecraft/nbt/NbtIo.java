// Stand-in for Minecraft's NbtIo: reads and writes a root CompoundTag in the binary NBT format.
package net.minecraft.nbt;

import java.io.*;

public class NbtIo {
	public static void write(CompoundTag tag, DataOutput out) throws IOException {
		out.writeByte(10);
		out.writeUTF("");
		tag.write(out);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		in.readByte();
		in.readUTF();
		return CompoundTag.read(in);
	}
}
