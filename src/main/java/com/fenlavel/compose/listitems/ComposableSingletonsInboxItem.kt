/*
 * Holds eight top-level ComposableLambdaImpl values. Each one wraps one of the InboxItemLambda
 * objects under a fixed integer key, with false as the third argument. As top-level vals, each is
 * created once and then shared by every caller that reads it.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
val inboxItemLambda1: ComposableLambdaImpl = ComposableLambdaImpl(26296675, InboxItemLambda1, false)

val inboxItemLambda2: ComposableLambdaImpl = ComposableLambdaImpl(-1814516576, InboxItemLambda2, false)

val inboxItemLambda3: ComposableLambdaImpl = ComposableLambdaImpl(-445285489, InboxItemLambda3, false)

val inboxItemLambda4: ComposableLambdaImpl = ComposableLambdaImpl(1388944799, InboxItemLambda4, false)

val inboxItemLambda5: ComposableLambdaImpl = ComposableLambdaImpl(1334530629, InboxItemLambda5, false)

val inboxItemLambda6: ComposableLambdaImpl = ComposableLambdaImpl(932774266, InboxItemLambda6, false)

val inboxItemLambda7: ComposableLambdaImpl = ComposableLambdaImpl(775076691, InboxItemLambda7, false)

/**
 * The key -849588178 is the same number InboxItemLambda8 passes as the first argument to h_2.k, so
 * changing one without the other leaves them out of step.
 */
val inboxItemLambda8: ComposableLambdaImpl = ComposableLambdaImpl(-849588178, InboxItemLambda8, false)
