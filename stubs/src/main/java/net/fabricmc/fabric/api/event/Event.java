// Stand-in for Fabric API's Event (not served by any registry here): the listeners of one event and the invoker that calls them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    private Event(Function<List<T>, T> invokerFactory) { invoker = invokerFactory.apply(listeners); }

    /** An event whose invoker is made from the live list of listeners. */
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) { return new Event<>(invokerFactory); }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
