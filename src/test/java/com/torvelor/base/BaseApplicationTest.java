/*
 * Checks the application object that Robolectric builds from the manifest. Its onCreate must have
 * run to the end, values saved in AppPreferences must still read back after init runs again, and
 * an event posted on the BusProvider bus must reach the advertising screen's presenter and hide
 * that screen's progress view.
 */
package com.torvelor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import com.torvelor.activities.ShowAdvertisingActivity;
import com.torvelor.chile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.HideAdvertisingEvent;
import app.prefs.AppPreferences;
import app.utils.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void manifestApplicationRunsOnCreateToTheEnd() {
        // Robolectric has already created this object and run its onCreate before the test starts.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        assertSame(app, BaseApplication.getInstance());
        // The lifecycle registry is the last thing onCreate sets up.
        assertNotNull(app.getLifecycle());
    }

    @Test
    public void preferencesSurviveANewPreferencesInstance() {
        AppPreferences.saveClientInitials("JP");
        AppPreferences.saveFirstRunConcession(false);

        // init runs again after the saves, so the reads below show what was stored rather than
        // what the earlier setup held.
        AppPreferences.init(RuntimeEnvironment.getApplication());

        assertEquals("JP", AppPreferences.getClientInitials());
        assertFalse(AppPreferences.isFirstRunConcession());
    }

    @Test
    public void postedEventReachesTheRegisteredActivityPresenter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAdvertisingActivity.class)
                .putExtra("url", "");
        ShowAdvertisingActivity activity =
                Robolectric.buildActivity(ShowAdvertisingActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.pb_advertising);
        // The progress view is visible before the event is posted.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The presenter stored today's date when it was built.
        assertFalse(AppPreferences.isFirstRunAdvertisingDue());

        // The activity registered its presenter on the bus.
        BusProvider.getInstance().post(new HideAdvertisingEvent());

        // The looper is not idled after the post, so the event must be handled during the post
        // call itself.
        assertEquals(View.GONE, progress.getVisibility());
    }
}
