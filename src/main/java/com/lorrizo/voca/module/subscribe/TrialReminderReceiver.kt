/*
 * Posts the trial reminder when the scheduled broadcast arrives. It makes sure a "trial" channel
 * exists, then builds an auto-cancelling notification and posts it under the fixed id 1, so a
 * repeat replaces the earlier one.
 */
package com.lorrizo.voca.module.subscribe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorrizo.voca.ai.R

/** Posts the free-trial reminder that SubScribeActivity schedules after a trial purchase. */
class TrialReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists doesn't add a second one, so this can run on
        // every broadcast.
        manager.createNotificationChannel(NotificationChannelCompat.Builder("trial",
            NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.app_name)).build())
        val notification = NotificationCompat.Builder(context, "trial")
            .setSmallIcon(R.drawable.ic_speaker)
            .setContentTitle(context.getString(R.string.trial_reminder))
            .setAutoCancel(true)
            .build()
        // Any exception from posting is swallowed, so the receiver doesn't crash on it.
        runCatching { manager.notify(1, notification) }
    }
}
