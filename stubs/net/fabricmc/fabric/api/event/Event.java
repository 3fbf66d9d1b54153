// Stand-in for Fabric API, written for running the mod here; not shipped with it.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Listeners of one kind of event; the host calls each of them when the event fires. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }
}
