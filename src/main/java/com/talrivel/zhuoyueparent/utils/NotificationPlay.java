/*
 * Builds and updates one playback notification under id 1. sendNotification fills a custom
 * RemoteViews with a title, progress text and play and exit buttons whose taps start
 * PlayerService, then posts it through a channel-bound builder on API 26+ or a plain compat
 * builder below that. The builder, contentView and manager are kept in fields, so sendNotification
 * must run before setText, setPlay, setImg or uploadProgress, which change those same objects.
 * Only setText and uploadProgress post again under id 1, while cancelNotification and
 * removeNotification both cancel id 1.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lzy.okgo.utils.HttpUtils;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;

public class NotificationPlay extends ContextWrapper {

	public static final String id = "notification";

	public static final String name = "JHK Service";

	/**
	 * Does nothing below API 26, where channels don't exist.
	 */
	public void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

			getManager().createNotificationChannel(channel);
		}
	}

	/**
	 * Starts the builder on the "notification" channel, then registers a silent "to-do" channel
	 * and moves the builder onto it, so posts from this builder follow the "to-do" settings. The
	 * builder is also kept in the field that uploadProgress and setText reuse; below API 26 the
	 * result is null and the field is left unchanged.
	 */
	public Notification.Builder getChannelNotification(String title, String content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new Notification.Builder(context, id).setContentTitle(title)
					.setContentText(content).setSmallIcon(android.R.drawable.stat_notify_more);

			NotificationChannel channel = new NotificationChannel("to-do", "待办消息",
					NotificationManager.IMPORTANCE_HIGH);// 注册channel,channelid一定要和builder中的相同,"to-do"再哪里都需要相同

			channel.enableLights(false);// 关闭闪光灯

			channel.enableVibration(false);// 关闭震动

			channel.setVibrationPattern(new long[] { 0 });// 设置震动时长

			channel.setSound(null, null);// 去掉提示音
			getManager().createNotificationChannel(channel);// 注册channel

			builder.setChannelId("to-do");// 设置builder通知渠道标识符
			return builder;
		} else {
			// 26以下版本
			return null;
		}
	}

	private static final String ACTION_NOTIFICATION = "NOTIFICATION";

	private PendingIntent pendingIntent;
	private Notification.Builder builder;
	private Notification notification;
	private Context context;
	private NotificationManager manager;

	private RemoteViews contentView;

	/**
	 * Looks up the system service on the first call and returns the cached instance after that.
	 */
	public NotificationManager getManager() {
		if (manager == null) {
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Context.NOTIFICATION_SERVICE) 通知栏服务
		}
		return manager;
	}

	public NotificationPlay(Context base) {
		super(base);
		this.context = base;
	}

	public void sendNotification(String title, String content) {
		Intent intent = new Intent(this, MainActivity.class);
		// The placeholder name, "00:00 / 00:00" text and launcher icon show until setText and
		// setImg replace them.
		contentView = new RemoteViews(context.getPackageName(), R.layout.layout_floating_window_notification);
		contentView.setTextViewText(R.id.nameText, "家慧库");
		contentView.setTextViewText(R.id.progressText, "00:00 / 00:00");
		contentView.setImageViewResource(R.id.imgView, R.mipmap.ic_launcher);
		Intent btnIntent1 = new Intent(this, PlayerService.class);
		btnIntent1.setAction(ACTION_NOTIFICATION);
		btnIntent1.putExtra("btnPlay", "btnPlay");
		// Request codes 2 and 3 keep the play and exit PendingIntents apart; with one code,
		// FLAG_CANCEL_CURRENT would cancel the first, because extras don't count when
		// PendingIntents are matched. Each PendingIntent captures the extras at creation, so
		// changing btnPlay afterwards leaves this one as "btnPlay".
		pendingIntent = PendingIntent.getService(this, 2, btnIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
		contentView.setOnClickPendingIntent(R.id.play, pendingIntent);

		btnIntent1.putExtra("btnPlay", "exit");
		pendingIntent = PendingIntent.getService(this, 3, btnIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
		contentView.setOnClickPendingIntent(R.id.exit, pendingIntent);

		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannel();

			// 获取构建器notification
			notification = getChannelNotification(title, content).setSmallIcon(R.mipmap.ic_launcher)
					.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
					.setContentIntent(pi)
					// 点击打开后自动删除提示的消息
					.setOnlyAlertOnce(true).setAutoCancel(true).build();
			// Plain assignment replaces every flag the builder set, including auto-cancel and
			// alert-once, with FLAG_NO_CLEAR alone.
			notification.flags = Notification.FLAG_NO_CLEAR; // 通知不可被清除
			getManager().notify(1, notification);
			notification.contentView = contentView;
		} else {
			// Below API 26 only the title and text are posted, with no custom view or tap action,
			// and the builder field stays null.
			NotificationCompat.Builder builder = getNotification_25(title, content);
			// getNotification_25()方法在下面
			Notification notification = builder.build();
			getManager().notify(1, notification);

		}
	}

	private NotificationCompat.Builder getNotification_25(String title, String content) {
		return new NotificationCompat.Builder(getApplicationContext())
				.setContentTitle(title).setContentText(content).setSmallIcon(android.R.drawable.stat_notify_more)
				.setAutoCancel(true);
	}

	public void uploadProgress(int progress) {
		try {
			// Needs the builder left by getChannelNotification, so it only updates after
			// sendNotification ran on API 26+; any exception is printed and dropped. For example,
			// progress 42 shows "视频上传中…42%" with a bar at 42 of 100.
			this.builder.setContentText("视频上传中…" + progress + "%");
			builder.setProgress(100, progress, false);
			getManager().notify(1, this.builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setImg(final String img) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The download runs off the UI thread and the view is changed on it, but nothing
				// is posted here, so the image shows on the next setText.
				final Bitmap bitmap = GetBitmapFromUrl.getBitmap(CheckImgUtils.checkImg(img));
				HttpUtils.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						contentView.setImageViewBitmap(R.id.imgView, bitmap);
					}
				});
			}
		}).start();
	}

	public void setPlay(boolean isPlay) {
		// Only edits contentView; the new icon appears on the next post, such as from setText.
		if (isPlay)
			contentView.setImageViewResource(R.id.play, R.mipmap.icon_play_pause);
		else
			contentView.setImageViewResource(R.id.play, R.mipmap.icon_play_black);
	}

	public void removeNotification() {
		// Same effect as cancelNotification, but it fetches the manager again instead of using the
		// cached one.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
	}

	public void setText(final String title, final String progress) {
		try {
			// Runs on the UI thread, which re-posts the notification with the updated contentView.
			HttpUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					contentView.setTextViewText(R.id.nameText, title);
					contentView.setTextViewText(R.id.progressText, progress);
					try {
						// setCustomContentView attaches the edited views to the shared builder; a
						// null builder, as below API 26, ends in the inner catch.
						getManager().notify(1, builder.setCustomContentView(contentView).build());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Notification getNotification() {
		return this.notification;
	}

	public void cancelNotification() {
		getManager().cancel(1);
	}
}
