/*
 * Suspends until a Firebase Cloud Messaging token is available and returns it, or returns null.
 * The result is null when Google Play Services are unavailable, when setting up the token request
 * throws, or when the task fails through TokenFailureListener. The success path resumes directly
 * with the task's token string.
 */
package com.fenlavel.chat.booper.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Fetches Firebase Cloud Messaging token. */
internal class FcmTokenFetcher(private val context: Context) {

  /**
   * suspendCoroutine allows only one resume, and each branch here resumes the continuation once.
   */
  suspend fun fetchToken(): String? = suspendCoroutine { continuation ->
    val gmsStatus =
      GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
    if (gmsStatus != ConnectionResult.SUCCESS) {
      qs.a_2.a.c("No valid Google Play Services found. Cannot use FCM.")
      continuation.resume(null)
    } else {
      try {
        val messaging = FirebaseMessaging.getInstance()
        val firebaseTokenTask = messaging.token
        // This bound reference resumes the coroutine with the token that the task delivers.
        val successListener = continuation::resume
        firebaseTokenTask
          .addOnSuccessListener(successListener)
          .addOnFailureListener(TokenFailureListener(continuation))
      } catch (error: Throwable) {
        qs.a_2.a.e(error, "Error fetching fcm token")
        continuation.resume(null)
      }
    }
  }
}
