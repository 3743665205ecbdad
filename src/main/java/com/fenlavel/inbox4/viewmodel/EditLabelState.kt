package com.fenlavel.inbox4.viewmodel

import kp.d_2

/**
 * The view model's placeholder instance uses an empty name and isInitialized false.
 */
data class EditLabelState(
    val name: String,
    val iconId: String,
    val labelColorIndex: Int?,
    val childRoomIds: d_2<String>,
    val isInitialized: Boolean,
)
