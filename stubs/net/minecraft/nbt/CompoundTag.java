// Stand-in for Minecraft's CompoundTag: named NBT values, written in the binary NBT format.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
	/**
	 * Each index is the NBT type id written for that value class; this stub stores only these six
	 * types, where Minecraft's CompoundTag also holds shorts, floats, arrays and lists.
	 */
	private static final List<Class<?>> TYPES = Arrays.asList(null, Byte.class, null, Integer.class, Long.class, null, Double.class, null, String.class, null, CompoundTag.class);
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putBoolean(String key, boolean v) {
		values.put(key, (byte) (v ? 1 : 0));
	}

	public void putInt(String key, int v) {
		values.put(key, v);
	}

	public void putLong(String key, long v) {
		values.put(key, v);
	}

	public void putDouble(String key, double v) {
		values.put(key, v);
	}

	public void put(String key, Tag tag) {
		values.put(key, tag);
	}

	private Number number(String key) {
		return values.get(key) instanceof Number n ? n : 0;
	}

	public boolean getBoolean(String key) {
		return number(key).byteValue() != 0;
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public void remove(String key) {
		values.remove(key);
	}

	public Set<String> getAllKeys() {
		return values.keySet();
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object v = e.getValue();
			out.writeByte(TYPES.indexOf(v.getClass()));
			out.writeUTF(e.getKey());
			if (v instanceof Byte b)
				out.writeByte(b);
			else if (v instanceof Integer i)
				out.writeInt(i);
			else if (v instanceof Long l)
				out.writeLong(l);
			else if (v instanceof Double d)
				out.writeDouble(d);
			else if (v instanceof String s)
				out.writeUTF(s);
			else
				((CompoundTag) v).write(out);
		}
		out.writeByte(0);
	}

	static CompoundTag read(DataInput in) throws IOException {
		CompoundTag c = new CompoundTag();
		for (byte id = in.readByte(); id != 0; id = in.readByte())
			c.values.put(in.readUTF(), switch (id) {
				case 1 -> in.readByte();
				case 3 -> in.readInt();
				case 4 -> in.readLong();
				case 6 -> in.readDouble();
				case 8 -> in.readUTF();
				case 10 -> read(in);
				default -> throw new IOException("Unsupported NBT tag type " + id);
			});
		return c;
	}
}
