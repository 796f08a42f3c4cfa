/*
 * Checks that the card-check arguments serialise to JSON under the key number and come back intact
 * from a Parcel, and that the app's account type resource holds the expected string.
 */
package com.torvelor.network.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.torvelor.chile.R;
import com.torvelor.network.models.args.ValidateCencosudCardArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelWireFormatTest {

    @Test
    public void cardCheckArgsUseTheServerNamesAndSurviveAParcel() {
        ValidateCencosudCardArgs args = new ValidateCencosudCardArgs("6034");
        assertEquals("{\"number\":\"6034\"}", new Gson().toJson(args));

        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, reading would begin after the written
        // data.
        parcel.setDataPosition(0);
        assertEquals("6034", ValidateCencosudCardArgs.CREATOR.createFromParcel(parcel).getCardNumber());
        assertEquals("com.torvelor.chile.account", RuntimeEnvironment.getApplication().getString(R.string.ACCOUNT_TYPE));
    }
}
