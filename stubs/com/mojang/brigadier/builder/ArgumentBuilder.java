// Stand-in for the host (Brigadier): a node of the command tree, with its children and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S> {
	public final String name;
	public final List<ArgumentBuilder<S>> children = new ArrayList<>();
	public Command<S> command;

	protected ArgumentBuilder(String name) {
		this.name = name;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	/** The value of one typed word at this node, or an exception when the word does not fit it. */
	public abstract Object parse(String token) throws CommandSyntaxException;
}
