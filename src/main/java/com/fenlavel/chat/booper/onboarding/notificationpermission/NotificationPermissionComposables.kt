/*
 * Holds one composable lambda, built once under a fixed integer key around an ActionButtonContent
 * instance, for callers to share.
 */
package com.fenlavel.chat.booper.onboarding.notificationpermission


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.view.ActionButtonContent

object NotificationPermissionComposables {
  @JvmField
  val contentLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(-805681382, ActionButtonContent(3), false)
}
