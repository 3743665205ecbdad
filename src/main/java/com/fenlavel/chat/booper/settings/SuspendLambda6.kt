/*
 * Suspending stub that ignores its argument and always returns false.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun SuspendLambda6(value: Int): Boolean = false
