// Stand-in for Mojang's Brigadier (not served by any registry here): the action run by an executable node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> ctx) throws CommandSyntaxException;
}
