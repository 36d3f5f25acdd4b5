// Stand-in for the host (Brigadier): true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BoolArgumentType {
	public static ArgumentType<Boolean> bool() {
		// Unlike Brigadier, a quoted true or false fails to parse here.
		return token -> switch (token) {
			case "true" -> true;
			case "false" -> false;
			default -> throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + token + "'");
		};
	}

	public static boolean getBool(CommandContext<?> context, String name) {
		return context.getArgument(name, Boolean.class);
	}
}
