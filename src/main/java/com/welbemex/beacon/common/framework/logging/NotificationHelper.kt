package com.welbemex.beacon.common.framework.logging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat

/** Builds the app's notifications. */
object NotificationHelper {
    /** A builder on [channelId], creating the channel first where channels exist. */
    @JvmStatic
    fun builder(context: Context, channelId: String, channelName: String, importance: Int, autoCancel: Boolean): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
        }
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(autoCancel)
    }

    /** Shows [body] in full, with [bitmap] as the big picture when there is one. */
    @JvmStatic
    fun setContent(context: Context, builder: NotificationCompat.Builder, body: String, title: String, bitmap: Bitmap?) {
        val style = if (bitmap != null) {
            NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(body)
        } else {
            NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)
        }
        builder.setStyle(style)
    }
}
