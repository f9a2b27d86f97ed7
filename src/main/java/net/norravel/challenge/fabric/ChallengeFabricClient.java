/*
 * Client entry point. It sets up client networking first, then initialises the client challenge
 * manager, overlay, packet processor, tutorial manager and key handler, in that order.
 */
package net.norravel.challenge.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.norravel.challenge.client.ClientChallengeManager;
import net.norravel.challenge.client.ClientOverlay;
import net.norravel.challenge.client.ClientPacketProcessor;
import net.norravel.challenge.client.ClientTutorialManager;
import net.norravel.challenge.client.KeyHandler;
import net.norravel.challenge.network.NetworkHandler;

public final class ChallengeFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        NetworkHandler.initClient();
        ClientChallengeManager.init();
        ClientOverlay.init();
        ClientPacketProcessor.init();
        ClientTutorialManager.init();
        KeyHandler.init();
    }
}
