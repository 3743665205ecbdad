package com.fenlavel.inbox4.viewmodel

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import app.inbox.InboxPreview

/** The inbox row the context menu is anchored to. */
data class ContextMenuTarget(
    val preview: InboxPreview,
    val position: Offset,
    val alignment: BiasAlignment.Horizontal,
    val itemWidth: Int,
)
