/*
 * Groups preference key providers under one message-sender scope with shared display info, and is
 * itself a provider.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable

@Immutable
data class ScopedPrefContainer(
    val scope: PreferenceScope.MessageSenderScope,
    override val info: PrefInfo,
    val preferences: List<PreferenceKeyProvider>,
) : PreferenceKeyProvider
