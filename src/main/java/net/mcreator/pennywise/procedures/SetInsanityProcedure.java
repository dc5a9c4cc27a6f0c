/*
 * Command handler that writes the "insanity" double argument into the entity's insanity variable
 * and flags it for syncing. The value is stored as given, without the 0 to 100 clamp that
 * addInsanity applies.
 */
package net.mcreator.pennywise.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class SetInsanityProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			PennywiseModVariables.PlayerVariables _vars = entity.getData(PennywiseModVariables.PLAYER_VARIABLES);
			_vars.playerinsanity = DoubleArgumentType.getDouble(arguments, "insanity");
			_vars.markSyncDirty();
		}
	}
}
