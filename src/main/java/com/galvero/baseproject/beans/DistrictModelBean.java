/*
 * Holds a leaf of the area tree with the same string fields as the province and city beans but no
 * children. It is Serializable, so it can travel inside a city's list in an Intent extra, and
 * fromJson builds one from JSON with Gson.
 */
package com.galvero.baseproject.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The picker also creates one with only an empty name as a placeholder when the current city has
 * no districts.
 */
public class DistrictModelBean implements Serializable {
	/**
	 * 地区ID
	 */
	private String area_id;
	/**
	 * 地区名称
	 */
	private String area_name;
	/**
	 * 地区名称拼音
	 */
	private String area_pinyin;
	/**
	 * 地区排序
	 */
	private String area_sort;
	/**
	 * 父级地区
	 */
	private String parent_id;
	/**
	 * 地区深度
	 */
	private String area_deep;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getArea_pinyin() {
		return area_pinyin;
	}

	public void setArea_pinyin(String area_pinyin) {
		this.area_pinyin = area_pinyin;
	}

	public String getArea_sort() {
		return area_sort;
	}

	public void setArea_sort(String area_sort) {
		this.area_sort = area_sort;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getArea_deep() {
		return area_deep;
	}

	public void setArea_deep(String area_deep) {
		this.area_deep = area_deep;
	}

	@Override
	public String toString() {
		return "DistrictModelBean [area_id=" + area_id + ", area_name="
				+ area_name + ", area_pinyin=" + area_pinyin + ", area_sort="
				+ area_sort + ", parent_id=" + parent_id + ", area_deep="
				+ area_deep + "]";
	}

	/**
	 * A Gson failure is swallowed, and the result is a bean with every field null, so callers must
	 * handle null fields rather than an exception.
	 */
	public static DistrictModelBean fromJson(String json) {
		DistrictModelBean bean = new DistrictModelBean();
		try {
			bean = new Gson().fromJson(json, DistrictModelBean.class);
		} catch (Exception e) {
		}
		return bean;
	}

}
