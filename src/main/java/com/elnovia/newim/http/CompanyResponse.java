/*
 * Reply envelope that adds a companyId, which ResultMap returns instead of info.
 */
package com.elnovia.newim.http;

public class CompanyResponse<T> extends BaseResponse<T> {

    public int companyId;
}
