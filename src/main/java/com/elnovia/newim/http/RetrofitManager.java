/*
 * Keeps one Retrofit service for the account endpoints, built with a Gson converter and an RxJava2
 * call adapter, so each call returns an Observable of the BaseResponse envelope. getService
 * compares the cached base url with Constants.HTTP_BASE on every call, so a change of server takes
 * effect on the next request.
 */
package com.elnovia.newim.http;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account REST API under Constants.HTTP_BASE (form POSTs, replies in the BaseResponse
 * envelope). Built on first use and again whenever HTTP_BASE has changed.
 */
public class RetrofitManager {
    /**
     * The base the cached service was built with; it is null until the first build.
     */
    private static String sBaseUrl;
    private static ApiService sService;

    /**
     * synchronized so that only one thread at a time checks and builds the service.
     */
    public static synchronized ApiService getService() {
        // The base is compared by value, so a new string with the same text keeps the cached
        // service.
        if (sService == null || !Constants.HTTP_BASE.equals(sBaseUrl)) {
            sBaseUrl = Constants.HTTP_BASE;
            sService = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }

    /**
     * Every call is a form-encoded POST relative to the base; Retrofit accepts only a base that
     * ends with '/'.
     */
    public interface ApiService {
        /**
         * The sms code reply carries no typed data, hence Object.
         */
        @FormUrlEncoded
        @POST("api/sms_code")
        Observable<BaseResponse<Object>> getSmsCode(@Field("phone") String phone, @Field("app_code") String appCode);

        /**
         * Logs in with the sms code. Like the password login, it sends the imei along with the app
         * code and returns the user.
         */
        @FormUrlEncoded
        @POST("api/login_code")
        Observable<BaseResponse<UserInfo>> toCodeLogin(@Field("phone") String phone, @Field("code") String code,
                                                       @Field("app_code") String appCode, @Field("imei") String imei);

        @FormUrlEncoded
        @POST("api/login_psd")
        Observable<BaseResponse<UserInfo>> toPsdLogin(@Field("phone") String phone, @Field("password") String password,
                                                      @Field("app_code") String appCode, @Field("imei") String imei);

        @FormUrlEncoded
        @POST("api/register")
        Observable<BaseResponse<UserInfo>> toRegister(@Field("phone") String phone, @Field("code") String code,
                                                      @Field("password") String password, @Field("app_code") String appCode,
                                                      @Field("imei") String imei);

        /**
         * Account changes send the token and user id beside the app code; their reply data is
         * untyped.
         */
        @FormUrlEncoded
        @POST("api/change_phone")
        Observable<BaseResponse<Object>> toChangePhone(@Field("old_phone") String oldPhone, @Field("new_phone") String newPhone,
                                                       @Field("code") String code, @Field("app_code") String appCode,
                                                       @Field("token") String token, @Field("user_id") long userId);

        @FormUrlEncoded
        @POST("api/change_psd")
        Observable<BaseResponse<Object>> toChangePsd(@Field("old_password") String oldPassword,
                                                     @Field("new_password") String newPassword, @Field("app_code") String appCode,
                                                     @Field("token") String token, @Field("user_id") long userId);

        /**
         * Coordinates go as strings, type is passed as given, and the reply is a list of users.
         */
        @FormUrlEncoded
        @POST("api/around_person")
        Observable<BaseResponse<List<UserInfo>>> getAroundPerson(@Field("longitude") String longitude,
                                                                 @Field("latitude") String latitude,
                                                                 @Field("app_code") String appCode, @Field("token") String token,
                                                                 @Field("type") int type, @Field("user_id") long userId);
    }
}
