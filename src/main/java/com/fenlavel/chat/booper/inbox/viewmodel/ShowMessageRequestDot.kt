/*
 * True only when lowPriority and activeCallSessionIds are both true.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal fun showMessageRequestDot(activeCallSessionIds: Boolean, lowPriority: Boolean) =
    lowPriority && activeCallSessionIds
