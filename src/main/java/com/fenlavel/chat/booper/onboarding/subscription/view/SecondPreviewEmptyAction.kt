/*
 * Empty action lambda given to SubscriptionUI by the second preview body.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

internal val secondPreviewEmptyAction: () -> Unit = {}
