/*
 * Pairs a logout request carrying userNo and merchantId, flattened to a string map by
 * BeanUtils.toMap, with a response whose parseResponse ignores the JSON; the constructor creates
 * both, so neither is null afterwards.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class ModelUserLogOutFromSdk extends BaseModel<ModelUserLogOutFromSdk.Request, ModelUserLogOutFromSdk.Response2> {
	public ModelUserLogOutFromSdk() {
		this.request = new Request();
		this.response = new Response2();
	}

	public class Request {

		public String userNo;
		public String merchantId;

		public Map<String, String> toMap() {
			return  BeanUtils.toMap(this);
		}
	}

	public class Response2 {
		public void parseResponse(JSONObject json){

		}
	}
}
