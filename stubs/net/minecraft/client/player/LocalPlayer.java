// Stand-in for Minecraft's LocalPlayer: mirrors its server player and moves it by key input.
package net.minecraft.client.player;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LocalPlayer extends Player {
	private final Minecraft minecraft;
	public Input input;
	private GameType gameMode = GameType.SURVIVAL;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid) {
		super(level, uuid, "Player");
		this.minecraft = minecraft;
		input = new KeyboardInput(minecraft.options);
	}

	public boolean isCreative() { return gameMode == GameType.CREATIVE; }
	public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

	/**
	 * Position, rotation, game mode and effects come straight from the server player, which is
	 * then moved by the input, unlike Minecraft, where the client moves itself and sends its
	 * position to the server.
	 */
	public void tick() {
		ServerPlayer server = minecraft.getSingleplayerServer().getPlayerList().getPlayer(getUUID());
		if (server != null) {
			setPos(server.getX(), server.getY(), server.getZ());
			setYRot(server.getYRot());
			setXRot(server.getXRot());
			gameMode = server.gameMode.getGameModeForPlayer();
			for (MobEffectInstance effect : List.copyOf(getActiveEffects()))
				removeEffect(effect.getEffect());
			for (MobEffectInstance effect : server.getActiveEffects())
				addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
		}
		super.tick();
		input.tick(minecraft.options.keyShift.isDown(), 0.3F);
		NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
		if (server == null || !server.isAlive())
			return;
		float yaw = server.getYRot() * Mth.DEG_TO_RAD;
		double forward = input.forwardImpulse * 0.1, left = input.leftImpulse * 0.1;
		boolean ground = server.onGround();
		if (input.jumping && ground)
			server.setDeltaMovement(server.getDeltaMovement().x, 0.42, server.getDeltaMovement().z);
		if (forward != 0 || left != 0)
			server.move(MoverType.SELF, new Vec3(left * Mth.cos(yaw) - forward * Mth.sin(yaw), 0, forward * Mth.cos(yaw) + left * Mth.sin(yaw)));
		server.setOnGround(ground);
		setPos(server.getX(), server.getY(), server.getZ());
	}
}
