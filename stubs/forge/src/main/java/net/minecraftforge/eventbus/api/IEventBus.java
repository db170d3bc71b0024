// Stand-in for Forge's event bus: listeners by event type, called in the order they were added.
package net.minecraftforge.eventbus.api;

import net.jodah.typetools.TypeResolver;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
	private record Listener(Class<?> type, Consumer<Event> action) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
		listeners.add(new Listener(type, e -> consumer.accept((T) e)));
	}

	/**
	 * A Class registers its static @SubscribeEvent methods, an object its instance ones.
	 */
	public void register(Object target) {
		boolean isStatic = target instanceof Class;
		Class<?> c = isStatic ? (Class<?>) target : target.getClass();

		for (Method m : c.getMethods()) {
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isStatic && m.getParameterCount() == 1) {
				Object owner = isStatic ? null : target;
				listeners.add(new Listener(m.getParameterTypes()[0], e -> {
					try {
						m.invoke(owner, e);
					} catch (ReflectiveOperationException ex) {
						throw new RuntimeException(ex.getCause() == null ? ex : ex.getCause());
					}
				}));
			}
		}
	}

	/**
	 * @return true if the event was cancelled
	 */
	public boolean post(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			if (listener.type.isInstance(event)) {
				listener.action.accept(event);
			}
		}

		return event.isCancelable() && event.isCanceled();
	}
}
