// Stand-in for Minecraft's MappedRegistry (and DefaultedMappedRegistry when a default id is given).
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
		// A repeated id silently replaces the earlier entry here; Minecraft's registry throws on a
		// duplicate key.
		byId.put(entryKey.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> ref = byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId));
		return ref == null ? null : ref.value();
	}

	public ResourceLocation getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref == null ? null : ref.key().location();
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byId.keySet());
	}
}
