// Stand-in for Mojang's Brigadier (not served by any registry here): the outcome of parsing one command line.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    final CommandContext<S> context;
    final CommandNode<S> node; // the last parsed node (the root if none)
    final StringReader reader; // cursor at the end of that node
    final CommandSyntaxException error; // an argument error after it, or null

    ParseResults(CommandContext<S> context, CommandNode<S> node, StringReader reader, CommandSyntaxException error) {
        this.context = context;
        this.node = node;
        this.reader = reader;
        this.error = error;
    }
}
