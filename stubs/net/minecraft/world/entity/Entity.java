// Stand-in for Minecraft's Entity: identity, position, rotation, box, block collision, synched data and attachments.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.syncher.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds an entity's position, box and motion; move clips the box against blocks axis by axis and
 * tracks fall distance, and attachments persist through saveWithoutId and load.
 */
public abstract class Entity implements SyncedDataHolder {
	private static int nextId;
	private final EntityType<?> type;
	private final Level level;
	private int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private final CompoundTag persistentData = new CompoundTag();
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private AABB bb;
	private float yRot, xRot;
	public double xo, zo;
	private boolean onGround, noGravity, invisible, removed;
	public boolean horizontalCollision, hurtMarked;
	public float fallDistance;
	public int tickCount, invulnerableTime;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		entityData = builder.build();
		setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public RandomSource getRandom() {
		return random;
	}

	public void tick() {
		baseTick();
	}

	public void baseTick() {
		xo = getX();
		zo = getZ();
		tickCount++;
		// Unlike Minecraft, invulnerableTime keeps falling below zero; hurt only compares it with
		// 10.
		invulnerableTime--;
	}

	public Vec3 position() {
		return position;
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public double getEyeY() {
		return position.y + type.eyeHeight;
	}

	public Vec3 getEyePosition() {
		return new Vec3(getX(), getEyeY(), getZ());
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(getX(), getY(), getZ());
	}

	public int getBlockY() {
		return (int) Math.floor(getY());
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		double w = type.width / 2;
		bb = new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(xo = x, y, zo = z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public void teleportTo(double x, double y, double z) {
		moveTo(x, y, z, yRot, xRot);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public float getBbWidth() {
		return type.width;
	}

	public float getBbHeight() {
		return type.height;
	}

	public AABB getBoundingBox() {
		return bb;
	}

	public double distanceToSqr(Entity other) {
		return position.distanceToSqr(other.position);
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		deltaMovement = motion;
	}

	public void setDeltaMovement(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean hasCustomName() {
		// Always false here, even where Minecraft would report a name.
		return false;
	}

	public void move(MoverType type, Vec3 m) {
		Vec3 d = collideBoundingBox(m, bb, level);
		double dx = d.x, dy = d.y, dz = d.z;
		setPos(getX() + dx, getY() + dy, getZ() + dz);
		horizontalCollision = dx != m.x || dz != m.z;
		onGround = dy > m.y;
		Vec3 v = deltaMovement;
		deltaMovement = new Vec3(dx != m.x ? 0 : v.x, dy != m.y ? 0 : v.y, dz != m.z ? 0 : v.z);
		if (!onGround && dy < 0)
			fallDistance -= (float) dy;
		else if (onGround && fallDistance > 0)
			causeFallDamage(fallDistance, 1.0F, damageSources().fall());
		if (onGround)
			fallDistance = 0;
	}

	/** How far a box moving by m gets before the level's blocks stop it, axis by axis: y, then x, then z. */
	public static Vec3 collideBoundingBox(Vec3 m, AABB box, Level level) {
		// Clips on y, then always x before z, where Minecraft moves along the larger of x and z
		// first.
		AABB area = box.expandTowards(m).inflate(1);
		List<AABB> solids = new ArrayList<>();
		for (int x = (int) Math.floor(area.minX); x < area.maxX; x++)
			for (int y = (int) Math.floor(area.minY); y < area.maxY; y++)
				for (int z = (int) Math.floor(area.minZ); z < area.maxZ; z++)
					if (!level.getBlockState(new BlockPos(x, y, z)).getCollisionShape(level, new BlockPos(x, y, z)).isEmpty())
						solids.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
		double dy = clip(1, m.y, box, solids);
		double dx = clip(0, m.x, box.move(0, dy, 0), solids);
		return new Vec3(dx, dy, clip(2, m.z, box.move(dx, dy, 0), solids));
	}

	private static double clip(int axis, double d, AABB box, List<AABB> solids) {
		double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
		for (AABB s : solids) {
			double[] slo = {s.minX, s.minY, s.minZ}, shi = {s.maxX, s.maxY, s.maxZ};
			boolean overlap = true;
			for (int a = 0; a < 3; a++)
				overlap &= a == axis || shi[a] > lo[a] + 1.0E-7 && slo[a] < hi[a] - 1.0E-7;
			if (overlap && d > 0 && slo[axis] >= hi[axis] - 1.0E-7)
				d = Math.min(d, slo[axis] - hi[axis]);
			if (overlap && d < 0 && shi[axis] <= lo[axis] + 1.0E-7)
				d = Math.max(d, shi[axis] - lo[axis]);
		}
		return d;
	}

	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isSpectator() {
		return false;
	}

	public void remove(RemovalReason reason) {
		// Only sets the flag; Minecraft also takes the entity out of its level.
		removed = true;
	}

	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		// Always in the neutral category, where Minecraft uses the entity's own sound source,
		// hostile for monsters.
		level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	public MinecraftServer getServer() {
		return level.getServer();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) {
		return (T) attachments.computeIfAbsent(type, AttachmentType::create);
	}

	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return getData(type.get());
	}

	public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
		attachments.put(type.get(), data);
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Writes only the attachments that serialize; Minecraft also saves position, motion and
		// the rest.
		CompoundTag saved = new CompoundTag();
		attachments.forEach((type, value) -> {
			if (value instanceof INBTSerializable<?> data)
				saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), (Tag) data.serializeNBT(registryAccess()));
		});
		tag.put("neoforge:attachments", saved);
		return tag;
	}

	@SuppressWarnings("unchecked")
	public void load(CompoundTag tag) {
		// Reads attachments only, leaving position and every other field as they were.
		CompoundTag saved = tag.getCompound("neoforge:attachments");
		for (String id : saved.getAllKeys())
			((INBTSerializable<CompoundTag>) getData(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(id)))).deserializeNBT(registryAccess(), saved.getCompound(id));
	}

	public enum RemovalReason {
		KILLED
	}
}
