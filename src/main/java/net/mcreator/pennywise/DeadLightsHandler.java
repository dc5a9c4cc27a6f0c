/*
 * Drives a timed dead-lights state on players from server event hooks, plus a client hook that
 * freezes movement input. While the DEAD_LIGHTS effect is present, each server player tick records
 * a start time in persistent data the first time, keeps that effect and blindness topped up,
 * drives the insanity variable as a rising-and-falling wave, and holds the player hovering above
 * the ground with short levitation bursts. After DEADLIGHTS_DURATION ticks the player is replaced
 * by a balloon entity and killed. Losing the effect or taking incoming damage clears the stored
 * keys, the effects and insanity; respawning clears the keys and insanity. Attacks and block
 * breaking are cancelled while the effect lasts.
 */
package net.mcreator.pennywise;

import net.mcreator.pennywise.init.PennywiseModEntities;
import net.mcreator.pennywise.init.PennywiseModMobEffects;
import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "pennywise")
public class DeadLightsHandler {

    /**
     * ACTIVE_KEY marks that the start time has already been stored, so the start is written only
     * once per episode and every later tick measures from it.
     */
    private static final String ACTIVE_KEY = "pennywise_deadlights_active";
    private static final String START_TIME_KEY = "pennywise_deadlights_start_time";

    /**
     * Ticks from the first active tick until the transformation; also the floor below which the
     * dead lights effect is reapplied, so its remaining time stays near or above this value until
     * the transformation.
     */
    private static final long DEADLIGHTS_DURATION = 1200L; // 60 секунд
    /**
     * Insanity climbs from 0 to 100 over HALF_CYCLE ticks and falls back over the next half, so
     * FULL_CYCLE has to be twice HALF_CYCLE for the two slopes to meet.
     */
    private static final long INSANITY_HALF_CYCLE = 10L;   // ≈0.5 секунды рост + 0.5 секунды спад
    private static final long INSANITY_FULL_CYCLE = 20L;   // полный цикл

    private static final double HOVER_HEIGHT = 2.2D; // сколько блоков футы держатся над верхней гранью твёрдого блока
    /**
     * Hysteresis: levitation starts once the feet sink more than 0.35 below the target height and
     * is removed only within 0.08 of it, so the player does not toggle the effect every tick near
     * the target.
     */
    private static final double LEVITATION_START_MARGIN = 0.35D;
    private static final double LEVITATION_STOP_MARGIN = 0.08D;
    /**
     * Each levitation burst lasts 12 ticks and is renewed only when 3 or fewer ticks remain.
     */
    private static final int LEVITATION_DURATION = 12;
    private static final int BLINDNESS_DURATION = 2400;
    private static final int DEADLIGHTS_EFFECT_DURATION = 2400;

