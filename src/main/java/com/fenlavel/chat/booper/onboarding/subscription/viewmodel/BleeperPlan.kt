/*
 * Enum of subscription plans, each carrying a fixed string id; only MONTHLY exists.
 */
package com.fenlavel.chat.booper.onboarding.subscription.viewmodel

enum class BleeperPlan(val id: String) {
    MONTHLY("beeper"),
}
