/*
 * Suspending stub that ignores its argument and always returns true.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun SuspendLambda4(value: Int): Boolean = true
