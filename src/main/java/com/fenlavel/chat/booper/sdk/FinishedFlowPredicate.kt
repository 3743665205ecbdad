/*
 * Identity predicate on a Boolean that returns its argument unchanged.
 */
package com.fenlavel.chat.booper.sdk

internal suspend fun FinishedFlowPredicate(it: Boolean) = it
