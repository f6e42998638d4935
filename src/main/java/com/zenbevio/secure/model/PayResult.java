/*
 * Wraps the result handed to the merchant as a JSONObject, and travels as a Parcel that holds only
 * the JSON text. Unparseable input gives an empty object, so getRetCode and getRetMsg fall back to
 * their defaults.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交给商户的支付结果（JSON）
 */
public class PayResult implements Parcelable {

	private JSONObject json;

	public PayResult(String json) {
		try {
			this.json = new JSONObject(json);
		} catch (JSONException e) {
			// Catching here keeps the constructor from throwing on malformed text, so callers and
			// CREATOR get an object either way.
			this.json = new JSONObject();
		}
	}

	public String getRetCode() {
		return json.optString("ret_code", "");
	}

	public String getRetMsg() {
		return json.optString("ret_msg", "");
	}

	@Override
	public String toString() {
		return json.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the JSON text is written, and createFromParcel rebuilds the object from that text,
		// so the content survives the round trip.
		dest.writeString(json.toString());
	}

	public static final Parcelable.Creator<PayResult> CREATOR = new Parcelable.Creator<PayResult>() {
		public PayResult createFromParcel(Parcel in) {
			return new PayResult(in.readString());
		}

		public PayResult[] newArray(int size) {
			return new PayResult[size];
		}
	};
}
