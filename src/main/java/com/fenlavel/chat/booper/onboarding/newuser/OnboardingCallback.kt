/*
 * Writes a value into a Compose MutableState in one of three ways, chosen by kind. It stores a
 * string, stores a lightbox media item after logging its coordinates, or sets a map position. The
 * casts do not depend on kind, so a value of the wrong type throws.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.MediaItemState
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import qs.a_2

// Shared callback; kind selects which state update is performed.
class OnboardingCallback(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> {
                val clicked = value as MediaItemState?
                a_2.m("LightboxLauncher")
                a_2.f("ConversationList_B.onMediaClicked(): ${clicked?.coordinates}")
                state.value = clicked
            }
            else -> {
                val latLng = value as LatLng
                // An existing marker is moved in place, so the same MarkerState is kept. A new one
                // is created only when none is set.
                val existing = state.value as MarkerState?
                if (existing != null) existing.position = latLng else state.value = MarkerState(latLng)
            }
        }
    }
}
