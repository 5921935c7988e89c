/*
 * Describes one entry with a title, a type, a unit, a value, min and max bounds, and flags for
 * multi-selection and for being required, plus two untyped payloads in Lists and Arr.
 */
package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;

public class InfoBean implements Serializable{
	private String Title;
	private String Type;
	/**
	 * Lists and Arr are typed Object, so callers must cast them. Java serialization of this bean
	 * succeeds only if the objects they hold are themselves serializable.
	 */
	private Object Lists;
	private boolean isMultiSelect;
	private boolean isMust;

	public boolean isMust() {
		return isMust;
	}

	public void setMust(boolean must) {
		isMust = must;
	}

	public boolean isMultiSelect() {
		return isMultiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		isMultiSelect = multiSelect;
	}

	/**
	 * getUnit and getValue return an empty string for null, unlike getTitle and getType, which
	 * pass null through.
	 */
	public String getUnit() {
		return Unit==null?"":Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	private String Unit;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public Object getLists() {
		return Lists;
	}

	public void setLists(Object lists) {
		Lists = lists;
	}

	public int getMin() {
		return Min;
	}

	public void setMin(int min) {
		Min = min;
	}

	public int getMax() {
		return Max;
	}

	public void setMax(int max) {
		Max = max;
	}

	/**
	 * Min and Max default to 0. Nothing checks that Min is at most Max or that Value lies between
	 * them.
	 */
	private int Min;
	private int Max;
	private String Value;
	private Object Arr;

	public String getValue() {
		return Value==null?"":Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public Object getArr() {
		return Arr;
	}

	public void setArr(Object arr) {
		Arr = arr;
	}
}
