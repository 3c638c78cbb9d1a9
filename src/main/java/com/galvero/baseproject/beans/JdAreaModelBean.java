package com.galvero.baseproject.beans;

import java.io.Serializable;

/**
 * 京东样式地址选择器的一级地区，由Gson按接口字段名填充
 */
public class JdAreaModelBean implements Serializable {
	/**
	 * 地区ID
	 */
	public int area_id;
	/**
	 * 地区名称
	 */
	public String area_name;
}
