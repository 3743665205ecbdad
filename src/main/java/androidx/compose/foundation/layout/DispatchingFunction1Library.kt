package androidx.compose.foundation.layout

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutLambdaDispatcher
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemList
import androidx.compose.foundation.lazy.layout.PinnedItemDisposeResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScrollPosition
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.input.internal.TextInputCommandHandler
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PlacementEntry
import androidx.compose.ui.text.input.TextInputCommand
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.google.android.gms.internal.mlkit_common.KoinAccess
import errors.ErrorReporter
import io.ktor.client.request.HttpRequestBuilder
import kotlin.math.abs
import listing.ItemList
import logging.Logger2
import mathutil.roundToInt
import navigation.EntryDefinition
import navigation.EntryRegistry
import navigation.NavigationEntry
import pipeline.Stage
import pipeline.StageInput
import preconditions.throwIllegalStateException
import preview.ChatPreview
import textutil.joinKey
import uistate.UiState

// Library branches of the R8-merged holder DispatchingFunction1 (layout), kept out of the build
// (excluded.txt): cases 0-3, 13 and the last are copies of library lambdas (ui layout's placement
// of a MutableVector, lazy layout's pinned item disposal, LazyStaggeredGridState's scroll, text
// input's command handler, a pipeline stage and navigation3's entry provider), which the served
// artifacts hold; DispatchingFunction1.kt keeps the app's cases.
class DispatchingFunction1Library(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (target as MutableVector<*>).forEach { (it as PlacementEntry).place() }
            Unit
        }
        1 -> PinnedItemDisposeResult(target as LazyLayoutPinnableItemList.Entry)
        2 -> {
            val state = target as LazyStaggeredGridState
            // The incoming delta is negated here and negated back on return, so the caller gets
            // the consumed amount in its own sign.
            var delta = -(arg as Float)
            val layoutInfoState = state.layoutInfoState
            // Scrolling toward an edge that cannot move consumes nothing and returns zero.
            if (delta < 0f && !state.canScrollForward || delta > 0f && !state.canScrollBackward) {
                delta = 0f
            } else {
                // Precondition: any scroll left pending by an earlier call must be at most half a
                // pixel, otherwise this throws.
                if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                    throwIllegalStateException("entered drag with non-zero pending scroll")
                }
                state.scrollToBeConsumed += delta
                // Amounts of half a pixel or less stay pending without a layout pass; for example,
                // 0.3 then 0.3 builds up to 0.6 before anything moves.
                if (abs(state.scrollToBeConsumed) > 0.5f) {
                    val pending = state.scrollToBeConsumed
                    // Rounded to whole pixels, for example 2.6 becomes 3.
                    val intDelta = roundToInt(pending)
                    var result: LazyStaggeredGridMeasureResult? = null
                    // Shifts the current layout by the integer delta without remeasuring; a null
                    // result means a plain shift is not possible.
                    val preScrollResult = layoutInfoState.value
                        .copyWithScrollDeltaWithoutRemeasure(intDelta, !state.hasLookaheadOccurred)
                    if (preScrollResult != null) {
                        val approach = state.approachLayoutInfo
                        // When an approach layout exists, it must shift too; if it cannot, result
                        // stays null and only prefetch is notified.
                        if (approach != null) {
                            val approachResult = approach.copyWithScrollDeltaWithoutRemeasure(intDelta, true)
                            if (approachResult != null) {
                                state.approachLayoutInfo = approachResult
                                result = preScrollResult
                            }
                        } else {
                            result = preScrollResult
                        }
                    } else {
                        result = preScrollResult
                    }
                    if (result != null) {
                        val isLookingAhead = state.hasLookaheadOccurred
                        val scrollPosition = state.scrollPosition
                        // Both flags come from the same field, so this branch never runs.
                        if (!isLookingAhead && isLookingAhead) {
                            state.approachLayoutInfo = result
                        } else {
                            if (isLookingAhead) {
                                state.hasLookaheadOccurred = true
                            }
                            val pendingBefore = state.scrollToBeConsumed
                            val consumed = result.consumedScroll
                            val firstVisibleIndices = result.firstVisibleItemIndices
                            val scrollOffsets = result.firstVisibleItemScrollOffsets
                            // The rounding remainder stays pending: a pending 2.6 with 3 consumed
                            // leaves -0.4.
                            state.scrollToBeConsumed = pendingBefore - consumed
                            layoutInfoState.value = result
                            scrollPosition.scrollOffsets = scrollOffsets
                            val firstOffset = LazyStaggeredGridScrollPosition.calculateFirstVisibleScrollOffset(
                                scrollPosition.indices,
                                scrollOffsets,
                            )
                            scrollPosition.scrollOffsetState.intValue = firstOffset
                            // Backward scrolling is possible unless the first lane starts at item
                            // 0 with zero offset.
                            state.canScrollBackwardState.value = firstVisibleIndices[0] != 0 || scrollOffsets[0] > 0
                            state.canScrollForwardState.value = result.canScrollForward
                            if (isLookingAhead) {
                                state.scrollDeltaBetweenPasses.updateScrollDeltaForApproach(
                                    0f,
                                    result.density,
                                    result.coroutineScope,
                                )
                            }
                        }
                        state.placementScopeInvalidator.invalidateScope()
                        // Prefetch receives the amount actually applied during this call.
                        state.notifyPrefetch(pending - state.scrollToBeConsumed, result)
                    } else {
                        state.remeasurement?.forceRemeasure()
                        state.notifyPrefetch(pending - state.scrollToBeConsumed, layoutInfoState.value)
                    }
                }
                // Any remainder beyond half a pixel is taken out of the reported delta and
                // cleared: with delta -10 and -4 left pending, the result is 6 instead of 10.
                if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                    delta -= state.scrollToBeConsumed
                    state.scrollToBeConsumed = 0f
                }
            }
            -delta
        }
        3 -> {
            (target as TextInputCommandHandler).handle(arg as TextInputCommand)
            Unit
        }
        13 -> Stage.run(target as Stage, arg as StageInput)
        else -> {
            val registry = target as EntryRegistry
            // Definitions are looked up by the runtime class of arg, then by arg itself, so a null
            // arg throws at the !! before the lookup.
            val definition = registry.classEntries[arg!!::class] as? EntryDefinition
                ?: registry.keyEntries.get(arg) as? EntryDefinition
            // A class without a registered definition fails with its value in the message.
            if (definition == null) {
                throw IllegalStateException("Unknown screen $arg")
            }
            NavigationEntry(arg, definition.keyMapper.invoke(arg), definition.options, definition.content)
        }
    }
}
