// Stand-in for Minecraft's InteractionResultHolder: the result of using an item.
package net.minecraft.world;

/**
 * Keeps only the result and drops the given object, which Minecraft returns from getObject.
 */
public record InteractionResultHolder<T>(InteractionResult getResult) {
	public static <T> InteractionResultHolder<T> success(T object) {
		return new InteractionResultHolder<>(InteractionResult.SUCCESS);
	}

	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(InteractionResult.PASS);
	}

	public static <T> InteractionResultHolder<T> fail(T object) {
		return new InteractionResultHolder<>(InteractionResult.FAIL);
	}
}
