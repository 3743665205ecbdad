package com.fenlavel.compose.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationItem
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationViewModel

/**
 * Space navigation items rendered into a filter row. When *current space* is non-null,
 * a back chip labelled with the *parent space* title (or the root spaces label when there
 * is no parent) is added; with no spaces and no current space a progress indicator is shown.
 */
@Composable
public fun RowScope.SearchFilterRowContent(
    currentSpace: MatrixSpaceNavigationItem?,
    spaces: List<MatrixSpaceNavigationItem>,
    parentSpace: MatrixSpaceNavigationItem?,
    viewModel: MatrixSpaceNavigationViewModel,
    onSpaceSelected: (MatrixSpaceNavigationItem) -> Unit,
) {
    // The back chip appears only inside a space. Its label is the parent's title, or the generic
    // parent label if that title is null, or the root-spaces label when there is no parent.
    if (currentSpace != null) {
        NavigationChip(
            icon = R.drawable.arrow_back_24px,
            text = parentSpace?.let { it.title ?: stringResource(R.string.filter_matrix_parent_space) }
                ?: stringResource(R.string.filter_matrix_root_spaces),
            chipSize = LargeChipSize,
            onClickHandler = { viewModel.navigateUp() },
        )
    }

    // The spinner shows only with no spaces and no current space. Inside a space that has no
    // children, only the back chip is shown.
    if (spaces.isEmpty() && currentSpace == null) {
        Box(modifier = Modifier.fillMaxWidth().height(50.dp)) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    } else {
        // Every space is selectable, but only parent spaces get a navigate-into action. Others
        // pass null.
        spaces.forEach { space ->
            MatrixSpaceItem(
                matrixSpaceNavigationItem = space,
                onSpaceSelected = { onSpaceSelected(space) },
                onSpaceNavigate = if (space.isParent) { { viewModel.navigateInto(space) } } else null,
            )
        }
    }
}
