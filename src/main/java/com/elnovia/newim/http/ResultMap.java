/*
 * Unwraps a BaseResponse inside an RxJava map step. Any status other than 1 throws a
 * RuntimeException carrying msg. Otherwise it returns companyId for a CompanyResponse, else info,
 * else list, else msg, each cast to T.
 */
package com.elnovia.newim.http;

import io.reactivex.functions.Function;

public class ResultMap<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> httpResult) {   //这时的T 是你本来预期的返回值类型了
        if (httpResult instanceof CompanyResponse) {
            if (httpResult.status != 1) {
                throw new RuntimeException(httpResult.msg);
            }
            return (T) Integer.valueOf(((CompanyResponse) httpResult).companyId);
        }

        if (httpResult.status != 1) {
            throw new RuntimeException(httpResult.msg);
        }

        if (httpResult.info != null) {
            return httpResult.info;
        }
        if (httpResult.list != null) {
            return httpResult.list;
        }

        return (T) httpResult.msg;
    }
}
