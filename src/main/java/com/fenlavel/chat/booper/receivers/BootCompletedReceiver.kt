/*
 * Listens for the device boot broadcast and only logs that it arrived; any other action delivered
 * here returns without logging.
 */
package com.fenlavel.chat.booper.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import qs.a_2

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        a_2.a.a("Received android.intent.action.BOOT_COMPLETED")
    }
}
