// Stand-in for the host (Brigadier): a node matched by one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
	public LiteralArgumentBuilder(String literal) {
		super(literal);
	}

	@Override
	public Object parse(String token) throws CommandSyntaxException {
		if (!token.equals(name)) throw new CommandSyntaxException("Unknown command: " + token);
		return token;
	}
}
