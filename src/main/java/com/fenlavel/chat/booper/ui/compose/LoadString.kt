/*
 * Suspends until the shared view model's fetchString returns, then returns that string.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

internal suspend fun loadString(sharedViewModel: SharedViewModel): String = sharedViewModel.fetchString()
