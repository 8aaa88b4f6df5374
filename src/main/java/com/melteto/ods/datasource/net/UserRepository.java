/*
 * Declares the account, address, order, cart, payment, comment, coupon, user-info and sign-in
 * requests the app sends through Retrofit. Most calls identify the user with token and mobile
 * fields that the caller passes every time; nothing in this interface stores them. Each method
 * returns a Maybe of a Result that performs its request only when subscribed, with the fixed
 * "handler" header added to the form or multipart body. The name order is overloaded three times
 * and upload twice, so the argument types alone decide which endpoint a call reaches.
 */
package com.melteto.ods.datasource.net;

import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.Cart;
import com.melteto.ods.domain.Coupon;
import com.melteto.ods.domain.Income;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.domain.News;
import com.melteto.ods.domain.GoodsOrder;
import com.melteto.ods.domain.Order;
import com.melteto.ods.domain.Progress;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.domain.User;
import com.melteto.ods.domain.Void;

import io.reactivex.Maybe;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Most calls pass token and mobile as adjacent Strings, but their order changes between methods,
 * so a swapped pair still compiles and sends the wrong values. Handler values repeat across
 * endpoints ("finish", "order", "pay", "statusSet", "upload", "init", "loadMoment"), so the header
 * alone does not identify a request. In loadOrder and loadSubscribe the path is inserted unescaped
 * (encoded = true), so "a/b" stays a/b and does not become a%2Fb. The position of that argument
 * among the fields does not change the body.
 */
public interface UserRepository {

