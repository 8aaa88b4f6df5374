/*
 * Single process-wide entry point for data access. One instance, built from the application
 * context, owns the database handle and a Retrofit client. getStatement hands out proxies cached
 * by interface type: interfaces extending Cache are served by a getter on DataBase found by
 * reflection, and all others become Retrofit services. Each request also passes through intercept,
 * which rebuilds it unchanged.
 */
package com.melteto.ods.datasource;

import android.content.Context;
import android.util.Log;

import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.config.Constant;
import com.melteto.ods.config.URI;
import com.melteto.ods.datasource.db.Cache;
import com.melteto.ods.datasource.db.DataBase;
import com.melteto.ods.datasource.net.adapter.FastJsonConverterFactory;
import com.melteto.ods.datasource.net.adapter.RxJavaCallAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class DataSource implements Interceptor {
    /**
     * volatile, so an instance written by one thread is visible to other threads.
     */
    private static volatile DataSource datasource;
    private DataBase database;
    private Retrofit retrofit;

    private Map<Class<?>, Object> statements = new HashMap<>();

    public static DataSource getInstance(Context context) {
        if (datasource == null) {
            // Uses the application context so that the long-lived instance holds no activity.
            datasource = new DataSource(context.getApplicationContext());
        }
        return datasource;
    }

    private DataSource(Context context) {
        database = DataBase.getDataBase(context);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The connect, read and write timeouts are each 30 seconds, and failed connections are
        // retried.
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.retryOnConnectionFailure(true);
        // Registers this object as an interceptor, so every call passes through intercept.
        okHttpClientBuilder.addInterceptor(this);

        retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(URI.HOST)
                .build();
    }

    /** 根据Statement接口类型返回相应的数据库操作代理类或者数据访问代理类
     */
    public <T> T getStatement(Class<T> clazz) {
        Object statement = statements.get(clazz);
        if (statement == null) {
            synchronized (DataSource.class) {
                statement = statements.get(clazz);
                if (statement == null) {
                    try {

                        if(Cache.class.isAssignableFrom(clazz)) {
                            // The DataBase method name is "get" plus the simple name as
                            // transformed by StringUtil.upper, and that method must take no
                            // arguments.
                            String getter = StringUtil.upper(clazz.getSimpleName());
                            Method method = DataBase.class.getMethod("get" + getter);
                            statement = method.invoke(database);
                        } else {
                            statement = retrofit.create(clazz);
                        }
                    } catch (Exception e) {
                        // On failure only the message is logged, and null is then cached for this
                        // class, so later calls return null without trying again.
                        Log.i(Constant.TAG, e.getMessage());
                    }
                    statements.put(clazz, statement);
                }
            }
        }
        // Unchecked cast; the object matches clazz whenever creation succeeded.
        return (T)statement;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilds the request with no changes before passing it down the chain.
        request = request.newBuilder().build();
        return chain.proceed(request);
    }
}
