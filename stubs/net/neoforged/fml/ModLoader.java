// Stand-in for FML's ModLoader: finds the mod on the class path, constructs it, adds its subscribers and fires the loading events.
package net.neoforged.fml;

import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
	private static final String TOML = "META-INF/neoforge.mods.toml";
	private static IEventBus modBus;

	/**
	 * Runs at most once per process: a second call returns early, even with another Dist.
	 */
	public static synchronized void load(Dist dist) {
		if (modBus != null)
			return;
		Bootstrap.bootStrap();
		modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		try {
			for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(TOML))) {
				Path root = Path.of(url.toURI()).getParent().getParent();
				// Takes the first modId in the file by regex, so only one mod per file loads,
				// unlike FML.
				Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve(TOML)));
				if (!m.find())
					throw new IllegalStateException("No modId in " + url);
				loadMod(m.group(1), root, dist);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
		// Posts RegisterEvent for these eight registries only, in this order; NeoForge posts one
		// for every registry.
		for (ResourceKey<?> key : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.PARTICLE_TYPE,
				Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.ATTACHMENT_TYPES))
			modBus.post(new RegisterEvent((ResourceKey) key));
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new RegisterSpawnPlacementsEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		for (ResourceLocation id : List.copyOf(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()))
			modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
	}

	public static <T extends Event & IModBusEvent> void postEvent(T event) {
		modBus.post(event);
	}

	private static void loadMod(String modId, Path root, Dist dist) throws Exception {
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> walk = Files.walk(root)) {
			for (Path p : walk.filter(p -> p.toString().endsWith(".class")).sorted().toList())
				classes.add(Class.forName(root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", ""), false, ModLoader.class.getClassLoader()));
		}
		// The @Mod class needs a public constructor taking only IEventBus, where FML can also
		// inject ModContainer and Dist.
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
				c.getConstructor(IEventBus.class).newInstance(modBus);
		for (Class<?> c : classes) {
			EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist))
				for (Method method : c.getDeclaredMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class))
						addListener(method);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void addListener(Method method) {
		Class<?> type = method.getParameterTypes()[0];
		if (!Modifier.isStatic(method.getModifiers()))
			throw new IllegalArgumentException("@SubscribeEvent method must be static: " + method);
		method.setAccessible(true);
		SubscribeEvent ann = method.getAnnotation(SubscribeEvent.class);
		(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(ann.priority(), ann.receiveCanceled(), (Class) type, event -> {
			try {
				method.invoke(null, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException r)
					throw r;
				throw new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
