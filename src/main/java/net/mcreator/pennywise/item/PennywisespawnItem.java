/*
 * An item that, on use, asks PennywiseSpawnManager to spawn on the server for the using player,
 * and fails the use when that attempt reports no success.
 */
package net.mcreator.pennywise.item;

import net.mcreator.pennywise.procedures.PennywiseSpawnManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PennywisespawnItem extends Item {
	public PennywisespawnItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// The client cannot tell whether the server finds a spot, so only the server can fail.
		if (entity instanceof ServerPlayer serverPlayer && !PennywiseSpawnManager.trySpawn(serverPlayer.getServer(), serverPlayer))
			return InteractionResultHolder.fail(itemstack);
		// Reached on the client, and on the server after a successful spawn. The same stack goes
		// back in both cases.
		return InteractionResultHolder.success(itemstack);
	}
}
