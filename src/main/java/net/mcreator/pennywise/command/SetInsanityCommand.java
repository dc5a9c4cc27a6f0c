/*
 * Registers a /setinsanity command that takes one decimal argument named "insanity" and passes the
 * command context and the source entity to SetInsanityProcedure.
 */
package net.mcreator.pennywise.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.pennywise.procedures.SetInsanityProcedure;
import net.minecraft.commands.Commands;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class SetInsanityCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Permission level 4 is the highest operator level.
		event.getDispatcher().register(Commands.literal("setinsanity").requires(s -> s.hasPermission(4))
				.then(Commands.argument("insanity", DoubleArgumentType.doubleArg()).executes(arguments -> {
					// getEntity is null when the command runs from the server console, and that
					// null is passed on as is.
					SetInsanityProcedure.execute(arguments, arguments.getSource().getEntity());
					return 0;
				})));
	}
}
