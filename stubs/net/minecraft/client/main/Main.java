// Stand-in for Minecraft's launcher: boots server and client with the mod, runs typed commands, draws the HUD.
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
	private static MinecraftServer running;
	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel level = server.overworld();
	public final Minecraft minecraft;
	private final UUID playerId;

	private Main() {
		server.start();
		ServerPlayer player = new ServerPlayer(server, level, "Player");
		player.moveTo(0.5, 64, 0.5, 0.0F, 0.0F);
		playerId = player.getUUID();
		minecraft = new Minecraft(server, playerId);
		server.getPlayerList().placeNewPlayer(player);
		tick(1);
	}

	public static Main boot() {
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		ModLoader.load(Dist.CLIENT);
		if (running != null && !running.isStopped())
			running.stopServer();
		Main main = new Main();
		running = main.server;
		return main;
	}

	public ServerPlayer player() { return server.getPlayerList().getPlayer(playerId); }

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tickServer(() -> true);
			minecraft.tick();
		}
	}

	public void command(String line) { server.getCommands().performPrefixedCommand(player().createCommandSourceStack(), line); }

	public GuiGraphics renderHud() {
		GuiGraphics graphics = new GuiGraphics(minecraft, 427, 240);
		minecraft.gui.render(graphics, 1.0F);
		return graphics;
	}

	public Path writeHud(Path file) throws IOException {
		Path out = file.toAbsolutePath();
		Files.createDirectories(out.getParent());
		ImageIO.write(renderHud().getImage(), "png", out.toFile());
		return out;
	}

	/**
	 * Unlike the real launcher, this reads command lines from standard input. It runs each line
	 * and then 20 ticks, blank lines included. At end of input it writes the HUD as a PNG to the
	 * first argument or run/hud.png.
	 */
	public static void main(String[] args) throws IOException {
		Main game = boot();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; game.tick(20))
			if (!line.isBlank())
				game.command(line.trim());
		System.out.println(game.writeHud(Path.of(args.length > 0 ? args[0] : "run/hud.png")));
		game.server.stopServer();
	}
}
