package com.Jalrelin.fitting.user.http;

/**
 * The answer of one server call: the result and the envelope's extra part, or a failure message.
 */
public interface ResultCallback<T, E> {

    void onSuccess(T result, E extra);

    void onFail(String msg);
}
