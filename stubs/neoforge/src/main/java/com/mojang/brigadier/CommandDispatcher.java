// Stand-in for Brigadier's CommandDispatcher: a tree of literal words; running a command walks
// the words of the input down the tree and runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
	private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return command;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		List<LiteralArgumentBuilder<S>> level = roots;
		LiteralArgumentBuilder<S> node = null;

		for (String word : input.trim().split("\\s+")) {
			node = null;

			for (var child : level) {
				if (child.getLiteral().equals(word) && child.getRequirement().test(source)) {
					node = child;
				}
			}

			if (node == null) {
				throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "': " + input);
			}

			level = node.getChildren();
		}

		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Incomplete command: " + input);
		}

		return node.getCommand().run(new CommandContext<>(source));
	}
}
