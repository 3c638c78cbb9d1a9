/*
 * Carries one region choice as three name-and-id pairs, with plain getters and setters and no
 * checks.
 */
package com.galvero.baseproject.beans;

import java.io.Serializable;

/**
 * 地区选择的结果：省、市、区的名称和id。Serializable，通过Intent的"address"返回
 */
public class AddressBean implements Serializable {
	/**
	 * Each name is set separately from its id, so nothing keeps a pair in step, and every field
	 * stays null until it is set. The ids are strings, unlike the int area_id of JdAreaModelBean.
	 */
	private String province;
	private String provinceId;
	private String city;
	private String cityId;
	private String district;
	private String districtId;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
}
