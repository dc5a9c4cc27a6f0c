// Stand-in for brigadier's CommandDispatcher: the registered commands; parses and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> commands = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		commands.add(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> parsed = new HashMap<>();
		ArgumentBuilder<S, ?> node = null;
		while (node == null || reader.canRead()) {
			if (node != null && reader.peek() != ' ')
				throw new CommandSyntaxException("Expected whitespace at position " + reader.getCursor() + ": " + input);
			if (node != null)
				reader.skip();
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = new CommandSyntaxException((node == null ? "Unknown command" : "Incorrect argument for command") + " at position " + reader.getCursor() + ": " + input);
			// Takes the first child, in registration order, whose parse succeeds and never
			// backtracks into a sibling later; real brigadier weighs every matching branch and
			// merges same-named literals.
			for (ArgumentBuilder<S, ?> child : node == null ? commands : node.getArguments()) {
				int start = reader.getCursor();
				try {
					if (!child.getRequirement().test(source))
						continue;
					child.parse(reader, parsed);
					if (reader.canRead() && reader.peek() != ' ')
						throw new CommandSyntaxException("Trailing data at position " + reader.getCursor() + ": " + input);
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					reader.setCursor(start);
					if (child instanceof RequiredArgumentBuilder)
						error = e;
				}
			}
			if (next == null)
				throw error;
			node = next;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, input, parsed));
	}
}
