package com.elnovia.newim.model;

import java.util.List;

/**
 * 二级联动接口
 * @param <Trd> 三级实体类型
 */
public interface LinkageSecond<Trd> extends LinkageItem {

    /**
     * Returns the third-level items under this second-level item.
     */
    List<Trd> getThirds();

}
