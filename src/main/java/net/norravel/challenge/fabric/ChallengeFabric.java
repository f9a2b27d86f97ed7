/*
 * Server and common entry point. It loads the config file first, then runs common, server
 * networking and server challenge manager setup, and registers the command tree with the
 * dispatcher each time the command registration event fires.
 */
package net.norravel.challenge.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.command.ChallengeCommand;
import net.norravel.challenge.config.ModConfig;
import net.norravel.challenge.network.NetworkHandler;
import net.norravel.challenge.server.ServerChallengeManager;

public final class ChallengeFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ModConfig.load();
        ChallengeCommon.init();
        NetworkHandler.initServer();
        ServerChallengeManager.init();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ChallengeCommand.register(dispatcher)
        );
    }
}
