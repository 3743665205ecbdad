/*
 * Produces the content for an animated-visibility block holding the DnD action row. The icon
 * follows isDndEnabled, and style picks which click handler is built, each receiving the same
 * context, muted state, toggle callback and flag.
 */
package com.fenlavel.conversation.ui.components.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.fenlavel.android.R
import glyphs.DndOnIcon
import icons.DndOffIcon

fun DndActionVisibility(
        isDndEnabled: Boolean,
        context: Context,
        onToggle: Function1<Boolean, Unit>,
        mutedState: MutableState<Boolean>,
        style: Int,
    ): @Composable AnimatedVisibilityScope.() -> Unit = {
            val icon = when {
                isDndEnabled -> {
                    DndOnIcon()
                }

                else -> DndOffIcon()
            }
            RoomInfoAction(
                    icon = rememberVectorPainter(icon),
                    text = R.string.room_info_action_bypass_dnd,
                    onClick = when (style) {
                        // The handler is remembered per key set, so it is rebuilt when context,
                        // onToggle or isDndEnabled changes. Because mutedState is not a key, a
                        // kept handler holds the state object it was first built with.
                        0 -> remember(context, onToggle, isDndEnabled) {
                            DndToggleHandler(context, mutedState, onToggle, isDndEnabled)
                        }

                        else -> remember(context, onToggle, isDndEnabled) {
                            BypassDndClickHandler(context, mutedState, onToggle, isDndEnabled)
                        }
                    },
                )
        }
