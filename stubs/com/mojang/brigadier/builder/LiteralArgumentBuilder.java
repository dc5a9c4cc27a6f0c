// Stand-in for brigadier's LiteralArgumentBuilder: a fixed word of a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}

	public void parse(StringReader reader, Map<String, Object> parsed) throws CommandSyntaxException {
		// On a mismatch the cursor stays past the word; real brigadier leaves it unmoved.
		if (!reader.readUnquotedString().equals(literal))
			throw new CommandSyntaxException("Expected " + literal);
	}
}
