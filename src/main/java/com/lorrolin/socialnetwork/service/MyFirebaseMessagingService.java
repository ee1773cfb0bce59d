/*
 * Turns incoming Firebase data messages into system notifications that open the home activity
 * named in app settings. Title, body, icon URL and numeric id are read from the data map, and a
 * message with an empty data map produces nothing. Any failure, such as a missing or non-numeric
 * id or an unknown home class, is caught and logged, and no notification is shown.
 */
package com.lorrolin.socialnetwork.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorrolin.common.AppConfig;
import com.lorrolin.common.AppSettings;
import com.lorrolin.socialnetwork.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            String user_icon = "";
            try {
                Map map = remoteMessage.getData();


                user_icon = (String) map.get("user_icon");
                Class cls = Class.forName(AppSettings.getInstance(this).homeScreenActivityPath);
                Intent intent = new Intent(this, cls);
                // If the home activity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // pending intent that opens the activity when the notification is clicked

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                builder.setContentTitle((CharSequence) map.get("title"));
                builder.setSmallIcon(R.drawable.ic_launcher_transperent);
                builder.setContentText((CharSequence) map.get("body"));
                // The large icon is loaded from the user_icon URL in the message; an absent key
                // leaves user_icon null.
                builder.setLargeIcon(AppConfig.getBitmapFromURL(user_icon));
                builder.setAutoCancel(true);
                builder.setContentIntent(contentIntent);

                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // notId becomes the notification id, so a later message with the same id replaces
                // the earlier notification; a missing or non-numeric value makes parseInt throw
                // and nothing is posted.
                manager.notify(Integer.parseInt((String) map.get("notId")), builder.build());
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }
            Log.d(TAG, "Exception: =" + user_icon);
        }

    }

    /**
     * Called when a new token is generated for this app instance.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("rrrrrrrrrrrrr2", "token received");
    }

}
