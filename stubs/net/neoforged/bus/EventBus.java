// Stand-in for NeoForge's net.neoforged.bus.EventBus, the event bus that the loader creates.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

/**
 * The event bus. Plain Java cannot read the event type of a lambda listener,
 * so such a listener is offered each event, and one whose parameter cast
 * refuses the event is passed over.
 */
public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> offer(listener, event));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> void offer(Consumer<T> listener, Event event) {
        try {
            listener.accept((T) event);
        } catch (ClassCastException e) {
            // Refused at the listener's own parameter cast: the top frames are here, or the bridge just above.
            StackTraceElement[] trace = e.getStackTrace();
            boolean atCast = trace.length > 1 && (trace[0].getMethodName().equals("offer")
                    || trace[0].getMethodName().equals("accept") && trace[1].getMethodName().equals("offer"));
            if (!atCast || !String.valueOf(e.getMessage()).startsWith("class " + event.getClass().getName() + " ")) {
                throw e;
            }
        }
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                    && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                Class<?> eventType = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        invoke(method, statics ? null : target, event);
                    }
                });
            }
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            listener.accept(event);
        }
        return event;
    }
}
