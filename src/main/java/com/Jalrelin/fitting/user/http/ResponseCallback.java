package com.Jalrelin.fitting.user.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a call's answer to a {@link ResultCallback}: the envelope's result on success; the
 * server's exception message, "数据异常" for an HTTP error or empty answer; when the server can't
 * be reached, the three texts the callers take for a network failure: "网络连接超时" for a timeout,
 * "网络断开，请打开网络" for an unknown host, else "网络连接异常，请检查网络".
 */
public class ResponseCallback<T, E> implements Callback<ResponseBean<T, E>> {

    private final ResultCallback<T, E> callback;

    public ResponseCallback(ResultCallback<T, E> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBean<T, E>> call, Response<ResponseBean<T, E>> response) {
        ResponseBean<T, E> body = response.body();
        if (!response.isSuccessful() || body == null) {
            callback.onFail("数据异常");
        } else if (body.isHasException()) {
            callback.onFail(body.getException() == null ? "数据异常" : body.getException().getMessage());
        } else {
            callback.onSuccess(body.getObjectData(), body.getExtra());
        }
    }

    @Override
    public void onFailure(Call<ResponseBean<T, E>> call, Throwable t) {
        callback.onFail(t instanceof java.net.SocketTimeoutException ? "网络连接超时"
                : t instanceof java.net.UnknownHostException ? "网络断开，请打开网络" : "网络连接异常，请检查网络");
    }
}
