/*
 * Supplies the Retrofit call adapter for service methods that return an RxJava Observable,
 * Flowable, Single or Maybe. get() returns null for any other return type, which lets Retrofit try
 * its next factory. Otherwise it unwraps the stream's type argument, and then any Response<...>
 * layer inside it, and passes the body type and the stream-kind flags to RxJavaCallAdapter.
 */
package com.melteto.ods.datasource.net.adapter;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    private RxJavaCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                 Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        boolean isObservable = rawType == Observable.class;
        if (!(isObservable || isFlowable || isSingle || isMaybe)) {
            return null;
        }
        // A raw stream type has no element type to convert the body into, so this fails fast with
        // a message that names the stream kind.
        if (!(returnType instanceof ParameterizedType)) {
            String name = isFlowable ? "Flowable" : isSingle ? "Single" : isMaybe ? "Maybe" : "Observable";
            throw new IllegalStateException(name + " return type must be parameterized"
                    + " as " + name + "<Foo> or " + name + "<? extends Foo>");
        }
        returnType = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean isBody = true;
        // Observable<Response<User>> unwraps twice to User with isBody false, so the full response
        // is emitted; Observable<User> stops at User with isBody true.
        if (getRawType(returnType) == Response.class) {
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException(
                        "Result must be parameterized as Response<? extends Foo>");
            }
            returnType = getParameterUpperBound(0, (ParameterizedType) returnType);
            isBody = false;
        }

        return new RxJavaCallAdapter(returnType, isBody, isFlowable, isSingle, isMaybe);
    }
}
