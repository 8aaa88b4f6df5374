/*
 * Declares Retrofit calls for searching, category lists, merchant, material and designer lists,
 * one designer's details, goods comments and adding to a cart. Each method only describes a
 * request: Retrofit builds it from the path, the form fields and the fixed "handler" header, and
 * the Maybe it returns sends that request when subscribed. Paged lists take the page as an int,
 * which is posted as its decimal text.
 */
package com.melteto.ods.datasource.net;

import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.DesignerInfo;
import com.melteto.ods.domain.Merchant;
import com.melteto.ods.domain.Material;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.User;
import com.melteto.ods.domain.Void;

import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MaterialRepository {

    /**
     * @param keyword   search keyword
     */
    @FormUrlEncoded
    @POST("index.php/index/home/search")
    @Headers("handler:search")
    Maybe<Result<String>> search(@Field("keyword") String keyword);

    @POST("index.php/index/home/category")
    @Headers("handler:loadCategory")
    Maybe<Result<List<Category>>> loadCategory();

    @FormUrlEncoded
    @POST("index.php/index/home/play_fitment")
    @Headers("handler:loadDecorator")
    Maybe<Result<List<Merchant>>> loadDecorator(@Field("category") String category,
                                         @Field("sort") String sort,
                                         @Field("page") int page);

    @FormUrlEncoded
    @POST("index.php/index/home/stroll_shop")
    @Headers("handler:loadBrowse")
    Maybe<Result<List<Merchant>>> loadBrowse(@Field("category") String category,
                                      @Field("sort") String sort,
                                      @Field("page") int page);

    /**
     * The first argument is posted as category_id, not category as in the merchant calls; a null
     * recommend or sort is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/goods_list")
    @Headers("handler:loadMaterial")
    Maybe<Result<List<Material>>> loadMaterial(@Field("category_id") String category,
                                               @Field("recommend") String recommend,
                                               @Field("sort") String sort,
                                               @Field("page") int page);

    /**
     * Despite the parameter name, the first argument goes out as style_id.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/designer_list")
    @Headers("handler:loadDesigner")
    Maybe<Result<List<User>>> loadDesigner(@Field("style_id") String category,
                                           @Field("sort") String sort,
                                           @Field("page") int page);

    /**
     * The handler reads setDesigner while the method is getDesigner; the Result holds one
     * DesignerInfo, not a list.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/designer_detail")
    @Headers("handler:setDesigner")
    Maybe<Result<DesignerInfo>> getDesigner(@Field("designer_id") String designerId);

    @FormUrlEncoded
    @POST("index.php/index/home/goods_comment_list")
    @Headers("handler:loadMoment")
    Maybe<Result<List<Moment>>> loadMoment(@Field("goods_id") String goodsId, @Field("page") int page);

    /**
     * UserRepository.addCart posts to this same path but sends designer_id instead of num; here
     * num is an int, so a quantity of 2 is posted as "2".
     */
    @FormUrlEncoded
    @POST("index.php/index/order/add_shop_cart")
    @Headers("handler:addCart")
    Maybe<Result<Void>> addCart(@Field("mobile") String mobile,
                                @Field("token") String token,
                                @Field("goods_id") String goodsId,
                                @Field("num") int num);
}
