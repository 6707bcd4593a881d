/*
 * Message2 is a five-string message record that converts to and from JSON with org.json. toJson
 * writes one object. parseList reads an array of such objects.
 */
package com.draritix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message2 {
	private String callbackId;
	private String data;
	private String handlerName;
	private String responseData;
	private String responseId;


	public String getCallbackId() {
		return callbackId;
	}

	public String getData() {
		return data;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public String getResponseData() {
		return responseData;
	}

	public String getResponseId() {
		return responseId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	/**
	 * Builds a JSON object from the five fields. org.json drops a key whose value is null, so
	 * unset fields are left out. On a JSONException it prints the trace and returns null.
	 */
	public String toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("callbackId", getCallbackId());
			jo.put("data", getData());
			jo.put("handlerName", getHandlerName());
			jo.put("responseData", getResponseData());
			jo.put("responseId", getResponseId());
			return jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	/**
	 * Builds one Message2 per array element. A missing key becomes null instead of an error. If
	 * parsing throws partway, the messages read so far are still returned. Input that is not an
	 * array gives an empty list, never null.
	 */
	public static List<Message2> parseList(String json) {
		List<Message2> array = new ArrayList<>();
		try {
			JSONArray msgs = new JSONArray(json);
			for (int i = 0; i < msgs.length(); i++) {
				Message2 msg = new Message2();
				JSONObject jo = msgs.getJSONObject(i);
				msg.setHandlerName(jo.has("handlerName") ? jo.getString("handlerName") : null);
				msg.setCallbackId(jo.has("callbackId") ? jo.getString("callbackId") : null);
				msg.setResponseData(jo.has("responseData") ? jo.getString("responseData") : null);
				msg.setResponseId(jo.has("responseId") ? jo.getString("responseId") : null);
				msg.setData(jo.has("data") ? jo.getString("data") : null);
				array.add(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
}
