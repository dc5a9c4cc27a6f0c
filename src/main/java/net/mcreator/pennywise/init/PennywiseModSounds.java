/*
 * Registers the mod's six sound events under the pennywise namespace. Each one is a variable-range
 * event whose sound id is the same as its registry name. Other code refers to them through these
 * holders.
 */
package net.mcreator.pennywise.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PennywiseModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "pennywise");
	/**
	 * A variable-range event has no fixed hearing distance. How far it carries depends on the
	 * volume it is played at.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> BALLOON_POP = REGISTRY.register("balloon_pop",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "balloon_pop")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PENNYWISE_TELEPORT = REGISTRY.register("pennywise_teleport",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "pennywise_teleport")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PENNYWISE_ABILITY = REGISTRY.register("pennywise_ability",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "pennywise_ability")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PENNYWISE_RUN = REGISTRY.register("pennywise_run",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "pennywise_run")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PENNYWISE_IDLE = REGISTRY.register("pennywise_idle",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "pennywise_idle")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PENNYWISE_SCREAM = REGISTRY.register("pennywise_scream",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pennywise", "pennywise_scream")));
}
