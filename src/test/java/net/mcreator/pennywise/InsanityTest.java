/*
 * Checks the player insanity value: the setinsanity command, its copy to the client, saving and
 * loading, and the HUD drawn from it. The static insanity reader is shared by the other test
 * classes. frame sets a level, ticks so the client copy updates, and then renders the HUD.
 */
package net.mcreator.pennywise;

import static net.mcreator.pennywise.network.PennywiseModVariables.PLAYER_VARIABLES;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.mcreator.pennywise.network.PennywiseModVariables.PlayerVariables;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.*;

class InsanityTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	/**
	 * Used on both server and client players, since each carries the attachment.
	 */
	static double insanity(Entity player) {
		return player.getData(PLAYER_VARIABLES).playerinsanity;
	}

	GuiGraphics frame(int insanity) {
		game.command("setinsanity " + insanity);
		game.tick(1);
		return game.renderHud();
	}

	/**
	 * Reads the HUD pixel at x 7 + 2*column and y 211 + 2*row. For example, cell (10, 2) is pixel
	 * (27, 215).
	 */
	static int cell(GuiGraphics graphics, int column, int row) {
		return graphics.getImage().getRGB(7 + column * 2, 211 + row * 2);
	}

	@Test // 6 /setinsanity
	void setInsanityCommand() {
		game.command("setinsanity 75");
		assertEquals(75, insanity(game.player()));
		game.tick(1);
		assertEquals(75, insanity(game.minecraft.player));
		// A non-numeric argument must throw and leave the value at 75.
		assertThrows(CommandSyntaxException.class, () -> game.server.getCommands().getDispatcher().execute("setinsanity abc", game.player().createCommandSourceStack()));
		assertEquals(75, insanity(game.player()));
	}

	@Test // 7 insanity HUD
	void hud() {
		GuiGraphics graphics = frame(75);
		assertEquals(List.of("75%"), graphics.drawnStrings());
		assertEquals(0xFF140D22, cell(graphics, 0, 5));
		assertEquals(0xFFE8E8EA, cell(graphics, 10, 2));
		assertEquals(0xFFFFC928, cell(graphics, 10, 3));
	}

	@Test // 7 lid by insanity
	void lidFollowsClampedInsanity() {
		assertEquals(0xFFD5D5D8, cell(frame(0), 10, 5));
		// 150 shows as 100%, and the colours at cells (10, 2) and (10, 5) differ from those at 75
		// and 0.
		GuiGraphics graphics = frame(150);
		assertEquals(List.of("100%"), graphics.drawnStrings());
		assertEquals(0xFFE6A51A, cell(graphics, 10, 2));
		assertEquals(0xFFFFC928, cell(graphics, 10, 5));
	}

	@Test // 8 insanity variable
	void variable() {
		ServerPlayer player = game.player();
		PlayerVariables vars = player.getData(PLAYER_VARIABLES);
		assertEquals(0, vars.playerinsanity);
		vars.playerinsanity = 40;
		game.tick(1);
		// Setting the field directly reaches the client only after markSyncDirty and another tick.
		assertEquals(0, insanity(game.minecraft.player));
		vars.markSyncDirty();
		game.tick(1);
		assertEquals(40, insanity(game.minecraft.player));
		ServerPlayer loaded = new ServerPlayer(game.server, game.level, "Loaded");
		// Saving the player to NBT and loading it into a new player keeps 40.
		loaded.load(player.saveWithoutId(new CompoundTag()));
		assertEquals(40, insanity(loaded));
	}
}
