/*
 * Draws the storage settings screen from a StorageScreenViewModel state and turns taps into
 * callbacks, holding no data of its own beyond dialog flags. StorageSettingsContent lays out one
 * scrolling list: usage rows per category with a clear-all button, the cache size slider, the
 * bridge media switch, then one row per room. Clearing everything and turning deletion on each
 * pass through a local AlertDialog first, in ConfirmButton and SettingsSwitch. Byte counts are
 * formatted with the platform Formatter and remembered per input, so they are reformatted only
 * when their value changes.
 */
package com.fenlavel.chat.booper.settings

import android.graphics.Paint
import android.text.format.Formatter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.DataPoint
import app.settings.compose.SettingsSwitch as SettingsSwitchRow
import com.fenlavel.compose.AvatarWithBadge
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.chat.booper.settings.StorageScreenViewModel.State as ViewState

@Composable
fun StorageSettingsContent(
    state: ViewState,
    clearStorage: () -> Unit,
    clearRoom: (String) -> Unit,
    setCacheCleanupSetting: (Float) -> Unit,
    setAllowLocalBridgeMediaDeletion: (Boolean) -> Unit,
    pruneStorage: () -> Unit,
    onBackPressed: () -> Unit,
) {
    TitledSettingsSurface(title = stringResource(R.string.pref_category_storage), onBackPressed = { onBackPressed() }) {
        // Only the room rows grow with the data. They animate just their placement over 120 ms,
        // with fade in and out turned off, so the rows below a removed room slide up rather than
        // fade.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The usage of each kind of media and the button that clears the cache (its size in the label).
            item {
                val context = LocalContext.current
                // Keyed on storageSize alone, so the label is formatted once per size change, for
                // example 1536000 bytes shows as about 1.5 MB in the locale's units. A change of
                // context alone does not recompute it.
                val size = remember(state.storageSize) { Formatter.formatFileSize(context, state.storageSize) }
                Column {
                    state.dataPoints.forEach { StorageSummaryRow(it) }
                    // The label carries the formatted total, and ConfirmButton calls clearStorage
                    // only after its dialog's OK.
                    ConfirmButton(stringResource(R.string.storage_clear_all, size), clearStorage)
                }
            }
            // The cache cleanup setting: the most downloaded media the app keeps (5, 10, 20 GB, all).
            item { CacheCleanupPicker(listOf("5GB", "10GB", "20GB", "\u221e"), state.cacheCleanupSetting, setCacheCleanupSetting, pruneStorage) }
            // The setting that lets local bridges' media be deleted (turning it on asks first).
            item { SettingsSwitch(state.allowLocalBridgeMediaDeletion, setAllowLocalBridgeMediaDeletion) }
            // Each row's delete calls clearRoom with that row's roomId, with no confirmation step here.
            items(state.roomInfo) { room ->
                RoomStorageRow(
                    Modifier.animateItem(fadeInSpec = null, placementSpec = tween(120), fadeOutSpec = null),
                    room,
                ) { clearRoom(room.roomId) }
            }
        }
    }
}

/**
 * One 48 dp line per storage category: a colored dot, the title resolved from data.title, and the
 * formatted byte size at the right edge.
 */
