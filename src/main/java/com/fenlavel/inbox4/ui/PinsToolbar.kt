/*
 * Shows pinned chats in a rounded pill that can be collapsed or expanded, and opens a chat when
 * the user taps it or drags onto it and lets go. PinsToolbar reads the pinned list and the spaces
 * from the view model and keeps the expansion flag, the last interaction time, the live pointer
 * position and the layout coordinates as Compose state. It passes the items to SpaceStack with an
 * animated start padding. Pointer positions are hit-tested by findPinnedIndex against the
 * per-index item coordinates shared with RepositionLazyRow. An expanded pill collapses after three
 * seconds without interaction, on a click outside it, or after a tap or drag while expanded.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.viewmodel.InboxAction
import kotlinx.coroutines.delay
import locals.LocalChatListViewModel

@Composable
fun SpaceStack(
    startPadding: Float,
    topPadding: Float,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The policy is remembered with both paddings as keys, so a new SpaceStackMeasurePolicy is
    // built whenever either value changes, which happens on each frame of the overlap animation.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = remember(startPadding, topPadding) {
            SpaceStackMeasurePolicy(
                startPadding = startPadding,
                topPadding = topPadding
            )
        }
    )
}

@Composable
fun PinsToolbar() {
    val chatListViewModel = LocalChatListViewModel.current
    // This list, read from the loading flow, is what item indexes refer to: the index from a
    // hit-test picks the chat sent with ChatTap. When it is empty the toolbar composes nothing and
    // returns before any of the state below is created.
    val sortedPinnedChats = chatListViewModel.loading.collectAsState()
    if (sortedPinnedChats.value.isEmpty()) {
        return
    }

    val chats by chatListViewModel.spaces.collectAsState()

    val context = LocalContext.current
    // Remembering the lambda per context keeps the same function instance across recompositions
    // while the context is unchanged.
    val stringResolver: (Int) -> String = remember(context) {
        { resId -> context.getString(resId) }
    }
    var expanded by remember { mutableStateOf(false) }

    // Changing this value restarts the collapse timer. System.nanoTime gives a new value on each
    // touch-down or drag move, so every one of them pushes the timer back.
    var lastInteractionTime by remember { mutableLongStateOf(0L) }
    var activePointerPosition by remember { mutableStateOf<Offset?>(null) }

    // Auto-collapse after 3 seconds of inactivity
    LaunchedEffect(expanded, lastInteractionTime) {
        if (expanded) {
            // The effect is cancelled and restarted whenever expanded or lastInteractionTime
            // changes, so the three seconds count from the latest interaction. While collapsed the
            // effect does nothing.
            delay(3000)
            expanded = false
        }
    }

    // Moves between 34 dp when collapsed and 0 dp when expanded over 250 ms. The Float passed on
    // to SpaceStack is that amount in dp units, not pixels.
    val overlapAnimation = animateDpAsState(
        targetValue = if (expanded) 0.dp else 34.dp,
        animationSpec = tween(
            durationMillis = 250
        ), label = "overlapAnimation",
    )

    // Maps a pinned index to its item's layout coordinates. It is snapshot state, so hoveredIndex
    // is recomputed when entries change.
    val itemCoordinates = remember { mutableStateMapOf<Int, LayoutCoordinates>() }
    var pillCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var outerRowCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Index of the pinned item under the active pointer, if any
    val hoveredIndex by remember {
        // Stays null except during a drag, because activePointerPosition is set only between drag
        // start and release.
        derivedStateOf {
            activePointerPosition?.let { findPinnedIndex(it, pillCoordinates, itemCoordinates) }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .onGloballyPositioned { coords ->
                outerRowCoordinates = coords
            }
            .then(
                if (expanded) {
                    // Detect clicks outside the pill when expanded
                    Modifier.pointerInput(Unit) {
                        // This detector exists only while expanded. With requireUnconsumed = false
                        // it still sees downs that a child has already consumed.
                        awaitEachGesture {
                            val click = awaitFirstDown(requireUnconsumed = false)
                            val pillCoords = pillCoordinates
                            val outerCoords = outerRowCoordinates

                            // Until both layouts have reported coordinates, clicks are ignored
                            // here.
                            if (pillCoords != null && outerCoords != null) {
                                // Converts the click from the outer row's space into the pill's
                                // space. For example, with a 200×52 px pill, a click mapped to
                                // (250, 10) fails the x check and so counts as outside.
                                val outerPosition = pillCoords.localPositionOf(
                                    outerCoords,
                                    click.position
                                )
                                val pillSize = pillCoords.size

                                val isInsidePill = outerPosition.x in 0f..pillSize.width.toFloat() &&
                                        outerPosition.y in 0f..pillSize.height.toFloat()

                                if (!isInsidePill) {
                                    expanded = false
                                    // Consume the click so it doesn't propagate
                                    click.consume()
                                }
                            }
                        }
                    }
                } else {
                    Modifier
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        SpaceStack(
            startPadding = overlapAnimation.value.value,
            topPadding = if (expanded) 0f else 0.5f,
            modifier = Modifier
                .weight(1f, fill = false)
                .height(52.dp)
                .dropShadow(
                    shape = RoundedCornerShape(100),
                    shadow = Shadow(radius = 8.dp, color = Color(0x33000000))
                )
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(100))
                .padding(horizontal = 6.dp)
                .onGloballyPositioned { coords ->
                    pillCoordinates = coords
                }
                .pointerInput(sortedPinnedChats) {
                    // The key is the State object, not its list, so the handler is not restarted
                    // when pins change. It reads .value when it acts, so it always uses the
                    // current list.
                    awaitEachGesture {
                        val down = awaitFirstDown()
                        lastInteractionTime = System.nanoTime()
                        // Returns null when the pointer lifts or is cancelled before passing the
                        // touch slop, which is treated as a tap. Consuming the change claims the
                        // gesture as a drag.
                        val dragStart = awaitTouchSlopOrCancellation(down.id) { change, _ ->
                            change.consume()
                        }
                        if (dragStart == null) {
                            // A tap expands the collapsed pill, otherwise opens the tapped chat
                            if (!expanded) {
                                expanded = true
                            } else {
                                // A tap on a collapsed pill only expands it. An expanded tap
                                // hit-tests the down position, and the size check stops a map
                                // entry left over for a removed pin from indexing past the list.
                                val index = findPinnedIndex(down.position, pillCoordinates, itemCoordinates)
                                if (index != null && index < sortedPinnedChats.value.size) {
                                    chatListViewModel.onAction(
                                        InboxAction.ChatTap(sortedPinnedChats.value[index])
                                    )
                                }
                                // The pill collapses after an expanded tap even when no item was
                                // hit.
                                expanded = false
                            }
                        } else {
                            val startPosition = dragStart.position
                            // A drag expands the pill at once, even from collapsed, and the
                            // pointer position it publishes drives hoveredIndex.
                            expanded = true
                            activePointerPosition = startPosition
                            var lastPosition = startPosition
                            // drag returns false when the gesture is cancelled, and then releasing
                            // opens nothing.
                            val completed = drag(dragStart.id) { change ->
                                change.consume()
                                lastPosition = change.position
                                activePointerPosition = lastPosition
                                lastInteractionTime = System.nanoTime()
                            }
                            // Releasing the drag opens the chat under the pointer
                            activePointerPosition = null
                            // Uses the last reported move position, not the position of the up
                            // event.
                            val index = findPinnedIndex(lastPosition, pillCoordinates, itemCoordinates)
                            if (completed && index != null && index < sortedPinnedChats.value.size) {
                                chatListViewModel.onAction(
                                    InboxAction.ChatTap(sortedPinnedChats.value[index])
                                )
                            }
                            // The pill collapses after every drag, whether or not a chat was
                            // opened.
                            expanded = false
                        }
                    }
                }
        ) {
            RepositionLazyRow(
                chatListViewModel = chatListViewModel,
                sortedPinnedChats = sortedPinnedChats.value,
                hoveredIndex = hoveredIndex,
                itemCoordinates = itemCoordinates,
                chats = chats,
                stringResolver = stringResolver,
                expanded = expanded
            )
        }
    }
}

/**
 * Maps position from the space of coordinates into each item's local space and returns the first
 * index whose bounds contain it. When bounds overlap or touch, the lowest index wins because keys
 * are checked in ascending order and the ranges include both ends. For example, with item 0
 * spanning x 0–40 and item 1 spanning 40–80, x = 40 returns 0.
 */
fun findPinnedIndex(
    position: Offset,
    coordinates: LayoutCoordinates?,
    map: Map<Int, LayoutCoordinates>
): Int? {
    if (coordinates != null) {
        // Sort keys to check in consistent order
        val sortedKeys = map.keys.sorted()

        for (index in sortedKeys) {
            val itemCoords = map[index]
            // Entries whose layout is no longer attached are skipped, so stale entries never
            // match.
            if (itemCoords != null && itemCoords.isAttached) {
                // Convert pointer position from the given coordinates to item coordinates
                val itemPosition = itemCoords.localPositionOf(coordinates, position)
                val itemSize = itemCoords.size

                // Check if the pointer is within this item's bounds
                if (itemPosition.x in 0f..itemSize.width.toFloat() && itemPosition.y in 0f..itemSize.height.toFloat()) {
                    return index
                }
            }
        }
    }
    // Null results when coordinates is null, the map is empty, or no item contains the point.
    return null
}
