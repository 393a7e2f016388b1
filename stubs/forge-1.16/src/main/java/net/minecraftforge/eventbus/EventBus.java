// Stand-in for Forge 36's event bus: dispatches by event type, and a generic event by its type
// argument too; a listener's event type comes from its parameter, learnt with typetools.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(type, null, event -> consumer.accept((T) event)));
    }

    /**
     * Takes only a Class and its static methods; Forge also accepts an object and registers its
     * instance methods.
     */
    public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                Type parameter = method.getGenericParameterTypes()[0];
                Class<?> generic = null;
                if (parameter instanceof ParameterizedType parameterized) {
                    Type argument = parameterized.getActualTypeArguments()[0];
                    generic = (Class<?>) (argument instanceof ParameterizedType p ? p.getRawType() : argument);
                }
                listeners.add(new Listener(method.getParameterTypes()[0], generic, event -> invoke(method, event)));
            }
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Listeners run in registration order only, with no priorities or cancellation; Forge's post
     * returns whether the event was cancelled.
     */
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type.isInstance(event) && (listener.generic == null || listener.generic == event.getGenericType())) {
                listener.handler.accept(event);
            }
        }
    }

    private record Listener(Class<?> type, Class<?> generic, Consumer<Event> handler) {}
}
