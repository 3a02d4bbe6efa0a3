/*
 * Drives one playback notification posted under tag "palyer_tag" and id 111, with all state in
 * static fields shared by every caller. initNotificationBar builds the custom view and wires the
 * play/pause and delete buttons to "palyer_tag" broadcasts that carry a status extra. It sets a
 * tap action that opens the course detail screen with the chapter's ids, then posts the
 * notification. updateNotification swaps the play/pause icon and its broadcast, then posts again.
 * When the chapter has an image, setImage downloads it on a worker thread and the static handler
 * writes it into the view and posts again. initNotificationBar must run before updateNotification.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NotificationUtil {
	private static NotificationManager notificationManager;
	private static Notification notification;
	private static RemoteViews normalView;
	private static Bitmap bitmap;
	private static int status;

	/**
	 * Becomes true after the first initNotificationBar and stays true, since cancelNotificaition
	 * does not clear the field.
	 */
	public static boolean hasNotification() {
		if (notification != null) {
			return true;
		}
		return false;
	}

	public static void initNotificationBar(Context context, Chapter chapter) {

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channel "111" is registered further down only on API 26+.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "111");

		normalView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_control);
		if (chapter != null) {
			// Null, empty or whitespace-only image paths skip the download.
			if (chapter.getImagePath() != null && !chapter.getImagePath().trim().equals("")) {
				setImage("http://static.example/" + chapter.getImagePath(), normalView);
			}
			normalView.setTextViewText(R.id.iv_notification_title, chapter.getKpointName());
		} else {
			// With no chapter, no title is set and the course_normal icon is used.
			normalView.setImageViewResource(R.id.iv_notification_icon, R.mipmap.course_normal);
		}
		Intent intentPlay = new Intent("palyer_tag");
		intentPlay.putExtra("status", "pause");
		// setPackage limits delivery to receivers inside this app.
		intentPlay.setPackage(context.getPackageName());
		// Request code 2 is shared with updateNotification, and FLAG_UPDATE_CURRENT lets later
		// calls replace the status extra of that same PendingIntent. The delete button uses code 3
		// so it stays separate.
		PendingIntent intent = PendingIntent.getBroadcast(context, 2, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
		normalView.setOnClickPendingIntent(R.id.iv_notification_playpause, intent);
		Intent intentDelete = new Intent("palyer_tag");
		intentDelete.putExtra("status", "cancel");
		intentDelete.setPackage(context.getPackageName());
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 3, intentDelete,
				PendingIntent.FLAG_UPDATE_CURRENT);
		normalView.setOnClickPendingIntent(R.id.iv_notification_delete, deletePendingIntent);
		Intent intent2 = new Intent(context, CourseCompleteDetailActivity.class);

		if (chapter != null) {
			if (chapter.getResourceType() == 1) {
				intent2 = new Intent(context, CourseCompleteDetailActivity.class);
			} else {
				intent2 = new Intent(context, CourseCompleteDetailActivity.class);
			}
			// The detail screen gets the video, chapter and course ids; without a chapter the
			// intent carries no extras.
			intent2.putExtra("video_id", chapter.getVideoId());
			intent2.putExtra("chapter_id", chapter.getKpointId());
			intent2.putExtra("course_id", chapter.getCourseId());
		}

		// FLAG_UPDATE_CURRENT makes a later init with another chapter replace the ids held by the
		// existing PendingIntent.
		PendingIntent intentClick = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel("111", "完成",
					NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(notificationChannel);
			builder.setChannelId("111");

		}
		// setContent makes normalView the notification's contentView, which updateNotification
		// edits in place.
		notification = builder.setSmallIcon(R.mipmap.ic_launcher).setContent(normalView).setContentIntent(intentClick)
				.build();
		notificationManager.notify("palyer_tag", 111, notification);
		LogUtil.e("initNotificationBar--------------------");

	}

	public static void updateNotification(Context context, int status) {
		// Argument 1 shows notification_pause and makes the next tap send "continue"; argument 2
		// shows notification_play and makes the next tap send "pause". Any other value only posts
		// again.
		if (status == 1) {
			NotificationUtil.status = 2;
			notification.contentView.setImageViewResource(R.id.iv_notification_playpause, R.mipmap.notification_pause);
			Intent intentPlay = new Intent("palyer_tag");
			intentPlay.putExtra("status", "continue");
			intentPlay.setPackage(context.getPackageName());
			PendingIntent intent = PendingIntent.getBroadcast(context, 2, intentPlay,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentView.setOnClickPendingIntent(R.id.iv_notification_playpause, intent);
		} else if (status == 2) {
			NotificationUtil.status = 1;
			notification.contentView.setImageViewResource(R.id.iv_notification_playpause, R.mipmap.notification_play);
			Intent intentPlay = new Intent("palyer_tag");
			intentPlay.putExtra("status", "pause");
			intentPlay.setPackage(context.getPackageName());
			PendingIntent intent = PendingIntent.getBroadcast(context, 2, intentPlay,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentView.setOnClickPendingIntent(R.id.iv_notification_playpause, intent);
		}
		notificationManager.notify("palyer_tag", 111, notification);
		LogUtil.e("updateNotification--------------------");
	}

	public static void cancelNotificaition() {
		// Does nothing if initNotificationBar never ran.
		if (notificationManager != null)
			notificationManager.cancel("palyer_tag", 111);
	}

	/**
	 * Results reach the view only through the static bitmap field and the handler, so a later
	 * download overwrites an earlier bitmap.
	 */
	public static void setImage(final String url, final RemoteViews normalView) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				URL bitmapUrl = null;
				try {
					bitmapUrl = new URL(url);
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) bitmapUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					// decodeStream returns null for data it can't decode, and the handler then
					// skips the update.
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
					is = null;
					// The message carries no data; the handler reads the static bitmap and
					// normalView.
					Message message = new Message();
					handler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();

	}

	/**
	 * Created with no explicit Looper, so it is bound to the thread that initialises this class,
	 * and the view update and new post run there.
	 */
	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (normalView != null && bitmap != null) {
				normalView.setImageViewBitmap(R.id.iv_notification_icon, bitmap);
				notificationManager.notify("palyer_tag", 111, notification);
			}

		};
	};
}
