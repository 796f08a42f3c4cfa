/*
 * Holds fourteen transaction result values, an int orderId and thirteen strings for state,
 * response and error codes, messages and dates, and moves them between Android components inside a
 * Parcel. The class neither parses nor checks any value, so dates and times stay the strings they
 * were set to. writeToParcel and the Parcel constructor, used by CREATOR, must list the fields in
 * one shared order, because the parcel stores positions and no names.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {

	/**
	 * orderId is the only primitive field, so it defaults to 0 rather than null and cannot mark a
	 * missing value.
	 */
	private int orderId;
	private String transactionId;
	/**
	 * state and the code fields are kept as raw strings, and this class gives no meaning to any of
	 * their values.
	 */
	private String state;
	private String paymentNetworkResponseCode;
	private String paymentNetworkResponseErrorMessage;
	private String trazabilityCode;
	private String authorizationCode;
	private String pendingReason;
	private String responseCode;
	private String errorCode;
	private String responseMessage;
	/**
	 * Date, time and operation date are separate strings that are never combined or parsed here,
	 * so their format is whatever the setter received.
	 */
	private String transactionDate;
	private String transactionTime;
	private String operationDate;

	/**
	 * Leaves orderId at 0 and every string null.
	 */
	public TransactionResponse() {
	}

	/**
	 * Reads the int first and then thirteen strings, mirroring writeToParcel; a null string that
	 * was written comes back as null.
	 */
	protected TransactionResponse(Parcel in) {
		orderId = in.readInt();
		transactionId = in.readString();
		state = in.readString();
		paymentNetworkResponseCode = in.readString();
		paymentNetworkResponseErrorMessage = in.readString();
		trazabilityCode = in.readString();
		authorizationCode = in.readString();
		pendingReason = in.readString();
		responseCode = in.readString();
		errorCode = in.readString();
		responseMessage = in.readString();
		transactionDate = in.readString();
		transactionTime = in.readString();
		operationDate = in.readString();
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getOperationDate() {
		return operationDate;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getPaymentNetworkResponseCode() {
		return paymentNetworkResponseCode;
	}

	public String getPaymentNetworkResponseErrorMessage() {
		return paymentNetworkResponseErrorMessage;
	}

	public String getPendingReason() {
		return pendingReason;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getState() {
		return state;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public String getTrazabilityCode() {
		return trazabilityCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setOperationDate(String operationDate) {
		this.operationDate = operationDate;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPaymentNetworkResponseCode(String paymentNetworkResponseCode) {
		this.paymentNetworkResponseCode = paymentNetworkResponseCode;
	}

	public void setPaymentNetworkResponseErrorMessage(String paymentNetworkResponseErrorMessage) {
		this.paymentNetworkResponseErrorMessage = paymentNetworkResponseErrorMessage;
	}

	public void setPendingReason(String pendingReason) {
		this.pendingReason = pendingReason;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}

	public void setTrazabilityCode(String trazabilityCode) {
		this.trazabilityCode = trazabilityCode;
	}

	/**
	 * Android finds this public static field by name to rebuild instances and to allocate typed
	 * arrays.
	 */
	public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
		@Override
		public TransactionResponse createFromParcel(Parcel in) {
			return new TransactionResponse(in);
		}

		@Override
		public TransactionResponse[] newArray(int size) {
			return new TransactionResponse[size];
		}
	};

	/**
	 * orderId must stay first: if it moved, the reader would take a string's length prefix as the
	 * order id and shift all thirteen strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(orderId);
		dest.writeString(transactionId);
		dest.writeString(state);
		dest.writeString(paymentNetworkResponseCode);
		dest.writeString(paymentNetworkResponseErrorMessage);
		dest.writeString(trazabilityCode);
		dest.writeString(authorizationCode);
		dest.writeString(pendingReason);
		dest.writeString(responseCode);
		dest.writeString(errorCode);
		dest.writeString(responseMessage);
		dest.writeString(transactionDate);
		dest.writeString(transactionTime);
		dest.writeString(operationDate);
	}

	/**
	 * Zero tells Android the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