    private DeadLightsHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        // Whether the effect expired or was removed, a still-set ACTIVE_KEY means an episode was
        // running and has to be reset.
        if (!player.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS)) {
            if (player.getPersistentData().getBoolean(ACTIVE_KEY)) {
                endDeadlights(player);
            }
            return;
        }

        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        long gameTime = level.getGameTime();

        // Only the first active tick stores the start time; later ticks reuse it, so elapsed keeps
        // growing.
        if (!player.getPersistentData().getBoolean(ACTIVE_KEY)) {
            player.getPersistentData().putBoolean(ACTIVE_KEY, true);
            player.getPersistentData().putLong(START_TIME_KEY, gameTime);
        }

        // Example: start 1000, game time 1600 gives elapsed 600; the clamp keeps elapsed at zero
        // if the stored start is ahead of the current game time.
        long elapsed = Math.max(0L, gameTime - player.getPersistentData().getLong(START_TIME_KEY));

        MobEffectInstance current = player.getEffect(PennywiseModMobEffects.DEAD_LIGHTS);
        if (current == null || current.getDuration() < DEADLIGHTS_DURATION) {
            player.addEffect(new MobEffectInstance(PennywiseModMobEffects.DEAD_LIGHTS, DEADLIGHTS_EFFECT_DURATION, 0, false, true, true));
        }

        MobEffectInstance blindness = player.getEffect(MobEffects.BLINDNESS);
        // Blindness is refreshed to 2400 ticks whenever fewer than 200 remain, with its particles
        // hidden but its icon shown.
        if (blindness == null || blindness.getDuration() < 200) {
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, BLINDNESS_DURATION, 0, false, false, true));
        }

        // Clearing fall distance every tick keeps the hover and levitation drops from adding up to
        // fall damage.
        player.fallDistance = 0.0F;

        updateInsanity(player, elapsed);
        updateHover(player);

        // Checked after the hover update, so the final tick still runs the insanity and hover
        // steps before the player is turned into a balloon.
        if (elapsed >= DEADLIGHTS_DURATION) {
            transformIntoBalloon(player, level);
        }
    }

    private static void updateInsanity(Player player, long elapsed) {
        // Triangle wave: elapsed 25 gives phase 5 and value 50; elapsed 33 gives phase 13 and
        // value 100 × (20 − 13) / 10 = 70.
        long phase = elapsed % INSANITY_FULL_CYCLE;
        double value;
        if (phase < INSANITY_HALF_CYCLE) {
            value = 100.0D * phase / INSANITY_HALF_CYCLE;
        } else {
            value = 100.0D * (INSANITY_FULL_CYCLE - phase) / INSANITY_HALF_CYCLE;
        }
        value = Math.max(0.0D, Math.min(100.0D, value));

        PennywiseModVariables.PlayerVariables vars =
                player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        // The variable is written and marked for sync only when it moves by at least 0.01, so an
        // unchanged value sends no update.
        if (Math.abs(vars.playerinsanity - value) >= 0.01D) {
            vars.playerinsanity = value;
            vars.markSyncDirty();
        }
    }

    /**
     * Scans straight down from the block under the feet, at most 96 blocks and never below the
     * build floor, and returns the first block that blocks motion, or null if none is found.
     */
    private static BlockPos findGroundBelow(Player player) {
        BlockPos feet = BlockPos.containing(player.getX(), player.getY(), player.getZ());
        int x = feet.getX();
        int z = feet.getZ();
        int startY = feet.getY() - 1;
        int minY = Math.max(player.level().getMinBuildHeight(), startY - 96);

        for (int y = startY; y >= minY; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = player.level().getBlockState(pos);
            if (state.blocksMotion() && !state.isAir()) {
                return pos;
            }
        }
        return null;
    }

    private static void updateHover(Player player) {
        BlockPos ground = findGroundBelow(player);
        if (ground == null) {
            player.removeEffect(MobEffects.LEVITATION);
            player.setNoGravity(false);
            return;
        }

        // Example: ground block at y 64 gives top 65 and target 67.2; levitation starts below
        // 66.85 and is removed at 67.12 or higher, and between those the current state is kept.
        double groundTop = ground.getY() + 1.0D;
        double desiredFeetY = groundTop + HOVER_HEIGHT;
        double feetY = player.getY();

        // Гравитация остаётся включённой: высоту удерживает короткая левитация.
        player.setNoGravity(false);
        if (feetY < desiredFeetY - LEVITATION_START_MARGIN) {
            MobEffectInstance lift = player.getEffect(MobEffects.LEVITATION);
            if (lift == null || lift.getDuration() <= 3) {
                player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, LEVITATION_DURATION, 0, false, false, true));
            }
        } else if (feetY >= desiredFeetY - LEVITATION_STOP_MARGIN) {
            player.removeEffect(MobEffects.LEVITATION);
        }

        if (feetY - groundTop < 1.85D) {
            MobEffectInstance lift = player.getEffect(MobEffects.LEVITATION);
            if (lift == null || lift.getDuration() <= 3) {
                player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, LEVITATION_DURATION, 0, false, false, true));
            }
        }

        player.fallDistance = 0.0F;
    }

    /**
     * Position and yaw are read first so the balloon appears where the player stood; effects, keys
     * and insanity are cleared before the kill, so the next tick finds no effect and no active
     * key.
     */
    private static void transformIntoBalloon(Player player, ServerLevel level) {
        if (!player.isAlive()) {
            return;
        }

        double x = player.getX();
        double y = player.getY();
        double z = player.getZ();
        float yaw = player.getYRot();

        player.removeEffect(PennywiseModMobEffects.DEAD_LIGHTS);
        player.removeEffect(MobEffects.BLINDNESS);
        player.removeEffect(MobEffects.LEVITATION);
        player.setNoGravity(false);

        // create may return null; the player is still killed in that case, just without a balloon.
        Entity balloon = PennywiseModEntities.BALLOON.get().create(level);
        if (balloon != null) {
            balloon.moveTo(x, y, z, yaw, 0.0F);
            level.addFreshEntity(balloon);
        }

        player.getPersistentData().remove(ACTIVE_KEY);
        player.getPersistentData().remove(START_TIME_KEY);

        PennywiseModVariables.PlayerVariables vars =
                player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        if (vars.playerinsanity != 0.0D) {
            vars.playerinsanity = 0.0D;
            vars.markSyncDirty();
        }

        player.kill();
    }

    /**
     * Shared reset used both when the effect disappears and when the player takes damage.
     */
    private static void endDeadlights(Player player) {
        player.getPersistentData().remove(ACTIVE_KEY);
        player.getPersistentData().remove(START_TIME_KEY);
        player.setNoGravity(false);
        player.fallDistance = 0.0F;

        player.removeEffect(PennywiseModMobEffects.DEAD_LIGHTS);
        player.removeEffect(MobEffects.BLINDNESS);
        player.removeEffect(MobEffects.LEVITATION);

        PennywiseModVariables.PlayerVariables vars =
                player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        if (vars.playerinsanity != 0.0D) {
            vars.playerinsanity = 0.0D;
            vars.markSyncDirty();
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Cancels any melee attack the affected player starts, whether on a mob or another player.
        if (player.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS)) {
            // Обычная атака по мобу/игроку не проходит.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS)) {
            // Cancelling the break event stops the affected player from breaking blocks at all.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS)) {
                // Incoming damage ends the state early, but the damage event itself is left
                // uncancelled, so the hit still lands.
                endDeadlights(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        // Respawn clears only gravity, the keys and insanity, so a fresh player does not resume an
        // old episode's timer.
        player.setNoGravity(false);
        player.getPersistentData().remove(ACTIVE_KEY);
        player.getPersistentData().remove(START_TIME_KEY);

        PennywiseModVariables.PlayerVariables vars =
                player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        if (vars.playerinsanity != 0.0D) {
            vars.playerinsanity = 0.0D;
            vars.markSyncDirty();
        }
    }

    /**
     * Registered only on the physical client, because it rewrites the local player's input each
     * frame.
     */
    @EventBusSubscriber(modid = "pennywise", value = Dist.CLIENT)
    public static class ClientHandler {

        private ClientHandler() {
        }

        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            Player player = event.getEntity();
            if (!player.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS)) {
                return;
            }

            // Движение вперёд/вбок, прыжок и приседание блокируются; осмотр камерой остаётся.
            event.getInput().forwardImpulse = 0.0F;
            event.getInput().leftImpulse = 0.0F;
            event.getInput().jumping = false;
            event.getInput().shiftKeyDown = false;
        }
    }
}
