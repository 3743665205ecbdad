/*
 * Pairs the space the inbox should open with the builtin space it falls back to.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox4.viewmodel.InboxSpace

public data class DefaultInboxSpaceState(
    val current: InboxSpace,
    val fallback: InboxSpace,
)
