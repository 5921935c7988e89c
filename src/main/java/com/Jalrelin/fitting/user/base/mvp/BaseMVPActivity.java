/*
 * Activity base for MVP screens that creates a presenter, attaches this activity to it as the
 * view, and detaches it in onDestroy. The presenter type is read by reflection from the first
 * class in the superclass chain whose generic superclass names a concrete class as its first type
 * argument. That class is built through its no-argument constructor, and a plain BasePresenter
 * replaces it when no type is found or construction fails.
 */
package com.Jalrelin.fitting.user.base.mvp;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.Jalrelin.fitting.user.base.BaseAppActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseAppActivity implements MvpView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and attached before super.onCreate, so the presenter is already available to
        // anything the superclass onCreate triggers.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected P createPresenter() {
        // E.g. for A extends BaseMVPActivity<SomePresenter>, the first pass on A finds
        // SomePresenter; for B extends A, the pass on B yields null and the next pass, on A, finds
        // it.
        Class<?> clazz = getClass();
        Class<?> presenterClazz = null;
        // getPresenterClass needs the superclass to be parameterized with a concrete class as its
        // first type argument. For an intermediate plain subclass or a type variable it returns null
        // and the loop continues with the next superclass.
        while (presenterClazz == null && clazz != null) {
            presenterClazz = getPresenterClass(clazz);
            clazz = clazz.getSuperclass();
        }
        P presenter;
        if (presenterClazz == null) {
            presenter = (P) new BasePresenter();
        } else {
            presenter = newPresenterInstance(presenterClazz);
        }

        if (presenter == null) {
            presenter = (P) new BasePresenter();
        }
        return presenter;
    }

    private P newPresenterInstance(Class<?> clazz) {
        P presenter = null;
        try {
            // Only a no-argument constructor works, and setAccessible lets a non-public one be
            // used; each caught failure is printed and yields null, which createPresenter turns
            // into a BasePresenter.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            presenter = (P) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return presenter;
    }

    private Class<?> getPresenterClass(Class<?> tClass) {
        Type superType = tClass.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        // Index 0 is the first type argument, the presenter type in BaseMVPActivity<P>.
        Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
        return arg instanceof Class ? (Class<?>) arg : null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
