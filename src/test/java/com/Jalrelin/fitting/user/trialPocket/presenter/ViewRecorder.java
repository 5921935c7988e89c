package com.Jalrelin.fitting.user.trialPocket.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A presenter's view that records each call by name with its arguments. */
class ViewRecorder {
    final List<String> names = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, a);
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            return null;
        });
    }

    /** Runs the main looper until the named call arrives; returns its arguments. */
    Object[] await(String name) throws InterruptedException {
        for (int i = 0; i < 1000 && !names.contains(name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no " + name + " in " + names + " " + (args.isEmpty() ? "" : Arrays.toString(args.get(args.size() - 1))), names.contains(name));
        return args.get(names.indexOf(name));
    }
}
