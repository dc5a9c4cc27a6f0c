// Stand-in for Minecraft's Registry: id <-> value mapping with holders.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public interface Registry<T> {
	ResourceKey<? extends Registry<T>> key();

	T get(ResourceLocation id);

	default T get(ResourceKey<T> key) {
		return get(key == null ? null : key.location());
	}

	ResourceLocation getKey(T value);

	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

	default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return getHolder(key.location());
	}

	Set<ResourceLocation> keySet();

	@SuppressWarnings({"unchecked", "rawtypes"})
	static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
		((MappedRegistry) registry).register(ResourceKey.create((ResourceKey) registry.key(), id), value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
