/*
 * Drives a full guest purchase through PurchaseDriver to the confirmation screen, then follows the
 * snack reminder chain. The chain runs from the exact-alarm permission dialog, through the
 * settings request and its result, to the scheduled alarm's trigger time and the notification the
 * alarm's service posts. Before each test, start launches the app; after each test, the
 * exact-alarm switch, which Robolectric shares across tests, is turned off again.
 */
package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.torvelor.chile.R;
import com.torvelor.utils.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A 411x891dp xhdpi screen, so the purchase steps lay out as on a phone.
 */
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OrderConfirmationActivityTest extends AppTestCase {

    @Before
    public void start() throws Exception {
        // Waits until the app has the "transbank" parameter active and its cinemas loaded, since
        // openShowtime looks the cinema up there.
        PurchaseDriver.start(driver);
    }

    @After
    public void resetExactAlarms() {
        // Robolectric keeps this switch between tests.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
    }

    /**
     * A paid purchase without snacks: the receipt offers the snack reminder, which is scheduled
     * 15 minutes before the show once the buyer allows it, and its alarm shows the notification.
     */
    @Test
    public void snackReminderIsScheduledAndNotifies() throws Exception {
        // The stub server approves payments, so the return from the payment page yields a paid
        // order.
        driver.server().setPaymentsApproved(true);
        Context app = RuntimeEnvironment.getApplication();
        // Notification permission is granted before the flow starts, so the only permission
        // handled through a dialog is the exact-alarm one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CalneToActivity buy = PurchaseDriver.openShowtime();
        PurchaseDriver.chooseSeats(buy, "B3");
        PurchaseDriver.next(buy);
        PurchaseDriver.continueAsGuest(buy);
        PurchaseDriver.takeTickets(buy, "General", 1);
        PurchaseDriver.next(buy);
        // No products are named: the step continues with none added and declines the offer, which
        // makes this a purchase without snacks.
        PurchaseDriver.snacks(buy);
        // payWithWebpay fills the buyer, picks rb_transbank and checks request code 124;
        // finishWebpay feeds the payment screen's result back to the purchase.
        PurchaseDriver.finishWebpay(buy, PurchaseDriver.payWithWebpay(buy));
        // Waits for the started confirmation intent, skipping other started activities, and opens
        // it.
        OrderConfirmationActivity receipt = PurchaseDriver.confirmation(buy);

        // After the success overlay the survey shows, and the reminder asks for exact alarms.
        DashboardDriver.idleUntil(() -> PurchaseDriver.dialog(receipt) != null);
        assertEquals("Permisos Requeridos ", Screens.dialogTitle(receipt));
        PurchaseDriver.click(receipt, R.id.dialog_button_right);
        // The dialog's right button starts the system settings for a result; the test takes that
        // pending request.
        ShadowActivity.IntentForResult settings = shadowOf(receipt).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.intent.getAction());
        // The switch is flipped before the result is delivered, so the activity sees exact alarms
        // allowed when it handles RESULT_OK and schedules the reminder.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(receipt).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // Session 104 is tomorrow's first show of the movie at 15:10, Santiago time.
        ZoneId santiago = ZoneId.of("America/Santiago");
        // Worked case: a show at 15:10 tomorrow, Santiago time, minus 900000 ms (15 × 60 × 1000)
        // gives a trigger at 14:55.
        long show = LocalDate.now(santiago).plusDays(1).atTime(15, 10).atZone(santiago).toInstant().toEpochMilli();
        assertEquals(show - 15 * 60 * 1000, alarm.getTriggerAtMs());

        // Firing the alarm sends its pending intent, which starts NotificationService; Robolectric
        // records that start rather than running the service.
        shadowOf(alarms).fireAlarm(alarm);
        PurchaseDriver.idleUntilQuiet();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // The service is built by hand and given the captured intent, so its notification is
        // actually posted.
        Robolectric.buildIntentService(NotificationService.class, service).create().handleIntent();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("¿Antojo de un snack?"));
    }
}
