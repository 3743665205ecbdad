/*
 * Turns log broadcasts into calls on the logger a_2.a, choosing the call by the level extra. A
 * missing message drops the broadcast, a missing tag becomes "IPC" and a missing level counts as
 * DEBUG.
 */
package com.fenlavel.chat.booper.logging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import qs.a_2

class IpcLogReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != "com.fenlavel.chat.booper.IPC_LOG") return
        
        val level = intent.getIntExtra("level", android.util.Log.DEBUG)
        val tag = intent.getStringExtra("tag") ?: "IPC"
        // Without a message there is nothing to log, so the broadcast is dropped.
        val message = intent.getStringExtra("message") ?: return
        
        val logger = a_2.a
        
        // Every branch calls m with the tag before the message call; a level outside VERBOSE to
        // ERROR, such as ASSERT, uses the same call as DEBUG.
        when (level) {
            android.util.Log.VERBOSE -> {
                logger.m(tag)
                logger.j(message)
            }
            android.util.Log.DEBUG -> {
                logger.m(tag)
                logger.a(message)
            }
            android.util.Log.INFO -> {
                logger.m(tag)
                logger.f(message)
            }
            android.util.Log.WARN -> {
                logger.m(tag)
                logger.k(message)
            }
            android.util.Log.ERROR -> {
                logger.m(tag)
                logger.c(message)
            }
            else -> {
                logger.m(tag)
                logger.a(message)
            }
        }
    }
}
