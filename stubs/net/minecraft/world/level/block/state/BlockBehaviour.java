// Stand-in for Minecraft's BlockBehaviour: the properties a block is built from.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	protected final BlockBehaviour.Properties properties;

	public BlockBehaviour(BlockBehaviour.Properties properties) {
		this.properties = properties;
	}

	public static class Properties {
		boolean isAir;

		public static Properties of() {
			return new Properties();
		}

		public Properties air() {
			isAir = true;
			return this;
		}

		public Properties strength(float strength) {
			return this;
		}
	}
}
