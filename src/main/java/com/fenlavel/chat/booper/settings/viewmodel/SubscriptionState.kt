package com.fenlavel.chat.booper.settings.viewmodel

/** The app subscription's state as the subscription expired screen is handed it. */
enum class SubscriptionState {
    Active,
}
