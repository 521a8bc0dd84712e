package com.elnovia.newim.business;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback that also hears upload progress (from FileRequestBody). */
public abstract class RetrofitCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    /** Any HTTP reply; response.body() is null when it was not a success. */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /** Bytes of the request body written so far (progress) of total. */
    public abstract void onLoading(long total, long progress);
}
