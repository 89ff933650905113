/*
 * Registration scans a subscriber's methods once, keyed by object identity. post matches the event
 * against the saved methods while holding the lock, then calls them after releasing it, so a
 * handler can register or unregister without disturbing the loop over the map. A main-thread call
 * queued from another thread is dropped if its subscriber has unregistered by then.
 */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the EventBus 2 copy bundled in RongCloud IMKit 2.x: subscribers' public one-argument methods named
// onEvent, onEventMainThread, onEventBackgroundThread or onEventAsync get every posted event their parameter accepts.
// onEventMainThread runs on the main thread; the others run on the posting thread.
public class EventBus {

    private static final String MAIN_THREAD = "onEventMainThread";
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> methodsBySubscriber = new IdentityHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object twice is silently ignored here, whereas EventBus 2 throws an
        // EventBusException.
        if (methodsBySubscriber.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            boolean eventMethod = name.equals("onEvent") || name.equals(MAIN_THREAD)
                    || name.equals("onEventBackgroundThread") || name.equals("onEventAsync");
            if (eventMethod && method.getParameterTypes().length == 1 && !method.isBridge()
                    && !Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        methodsBySubscriber.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        methodsBySubscriber.remove(subscriber);
    }

    public void post(final Object event) {
        List<Object> subscribers = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : methodsBySubscriber.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                        subscribers.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (int i = 0; i < methods.size(); i++) {
            final Object subscriber = subscribers.get(i);
            final Method method = methods.get(i);
            if (method.getName().equals(MAIN_THREAD) && !onMainThread) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRegistered(subscriber)) {
                            invoke(subscriber, method, event);
                        }
                    }
                });
            } else {
                invoke(subscriber, method, event);
            }
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return methodsBySubscriber.containsKey(subscriber);
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // As EventBus 2 does by default: the subscriber's failure is logged, other subscribers still get the event.
            Log.e("Event", "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
