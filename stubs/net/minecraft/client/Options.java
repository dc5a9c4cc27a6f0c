// Stand-in for Minecraft's Options: the movement key bindings.
package net.minecraft.client;

/**
 * Only movement keys; real Options also holds and loads other settings.
 */
public class Options {
	public final KeyMapping keyUp = key("key.forward", 87);
	public final KeyMapping keyLeft = key("key.left", 65);
	public final KeyMapping keyDown = key("key.back", 83);
	public final KeyMapping keyRight = key("key.right", 68);
	public final KeyMapping keyJump = key("key.jump", 32);
	public final KeyMapping keyShift = key("key.sneak", 340);
	private static KeyMapping key(String name, int keyCode) { return new KeyMapping(name, keyCode, "key.categories.movement"); }
}
