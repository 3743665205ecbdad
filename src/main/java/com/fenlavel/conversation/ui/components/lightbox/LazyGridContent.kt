/*
 * Fills a lazy grid with one cell per element of the list held in items, built from
 * GridItemContent with every other field passed along unchanged. The list is read from the
 * Ref.ObjectRef each time invoke runs, so a list assigned to it before then is the one laid out.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.view.SwipeOffsetLambda
import com.fenlavel.conversation.ui.MessageActions
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref

class LazyGridContent(
    val items: Ref.ObjectRef<*>,
    val selectedItem: Ref.ObjectRef<*>,
    val itemContent: Function1<*, *>,
    val spacing: Float,
    val messagesFlow: StateFlow<*>,
    val captionState: MutableState<*>,
    val scope: va.a_2,
    val onItemClick: Function2<*, *, *>,
    val viewModel: MessageActions,
    val onDismiss: () -> Unit,
    val padding: Float,
) : (androidx.compose.foundation.lazy.grid.k0_2) -> Unit {
    override fun invoke(grid: androidx.compose.foundation.lazy.grid.k0_2) {
        // The cast throws if element is null or not a List; an empty list gives itemCount 0.
        val elements = items.element as List<*>
        val itemCount = elements.size
        // SwipeOffsetLambda(elements, 1) supplies the key argument and GridItemContent the cell
        // content. Both are built over the same list, so keys and content see the same elements.
        val key = SwipeOffsetLambda(elements, 1)
        val content = GridItemContent(
            elements,
            selectedItem,
            itemContent,
            spacing,
            messagesFlow,
            captionState,
            scope,
            onItemClick,
            viewModel,
            onDismiss,
            padding,
        )
        grid.g(itemCount, null, key, ComposableLambdaImpl(-1942245546, content, true))
    }

}
