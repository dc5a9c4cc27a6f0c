// Stand-in for brigadier's CommandSyntaxException: an unparsable command line (simplified: a plain message).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
