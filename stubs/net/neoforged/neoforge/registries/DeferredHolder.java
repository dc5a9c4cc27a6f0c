// Stand-in for NeoForge's DeferredHolder: a holder of a registry entry, usable once RegisterEvent has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	/**
	 * This stub looks the entry up on every call, unlike NeoForge, which binds and caches the
	 * holder.
	 */
	@SuppressWarnings("unchecked")
	public R value() {
		Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
		return registry.getHolder(key).orElseThrow(() -> new IllegalStateException("Trying to access unbound value: " + key)).value();
	}

	@SuppressWarnings("unchecked")
	public T get() {
		return (T) value();
	}

	public ResourceLocation getId() {
		return key.location();
	}

	public boolean equals(Object o) {
		return o instanceof DeferredHolder<?, ?> h && h.key == key;
	}

	public int hashCode() {
		return key.hashCode();
	}
}
