// Stand-in for AndroidEventBus (org.simple:androideventbus), not served by any registry here: posts events by tag and parameter type to @Subscriber methods.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * register finds the @Subscriber methods with one parameter of the object's class and its app
 * superclasses; post(event, tag) calls each one whose tag is equal and whose parameter type takes
 * the event (int takes Integer ...). MAIN subscribers run at once when posted on the main thread,
 * else through the main looper. A subscriber's exception is logged, as the library does.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class, long.class, Long.class,
            boolean.class, Boolean.class, float.class, Float.class, double.class, Double.class, short.class, Short.class,
            byte.class, Byte.class, char.class, Character.class);
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().matches("(android|androidx|java|javax|kotlin)\\..*"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, Subscriber.DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) return;
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    Class<?> type = m.getParameterTypes()[0];
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag)
                            && BOXES.getOrDefault(type, type).isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            Method m = (Method) target[1];
            Runnable call = () -> invoke(target[0], m, event);
            ThreadMode mode = m.getAnnotation(Subscriber.class).mode();
            if (mode == ThreadMode.ASYNC) async.execute(call);
            else if (mode == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) call.run();
            else new Handler(Looper.getMainLooper()).post(call);
        }
    }

    private void invoke(Object subscriber, Method m, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) return;
        }
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "subscriber " + m + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e("EventBus", "subscriber " + m + " not callable", e);
        }
    }
}
