/*
 * Exercises member sign-in against the stub server. validateMember with the seeded email and
 * password answers with the member and fills the app's current user, and a wrong password is
 * refused with result 18. An account put into the Android account store is then loaded by
 * ProfileLoader into member data holding benefits, concessions and an empty transaction list. Each
 * answer arrives as a bus event that await picks up.
 */
package com.torvelor.network;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.content.Context;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.Benefits;
import com.torvelor.network.models.myprofile.MemberAllData;
import com.torvelor.network.models.responses.ValidateMemberResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.checkout.ProfileLoader;
import app.checkout2.AccountLogin;
import app.events.CinemasInfoEvent;
import app.events.MemberValidationHolder;
import app.events.MemberValidationResult;
import app.events.RequestFinishedEvent;
import app.util.AccountHelper;
import app.util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MemberRequestsTest extends StubServerCase {

    @Test
    public void seededMemberIsValidatedAndAWrongPasswordRefused() throws Exception {
        String userSessionId = SessionManager.createSessionKey();
        AccountLogin login = new AccountLogin(userSessionId);

        login.validateMember(userSessionId, "diego.munoz@correo.example", "Palomitas1");
        // A valid login is read from a MemberValidationResult, while the refused one below comes
        // as a MemberValidationHolder, so each await waits for a different event type.
        ValidateMemberResponse valid = await(MemberValidationResult.class).getResponse();
        assertEquals("diego.munoz@correo.example", valid.getLoyaltyMember().getEmail());
        // Validation also replaces the application's current user, whose first name comes from the
        // member record.
        assertEquals("Diego", BaseApplication.getInstance().getCurrentUser().getFirstName());

        login.validateMember(userSessionId, "diego.munoz@correo.example", "Palomitas2");
        // 18: the member exists, the password is wrong.
        assertEquals(18, await(MemberValidationHolder.class).getResponse().getResult());
    }

    @Test
    public void signedInAccountLoadsTheMemberData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a signed-in account under the app's account type; the profile loaded below
        // belongs to this account.
        AccountHelper.addAccount(app, new Account("camila.rojas@correo.example", app.getString(R.string.ACCOUNT_TYPE)), "Cine2024");
        ProfileLoader profile = new ProfileLoader(app);
        // The cinemas information arrives after the loader is built and is awaited before the
        // profile is requested.
        await(CinemasInfoEvent.class);

        profile.loadAccountProfile();
        // The load ends with status 0, after which the current user and the member data are
        // filled.
        assertEquals(0, await(RequestFinishedEvent.class).getStatus());
        assertEquals("Camila", BaseApplication.getInstance().getCurrentUser().getFirstName());
        MemberAllData data = profile.getMemberData();
        Benefits ticket = data.getBenefitList().get(0);
        assertEquals("Entrada socio", ticket.getName());
        assertEquals(4000, ticket.getPricingStructure().getPriceToUse());
        assertEquals("Cabritas gratis", data.getConcessionList().get(0).getName());
        // The member has no past transactions, so the list is empty rather than null.
        assertEquals(0, data.getMemberTransactionDetails().getArrayListTrans().size());
    }
}
