/*
 * Renders a large button that toggles a conversation's low priority setting. The icon and the
 * label both follow isLowPriority, and a click passes the negated flag to setLowPriority. The flag
 * is fixed at construction, so the button shows the new state only once it is rebuilt with the new
 * value.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

class LowPriorityItem(
    private val isLowPriority: Boolean,
    private val setLowPriority: (Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        bigButtonRes(
            icon = painterResource(
                id = if (isLowPriority) {
                    // A down arrow while the conversation is low priority.
                    R.drawable.ic_arrow_down_big
                } else {
                    R.drawable.ic_arrow_up_big
                },
            ),
            textId = if (isLowPriority) {
                // While the conversation is low priority the label offers to prioritize it;
                // otherwise it offers low priority.
                R.string.prioritize
            } else {
                R.string.low_priority
            },
            onClick = { setLowPriority(!isLowPriority) },
            modifier = Modifier.padding(top = 8.dp),
        )
    }

}
