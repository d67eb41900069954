// Stand-in for AndroidEventBus (org.simple.eventbus): post(event, tag) delivers the event, on the main
// thread through a Handler (so after the posting code has finished), to every @Subscriber(tag) method
// of the registered objects (their classes and superclasses, private methods included) whose single
// parameter accepts the event; a primitive parameter accepts its boxed type. A null event is dropped.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> mSubscribers = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) mSubscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscribers.size() - 1; i >= 0; i--) {
            if (mSubscribers.get(i) == subscriber) mSubscribers.remove(i);
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        for (Object registered : mSubscribers) {
            if (registered == subscriber) return true;
        }
        return false;
    }

    /**
     * Only the tagged form exists in this stub; the library also has post(event), which uses
     * DEFAULT_TAG, and sticky posting.
     */
    public void post(final Object event, final String tag) {
        if (event == null) {
            Log.e(TAG, "The event object is null, tag: " + tag);
            return;
        }
        final List<Object> targets = new ArrayList<>();
        final List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Object subscriber : mSubscribers) {
                // A method overridden in a subclass is called once, through the subclass.
                Set<String> seen = new HashSet<>();
                for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Method method : c.getDeclaredMethods()) {
                        Subscriber annotation = method.getAnnotation(Subscriber.class);
                        if (annotation != null && annotation.tag().equals(tag) && method.getParameterTypes().length == 1
                                && boxed(method.getParameterTypes()[0]).isInstance(event)
                                && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                            targets.add(subscriber);
                            methods.add(method);
                        }
                    }
                }
            }
        }
        if (targets.isEmpty()) return;
        // Every subscriber runs on the main thread here; the library's @Subscriber can also choose
        // ThreadMode.POST or ThreadMode.ASYNC.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    // A subscriber unregistered since the post gets nothing.
                    if (isRegistered(targets.get(i))) invoke(methods.get(i), targets.get(i), event);
                }
            }
        });
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
