/*
 * Turns Firebase Cloud Messaging pushes into a system notification that opens HomePageActivity.
 * onMessageReceived merges the notification title and body with every data pair into one Bundle.
 * showNotification then picks an intent action from the "deeplink" value and attaches the whole
 * Bundle as the "push" extra. A new token clears the refresh flag in AppSettings and subscribes to
 * two topics.
 */
package com.gardania.sears.shopyourway.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.util.AppSettings;

import java.util.Map;

public final class WinitFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Maps a deep link to an action by substring, and "home" is tested first, so "xtra-home" gives
	 * the home action. Null, empty or unmatched links give ACTION_VIEW.
	 */
	public static String resolveIntentAction(String deepLink) {
		String action = Intent.ACTION_VIEW;
		if (TextUtils.isEmpty(deepLink)) {
			return action;
		}

		if (deepLink.contains("home")) {
			action = "com.gardania.sears.ACTION_SHOW_HOME";
		} else if (deepLink.contains("xtra")) {
			action = "com.gardania.sears.ACTION_SHOW_XTRA";
		}
		return action;
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// The user setting is checked before anything is parsed, so turning it off drops every
		// message.
		if (!AppSettings.areNotificationsEnabled()) {
			return;
		}

		Bundle bundle = new Bundle();

		// Handle the notification payload
		RemoteMessage.Notification notification = remoteMessage.getNotification();
		if (notification != null) {
			bundle.putString("title", notification.getTitle());
			bundle.putString("body", notification.getBody());
		}

		// Handle the data payload
		Map<String, String> data = remoteMessage.getData();
		// Data pairs are put after the notification fields, so a data key named "title" or "body"
		// replaces the notification's value.
		for (Map.Entry<String, String> entry : data.entrySet()) {
			bundle.putString(entry.getKey(), entry.getValue());
		}

		showNotification(bundle, getApplicationContext());
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		// Marks the token as no longer needing a refresh, then subscribes.
		AppSettings.setShouldRefreshFcmToken(false);
		subscribeToTopics();
	}

	private void subscribeToTopics() {
		// Two topics share the prefix, one ending in "global" and one in "global-android".
		String topic = String.format("%s-%s", "com.example.app", "global");
		FirebaseMessaging.getInstance().subscribeToTopic(topic);

		topic = String.format("%s-%s-%s", "com.example.app", "global", "android");
		FirebaseMessaging.getInstance().subscribeToTopic(topic);
	}

	private void showNotification(Bundle data, Context context) {
		String title = data.getString("title");
		String body = data.getString("body");
		String deepLink = data.getString("deeplink");

		// A message with neither title nor body shows nothing. Either one is enough, and a missing
		// one is shown as empty text.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
			return;
		}

		// Because the ID is fixed, each new push replaces the notification already shown instead
		// of adding another.
		int notificationId = 145;
		int requestCode = 452;

		String action = resolveIntentAction(deepLink);
		Intent intent = new Intent(context, HomePageActivity.class)
				.setAction(action)
				.putExtra("push", data);
		// The sound is set on the builder for releases before Android O and on the channel from
		// Android O on.
		Uri defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);
		// With a fixed request code and FLAG_UPDATE_CURRENT, a later push with the same action
		// reuses this PendingIntent and replaces its extras with the newest Bundle.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		//build notification
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		String channelId = getString(R.string.sound_notification_channel_id);
		String channelName = getString(R.string.sound_notification_channel_name);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(R.drawable.ic_stat_notify_winit)
				.setLargeIcon(largeIcon)
				.setContentTitle(title == null ? "" : title)
				.setContentText(body == null ? "" : body)
				.setContentIntent(resultPendingIntent)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
				.setSound(defaultSoundUri);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Without a NotificationManager, nothing is shown.
		if (notificationManager == null) {
			return;
		}

		Notification notification = notificationBuilder.build();
		// The channel is created only on Android O and newer and only if it does not exist yet.
		// Sound and importance set here apply only at creation, and an existing channel keeps its
		// settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& notificationManager.getNotificationChannel(channelId) == null) {
			NotificationChannel notificationChannel = new NotificationChannel(channelId,
					channelName, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setSound(defaultSoundUri, new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build());
			notificationManager.createNotificationChannel(notificationChannel);
		}

		notificationManager.notify(notificationId, notification);
	}
}
