/*
 * Suspends while calling the list state's l with two zero arguments.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.lowered.*
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToTop() = l(0, 0)
