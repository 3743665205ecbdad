/*
 * Holds two small composables: one renders the off choice of a message-expiry picker, and the
 * other shows a loaded image as a small circle or falls back to an avatar.
 */
package com.fenlavel.compose.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.MessageExpiryRow

@Composable
fun LazyItemScope.SearchPreviewContent(selectedExpiry: MutableState<Long?>, isEnabled: MutableState<Boolean>) {
    // The row counts as selected while no expiry is set, and its remembered click lambda sets the
    // expiry back to null.
    MessageExpiryRow(
        stringResource(R.string.state_off),
        selectedExpiry.value == null,
        isEnabled.value,
        remember { { selectedExpiry.value = null } },
    )
}

@Composable
fun imagePreview(scope: SubcomposeAsyncImageScope, modifier: Modifier, errorRes: Int?) {
    // Collecting the painter state makes this recompose as loading finishes; any state other than
    // Success takes the fallback branch.
    if (scope.painter.state.collectAsState().value is AsyncImagePainter.State.Success) {
        scope.SubcomposeAsyncImageContent(
            modifier = modifier.size(24.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surface),
        )
    } else {
        // With no errorRes, nothing is drawn.
        errorRes?.let {
            AvatarImage(modifier = modifier, fallbackImage = it)
        }
    }
}
