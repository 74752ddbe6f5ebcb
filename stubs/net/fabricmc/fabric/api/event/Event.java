package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Fabric API's Event (no registry here serves Fabric API). */
public class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** The factory makes the invoker that calls the listeners registered so far. */
	public Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(listeners);
	}

	public final T invoker() {
		return invoker;
	}

	public void register(T listener) {
		listeners.add(listener);
	}
}
