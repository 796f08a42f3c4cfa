/*
 * Broadcast receiver that passes the alarm's ID_ALARM integer on to NotificationService, which it
 * starts as a foreground service.
 */
package com.torvelor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int idNotification = intent.getExtras().getInt("ID_ALARM");
        Intent serviceIntent  = new Intent(context, NotificationService.class);
        // The timestamp data URI makes each forwarded intent distinct from earlier ones when
        // intents are compared.
        serviceIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        serviceIntent.putExtra("ID_ALARM",idNotification);
        ContextCompat.startForegroundService( context, serviceIntent );

    }

}
