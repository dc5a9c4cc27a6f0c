// Stand-in for Minecraft's SoundEvents: the vanilla sounds in use.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers sound ids in the sound registry; the ids in the static block get no field, unlike
 * Minecraft, so only a registry lookup finds them.
 */
public class SoundEvents {
	public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
	public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
	public static final SoundEvent ZOMBIE_AMBIENT = register("entity.zombie.ambient");
	public static final SoundEvent ZOMBIE_HURT = register("entity.zombie.hurt");
	public static final SoundEvent ZOMBIE_DEATH = register("entity.zombie.death");

	static {
		for (String id : ("block.amethyst_block.break block.beacon.power_select entity.allay.hurt entity.axolotl.attack entity.warden.emerge"
				+ " entity.warden.sniff entity.creeper.primed entity.villager.ambient block.grass.step block.stone.step block.wood.step block.sand.step"
				+ " block.gravel.step block.snow.step entity.husk.ambient entity.drowned.ambient entity.zombified_piglin.ambient entity.skeleton.ambient"
				+ " entity.stray.ambient entity.bogged.ambient entity.spider.ambient entity.cave_spider.ambient entity.enderman.ambient entity.witch.ambient"
				+ " entity.phantom.ambient entity.blaze.ambient entity.ghast.ambient entity.guardian.ambient entity.elder_guardian.ambient entity.shulker.ambient"
				+ " entity.silverfish.ambient entity.endermite.ambient entity.pillager.ambient entity.vindicator.ambient entity.evoker.ambient entity.vex.ambient"
				+ " entity.ravager.ambient entity.hoglin.ambient entity.piglin.ambient entity.zoglin.ambient entity.warden.ambient entity.breeze.idle_ground"
				+ " entity.breeze.idle_air ambient.cave").split(" "))
			register(id);
	}

	private static SoundEvent register(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}
