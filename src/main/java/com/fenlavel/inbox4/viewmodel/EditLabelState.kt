/*
 * Snapshot of an edited label; the view model's placeholder has isInitialized false until the
 * holder's state arrives.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.collections.immutable.ImmutableSet

data class EditLabelState(
    val name: String,
    val iconId: String,
    val labelColorIndex: Int?,
    val childRoomIds: ImmutableSet<String>,
    val isInitialized: Boolean,
)