    /**
     * Takes no token, unlike most calls here; mobile and password travel in the form body, not the
     * URL.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/doLogin")
    @Headers("handler:login")
    Maybe<Result<User>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The Result carries Void, so no code comes back in the body; register and forget take smsCode
     * as a separate argument.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/sendSms")
    @Headers("handler:send")
    Maybe<Result<Void>> send(@Field("mobile") String mobile,
                             @Field("token") String token);

    /**
     * Token comes last, after password; a null token is dropped from the body rather than sent as
     * an empty field.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/register")
    @Headers("handler:register")
    Maybe<Result<User>> register(@Field("mobile") String mobile,
                                 @Field("smsCode") String smsCode,
                                 @Field("password") String password,
                                 @Field("token") String token);

    /**
     * Unlike register it takes no token, so only mobile, smsCode and password are posted.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/findPwd")
    @Headers("handler:forget")
    Maybe<Result<Void>> forget(@Field("mobile") String mobile,
                                 @Field("smsCode") String smsCode,
                                 @Field("password") String password);

    /**
     * The fourth argument, named intro, is posted as size; measure, transfer and request all use
     * the finish handler and return a String Result.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/measure_house")
    @Headers("handler:finish")
    Maybe<Result<String>> measure(@Field("name") String name,
                                  @Field("phone") String phone,
                                  @Field("address") String address,
                                  @Field("size") String intro,
                                  @Field("token") String token,
                                  @Field("mobile") String mobile);

    /**
     * Posts no token or mobile, only the name, phone and intro given.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/apply_designer")
    @Headers("handler:finish")
    Maybe<Result<String>> transfer(@Field("name") String name,
                                   @Field("phone") String phone,
                                   @Field("intro") String intro);

    /**
     * time and desc are posted as scribe_time and msg; time is a String here, while the
     * eleven-argument order and custom take scribe_time as a long.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/home_make_subscribe")
    @Headers("handler:finish")
    Maybe<Result<String>> request(@Field("name") String name,
                               @Field("phone") String phone,
                               @Field("address") String address,
                               @Field("scribe_time") String time,
                               @Field("msg") String desc,
                               @Field("token") String token,
                               @Field("mobile") String mobile);

    /**
     * Token comes first and mobile second, the same order as order(token, mobile, type).
     */
    @FormUrlEncoded
    @POST("index.php/index/address/area_list")
    @Headers("handler:loadAddress")
    Maybe<Result<List<Address>>> loadAddress(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * One of three order overloads; Java picks this one for (String, String, int), and type is
     * posted as decimal text, so 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("index.php/index/order/goods_order_list")
    @Headers("handler:order")
    Maybe<Result<List<GoodsOrder>>> order(@Field("token") String token,
                                          @Field("mobile") String mobile,
                                          @Field("type")int type);

    /**
     * Chosen by its eleven parameters with a long in sixth place; scribeTime is written in
     * decimal, so 1500000000 is posted as that digit string, and a null couponId is omitted from
     * the body.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/make_subscribe")
    @Headers("handler:order")
    Maybe<Result<Void>> order(@Field("name") String name,
                              @Field("phone") String phone,
                              @Field("address") String address,
                              @Field("designer_id") String designerId,
                              @Field("goods_id") String goodsId,
                              @Field("scribe_time") long scribeTime,
                              @Field("scribe_money") String scribeMoney,
                              @Field("coupon") String couponId,
                              @Field("couponmoney") String couponValue,
                              @Field("token") String token,
                              @Field("mobile") String mobile);

    /**
     * Puts mobile before token, then the delivery name, phone and address after them.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/makeCartOrder")
    @Headers("handler:submitCart")
    Maybe<Result<Void>> submitCart(@Field("cart_id") String cartId,
                                   @Field("mobile") String mobile,
                                   @Field("token") String token,
                                   @Field("name") String name,
                                   @Field("phone") String phone,
                                   @Field("address") String address);

    /**
     * A call with seven String arguments resolves to this overload; num is a String here, unlike
     * the int num in MaterialRepository.addCart.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/makeOrder")
    @Headers("handler:order")
    Maybe<Result<Void>> order(@Field("name") String name,
                              @Field("phone") String phone,
                              @Field("address") String address,
                              @Field("num") String num,
                              @Field("goods_id") String goodsId,
                              @Field("token") String token,
                              @Field("mobile") String mobile);

    /**
     * default_address is an int flag, while address_id and type are Strings; a null addressId is
     * left out of the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("index.php/index/address/edit_address")
    @Headers("handler:addAddress")
    Maybe<Result<Void>> addAddress(@Field("name") String name,
                                   @Field("phone") String phone,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("county") String county,
                                   @Field("address") String address,
                                   @Field("address_id") String addressId,
                                   @Field("default_address") int defAddress,
                                   @Field("type") String type,
                                   @Field("token") String token,
                                   @Field("mobile") String mobile);

    /**
     * Sends the same default_address field as addAddress, but only with the address id, token and
     * mobile.
     */
    @FormUrlEncoded
    @POST("index.php/index/address/default_address")
    @Headers("handler:defAddress")
    Maybe<Result<Void>> defAddress
            (@Field("address_id") String addressId,
             @Field("default_address") int defAddress,
             @Field("token") String token,
             @Field("mobile") String mobile);

    /**
     * is_delete is whatever int the caller passes; the call does not fix it to one value.
     */
    @FormUrlEncoded
    @POST("index.php/index/address/del_address")
    @Headers("handler:deleteAddress")
    Maybe<Result<Void>> deleteAddress
            (@Field("address_id") String addressId,
             @Field("is_delete") int delete,
             @Field("token") String token,
             @Field("mobile") String mobile);

    /**
     * status is a String chosen by the caller, and the uid argument is posted as follow_uid.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/set_follow")
    @Headers("handler:follow")
    Maybe<Result<Void>> follow(
            @Field("follow_uid") String uid,
            @Field("status") String status,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * type and page come before token and mobile, while loadIncome puts page after them.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/news_list")
    @Headers("handler:loadNews")
    Maybe<Result<List<News>>> loadNews(@Field("type") int type,
                                       @Field("page") int page,
                                       @Field("token") String token,
                                       @Field("mobile") String mobile);

    @Multipart
    @POST("index.php/index/user/publish_article")
    @Headers("handler:publish")
    Maybe<Result<Void>> publish(
            @Part("source") String source,
            @Part("name") String name,
            @Part("content") String content,
            @Part("appid") String appid,
            @Part("token") String token,
            @Part("mobile") String mobile,
            @Part List<MultipartBody.Part> parts);

    /**
     * Sends one pre-built file part plus token and mobile parts; pj uses the same path and handler
     * but sends a form body.
     */
    @Multipart
    @POST("index.php/index/user/uploadImg")
    @Headers("handler:upload")
    Maybe<Result<Map<String, String>>> upload(
            @Part MultipartBody.Part multipartBody,
            @Part("token") String token,
            @Part("mobile") String mobile);

    /**
     * This upload overload takes four Strings and uses the submit handler; it posts to cash_log,
     * the path loadIncome also uses, and yields a list of Void.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/cash_log")
    @Headers("handler:submit")
    Maybe<Result<List<Void>>> upload(
            @Field("scribe_id") String scribeId,
            @Field("payment_url") String url,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * Posts only the scribe id, token and mobile to designer_affirm; work and done take an
     * order_id instead.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/designer_affirm")
    @Headers("handler:going")
    Maybe<Result<Void>> going
            (@Field("scribe_id") String scribeId,
             @Field("token") String token,
             @Field("mobile") String mobile);

    /**
     * All five values are Strings, so az_price and zz_price are posted exactly as the caller
     * formats them, for example "12.50" unchanged.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/write_subscribe_info")
    @Headers("handler:write")
    Maybe<Result<Void>> write
            (@Field("scribe_id") String scribeId,
             @Field("size") String size,
             @Field("az_price") String azPrice,
             @Field("contract_url") String contractUrl,
             @Field("zz_price") String zzPrice,
             @Field("token") String token,
             @Field("mobile") String mobile);

    // The endpoint path is supplied by the caller.
    @FormUrlEncoded
    @POST("{path}")
    @Headers("handler:loadOrder")
    Maybe<Result<List<Order>>> loadOrder
            (@Field("type")int type,
             @Path(value = "path", encoded = true) String uri,
             @Field("page") int page,
             @Field("token") String token,
             @Field("mobile") String mobile);

    /**
     * cart_id comes before mobile and then token, the same order as the first three fields of
     * submitCart.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/delete_shop_cart")
    @Headers("handler:deleteCart")
    Maybe<Result<Void>> deleteCart(@Field("cart_id") String cartId,
                                   @Field("mobile") String mobile,
                                   @Field("token") String token);

    /**
     * Uses the same path and handler as MaterialRepository.addCart, but sends designer_id and no
     * num, so this body carries no quantity.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/add_shop_cart")
    @Headers("handler:addCart")
    Maybe<Result<Void>> addCart(@Field("designer_id") String designerId,
                                @Field("goods_id") String goodsId,
                                @Field("token") String token,
                                @Field("mobile") String mobile);

    /**
     * mobile comes before token here, as in deleteCart.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/shop_cart_list")
    @Headers("handler:loadCart")
    Maybe<Result<List<Cart>>> loadCart(@Field("mobile") String mobile,
                                       @Field("token") String token);

    /**
     * Posts to cash_log like the form upload overload; page comes last, after token and mobile.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/cash_log")
    @Headers("handler:loadIncome")
    Maybe<Result<List<Income>>> loadIncome(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("page") int page);

    /**
     * The uid argument is posted as designer_id, and page follows token and mobile;
     * MaterialRepository.loadMoment sends only goods_id and page.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/desinger_comment_list")
    @Headers("handler:loadMoment")
    Maybe<Result<List<Moment>>> loadMoment(
            @Field("designer_id") String uid,
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("page") int page);

    /**
     * planInfo and planListUrl are posted as designer_info and designer_comment_url, and
     * materialListUrl as goods_comment_url; goods_id comes last, after token and mobile.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/order_comment")
    @Headers("handler:moment")
    Maybe<Result<Void>> moment(@Field("order_id") String orderId,
                               @Field("designer_info") String planInfo,
                               @Field("goods_info") String goodsInfo,
                               @Field("designer_comment_url") String planListUrl,
                               @Field("goods_comment_url") String materialListUrl,
                               @Field("designer_id") String designerId,
                               @Field("token") String token,
                               @Field("mobile") String mobile,
                               @Field("goods_id") String goodsId);

    /**
     * Shares the init handler with CommonRepository.init, but posts an order id and returns a
     * single Subscribe.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/get_order_info")
    @Headers("handler:init")
    Maybe<Result<Subscribe>> init(@Field("order_id") String orderId,
                                  @Field("token") String token,
                                  @Field("mobile") String mobile);

    /**
     * Takes the same three arguments, in the same order, as init and returns a list of Progress
     * for that order id.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/order_process")
    @Headers("handler:loadProgress")
    Maybe<Result<List<Progress>>> loadProgress(
            @Field("order_id") String orderId,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * The handler reads shared while the method is share; the id is posted under the plain field
     * name id.
     */
    @FormUrlEncoded
    @POST("index.php/index/home/news_share")
    @Headers("handler:shared")
    Maybe<Result<Void>> share(@Field("id") String id,
                              @Field("token") String token,
                              @Field("mobile") String mobile);

    /**
     * Like follow, status is a String chosen by the caller; the id is posted as news_id.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/praise")
    @Headers("handler:praise")
    Maybe<Result<Void>> praise(@Field("news_id") String id,
                              @Field("status") String status,
                              @Field("token") String token,
                              @Field("mobile") String mobile);


    /**
     * pay and payOrder share handler "pay". This one sends scribe_id, scribe_pay_type and
     * scribe_money.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/pay_subscribe")
    @Headers("handler:pay")
    Maybe<Result<Map<String, String>>> pay(@Field("scribe_id") String scribeId,
                                           @Field("scribe_pay_type")String payType,
                                           @Field("scribe_money") String money,
                                           @Field("token") String token,
                                           @Field("mobile") String mobile);


    /**
     * The type and amount go as "pay_type" and "money".
     */
    @FormUrlEncoded
    @POST("index.php/index/order/pay_order")
    @Headers("handler:pay")
    Maybe<Result<Map<String, String>>> payOrder(@Field("order_id") String orderId,
                                           @Field("pay_type")String payType,
                                           @Field("money") String money,
                                           @Field("token") String token,
                                           @Field("mobile") String mobile);

    /**
     * Records a payment URL for a scribe id under payment_url, the same field name the form upload
     * overload posts to cash_log.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/write_pay_certificate")
    @Headers("handler:payed")
    Maybe<Result<Void>> payed(@Field("scribe_id") String scribeId,
                              @Field("payment_url") String payUrl,
                              @Field("token") String token,
                              @Field("mobile") String mobile);

    // The endpoint path is supplied by the caller.
    @FormUrlEncoded
    @POST("{path}")
    @Headers("handler:loadSubscribe")
    Maybe<Result<List<Subscribe>>> loadSubscribe
            (@Path(value = "path", encoded = true) String uri,
             @Field("type") int type,
             @Field("page") int page,
             @Field("mobile") String mobile,
             @Field("token") String token);

    /**
     * done and work take identical arguments and differ only in path and handler, so calling one
     * in place of the other still compiles.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/designer_affirm_install")
    @Headers("handler:done")
    Maybe<Result<Void>> done(@Field("order_id") String orderId,
                             @Field("token") String token,
                             @Field("mobile") String mobile);

    /**
     * Posts to designer_start_install with the same order id, token and mobile fields as done.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/designer_start_install")
    @Headers("handler:work")
    Maybe<Result<Void>> work(@Field("order_id") String orderId,
                             @Field("token") String token,
                             @Field("mobile") String mobile);

    /**
     * sh and set share handler "statusSet". sh sends only the order id to confirm_goods.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/confirm_goods")
    @Headers("handler:statusSet")
    Maybe<Result<Void>> sh(@Field("token") String token,
                                   @Field("mobile") String mobile,
                                   @Field("order_id") String orderId);

    /**
     * Token and mobile come first, then the order id and the int order_status, so 3 is posted as
     * "3".
     */
    @FormUrlEncoded
    @POST("index.php/index/order/set_goodsorder_status")
    @Headers("handler:statusSet")
    Maybe<Result<Void>> set(@Field("token") String token,
                           @Field("mobile") String mobile,
                           @Field("order_id") String orderId,
                           @Field("order_status") int status);

    /**
     * Posts to get_user_info and returns a map of String to String; the handler name qd is close
     * to qd0, which posts to sign_in.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/get_user_info")
    @Headers("handler:qd")
    Maybe<Result<Map<String, String>>> qd(@Field("token") String token,
                                          @Field("mobile") String mobile);

    /**
     * The map values come back as Integers, unlike the String values from qd.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/get_task_status")
    @Headers("handler:jf")
    Maybe<Result<Map<String, Integer>>> jf(@Field("token") String token,
                                          @Field("mobile") String mobile);

    /**
     * Posts only token and mobile, and the Result carries no data.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/sign_in")
    @Headers("handler:qd0")
    Maybe<Result<Void>> qd0(@Field("token") String token,
                                          @Field("mobile") String mobile);

    /**
     * A GET with no fields, so it sends no token or mobile; couponed and loadCoupon also use Order
     * with a capital O in the path.
     */
    @GET("index.php/index/Order/coupon_list")
    @Headers("handler:coupon")
    Maybe<Result<List<Coupon>>> coupon();

    /**
     * The user argument is posted as type and the type argument as server_type; time is a long,
     * like scribeTime in the eleven-argument order.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/appointment")
    @Headers("handler:custom")
    Maybe<Result<Void>> custom(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("scribe_time") long time,
            @Field("server_type") String type,
            @Field("type") String user,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * Posts the order id together with token and mobile to member_cancle_order.
     */
    @FormUrlEncoded
    @POST("index.php/index/order/member_cancle_order")
    @Headers("handler:cancel")
    Maybe<Result<Void>> cancel(
            @Field("order_id") String orderId,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * The name argument is posted as nick, the only field besides token and mobile.
     */
    @FormUrlEncoded
    @POST("index.php/index/user/update_user_info")
    @Headers("handler:update")
    Maybe<Result<Void>> update(
            @Field("nick") String name,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * Posts a form body, not multipart, to the uploadImg path and upload handler shared with the
     * multipart upload; the path argument travels as text under img, and each score is an int, so
     * 5 is posted as "5".
     */
    @FormUrlEncoded
    @POST("index.php/index/user/uploadImg")
    @Headers("handler:upload")
    Maybe<Result<Map<String, String>>> pj(@Field("goods_id") String goodsId,
                                          @Field("info") String desc,
                                          @Field("img") String path,
                                          @Field("shop_score")int shopScore,
                                          @Field("server_score")int serviceScore,
                                          @Field("distribut_score") int dropScore,
                                          @Field("token") String token,
                                          @Field("mobile") String mobile);


    /**
     * Posts one coupon id with token and mobile; the Result carries no data.
     */
    @FormUrlEncoded
    @POST("index.php/index/Order/coupon_get")
    @Headers("handler:couponed")
    Maybe<Result<Void>> couponed(
            @Field("coupon_id") String couponId,
            @Field("token") String token,
            @Field("mobile") String mobile);

    /**
     * Unlike the GET coupon call, this posts type first, followed by token and mobile.
     */
    @FormUrlEncoded
    @POST("index.php/index/Order/user_coupon_list")
    @Headers("handler:loadCoupon")
    Maybe<Result<List<Coupon>>> loadCoupon(
            @Field("type") int type,
            @Field("token") String token,
            @Field("mobile") String mobile);

}
