/*
 * Each call passes the stored inboxMode and a fresh SetInboxFlagLambda for the same view model to
 * a8_2.u, returning its result.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2

internal class InboxStateLambda(private val inboxMode: kotlin.Any?,private val sharedViewModel: SharedViewModel): () -> eb.a_2 {
  override operator fun invoke(): eb.a_2 {
    return a8_2.u(inboxMode, SetInboxFlagLambda(sharedViewModel))
  }
}
