/*
 * Holds one group type's visibility flag and member limits, copied from a decoded response.
 */
package com.elnovia.newim.model;

import grouppack.T_GROUP_TYPE_INFO;

public class NIMGroupCreateInfo {

    public int group_type;
    public byte group_is_show;
    public int group_max_count;
    public int group_add_max_count;

    /**
     * Null input returns false and leaves all four fields as they were.
     */
    public boolean UnSerialize(T_GROUP_TYPE_INFO stGroupType) {
        if(stGroupType == null){
            return false;
        }
        group_add_max_count = stGroupType.groupAddMaxCount();
        group_is_show = stGroupType.groupIsShow();
        group_max_count = stGroupType.groupMaxCount();
        group_type = stGroupType.groupType();
        return true;
    }
}
