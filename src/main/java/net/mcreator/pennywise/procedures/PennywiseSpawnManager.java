/*
 * Places and steers the hostile mob around one chosen player on the server. trySpawn gives up if
 * any such mob is already within a box 160 blocks around the player. Otherwise it creates an
 * entity and asks findSpawnPosition for a spot on a ring 12 to 30 blocks out, then positions the
 * entity, targets the player and adds it to the level, discarding it on any failure.
 * findSpawnPosition moves that same unadded entity to test hitbox collisions, and isSafePosition
 * checks the floor and headroom. retargetNearbyPennywise points idle mobs within 128 blocks at the
 * player.
 */
package net.mcreator.pennywise.procedures;

import java.util.List;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.mcreator.pennywise.init.PennywiseModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class PennywiseSpawnManager {
    private PennywiseSpawnManager() {
    }

    /**
     * A null focus returns at once, which happens when chooseTarget finds no players; only mobs
     * with no target or a dead target are switched, so a live chase keeps its current victim.
     */
    public static void retargetNearbyPennywise(ServerPlayer focus) {
        if (focus == null || !focus.isAlive()) {
            return;
        }

        List<PennywiseEntity> nearbyEntities = focus.serverLevel().getEntitiesOfClass(
                PennywiseEntity.class,
                focus.getBoundingBox().inflate(128.0)
        );

        for (PennywiseEntity pennywise : nearbyEntities) {
            if (!pennywise.isAlive()) {
                continue;
            }

            if (pennywise.getTarget() == null || !pennywise.getTarget().isAlive()) {
                pennywise.setTarget(focus);
            }
        }
    }

    public static boolean trySpawn(MinecraftServer server, ServerPlayer focus) {
        if (server == null || focus == null || !focus.isAlive()) {
            return false;
        }

        if (!focus.serverLevel().getEntitiesOfClass(PennywiseEntity.class, focus.getBoundingBox().inflate(160.0)).isEmpty()) {
            return false;
        }

        ServerLevel level = focus.serverLevel();
        PennywiseEntity pennywise = PennywiseModEntities.PENNYWISE.get().create(level);
        if (pennywise == null) {
            return false;
        }

        // The entity exists before a position is known because findSpawnPosition moves it to each
        // candidate to test its hitbox; it was never added to the level, so it is discarded when
        // no spot is found.
        BlockPos spawnPos = findSpawnPosition(focus, pennywise);
        if (spawnPos == null) {
            pennywise.discard();
            return false;
        }

        pennywise.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0f, 0.0f);
        pennywise.setTarget(focus);

        if (!level.addFreshEntity(pennywise)) {
            pennywise.discard();
            return false;
        }

        return true;
    }

    private static BlockPos findSpawnPosition(ServerPlayer focus, PennywiseEntity entity) {
        ServerLevel level = focus.serverLevel();

        // Each of the 48 attempts takes a random angle and a radius from 12 to 30 blocks, e.g.
        // angle 0 and radius 20 gives x = floor(playerX + 20) and z = floor(playerZ). The default
        // candidate is the top motion-blocking non-leaf block of that column.
        for (int attempt = 0; attempt < 48; attempt++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
            double radius = 12.0 + level.getRandom().nextDouble() * 18.0;
            int x = Mth.floor(focus.getX() + Math.cos(angle) * radius);
            int z = Mth.floor(focus.getZ() + Math.sin(angle) * radius);
            BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, focus.getBlockY(), z));

            // When the block above the player has no sky view, attempts 0, 3, 6 and so on use the
            // player's Y plus -4 to +4. Other attempts keep the surface height, which then must
            // still pass the 12-block and no-sky test below.
            boolean underground = !level.canSeeSky(focus.blockPosition().above());
            if (underground && attempt % 3 == 0) {
                int y = focus.getBlockY() + level.getRandom().nextInt(9) - 4;
                surface = new BlockPos(x, y, z);
            }

            // Above ground the spot must be open to the sky; underground it must be covered and near the player's height
            if (!underground && !level.canSeeSky(surface)) {
                continue;
            }
            if (underground && (Math.abs(surface.getY() - focus.getBlockY()) > 12 || level.canSeeSky(surface))) {
                continue;
            }

            // A squared distance under 100 means the block centre is within 10 blocks of the
            // player, so that spot is rejected.
            if (!isSafePosition(level, surface) || surface.distToCenterSqr(focus.position()) < 100.0) {
                continue;
            }

            entity.moveTo(surface.getX() + 0.5, surface.getY(), surface.getZ() + 0.5, level.getRandom().nextFloat() * 360.0f, 0.0f);
            if (!level.noCollision(entity, entity.getBoundingBox())) {
                continue;
            }

            Vec3 start = focus.getEyePosition();
            Vec3 end = Vec3.atCenterOf(surface);
            ClipContext clip = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, focus);
            // The ray runs from the player's eyes to the spot's centre against block colliders,
            // ignoring fluids; any hit means the spot is hidden from view.
            boolean blocked = level.clip(clip).getType() != HitResult.Type.MISS;

            // Attempts 0 to 24 accept only hidden spots; from attempt 25 on, any spot that passed
            // the earlier checks is returned.
            if (blocked || attempt > 24) {
                return surface;
            }
        }

        return null;
    }

    /**
     * A spot needs a solid collision shape below it, empty shapes at its own block and the one
     * above, Y strictly above the minimum build height, and Y + 2 below the maximum.
     */
    private static boolean isSafePosition(ServerLevel level, BlockPos pos) {
        if (pos.getY() <= level.getMinBuildHeight() || pos.getY() + 2 >= level.getMaxBuildHeight()) {
            return false;
        }

        BlockPos floorPos = pos.below();
        BlockState floor = level.getBlockState(floorPos);
        if (floor.getCollisionShape(level, floorPos).isEmpty()) {
            return false;
        }

        if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
            return false;
        }

        return level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty();
    }
}
