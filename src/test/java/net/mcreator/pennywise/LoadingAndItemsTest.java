/*
 * Checks registration and items. Every expected id resolves in its registry. The creative tabs
 * list exact entries in order. Spawn eggs place their mob, and the pipe has fixed properties. The
 * summoning item spawns Pennywise at a distance but refuses while one is near. id builds names in
 * the pennywise namespace.
 */
package net.mcreator.pennywise;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.client.main.Main;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.*;

class LoadingAndItemsTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("pennywise", path);
	}

	static Item item(String path) {
		return BuiltInRegistries.ITEM.get(id(path));
	}

	/**
	 * Maps a tab's display items to registry ids in tab order, for exact-order comparison.
	 */
	static List<String> tab(ResourceKey<CreativeModeTab> key) {
		return BuiltInRegistries.CREATIVE_MODE_TAB.get(key).getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList();
	}

	@Test // 1 mod loads
	void everyEntryResolves() {
		String types = "balloon pennywise pennywise_clone pennywise_push_clone demon_baby";
		// Each registry maps to space-separated paths that must all be present. The assertion
		// message names a missing path.
		Map<Registry<?>, String> ids = Map.of(BuiltInRegistries.SOUND_EVENT, "balloon_pop pennywise_teleport pennywise_ability pennywise_run pennywise_idle pennywise_scream",
				BuiltInRegistries.BLOCK, "meteor_shard", BuiltInRegistries.ITEM, "pennywise_spawn_egg pennywisespawn pipe balloon_spawn_egg demon_baby_spawn_egg meteor_shard",
				BuiltInRegistries.MOB_EFFECT, "dead_lights", BuiltInRegistries.PARTICLE_TYPE, "confetti illusion_blood", NeoForgeRegistries.ATTACHMENT_TYPES, "player_variables",
				BuiltInRegistries.ENTITY_TYPE, types);
		ids.forEach((registry, paths) -> {
			for (String path : paths.split(" "))
				assertTrue(registry.getHolder(id(path)).isPresent(), path);
		});
		// Each entity type must also create an entity reporting that same type, so a factory
		// building another type fails.
		for (String path : types.split(" ")) {
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id(path));
			assertSame(type, type.create(game.level).getType());
		}
	}

	@Test // 2 creative tabs
	void creativeTabs() {
		// The egg order is balloon, pennywise, demon baby, and only the balloon egg is in tools.
		assertEquals(List.of("pennywise:balloon_spawn_egg", "pennywise:pennywise_spawn_egg", "pennywise:demon_baby_spawn_egg"), tab(CreativeModeTabs.SPAWN_EGGS));
		assertEquals(List.of("pennywise:balloon_spawn_egg"), tab(CreativeModeTabs.TOOLS_AND_UTILITIES));
		assertEquals(List.of("pennywise:meteor_shard"), tab(CreativeModeTabs.NATURAL_BLOCKS));
	}

	@Test // 3 spawn eggs
	void spawnEggs() {
		int x = 0;
		for (String type : List.of("balloon", "pennywise", "demon_baby")) {
			// x grows by 5 for each egg, so the eggs are used on the top of the blocks at x 5, 10
			// and 15. Each must leave exactly one entity of its type in the space above.
			BlockPos pos = new BlockPos(x += 5, 63, 4);
			item(type + "_spawn_egg").useOn(new UseOnContext(game.player(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
			List<Entity> there = game.level.getEntitiesOfClass(Entity.class, new AABB(x, 64, 4, x + 1, 65, 5));
			assertEquals(List.of(BuiltInRegistries.ENTITY_TYPE.get(id(type))), there.stream().map(Entity::getType).toList());
		}
	}

	@Test // 4 pipe
	void pipe() {
		ItemStack pipe = new ItemStack(item("pipe"));
		assertEquals(250, pipe.getMaxDamage());
		assertTrue(pipe.has(DataComponents.FIRE_RESISTANT));
		assertEquals(Rarity.UNCOMMON, pipe.getRarity());
		assertEquals(0.5F, pipe.getItem().getDestroySpeed(pipe, Blocks.STONE.defaultBlockState()));
	}

	@Test // 5 summoning item
	void summoningItem() {
		ServerPlayer player = game.player();
		Item summon = item("pennywisespawn");
		// The first use spawns one Pennywise 11.2 to 30.8 blocks away that targets the user. A
		// second use fails while it stays near; once it is moved to x 170 the item works again,
		// giving two.
		assertEquals(InteractionResult.SUCCESS, summon.use(game.level, player, InteractionHand.MAIN_HAND).getResult());
		List<PennywiseEntity> all = game.level.getEntitiesOfClass(PennywiseEntity.class, player.getBoundingBox().inflate(300));
		assertEquals(1, all.size());
		PennywiseEntity pennywise = all.get(0);
		double distance = Math.hypot(pennywise.getX() - player.getX(), pennywise.getZ() - player.getZ());
		assertTrue(distance > 11.2 && distance < 30.8, "distance " + distance);
		assertSame(player, pennywise.getTarget());
		assertEquals(InteractionResult.FAIL, summon.use(game.level, player, InteractionHand.MAIN_HAND).getResult());
		pennywise.teleportTo(170, 64, 0);
		assertEquals(InteractionResult.SUCCESS, summon.use(game.level, player, InteractionHand.MAIN_HAND).getResult());
		assertEquals(2, game.level.getEntitiesOfClass(PennywiseEntity.class, player.getBoundingBox().inflate(300)).size());
	}
}
