// Stand-in for Minecraft's Level: blocks of a flat world, entities, time, light, sounds and particles of one world.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
	public final boolean isClientSide;
	public final List<PlayedSound> playedSounds = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<Long, BlockState> changedBlocks = new HashMap<>();
	private final RandomSource random = RandomSource.create();
	private final DamageSources damageSources = new DamageSources();
	protected long gameTime, dayTime;

	public record PlayedSound(SoundEvent sound, double x, double y, double z) {
	}

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public BlockState getBlockState(BlockPos pos) {
		int y = pos.getY();
		return changedBlocks.getOrDefault(pos.asLong(), (y < -64 || y > 63 ? Blocks.AIR : y == 63 ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState());
	}

	/**
	 * Stores the state and ignores the flags, so no neighbours are updated and nothing is sent to
	 * clients, unlike Minecraft.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		changedBlocks.put(pos.asLong(), state);
		return true;
	}

	public int getMinBuildHeight() {
		return -64;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	public long getGameTime() {
		return gameTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long time) {
		dayTime = time;
	}

	public boolean isDay() {
		return dayTime % 24000 < 12000;
	}

	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		int y = getMaxBuildHeight();
		while (y > getMinBuildHeight() && getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ())).isAir())
			y--;
		return new BlockPos(pos.getX(), y, pos.getZ());
	}

	public boolean canSeeSky(BlockPos pos) {
		return pos.getY() >= getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).getY();
	}

	/**
	 * Sky light is 15 or 0 and block light is always 0 here, unlike Minecraft's light levels from
	 * 0 to 15.
	 */
	public int getBrightness(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY && canSeeSky(pos) ? 15 : 0;
	}

	public boolean noCollision(Entity entity, AABB box) {
		for (int x = Mth.floor(box.minX); x < box.maxX; x++)
			for (int y = Mth.floor(box.minY); y < box.maxY; y++)
				for (int z = Mth.floor(box.minZ); z < box.maxZ; z++)
					if (getBlockState(new BlockPos(x, y, z)).blocksMotion())
						return false;
		return true;
	}

	protected <T extends Entity> List<T> all(Class<T> type, Predicate<? super T> filter) {
		return new ArrayList<>(entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).filter(filter).toList());
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return all(type, e -> e.getBoundingBox().intersects(box) && filter.test(e));
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> true);
	}

	public List<? extends Player> players() {
		return all(Player.class, p -> true);
	}

	public Player getNearestPlayer(Entity entity, double distance) {
		return players().stream().filter(p -> !p.isSpectator() && (distance < 0 || p.distanceToSqr(entity) < distance * distance))
				.min(Comparator.comparingDouble(p -> p.distanceToSqr(entity))).orElse(null);
	}

	public Player getPlayerByUUID(UUID uuid) {
		return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	/**
	 * Adds with no checks; Minecraft refuses an entity whose UUID the world already holds.
	 */
	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.EMPTY;
	}

	public MinecraftServer getServer() {
		return null;
	}

	/**
	 * Records and prints the sound and ignores player, source, volume and pitch, where Minecraft
	 * sends it to nearby players.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(new PlayedSound(sound, x, y, z));
		log(String.format("[sound] %s at %.1f %.1f %.1f", sound.getLocation(), x, y, z));
	}

	public void playSound(Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		playSound(player, x, y, z, sound.value(), source, volume, pitch);
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	protected static void log(String line) {
		if (!Boolean.getBoolean("pennywise.quiet"))
			System.out.println(line);
	}
}
