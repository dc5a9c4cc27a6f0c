// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: mods add items to a creative tab.
package net.neoforged.neoforge.event;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
	private final ResourceKey<CreativeModeTab> tabKey;

	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
		this.tabKey = tabKey;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	public void accept(ItemLike item) {
		accept(new ItemStack(item));
	}

	/**
	 * No count or duplicate check here, unlike NeoForge, which rejects both.
	 */
	public void accept(ItemStack stack) {
		if (stack.isEmpty())
			throw new IllegalArgumentException("Empty stack in creative tab " + tabKey.location());
		BuiltInRegistries.CREATIVE_MODE_TAB.get(tabKey).getDisplayItems().add(stack);
	}
}
