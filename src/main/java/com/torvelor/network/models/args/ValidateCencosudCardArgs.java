package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Los argumentos para la validacion de tarjeta Cencosud
 */
public class ValidateCencosudCardArgs implements Parcelable {

	@Expose
	@SerializedName("number")
	private String cardNumber;

	/**
	 * Leaves cardNumber null until setCardNumber is called.
	 */
	public ValidateCencosudCardArgs() {
	}

	/**
	 * @param cardNumber Número de tarjeta Cencosud
	 */
	public ValidateCencosudCardArgs(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Restores only cardNumber, the single string writeToParcel writes.
	 */
	protected ValidateCencosudCardArgs(Parcel in) {
		cardNumber = in.readString();
	}

	/**
	 * Devuelve el número de tarjeta
	 *
	 * @return Número de tarjeta
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Establece el número de la tarjeta
	 *
	 * @param cardNumber Número de tarjeta
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// A null card number is written as null and comes back null from the Parcel constructor.
		parcel.writeString(cardNumber);
	}

	public static final Creator<ValidateCencosudCardArgs> CREATOR = new Creator<ValidateCencosudCardArgs>() {
		@Override
		public ValidateCencosudCardArgs createFromParcel(Parcel in) {
			return new ValidateCencosudCardArgs(in);
		}

		@Override
		public ValidateCencosudCardArgs[] newArray(int size) {
			return new ValidateCencosudCardArgs[size];
		}
	};
}
