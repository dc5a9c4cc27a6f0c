// Stand-in for Minecraft's SoundSource: a sound's volume category.
package net.minecraft.sounds;

public enum SoundSource {
	HOSTILE, NEUTRAL, AMBIENT
}
