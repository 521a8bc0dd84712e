/*
 * Copies one group remark record from a decoded response into public fields.
 */
package com.elnovia.newim.model;

import grouppack.T_GROUP_REMARK_DETAIL_RS;

public class IMRemarkDetail {

    public long group_id;
    
    public long op_user_id;
    
    public long op_ct;
    
    public String op_remark;
    
    /**
     * Returns false and changes no field when the response is null; otherwise it copies all four
     * values and returns true.
     */
    public boolean UnSerialize(T_GROUP_REMARK_DETAIL_RS stReqRs){
        if(stReqRs == null){
            return false;
        }
        group_id = stReqRs.groupId();
        op_user_id = stReqRs.opUserId();
        op_ct = stReqRs.opCt();
        op_remark = stReqRs.opRemark();
        return true;
    }
}
