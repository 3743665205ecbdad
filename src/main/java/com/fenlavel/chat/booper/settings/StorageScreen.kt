/*
 * Renders a storage settings screen in Compose from a StorageState snapshot and reports every user
 * action through callbacks instead of changing state itself. StorageScreen shows a spinner while a
 * prune runs. Otherwise it shows a lazy list with three parts: a section of per-type sizes with a
 * confirmed clear button, a cache cleanup slider with hand-drawn labels, and one row per room with
 * its size and a delete button. SectionSurface gives the first two sections a shared container,
 * and the row composables format byte counts with the platform Formatter.
 */
package com.fenlavel.chat.booper.settings

import android.graphics.Paint
import android.text.format.Formatter

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.settings.components.StorageText
import com.fenlavel.compose.InboxAvatar
import com.fenlavel.conversation.model.ChatAvatarMapper

@Composable
fun StorageScreen(state: StorageScreenViewModel.StorageState, clearStorage: () -> Unit, clearRoom: (String) -> Unit, setCacheCleanupSetting: (Int) -> Unit, pruneStorage: () -> Unit, onBackPressed: () -> Unit) {
    SettingsScreen(title = stringResource(R.string.settings_status_info), onBackPressed = { onBackPressed() }) {
        // While pruneRunning is true the whole list is swapped for the spinner, so no clear,
        // slider or room action can be triggered during a prune.
        if (state.pruneRunning) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .align(Alignment.Center),
            )
        } else {
            // The list state is created inside the else branch, so it leaves composition while the
            // spinner shows and the list reopens at the top after a prune.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
            ) {
                item {
                    SectionSurface {
                        // One row is drawn per entry, in the order of state.storageTypes, and the
                        // clear button follows them in the same centered column.
                        state.storageTypes.forEach { StorageTypeRow(it) }
                        ClearButton(
                            text = stringResource(R.string.settings_status_clear_cache),
                            onClick = clearStorage,
                        )
                    }
                }
                item {
                    CacheSlider(
                        items = CacheCleanupSetting.entries.map { stringResource(it.nameRes) },
                        selected = state.cacheCleanupSetting,
                        onSelected = setCacheCleanupSetting,
                        pruneNow = pruneStorage,
                    )
                }
                // Rows are keyed by position only, and each delete passes that room's id to
                // clearRoom.
                items(state.expandedRoomsByStorage) { room ->
                    RoomStorageRow(room = room, clear = { clearRoom(room.id) })
                }
            }
        }
    }
}

@Composable
fun ClearButton(text: String, onClick: () -> Unit) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showConfirmationDialog by rememberSaveable { mutableStateOf(false) }
    if (showConfirmationDialog) {
        // Only the confirm button runs onClick, and it runs before the dialog closes. Cancel or an
        // outside tap just closes the dialog, so the action needs an explicit confirmation.
        AlertDialog(
            onDismissRequest = { showConfirmationDialog = false },
            confirmButton = {
                Button(onClick = {
                    onClick()
                    showConfirmationDialog = false
                }) {
                    Text("Clear")
                }
            },
            dismissButton = {
                Button(onClick = {
                    showConfirmationDialog = false
                }) {
                    Text("Cancel")
                }
            },
            title = { Text(text) },
            text = { Text("Are you sure?") }
        )
    }

    // This button only opens the dialog and never calls onClick directly.
    Button(
        modifier = Modifier
            .fillMaxWidth(0.8f),
        onClick = {
            showConfirmationDialog = true
        },
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
    ) {
        Text(text)
    }
}

@Composable
fun CacheSlider(items: List<String>, selected: Int, onSelected: (Int) -> Unit, pruneNow: () -> Unit) {
    SectionSurface {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.cache_size),
            style = MaterialTheme.typography.titleMedium,
        )
        // onValueChange truncates with toInt. The slider snaps to its stops, so each reported
        // value is a whole index.
        Slider(
            value = selected.toFloat(),
            onValueChange = {
                onSelected(it.toInt())
            },
            onValueChangeFinished = pruneNow,
            steps = items.size - 2,
            valueRange = 0f..3f,
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.primary,
                activeTrackColor = MaterialTheme.colorScheme.primary,
                inactiveTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                inactiveTickColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
            ),
        )

        // Arrange slider tick labels with spacing based on slider width and text size.
        val textPaddingPx = with(LocalDensity.current) { 10.dp.toPx() } // Padding between labels.
        // Android Paint takes raw pixels, so the 12sp label size is converted with the current
        // density.
        val textSizePx = with(LocalDensity.current) { 12.sp.toPx() }
        // A platform Paint is needed because labels go straight to the native canvas. Its colour
        // follows the system dark theme, not the Material color scheme.
        val textPaint = Paint().apply {
            color = if (isSystemInDarkTheme()) android.graphics.Color.WHITE else 0xFF47586B.toInt()
            textAlign = Paint.Align.CENTER
            textSize = textSizePx
        }

        Canvas(modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()) {
            val sliderWidth = size.width - textPaddingPx * 2 // Usable width between the outer labels

            items.forEachIndexed { index, text ->
                val x = textPaddingPx + sliderWidth * index / (items.size - 1)
                // With center alignment each label is centered on its x, and its baseline sits at
                // the canvas's bottom edge.
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    x,
                    size.height,
                    textPaint
                )
            }
        }
    }
}

@Composable
fun RoomStorageRow(
    modifier: Modifier = Modifier,
    room: RoomStorage,
    clear: () -> Unit,
) {
    Row(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        InboxAvatar(ChatAvatarMapper.map(room.avatarSource, room.avatarStyle), null, roomId = room.id)
        Spacer(modifier = Modifier.width(8.dp))
        // The name takes all width left over and ellipsizes on one line, so the size text and
        // delete button stay visible.
        Text(
            text = room.name,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )
        val context = LocalContext.current
        // Keyed on room, so the size string is only reformatted when a different room value
        // arrives.
        val formatted = remember(room) { Formatter.formatFileSize(context, room.sizeBytes) }
        Text(
            text = formatted,
            style = MaterialTheme.typography.titleLarge
        )
        // Unlike ClearButton, this calls clear immediately without a confirmation dialog.
        IconButton(onClick = { clear() }) {
            Icon(Icons.Outlined.Delete, contentDescription = null)
        }
    }
}

@Composable
fun SectionSurface(
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        // Centering here is what places the 80%-wide ClearButton in the middle of the section.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

@Composable
fun StorageTypeRow(data: StorageText) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A filled circle in data.color works as the legend swatch for this storage type.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(data.color, CircleShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(data.label),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleLarge
        )
        val context = LocalContext.current
        // Keyed on data, so formatting reruns only for a changed entry. formatFileSize produces a
        // locale-aware unit string such as "1.5 MB".
        val formatted = remember(data) { Formatter.formatFileSize(context, data.value) }
        // The weighted spacer pushes the size text to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = formatted,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
