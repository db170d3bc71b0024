// Stand-in part of the NeoForge host: the served net.neoforged event bus, which also keeps the
// event type of each listener added, so a run can show what a mod listens to.
package standin.neoforge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;

/**
 * Delegates every call to a bus built by BusBuilder, but unlike a plain NeoForge bus also appends
 * each addListener event class to listenerTypes, resolving it from the Consumer's type argument
 * when none is passed; objects given to register add no entries.
 */
public class RecordingEventBus implements IEventBus {
	private final IEventBus bus = BusBuilder.builder().build();
	/** Event classes of the added listeners, in order. */
	public final List<Class<?>> listenerTypes = Collections.synchronizedList(new ArrayList<>());

	private void record(Class<?> type, Consumer<?> consumer) {
		listenerTypes.add(type != null ? type : TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()));
	}

	@Override
	public void register(Object target) {
		bus.register(target);
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		record(null, consumer);
		bus.addListener(consumer);
	}

	@Override
	public <T extends Event> void addListener(Class<T> type, Consumer<T> consumer) {
		record(type, consumer);
		bus.addListener(type, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
		record(null, consumer);
		bus.addListener(priority, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> consumer) {
		record(type, consumer);
		bus.addListener(priority, type, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
		record(null, consumer);
		bus.addListener(priority, receiveCanceled, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
		record(type, consumer);
		bus.addListener(priority, receiveCanceled, type, consumer);
	}

	@Override
	public <T extends Event> void addListener(boolean receiveCanceled, Consumer<T> consumer) {
		record(null, consumer);
		bus.addListener(receiveCanceled, consumer);
	}

	@Override
	public <T extends Event> void addListener(boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
		record(type, consumer);
		bus.addListener(receiveCanceled, type, consumer);
	}

	@Override
	public void unregister(Object object) {
		bus.unregister(object);
	}

	@Override
	public <T extends Event> T post(T event) {
		return bus.post(event);
	}

	@Override
	public <T extends Event> T post(EventPriority phase, T event) {
		return bus.post(phase, event);
	}

	@Override
	public void start() {
		bus.start();
	}
}
