package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's lifecycle event; the stand-in launcher fires it once the game and its window exist. */
public final class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(listeners -> client -> listeners.forEach(l -> l.onClientStarted(client)));

    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }
}
