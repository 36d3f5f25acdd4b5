// Stand-in for the host (Brigadier): the command tree, and a parser that follows a typed line down it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
	private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|\\S+");
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	/** Runs a line without its leading slash, e.g. {@code dorvilor play "my dance" false}. */
	public int execute(String line, S source) throws CommandSyntaxException {
		List<String> tokens = new ArrayList<>();
		Matcher matcher = TOKEN.matcher(line);
		while (matcher.find()) tokens.add(matcher.group());
		return execute(root, tokens, 0, new CommandContext<>(source));
	}

	private int execute(ArgumentBuilder<S> node, List<String> tokens, int index, CommandContext<S> context) throws CommandSyntaxException {
		CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", tokens));
		if (index == tokens.size()) {
			if (node.command == null) throw error;
			return node.command.run(context);
		}
		// Takes the first child whose parse succeeds and never backtracks, unlike Brigadier, which
		// tries every child that fits and keeps the best parse.
		for (ArgumentBuilder<S> child : node.children) {
			Object value;
			try {
				value = child.parse(tokens.get(index));
			} catch (CommandSyntaxException e) {
				error = e;
				continue;
			}
			context.arguments.put(child.name, value);
			return execute(child, tokens, index + 1, context);
		}
		throw error;
	}
}
