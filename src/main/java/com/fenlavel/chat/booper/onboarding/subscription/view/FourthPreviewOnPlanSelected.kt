/*
 * No-op callback that accepts a BleeperPlan and discards it without any effect.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import com.fenlavel.chat.booper.onboarding.subscription.viewmodel.BleeperPlan

internal val fourthPreviewOnPlanSelected: (BleeperPlan) -> Unit = {}
