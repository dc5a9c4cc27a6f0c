/*
 * Mod entry point: the loader constructs it with the mod event bus, and the constructor hands that
 * bus to each deferred register. Sounds, blocks, items, entity types, creative tabs, mob effects,
 * particle types and the player-data attachment type then get registered when the bus fires its
 * registry events.
 */
package net.mcreator.pennywise;

import net.mcreator.pennywise.init.PennywiseModBlocks;
import net.mcreator.pennywise.init.PennywiseModEntities;
import net.mcreator.pennywise.init.PennywiseModItems;
import net.mcreator.pennywise.init.PennywiseModMobEffects;
import net.mcreator.pennywise.init.PennywiseModParticleTypes;
import net.mcreator.pennywise.init.PennywiseModSounds;
import net.mcreator.pennywise.init.PennywiseModTabs;
import net.mcreator.pennywise.network.PennywiseModVariables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("pennywise")
public class PennywiseMod {
	public static final String MODID = "pennywise";

	public PennywiseMod(IEventBus modEventBus) {
		PennywiseModSounds.REGISTRY.register(modEventBus);
		PennywiseModBlocks.REGISTRY.register(modEventBus);
		PennywiseModItems.REGISTRY.register(modEventBus);
		PennywiseModEntities.REGISTRY.register(modEventBus);
		PennywiseModTabs.REGISTRY.register(modEventBus);
		PennywiseModMobEffects.REGISTRY.register(modEventBus);
		PennywiseModParticleTypes.REGISTRY.register(modEventBus);
		PennywiseModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}
}
