/*
 * Stand-in for AndroidEventBus's EventBus (org.simple.eventbus): register(obj) collects obj's
 * @Subscriber methods (its class and superclasses, any visibility); post(event, tag) calls each one
 * whose tag equals the post's tag and whose parameter type accepts the event (a method without
 * parameters takes every event of its tag), on the thread its ThreadMode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one Registration per subscriber object, matched by identity, in registration order.
 * register walks the class chain, stopping at java., javax. and android. classes, and collects
 * annotated methods with at most one parameter, skipping a superclass method whose name and
 * parameters a subclass already declared. post copies the list under the lock, then runs each
 * matching method in one of three ways: directly for POST, on a cached pool created on first ASYNC
 * use, or through the main looper otherwise. Each run first checks that its registration still
 * exists.
 */
public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    /**
     * 注册顺序保存的订阅者和它们的订阅方法
     */
    private final List<Registration> mRegistrations = new ArrayList<>();
    private ExecutorService mAsyncExecutor;

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || find(subscriber) != null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getAnnotation(Subscriber.class) != null && method.getParameterTypes().length <= 1
                        && !overridden(methods, method)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        mRegistrations.add(new Registration(subscriber, methods));
    }

    public synchronized void unregister(Object subscriber) {
        Registration registration = find(subscriber);
        if (registration != null) {
            mRegistrations.remove(registration);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Registration> registrations;
        synchronized (this) {
            registrations = new ArrayList<>(mRegistrations);
        }
        for (Registration registration : registrations) {
            for (Method method : registration.methods) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation.tag().equals(tag) && accepts(method, event)) {
                    deliver(registration, method, annotation.mode(), event);
                }
            }
        }
    }

    /**
     * 子类已经覆写的父类方法不再收一次（反射调用会走到子类）
     */
    private static boolean overridden(List<Method> collected, Method method) {
        for (Method m : collected) {
            if (m.getName().equals(method.getName())
                    && Arrays.equals(m.getParameterTypes(), method.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(Method method, Object event) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length == 0) {
            return true;
        }
        return event != null && params[0].isAssignableFrom(event.getClass());
    }

    private void deliver(final Registration registration, final Method method, ThreadMode mode, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // 投递前已经反注册（如页面已销毁）的不再调用
                synchronized (EventBus.this) {
                    if (!mRegistrations.contains(registration)) {
                        return;
                    }
                }
                invoke(registration.subscriber, method, event);
            }
        };
        switch (mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                synchronized (this) {
                    if (mAsyncExecutor == null) {
                        mAsyncExecutor = Executors.newCachedThreadPool();
                    }
                }
                mAsyncExecutor.execute(call);
                break;
            default:
                new Handler(Looper.getMainLooper()).post(call);
                break;
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(subscriber);
            } else {
                method.invoke(subscriber, event);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Registration find(Object subscriber) {
        for (Registration registration : mRegistrations) {
            if (registration.subscriber == subscriber) {
                return registration;
            }
        }
        return null;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static class Registration {
        final Object subscriber;
        final List<Method> methods;

        Registration(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }
}
