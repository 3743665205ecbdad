/*
 * Failure listener for the token task: it logs the exception and resumes the waiting fetch with
 * null, so callers get no token instead of an exception.
 */
package com.fenlavel.chat.booper.push

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenFailureListener(private val continuation: Continuation<String?>) :
  OnFailureListener {

  override fun onFailure(error: Exception) {
    qs.a_2.a.e(error, "Error fetching fcm token")
    continuation.resume(null)
  }
}
