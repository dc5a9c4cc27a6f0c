// Stand-in for Minecraft's SynchedEntityData: an entity's values mirrored to the client (values once set stay listed, so resets mirror too).
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
	private static int nextId;
	private final SyncedDataHolder entity;
	private final Map<Integer, DataValue<?>> defaults;
	private final Map<Integer, DataValue<?>> values;

	private SynchedEntityData(SyncedDataHolder entity, Map<Integer, DataValue<?>> defaults) {
		this.entity = entity;
		this.defaults = defaults;
		this.values = new HashMap<>();
	}

	public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> owner, EntityDataSerializer<T> serializer) {
		// Ids come from one counter shared by all classes here; Minecraft numbers each class's ids
		// after its superclass's.
		return new EntityDataAccessor<>(nextId++, serializer);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		return (T) values.getOrDefault(accessor.id(), defaults.get(accessor.id())).value();
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		if (!Objects.equals(get(accessor), value)) {
			values.put(accessor.id(), new DataValue<>(accessor.id(), accessor.serializer(), value));
			entity.onSyncedDataUpdated(accessor);
		}
	}

	public List<DataValue<?>> getNonDefaultValues() {
		// Gives an empty list when nothing was set, where Minecraft gives null.
		return List.copyOf(values.values());
	}

	public void assignValues(List<DataValue<?>> list) {
		for (DataValue<?> v : list)
			assign(v);
	}

	private <T> void assign(DataValue<T> v) {
		set(new EntityDataAccessor<>(v.id(), v.serializer()), v.value());
	}

	public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
	}

	public static class Builder {
		private final SyncedDataHolder entity;
		private final Map<Integer, DataValue<?>> defaults = new HashMap<>();

		public Builder(SyncedDataHolder entity) {
			this.entity = entity;
		}

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			defaults.put(accessor.id(), new DataValue<>(accessor.id(), accessor.serializer(), value));
			return this;
		}

		public SynchedEntityData build() {
			return new SynchedEntityData(entity, defaults);
		}
	}
}
