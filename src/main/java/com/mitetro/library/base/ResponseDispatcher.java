package com.mitetro.library.base;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus for server replies. Objects register while they are in front; a dispatched object is
 * delivered on the main thread to every public method of a registered object that is annotated
 * {@code @Subscribe} and takes exactly the object's class as its one parameter.
 */
public class ResponseDispatcher {

    private static final ResponseDispatcher INSTANCE = new ResponseDispatcher();

    /**
     * Copy-on-write lets a handler register or unregister during deliver without breaking the
     * loop. The loop keeps seeing the list as it was when it started.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static ResponseDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // A subscriber is kept once, so registering it twice does not deliver twice.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Callable from any thread (network callbacks are not on the main thread). The receivers are
     * the objects registered when the delivery runs.
     */
    public void dispatch(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods covers public methods only, inherited ones included.
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                boolean handler = method.isAnnotationPresent(Subscribe.class);
                // The parameter type must equal the event's class. A handler taking a superclass
                // or interface of the event is not called.
                if (handler && params.length == 1 && params[0] == event.getClass()) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (InvocationTargetException e) {
                        // A failing handler stops delivery to the rest, and the exception is
                        // thrown on the main thread.
                        throw new RuntimeException("Handler " + method + " failed", e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
