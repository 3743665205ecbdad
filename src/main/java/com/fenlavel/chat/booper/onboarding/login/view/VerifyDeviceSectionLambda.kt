/*
 * Backs two unrelated composables with one class: each secondary constructor stores its arguments
 * in the untyped slots first, second and third. The matching invoke overload casts those slots
 * back. The AnimatedVisibilityScope overload needs an instance built by the devices constructor,
 * and the LazyGridItemScope overload needs one built by the permission constructor. A mismatched
 * pairing fails at one of the casts.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ipc.UserDevice
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.MediaPickerPermissionItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import timeformat.formatDateTime
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * The opt-in covers the accompanist permission API, and the suppression covers the generic casts
 * back from Any?.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("UNCHECKED_CAST")
class VerifyDeviceSectionLambda private constructor(
    private val first: Any?,
    private val second: Any?,
    private val compact: Boolean,
    private val third: Any?,
) {
    /**
     * Stores first as permissionState, second as onOpen and third as requestState.
     */
    constructor(
        permissionState: PermissionState,
        onOpen: () -> Unit,
        compact: Boolean,
        requestState: MutableState<Boolean>,
    ) : this(first = permissionState, second = onOpen, compact = compact, third = requestState)

    /**
     * Its Boolean comes first, which keeps its signature distinct; it stores first as devices,
     * second as context and third as locale.
     */
    constructor(
        compact: Boolean,
        devices: List<UserDevice>,
        context: Context,
        locale: Locale,
    ) : this(devices, context, compact, locale)

    /** Scrollable list of the user's other devices with their last-seen time. */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The List cast is unchecked, so a wrong element type would only fail when a device is
        // read in the loop.
        val devices = first as List<UserDevice>
        val context = second as Context
        val locale = third as Locale
        Spacer(Modifier.height(8.dp))
        // The background is applied before verticalScroll, so it stays fixed while content
        // scrolls; the padding comes after it and so scrolls with the rows. The height is capped
        // at 50dp in compact mode and 128dp otherwise.
        Column(
            modifier = Modifier
                .widthIn(max = 274.dp)
                .heightIn(max = if (compact) 50.dp else 128.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty list leaves only the padded background, 32dp tall.
            for (device in devices) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label falls back from appName to deviceId, then to the fixed text; with
                    // softWrap off, the 96dp width cap ends long names with an ellipsis.
                    Text(
                        text = device.appName ?: device.deviceId ?: "Unknown device",
                        modifier = Modifier.widthIn(max = 96.dp),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Pushes the last-seen text toward the row's end.
                    Spacer(Modifier.weight(1f))
                    val lastSeenTimestamp = device.lastSeenTimestamp
                    // Devices without a timestamp show only their label.
                    if (lastSeenTimestamp != null) {
                        // Lowercased with Locale.ROOT, so the result does not depend on the
                        // device's default locale.
                        val seen = stringResource(R.string.mss_seen).lowercase(Locale.ROOT)
                        // Created again for every row on every recomposition.
                        val formatter = TimeFormatter(context, locale)
                        // Reads the timestamp as epoch milliseconds in the system zone; for
                        // example, 0 becomes 1970-01-01 00:00 UTC shifted to local time.
                        val time = LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(lastSeenTimestamp.toLong()),
                            ZoneId.systemDefault(),
                        )
                        Text(
                            text = seen + " " + formatDateTime(context, formatter, time),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }

    /** Media picker grid item that depends on the permission state. */
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The casts assume the permission constructor built this instance.
        val permissionState = first as PermissionState
        val onOpen = second as () -> Unit
        val requestState = third as MutableState<Boolean>
        val permissionGranted = permissionState.status.isGranted
        // Remembered without keys, so it keeps the requestState from first composition; it only
        // sets the flag to true and does not request the permission itself.
        val onRequestPermission = remember { { requestState.value = true } }
        MediaPickerPermissionItem(onOpen, onRequestPermission, permissionGranted, compact)
    }
}
