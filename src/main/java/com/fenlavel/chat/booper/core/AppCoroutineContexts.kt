package com.fenlavel.chat.booper.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The contexts the app runs its chat SDK calls and its background work on. */
object AppCoroutineContexts {
    val sdk: CoroutineContext = Dispatchers.IO
    val background: CoroutineContext = Dispatchers.Default
}
