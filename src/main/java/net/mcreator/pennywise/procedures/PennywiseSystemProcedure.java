/*
 * Runs the mod's per-tick server logic after every server tick and clears the managers' stored
 * state when the server stops. Each tick snapshots the player list, ticks ambient scares, picks
 * one weighted focus player, retargets idle mobs at that player and ticks possession with it. It
 * then runs the event director for each living player and prunes offline players from it.
 */
package net.mcreator.pennywise.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "pennywise")
public class PennywiseSystemProcedure {
    public static void execute() {
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (server == null || server.isStopped()) {
            return;
        }

        // A copy is taken so the calls below iterate a fixed list even if the server's list
        // changes during this tick.
        List<ServerPlayer> players = new ArrayList<>(server.getPlayerList().getPlayers());
        PennywiseAmbientScares.tick(server);
        // The cast holds because chooseTarget returns only an element of this list or null.
        ServerPlayer focus = (ServerPlayer) PennywiseTargetManager.chooseTarget(players);
        PennywiseSpawnManager.retargetNearbyPennywise(focus);
        PennywisePossessionManager.tick(server, focus);

        for (ServerPlayer player : players) {
            if (player.isAlive()) {
                PennywiseEventDirector.tick(server, player);
            }
        }

        PennywiseEventDirector.removeOfflinePlayers(server);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        PennywiseEventDirector.clear();
        PennywisePossessionManager.clear();
        PennywiseAmbientScares.clear();
    }
}
