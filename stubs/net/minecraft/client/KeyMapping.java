// Stand-in for Minecraft's KeyMapping: a named key binding that is held or not.
package net.minecraft.client;

public class KeyMapping {
	private boolean down;
	public KeyMapping(String name, int keyCode, String category) {}
	public void setDown(boolean down) { this.down = down; }
	public boolean isDown() { return down; }
}
