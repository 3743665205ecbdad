/*
 * Lays out a link-preview message inside a BoxWithConstraints, using the box's maximum width as
 * the bubble width. It also decides whether editing is allowed and wraps the layout callback. All
 * constructor values are captured once, and invoke must run in composition because it uses
 * remember.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.content.LinkPreviewContent
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

internal class MessageBoxWithConstraintsContent(
    private val isSelf: Boolean,
    private val text: String,
    private val message: LinkPreviewEntity?,
    private val isSelected: Boolean,
    private val isEditable: Boolean,
    private val onLayout: (BubbleCoordinates) -> Unit,
    private val style: ObscureMessageState,
    private val layoutState: MutableState<BubbleCoordinates>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth reflects the incoming constraints, so the width handed to LinkPreviewContent
        // follows the box's size on each recomposition.
        val bw = scope.maxWidth
        // Derived only from isSelf; the separate isEditable flag is passed on unchanged further
        // down.
        val canEdit = !isSelf
        val bubbleShapeSpec: Dp? = bw
        // The lambda is keyed on onLayout alone and reads layoutState.value when invoked, so it
        // reports the latest coordinates without being rebuilt.
        val onLayoutAction =
            remember(onLayout) {
                { onLayout(layoutState.value) }
            }
        LinkPreviewContent(
            text,
            message,
            isSelected,
            canEdit,
            null,
            bubbleShapeSpec,
            isEditable,
            onLayoutAction,
            style,
        )
    }
}
