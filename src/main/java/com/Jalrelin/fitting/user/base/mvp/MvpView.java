package com.Jalrelin.fitting.user.base.mvp;

/**
 * The view side of a presenter: a screen or fragment.
 */
public interface MvpView {
}
