/*
 * Acts as a single callback whose meaning is picked by kind, with its four captured values cast to
 * what that branch needs. Kind 0 fills the account LazyColumn with a header item and one
 * ComposerItemContent row per account. Every other kind handles a location result: it clears the
 * locating flag and moves the map to the new position. A mismatch between kind and the captured
 * types fails with a ClassCastException at the cast.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.chats.OtherAccountForChatInfo
import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.compose.pinneditems.PinnedItemsAccessor
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.setFlag
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import logging.Logger

class ComposerLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            // Content of the account list LazyColumn
            0 -> {
                val texts = first as List<OtherAccountForChatInfo>
                val selectedId = second as String?
                val onStart = third as () -> Unit
                val onSelected = fourth as (OtherAccountForChatInfo) -> Unit
                val scope = value as LazyListScope
                // The header item comes first, so account rows start after it in the list.
                scope.item(content = ComposerLambdas.iconLambda)
                // Arguments are count, key, content type and row content; with a null key, rows
                // are identified by position.
                scope.items(
                    texts.size,
                    null,
                    PinnedItemsAccessor(texts, 2),
                    composableLambdaInstance(802480018, true, ComposerItemContent(texts, selectedId, onStart, onSelected))
                )
            }
            // Location update: stop the loading flag and move the camera to the new position
            else -> {
                val cameraPositionState = first as CameraPositionState
                val isLocating = second as MutableState<Boolean>
                val selection = third as MutableState<Any?>
                val selectedLatLng = fourth as MutableState<LatLng?>
                val location = value as Location?
                Logger.tag("ComposerLocation")
                Logger.log("Got updated location " + com.google.android.gms.internal.mlkit_common.r_2.v(location))
                // The flag is cleared even for a null location, so loading stops whether or not a
                // position arrived.
                setFlag(isLocating, false)
                // With a null location, the selection, the chosen point and the camera all stay as
                // they were.
                if (location != null) {
                    // Clearing selection drops any earlier pick in favour of the device position.
                    selection.value = null
                    val latLng = LatLng(location.latitude, location.longitude)
                    selectedLatLng.value = latLng
                    // Zoom 16 with tilt and bearing 0 gives a flat, north-up view centred on the
                    // fix.
                    cameraPositionState.position = CameraPosition(latLng, 16.0f, 0.0f, 0.0f)
                }
            }
        }
    }
}
