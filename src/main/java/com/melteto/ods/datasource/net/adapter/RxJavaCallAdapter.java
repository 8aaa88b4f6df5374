package com.melteto.ods.datasource.net.adapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs the call on the subscribing thread and emits its body (or the whole Response). The
 * request's "handler" header is handed to a body that is a Handler, so the Result names the
 * screen method that receives it.
 */
final class RxJavaCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type responseType;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;

    RxJavaCallAdapter(Type responseType, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe) {
        this.responseType = responseType;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(final Call<R> call) {
        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Each subscription runs its own copy of the call.
                final Call<R> clone = call.clone();
                emitter.setCancellable(clone::cancel);
                Response<R> response = clone.execute();
                R body = response.body();
                if (body instanceof Handler) {
                    ((Handler) body).setHandler(clone.request().header("handler"));
                }
                if (!isBody) {
                    emitter.onNext(response);
                } else if (!response.isSuccessful()) {
                    emitter.tryOnError(new HttpException(response));
                    return;
                } else if (body != null) {
                    emitter.onNext(body);
                }
                emitter.onComplete();
            }
        });
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.singleOrError();
        }
        if (isMaybe) {
            return observable.singleElement();
        }
        return observable;
    }
}
