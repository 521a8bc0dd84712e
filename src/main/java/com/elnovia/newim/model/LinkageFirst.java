package com.elnovia.newim.model;

import java.util.List;

/**
 * 一级联动接口
 * @param <Snd> 二级实体类型
 */
public interface LinkageFirst<Snd> extends LinkageItem {

	/**
	 * Returns the second-level items under this first-level item.
	 */
	List<Snd> getSeconds();

}
