// Stand-in for NeoForge's PacketDistributor: sends payloads from the integrated server to the local client.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft minecraft = Minecraft.getInstance();
		// Delivers only to the local client's player, at once; other players get nothing.
		if (minecraft != null && minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID())) {
			PayloadRegistrar.deliver(minecraft.player, payload);
			for (CustomPacketPayload p : payloads)
				PayloadRegistrar.deliver(minecraft.player, p);
		}
	}
}
