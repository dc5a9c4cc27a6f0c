// Stand-in for Minecraft's GuiGraphics: draws GUI fills and text into an image of the GUI size.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;

public class GuiGraphics {
	private final BufferedImage image;
	private final Graphics2D g;
	private final java.util.List<String> drawnStrings = new ArrayList<>();

	public GuiGraphics(Minecraft minecraft, int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
	}

	public int guiHeight() { return image.getHeight(); }
	public BufferedImage getImage() { return image; }
	public java.util.List<String> drawnStrings() { return drawnStrings; }

	public void fill(int x1, int y1, int x2, int y2, int color) {
		g.setColor(new Color(color, true));
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/**
	 * dropShadow is ignored and AWT's monospaced face replaces the given Font; the +7 moves GUI
	 * top-of-text y to AWT's baseline.
	 */
	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		g.setColor(new Color(color, true));
		g.drawString(text, x, y + 7);
		drawnStrings.add(text);
		return x + font.width(text);
	}
}
