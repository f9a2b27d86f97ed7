// Stand-in for Mojang's Brigadier (not served by any registry here): a message with plain text.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
