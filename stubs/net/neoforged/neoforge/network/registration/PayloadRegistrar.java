// Stand-in for NeoForge's PayloadRegistrar: records payload codecs and handlers; deliver() is the stand-in's connection.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
	private static final Map<CustomPacketPayload.Type<?>, Registration<?>> CLIENTBOUND = new HashMap<>();

	/**
	 * The version is ignored in this stub, unlike NeoForge, which keeps it.
	 */
	public PayloadRegistrar(String version) {
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		CLIENTBOUND.put(type, new Registration<>(codec, handler));
		return this;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void deliver(Player receiver, T payload) {
		Registration<T> reg = (Registration<T>) CLIENTBOUND.get(payload.type());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(receiver.registryAccess());
		reg.codec.encode(buf, payload);
		reg.handler.handle(reg.codec.decode(buf), new IPayloadContext() {
			public Player player() {
				return receiver;
			}

			// This stub runs the task at once, unlike NeoForge, which queues it on the main
			// thread.
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				task.run();
				return CompletableFuture.completedFuture(null);
			}
		});
	}

	private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
