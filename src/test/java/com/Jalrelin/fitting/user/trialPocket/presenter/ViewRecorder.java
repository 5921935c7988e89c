package com.Jalrelin.fitting.user.trialPocket.presenter;

import com.Jalrelin.fitting.user.service.Await;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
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
        Await.until(() -> names.contains(name));
        return args.get(names.indexOf(name));
    }
}
