/*
 * Holds the top of the area tree: a province with string fields for id, name, pinyin, sort key,
 * parent id and depth, plus its city children. Being Serializable lets the whole tree travel in an
 * Intent extra to the address picker. fromJson parses one from JSON with Gson.
 */
package com.galvero.baseproject.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceModelBean implements Serializable {
	private String area_id;
	private String area_name;
	private String area_pinyin;
	private String area_sort;
	private String parent_id;
	private String area_deep;
	/**
	 * The picker reads these cities to fill the city wheel, and a null list is treated as empty.
	 */
	private ArrayList<CityModelBean> child;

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

	public ArrayList<CityModelBean> getChild() {
		return child;
	}

	public void setChild(ArrayList<CityModelBean> child) {
		this.child = child;
	}

	/**
	 * Includes the nested child lists, so the text covers every city and district under this
	 * province.
	 */
	@Override
	public String toString() {
		return "ProvinceModelBean [area_id=" + area_id + ", area_name="
				+ area_name + ", area_pinyin=" + area_pinyin + ", area_sort="
				+ area_sort + ", parent_id=" + parent_id + ", area_deep="
				+ area_deep + ", child=" + child + "]";
	}



	/**
	 * Nested cities and districts are parsed too, since Gson follows the child field types. A
	 * failure is swallowed and returns a bean with every field null.
	 */
	public static ProvinceModelBean fromJson(String json) {
		ProvinceModelBean bean = new ProvinceModelBean();
		try {
			bean = new Gson().fromJson(json, ProvinceModelBean.class);
		} catch (Exception e) {
		}
		return bean;
	}

}
