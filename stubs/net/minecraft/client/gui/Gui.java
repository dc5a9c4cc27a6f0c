// Stand-in for Minecraft's Gui: the in-game overlay, where mods draw on RenderGuiEvent.Pre.
package net.minecraft.client.gui;

import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
	public void render(GuiGraphics guiGraphics, float partialTick) { NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics)); }
}
