/*
 * Chooses which player the mob focuses on and reads or raises each player's insanity, kept between
 * 0 and 100. chooseTarget weighs each living player by isolation, insanity and darkness, then
 * draws one at random in proportion to weight.
 */
package net.mcreator.pennywise.procedures;

import java.util.List;

import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;

public final class PennywiseTargetManager {
    private PennywiseTargetManager() {
    }

    public static Player chooseTarget(List<ServerPlayer> players) {
        if (players == null || players.isEmpty()) {
            return null;
        }

        double totalWeight = 0.0;
        double[] weights = new double[players.size()];

        for (int i = 0; i < players.size(); i++) {
            ServerPlayer player = players.get(i);
            if (!player.isAlive()) {
                weights[i] = 0.0;
                continue;
            }

            // Distance to the nearest living player in the same level, capped at 64, so a lone
            // player keeps 64. Isolation divides by 48, so 48 or more blocks counts as fully
            // isolated.
            double nearestOtherDistance = 64.0;
            for (ServerPlayer other : players) {
                if (other != player && other.isAlive() && other.serverLevel() == player.serverLevel()) {
                    nearestOtherDistance = Math.min(nearestOtherDistance, player.distanceTo(other));
                }
            }
            double isolation = Math.min(1.0, nearestOtherDistance / 48.0);

            double insanity = getInsanity(player) / 100.0;
            int blockLight = player.level().getBrightness(LightLayer.BLOCK, player.blockPosition());
            int skyLight = player.level().getBrightness(LightLayer.SKY, player.blockPosition());
            // The brighter of block and sky light decides darkness: light 15 gives 0 and light 0
            // gives 1.
            double darkness = 1.0 - (Math.max(blockLight, skyLight) / 15.0);
            double environment = Math.max(0.0, Math.min(1.0, darkness));

            double score = (isolation * 0.50) + (insanity * 0.35) + (environment * 0.15);
            // Score lies between 0 and 1, so weight lies between 0.35 and 3.0. Example: isolation
            // 1, insanity 50 (0.5) and light 0 give score 0.5 + 0.175 + 0.15 = 0.825 and weight
            // 0.35 + 2.186 = 2.536.
            double weight = 0.35 + (score * 2.65);

            weights[i] = weight;
            totalWeight += weight;
        }

        // The total is zero only when every player is dead, and then the first player is returned
        // even though dead.
        if (totalWeight <= 0.0) {
            return players.get(0);
        }

        // Roulette draw using the first player's random source: weights are subtracted in order
        // until the roll reaches zero. Dead players weigh 0 and are skipped; the loop after this
        // returns the first living player if none was picked.
        double roll = players.get(0).getRandom().nextDouble() * totalWeight;
        for (int i = 0; i < players.size(); i++) {
            roll -= weights[i];
            if (roll <= 0.0 && players.get(i).isAlive()) {
                return players.get(i);
            }
        }

        for (ServerPlayer player : players) {
            if (player.isAlive()) {
                return player;
            }
        }

        return null;
    }

    public static double getInsanity(Player player) {
        if (player == null) {
            return 0.0;
        }

        PennywiseModVariables.PlayerVariables vars = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        return Math.max(0.0, Math.min(100.0, vars.playerinsanity));
    }

    /**
     * Only positive amounts on the server side are added; markSyncDirty flags the changed value
     * for syncing.
     */
    public static void addInsanity(Player player, int amount) {
        if (player == null || player.level().isClientSide() || amount <= 0) {
            return;
        }

        PennywiseModVariables.PlayerVariables vars = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        vars.playerinsanity = Math.max(0.0, Math.min(100.0, vars.playerinsanity + amount));
        vars.markSyncDirty();
    }
}
