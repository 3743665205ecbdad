package com.fenlavel.chat.booper.onboarding.notificationpermission

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.view.ActionButtonContent

/**
 * Holds one ActionButtonContent composable lambda, created once and reused.
 */
object NotificationPermissionComposables {
  @JvmField
  val contentLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(-805681382, ActionButtonContent(3), false)
}
