// Stand-in for NeoForge's DeferredSpawnEggItem: a spawn egg, its entity type resolved when used, spawning on the clicked block.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class DeferredSpawnEggItem extends Item {
	private final Supplier<? extends EntityType<? extends Mob>> type;

	/**
	 * The two colours are ignored here.
	 */
	public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties);
		this.type = type;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		BlockPos pos = context.getClickedPos();
		// Unlike Minecraft, spawners are not handled and the egg stack is never shrunk.
		type.get().spawn(level, level.getBlockState(pos).isAir() ? pos : pos.relative(context.getClickedFace()), MobSpawnType.SPAWN_EGG);
		return InteractionResult.CONSUME;
	}
}
