/*
 * Switches the inbox into a filter mode for the chosen Matrix space, copying the item's id, title
 * and avatar URL into that mode.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationItem

internal class FilterByMatrixSpace(
    private val viewModel: InboxViewModel,
) : (MatrixSpaceNavigationItem) -> Unit {
    override fun invoke(item: MatrixSpaceNavigationItem) {
        viewModel.setInboxMode(
            InboxMode.Filter(
                filterType = InboxMode.Filter.FilterType.MatrixSpace,
                showHints = viewModel.hintFlow.value,
                selectedMatrixSpaceId = item.spaceId,
                selectedMatrixSpaceName = item.title,
                selectedMatrixSpaceIconUrl = item.avatarUrl,
            ),
        )
    }
}
