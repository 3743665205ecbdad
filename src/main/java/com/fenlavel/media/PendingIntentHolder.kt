package com.fenlavel.media

/** The container's one holder of pending intents (Koin's single); nothing in the app reads it yet. */
class PendingIntentHolder
