/*
 * Declares three parameterless Retrofit calls, each returning a Maybe of a Result and tagging its
 * request with a "handler" header.
 */
package com.melteto.ods.datasource.net;

import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.Message;
import com.melteto.ods.domain.Result;

import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface CommonRepository {

    @GET("index.php/index/home/homeIndex")
    @Headers("handler:init")
    Maybe<Result<String>> init();

    /**
     * Reaches the same path as MaterialRepository.loadCategory, but with GET.
     */
    @GET("index.php/index/home/category")
    @Headers("handler:loadCategory")
    Maybe<Result<List<Category>>> loadCategory();

    @GET("index.php/index/home/sys_msg_list")
    @Headers("handler:loadMessage")
    Maybe<Result<List<Message>>> loadMessage();

}
