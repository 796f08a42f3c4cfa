/*
 * Builds and posts a notification for the alarm ID that AlarmReceiver forwards. Only ID 5 gets
 * content: a title, a fixed Spanish promotional text, extras that route DashboardActivity to a
 * concession section, and a big picture decoded from a Base64 string in AppPreferences. On Android
 * O and later it creates the channel if absent, wraps the dashboard intent in a task stack, posts
 * the notification and puts the service in the foreground. Older versions use a plain activity
 * PendingIntent and only post it. IntentService runs each intent on its worker thread, one at a
 * time.
 */
package com.torvelor.utils;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.prefs.AppPreferences;

import com.torvelor.activities.DashboardActivity;
import com.torvelor.chile.R;

public class NotificationService extends IntentService {

    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    Notification notification;
    /**
     * Used only as the pre-O notify ID and never reassigned here, so each such post reuses ID 1
     * and replaces the previous one.
     */
    private static int notificationId = 1;

    public NotificationService()
    {
        super( "SERVICE" );
    }

    /**
     * Decodes standard Base64 text into bytes, then into a Bitmap; BitmapFactory returns null when
     * the bytes are not a decodable image, and Base64.decode throws IllegalArgumentException on
     * malformed text.
     */
    public static Bitmap decodeBase64Bitmap( String bitmapBase64 )
    {
        byte[] decodedByteArray = Base64.decode(bitmapBase64, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
        return bmp;
    }

    /**
     * Only ID 5 loads a picture; any other ID gets a style with a null bitmap. Passing null to
     * bigLargeIcon hides the large icon while the notification is expanded.
     */
    private NotificationCompat.BigPictureStyle buildBigPictureStyle(int idNotification){
        Bitmap bigPicture = null;
        if(idNotification == 5){
            bigPicture = decodeBase64Bitmap(AppPreferences.getCandyPushBitmap());
        }
        return new NotificationCompat
                .BigPictureStyle()
                .bigPicture( bigPicture )
                .bigLargeIcon( null );
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void onHandleIntent(Intent intent)
    {
        // getInt yields 0 when the key is absent; any ID other than 5 leaves title and body as
        // empty strings.
        int idNotification = intent.getExtras().getInt("ID_ALARM");
        // The app name doubles as the channel ID, so every notification from this service shares
        // one channel.
        String channelId = getApplicationContext().getString(R.string.app_name);
        Context context = getApplicationContext();
        notificationManager = ( NotificationManager ) context.getSystemService( NOTIFICATION_SERVICE );

        Intent intent1= new Intent(this , DashboardActivity.class);
        String title = "";
        String body = "";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        if(idNotification == 5){
            intent1.putExtra("fromNotification",true);
            intent1.putExtra("fromNotificationSection","BUYNOCONCESSION");
            title = getString(R.string.app_name);
            body = "¿Antojo de un snack? \uD83D\uDE0D Acompaña tu película con uno de nuestros combos a precio especial \uD83C\uDF7F¡Compra rápido por aquí!";
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The channel is created only once, and its name and vibration are fixed then, so the
            // title current at that first creation stays as its name.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
            // NEW_TASK together with CLEAR_TASK opens the dashboard in a fresh task, dropping
            // whatever that task held.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create( context );
            // Adds the dashboard's declared parent activities beneath it, so Back walks up that
            // hierarchy.
            stackBuilder.addNextIntentWithParentStack( intent1 );


            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
            // UPDATE_CURRENT refreshes the extras of an existing match with request code 0.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

            // The second setStyle replaces the big-text style: ID 5 ends with the big picture and
            // other IDs with no style; setDefaults(-1) equals DEFAULT_ALL.
            mBuilder.setContentTitle( title )
                    .setCategory( "service" )
                    .setSmallIcon( R.drawable.torvelor_logo )
                    .setContentText( body )
                    .setStyle( new NotificationCompat.BigTextStyle().bigText( body ) )
                    .setStyle( idNotification == 5 ? buildBigPictureStyle( idNotification ) : null )
                    .setDefaults( -1)
                    .setAutoCancel( true )
                    .setSound(defaultSoundUri)
                    .setContentIntent( pendingIntent )
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Build the notification
            Notification notification = mBuilder.build();
            notificationManager.notify(0, notification);
            // startForeground must follow soon after the startForegroundService call in
            // AlarmReceiver, or the system stops the app.
            this.startForeground(1,notification);
        }else{


            // Request code 1 with UPDATE_CURRENT reuses one PendingIntent across alarms and
            // refreshes its extras.
            pendingIntent = PendingIntent.getActivity(context , 1,intent1 ,PendingIntent.FLAG_UPDATE_CURRENT );

            notification = new NotificationCompat.Builder(this)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.torvelor_logo)
                    .setStyle( idNotification == 5 ? buildBigPictureStyle( idNotification ) : null )
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setCategory("service")
                    .setContentText(body)
                    .build();

            notificationManager.notify(notificationId, notification);
        }

    }
}
