/*
 * Draws a column in the bottom-end corner of the enclosing box, with a get-current-position button
 * on top and a share-location card below it that fades in and out. The card shows only when a
 * current location is known, the map is ready and no map move is pending. These values are read
 * from State holders during composition, so a change to any of them recomposes this function and
 * re-evaluates the condition. Tapping the card calls onShareCurrentLocationClicked, and the
 * get-position callback goes to GetCurrentPositionMapButton.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenlavel.theme.beepertheme.accentColor
import com.fenlavel.theme.beepertheme.primaryTextColor
import com.fenlavel.theme.beepertheme.shareButtonSurfaceColor

/**
 * Extends BoxScope so the outer Box can use align against the caller's Box.
 */
@Composable
public fun BoxScope.ShareCurrentLocationMapButton(
    paddingValues: PaddingValues,
    lastMapLocation: State<LocationData?>,
    myCurrentLocation: State<LocationData?>,
    isMapReady: State<Boolean>,
    moveMapToPosition: State<LocationData?>,
    lastLocationIsMyCurrentLocation: State<Boolean>,
    onShareCurrentLocationClicked: () -> Unit,
    onGetCurrentPositionClicked: () -> Unit
) {
    // Example: a known location and a ready map with a pending moveMapToPosition gives false and
    // hides the card until the move value is cleared back to null.
    val hasReadyLocation = myCurrentLocation.value != null && isMapReady.value && moveMapToPosition.value == null
    // The caller's paddingValues are applied before fillMaxSize, so the fill happens inside them,
    // and the fixed 16dp inset is then taken from that filled area.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .align(Alignment.BottomEnd),
        contentAlignment = Alignment.CenterEnd
    ) {
        Column(horizontalAlignment = Alignment.End) {
            // This button is always shown, whatever the readiness state.
            GetCurrentPositionMapButton(onGetCurrentPositionClicked)
            Spacer(Modifier.height(16.dp))
            // When the target is false the content draws nothing, so the card fades out to empty
            // space rather than to another widget.
            Crossfade(targetState = hasReadyLocation, label = "Location status") { isReady ->
                if (isReady) {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = shareButtonSurfaceColor(),
                        shadowElevation = 12.dp
                    ) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Checks the latest composed readiness rather than the
                                    // crossfade's isReady, so a card still visible while fading
                                    // out does not trigger a share.
                                    if (hasReadyLocation) {
                                        onShareCurrentLocationClicked()
                                    }
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 36dp accent-coloured circle behind the pin icon; the icon has no
                            // content description, so accessibility relies on the text beside it.
                            Box(
                                modifier = Modifier
                                    .background(accentColor, CircleShape)
                                    .size(36.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(Icons.Filled.LocationOn, contentDescription = null, tint = Color.LightGray)
                            }
                            // Puts 8dp between the icon circle and the label.
                            Spacer(Modifier.width(8.dp))
                            // Both states currently show the same label.
                            if (lastLocationIsMyCurrentLocation.value) {
                                Text("Share location", color = primaryTextColor())
                            } else {
                                Text("Share location", color = primaryTextColor())
                            }
                        }
                    }
                }
            }
        }
    }
}
