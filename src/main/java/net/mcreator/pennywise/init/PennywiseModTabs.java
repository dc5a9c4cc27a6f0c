/*
 * Holds a creative tab register for the pennywise namespace, with no tabs added to it here. When a
 * vanilla creative tab's contents are built, it places the mod's items into that tab by comparing
 * the tab key. Spawn eggs go to the spawn egg tab, and the meteor shard goes to natural blocks.
 */
package net.mcreator.pennywise.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class PennywiseModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pennywise");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
			tabData.accept(PennywiseModItems.BALLOON_SPAWN_EGG.get());
			tabData.accept(PennywiseModItems.PENNYWISE_SPAWN_EGG.get());
			tabData.accept(PennywiseModItems.DEMON_BABY_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			// The balloon egg is also added here, so it appears in two tabs.
			tabData.accept(PennywiseModItems.BALLOON_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// A block cannot go in a tab directly, so its item form is added instead.
			tabData.accept(PennywiseModBlocks.METEOR_SHARD.get().asItem());
		}
	}
}
