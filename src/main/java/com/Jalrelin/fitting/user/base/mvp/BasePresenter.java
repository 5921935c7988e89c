package com.Jalrelin.fitting.user.base.mvp;

/**
 * Holds the view a presenter works for while the view lives.
 */
public class BasePresenter<V extends MvpView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
