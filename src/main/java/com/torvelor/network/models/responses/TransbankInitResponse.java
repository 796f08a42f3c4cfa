/*
 * Holds a token_ws string and a url string and passes both through a Parcel, writing token_ws
 * before url and reading them back in that same order.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class TransbankInitResponse implements Parcelable {

	private String token_ws;
	private String url;

	public TransbankInitResponse() {
	}

	/**
	 * Reads token_ws, then url. Both are strings, so swapping either line here or in writeToParcel
	 * would exchange the two values without any error.
	 */
	protected TransbankInitResponse(Parcel in) {
		token_ws = in.readString();
		url = in.readString();
	}

	public String getToken_ws() {
		return token_ws;
	}

	public String getUrl() {
		return url;
	}

	public void setToken_ws(String token_ws) {
		this.token_ws = token_ws;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public static final Creator<TransbankInitResponse> CREATOR = new Creator<TransbankInitResponse>() {
		@Override
		public TransbankInitResponse createFromParcel(Parcel in) {
			return new TransbankInitResponse(in);
		}

		@Override
		public TransbankInitResponse[] newArray(int size) {
			return new TransbankInitResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(token_ws);
		dest.writeString(url);
	}
}
