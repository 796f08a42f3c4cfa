package app.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvelor.utils.AlarmReceiver;

/**
 * Local reminders: AlarmReceiver gets the alarm id as its "ID_ALARM" extra and shows the matching
 * notification. An alarm with the same id replaces the earlier one.
 */
public class AlarmScheduler {

    public static void scheduleAlarm(int alarmId, long triggerAtMillis, Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AlarmReceiver.class);
        intent.putExtra("ID_ALARM", alarmId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