@Composable
fun StorageSummaryRow(data: DataPoint) {
    Row(
        modifier = Modifier.height(48.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Colored marker for this storage category
        Box(Modifier.size(24.dp).background(data.color, CircleShape))
        Spacer(Modifier.width(16.dp))
        // msgCount holds the resolved text of the data.title string resource.
        val msgCount = stringResource(data.title)
        Text(
            text = msgCount,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
        val context = LocalContext.current
        // Keyed on the whole DataPoint, so any change to it reformats the size.
        val sizeString = remember(data) { Formatter.formatFileSize(context, data.value) }
        // The weighted spacer takes all free width, which pins the size text to the row's end.
        Spacer(Modifier.weight(1f))
        Text(
            text = sizeString,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * A 56 dp row for one room: avatar, title, formatted size and a delete button that runs clear.
 */
@Composable
fun RoomStorageRow(
    modifier: Modifier,
    room: RoomSizeInfo,
    clear: () -> Unit
) {
    Row(
        modifier = modifier.height(56.dp).fillMaxWidth().padding(start = 24.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is resolved from the room's avatar URL and heroes, and roomId is passed as
        // its name.
        AvatarWithBadge(
            resolveAvatar(room.avatarUrl, room.heroes),
            null,
            name = room.roomId,
        )
        Spacer(Modifier.width(8.dp))

        // Falls back to roomId when the room has no title. weight(1f) makes the title take the
        // leftover width and ellipsize on one line, so the size and delete icon keep their full
        // width.
        Text(
            text = room.title ?: room.roomId,
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
        )
        val context = LocalContext.current
        // Keyed on room, so the size is reformatted whenever the room info changes.
        val size = remember(room) { Formatter.formatFileSize(context, room.size) }
        Text(text = size, style = MaterialTheme.typography.titleLarge)

        IconButton(onClick = { clear() }) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}

/**
 * Wraps content in a Surface filled with the theme's surfaceContainer color, the same color
 * SettingsSwitch passes to its row, so the sections match.
 */
@Composable
fun SettingsSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(modifier = modifier, color = MaterialTheme.colorScheme.surfaceContainer) {
        content()
    }
}

@Composable
fun CacheCleanupPicker(
    items: List<String>,
    value: Float,
    onSelected: (Float) -> Unit,
    pruneNow: () -> Unit
) {
    // The title, the slider over the options' positions 0..3 and the options' labels under it (the
    // lowered body MaxCacheSizeSection's kind 0); the slider hands on the raw value it is set to.
    SettingsSurface {
        Column(Modifier.padding(16.dp).fillMaxWidth()) {
            Text(
                stringResource(R.string.cache_size),
                Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            val primary = MaterialTheme.colorScheme.primary
            // With four items, steps is 2, which gives stops at 0, 1, 2 and 3, one for each label.
            // onSelected fires on every move during a drag, while pruneNow runs once when the drag
            // or tap finishes, after that gesture's last onSelected.
            Slider(
                value = value,
                onValueChange = onSelected,
                onValueChangeFinished = pruneNow,
                valueRange = 0f..3f,
                steps = items.size - 2,
                colors = SliderDefaults.colors(
                    thumbColor = primary,
                    activeTrackColor = primary,
                    inactiveTrackColor = primary.copy(alpha = 0.2f),
                    inactiveTickColor = primary.copy(alpha = 0.5f),
                ),
            )
            val density = LocalDensity.current
            val labelColor = MaterialTheme.colorScheme.onSurface
            // The Paint is rebuilt only when the label color changes. It centers text on the x it
            // is drawn at and sets its size to 12 sp converted to pixels.
            val paint = remember(labelColor) {
                Paint().apply {
                    color = labelColor.toArgb()
                    textAlign = Paint.Align.CENTER
                    textSize = with(density) { 12.sp.toPx() }
                }
            }
            // CacheSliderTickLabels gets a 10 dp inset in pixels, the labels and the paint, and
            // its result becomes the Canvas draw block. It is remembered for each pair of items
            // and paint.
            val labels = remember(items, paint) { CacheSliderTickLabels(with(density) { 10.dp.toPx() }, items, paint) }
            Canvas(Modifier.padding(top = 16.dp).fillMaxWidth(), onDraw = labels)
        }
    }
}

@Composable
fun SettingsSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Turning the switch on asks for confirmation first
    val untouched = rememberSaveable { mutableStateOf(false) }
    // untouched is true while the dialog is showing. rememberSaveable keeps a pending dialog open
    // across configuration changes.
    if (untouched.value) {
        // Dismissing or pressing Cancel only clears the flag, so the switch stays at the checked
        // value passed in. Only OK calls onCheckedChange(true).
        AlertDialog(
            onDismissRequest = { untouched.value = false },
            confirmButton = {
                TextButton(onClick = {
                    untouched.value = false
                    onCheckedChange(true)
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { untouched.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("Allow media deletion?") },
            text = { Text("Local bridge media may be deleted to free up space.") },
        )
    }

    // The row shows checked as given and does not flip itself. Turning it on only raises the
    // dialog, while turning it off calls onCheckedChange(false) straight away.
    SettingsSwitchRow(
        color = MaterialTheme.colorScheme.surfaceContainer,
        headline = { Text("Allow local bridge media deletion") },
        checked = checked,
        onCheckedChange = { enabled ->
            if (enabled) untouched.value = true else onCheckedChange(false)
        },
    )
}

/**
 * A tap on the button only opens a dialog titled with the same text, and onClick runs only when OK
 * is pressed.
 */
@Composable
fun ConfirmButton(text: String, onClick: () -> Unit) {
    // Saved across configuration changes, so an open confirmation dialog survives a rotation.
    val showCheck = rememberSaveable { mutableStateOf(false) }
    if (showCheck.value) {
        AlertDialog(
            onDismissRequest = { showCheck.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showCheck.value = false
                    onClick()
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showCheck.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(
                    text = text
                )
            },
            text = { Text("This action can't be undone.") },
        )
    }
    // The button is 80% of the parent's width, and RoundedCornerShape(8) rounds each corner by 8
    // percent of the button's smaller side.
    Button(
        onClick = { showCheck.value = true },
        modifier = Modifier.fillMaxWidth(0.8f),
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        Text(
            text = text
        )
    }
}
