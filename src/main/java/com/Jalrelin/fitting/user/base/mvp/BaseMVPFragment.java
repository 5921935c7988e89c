/*
 * Fragment counterpart of the MVP activity base: onCreate creates a presenter and attaches this
 * fragment as its view, and onDestroy detaches it. The presenter class comes by reflection from
 * the first generic superclass naming a concrete class as its first type argument. It is built
 * through its no-argument constructor, and a plain BasePresenter is used when that fails. One
 * lazily built loading dialog is kept and released when the view is destroyed.
 */
package com.Jalrelin.fitting.user.base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements MvpView {
    private LoadingDialog mLoadingDialog;
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the presenter is attached before the superclass's creation
        // runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected P createPresenter() {
        Class<?> clazz = getClass();
        Class<?> presenterClazz = null;
        // Walks up the hierarchy to the first superclass parameterized with a concrete
        // presenter class; non-parameterized intermediate classes are skipped.
        while (presenterClazz == null && clazz != null) {
            presenterClazz = getPresenterClass(clazz);
            clazz = clazz.getSuperclass();
        }
        P presenter;
        if (presenterClazz == null) {
            presenter = (P) new BasePresenter();
        } else {
            // newPresenterInstance returns null on any caught failure, which the next check turns
            // into a BasePresenter, so this method never returns null.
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
            // Both Fragment.InstantiationException and java.lang.InstantiationException are
            // caught; each failure is printed and yields null. setAccessible allows a non-public
            // no-argument constructor.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            presenter = (P) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return presenter;
    }

    private Class<?> getPresenterClass(Class<?> tClass) {
        Type type = tClass.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // A type variable, such as P in an intermediate generic class, is not a Class and yields
        // null, so the search moves to the next superclass.
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        return arg instanceof Class ? (Class<?>) arg : null;
    }


    protected void showLoading(String message) {
        if (mLoadingDialog == null) {
            // getContext() needs the fragment attached; the instance is reused until onDestroyView
            // clears it.
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog lives as long as the view: dropping it here means a showLoading after the
        // view is recreated builds a new one.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

    }

    @Override
    public void onDestroy() {
        // Detaching stops the presenter from calling back into a destroyed fragment.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
