// Stand-in for brigadier's RequiredArgumentBuilder: a named, typed argument of a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;

	private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	protected RequiredArgumentBuilder<S, T> getThis() {
		return this;
	}

	public void parse(StringReader reader, Map<String, Object> parsed) throws CommandSyntaxException {
		// Stores only the value under its name; real brigadier also records the argument's text
		// range.
		parsed.put(name, type.parse(reader));
	}
}
