// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

/**
 * Math helpers; sin and cos call Math directly instead of Minecraft's lookup table, so results
 * differ slightly.
 */
public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = PI / 180;

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static int floor(double v) {
		return (int) Math.floor(v);
	}

	public static int clamp(int v, int min, int max) {
		return Math.min(Math.max(v, min), max);
	}

	public static float clamp(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double clamp(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	public static float wrapDegrees(float a) {
		float r = a % 360;
		return r >= 180 ? r - 360 : r < -180 ? r + 360 : r;
	}
}
