// Stand-in for Minecraft's Bootstrap: initialises the vanilla registry holder classes once.
package net.minecraft.server;

public class Bootstrap {
	private static boolean isBootstrapped;

	public static synchronized void bootStrap() {
		if (isBootstrapped)
			return;
		isBootstrapped = true;
		// Unlike Minecraft's bootStrap, which also sets up dispenser behaviours, this only loads
		// holder classes.
		for (String name : ("sounds.SoundEvents world.effect.MobEffects world.entity.ai.attributes.Attributes world.level.block.Blocks world.item.Items"
				+ " world.entity.EntityType core.particles.ParticleTypes world.item.CreativeModeTabs").split(" ")) {
			try {
				Class.forName("net.minecraft." + name);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES.getClass();
	}
}
