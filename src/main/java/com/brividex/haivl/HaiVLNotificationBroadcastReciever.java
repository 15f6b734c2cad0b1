/*
 * Posts a fixed new-photos notification whenever this receiver gets a broadcast. Tapping the
 * notification opens HomeMainActivity and removes it, through FLAG_AUTO_CANCEL.
 */
package com.brividex.haivl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.brividex.haivlhd.R;

public class HaiVLNotificationBroadcastReciever extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent activityIntent = new Intent(context, HomeMainActivity.class);
		// With request code 0 and no flags, repeated broadcasts get back the one matching
		// PendingIntent instead of creating a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				activityIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.notifyicon) 
				.setContentTitle("Có 69 ảnh mới") 
				.setContentText("funpics.example 2.0") 
				.setContentInfo("69") 
				.setTicker("funpics.example 2.0"); 
		builder.setContentIntent(contentIntent);

		Notification noti = builder.build();
		noti.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 1 makes each broadcast replace the previous notification instead of adding
		// another.
		notificationManager.notify(1, noti);
	}
}
