/*
 * Fetches the current Firebase Cloud Messaging token as a suspending call that returns null
 * instead of throwing. suspendCoroutine wraps a callback task: the success listener resumes with
 * the token, and the failure listener, the catch block and the failed z5 check each log, then
 * resume with null.
 */
package com.fenlavel.chat.booper.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import d6.e_2
import d6.h
import d6.i_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A helper class that provides utility methods for interacting with Firebase Cloud Messaging (FCM).
 */
class FcmHelper(private val context: Context) {
    /**
     * The continuation must be resumed exactly once, and each branch below resumes it once.
     */
    suspend fun getCurrentFcmToken(): String? = suspendCoroutine { continuation ->
        if (z5.e_2.d.c(context, z5.f_2.a) == 0) {
            try {
                val messaging = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance(T6.e_2.c())
                }
                // Use the instance id's token task when present, otherwise fetch the token on the messaging executor
                val instanceId = messaging.b
                val tokenTask: h<String> = if (instanceId != null) {
                    instanceId.a()
                } else {
                    val source = i_2<String>()
                    messaging.h.execute(L1.g_2(messaging, 2, source))
                    source.a
                }
                tokenTask.e { token: String ->
                    continuation.resume(token)
                }.c(
                    object : e_2 {
                        override fun onFailure(e: Exception) {
                            Sc.a_2.a.e(e, "Error fetching fcm token")
                            continuation.resume(null)
                        }
                    },
                )
            } catch (e: Throwable) {
                Sc.a_2.a.e(e, "Error fetching fcm token")
                continuation.resume(null)
            }
        } else {
            Sc.a_2.a.c("No valid Google Play Services found. Cannot use FCM.")
            continuation.resume(null)
        }
    }
}
