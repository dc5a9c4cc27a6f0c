// Stand-in for Minecraft's PacketFlow: a packet's direction.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}
