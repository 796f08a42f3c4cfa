/*
 * Opens the full-screen ad through Screens.open with an image address under "url", so
 * Screens.closeAll can close it after each test. One test moves the main looper's clock forward to
 * check the skip label's countdown, that the screen finishes by itself, and that opening it clears
 * AppPreferences' first-run advertising flag. The other presses the skip option and expects the
 * screen to finish at once.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torvelor.chile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.AppPreferences;

/**
 * The full-screen ad, as the dashboard opens it for a type-9 highlight: the image's address under
 * "url".
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAdvertisingActivityTest {

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAdvertisingActivity.class)
                .putExtra("url", "http://media.example/ads/estreno.jpg");
        return Screens.open(ShowAdvertisingActivity.class, intent);
    }

    @Test
    public void countsDownAndClosesItselfAndIsNotDueAgainToday() {
        try {
            // The flag is due before the screen opens, and opening it alone makes it not due.
            assertTrue(AppPreferences.isFirstRunAdvertisingDue());
            Activity ad = open();
            assertFalse(AppPreferences.isFirstRunAdvertisingDue());

            // After 1.5 s the label reads "Saltar 3". Another 5 s, 6.5 s in all, is enough for the
            // screen to finish itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertTrue(texts(ad).toString(), texts(ad).contains("Saltar 3"));
            assertFalse(ad.isFinishing());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(ad.isFinishing());
        } finally {
            // Closing in finally means a failed assertion does not leave the screen open, where it
            // would still get the next test's bus events.
            Screens.closeAll();
        }
    }

    @Test
    public void skipClosesAtOnce() {
        try {
            Activity ad = open();
            Screens.press(ad.findViewById(R.id.tviOption2));
            assertTrue(ad.isFinishing());
        } finally {
            Screens.closeAll();
        }
    }
}
