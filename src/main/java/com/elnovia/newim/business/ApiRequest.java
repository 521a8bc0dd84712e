/*
 * Hands out one Retrofit client for file transfers, rebuilt when the configured base changes; each
 * call takes a full URL, or a relative one resolved against that base.
 */
package com.elnovia.newim.business;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.NIMUploadInfo;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * File transfers by full URL (uploads, pages, downloads). Built on first use and again whenever
 * Constants.HTTP_BASE has changed.
 */
public class ApiRequest {
    private static String sBaseUrl;
    private static ApiQbao sApi;

    public static synchronized ApiQbao getApiQbao() {
        // Comparing with the saved base lets a runtime change of Constants.HTTP_BASE take effect
        // on the next call; synchronized keeps two threads from building clients at once.
        if (sApi == null || !Constants.HTTP_BASE.equals(sBaseUrl)) {
            sBaseUrl = Constants.HTTP_BASE;
            sApi = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiQbao.class);
        }
        return sApi;
    }

    public interface ApiQbao {
        @Multipart
        @POST
        Call<NIMUploadInfo> uploadFile(@Url String url, @Part MultipartBody.Part file);

        @GET
        Call<ResponseBody> getUrl(@Url String url);

        /**
         * Streaming leaves the body unbuffered, so the caller must read and close it.
         */
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }
}
