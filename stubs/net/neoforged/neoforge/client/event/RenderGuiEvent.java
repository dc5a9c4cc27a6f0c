// Stand-in for NeoForge's RenderGuiEvent: posted around drawing the in-game GUI.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.*;

/**
 * Has no partial tick or Post, unlike NeoForge's RenderGuiEvent.
 */
public abstract class RenderGuiEvent extends Event {
	private final GuiGraphics guiGraphics;
	protected RenderGuiEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }
	public GuiGraphics getGuiGraphics() { return guiGraphics; }

	public static class Pre extends RenderGuiEvent implements ICancellableEvent {
		public Pre(GuiGraphics guiGraphics) { super(guiGraphics); }
	}
}
