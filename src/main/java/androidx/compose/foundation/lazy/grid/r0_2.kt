package androidx.compose.foundation.lazy.grid

import android.app.Application
import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.animation.core.r2_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.lazy.layout.f2_2
import androidx.compose.foundation.lazy.layout.h1_2
import androidx.compose.material3.nk_2
import androidx.compose.ui.layout.n1_2
import checks.StateChecks
import clientsetup.EngineConfigBlock
import coil3.compose.AsyncImagePainter
import coil3.toBitmap
import com.fenlavel.analytics.AnalyticsPlugin
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.di.ModuleConfigurer
import com.fenlavel.chat.booper.core.di.RetryConfigOrChangeMatcher
import com.fenlavel.chat.booper.core.di.TimeoutConfigOrChangeMatcher
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.ui.navigation.Destination
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.compose.listitems.ListItemModel
import com.fenlavel.conversation.ui.EffectDisposer
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.AppLog

/**
 * Picks one of several lambda bodies by c, and d is the value that body captured. Each branch
 * casts d and the argument to the types it expects, so a mismatched pair throws
 * ClassCastException.
 */
class r0_2(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val caseId = c
        var consumed = 0.0f
        var measureResult: f0_2? = null
        var forward = true
        val captured = d
        when (caseId) {
            0 -> {
                // Consumes a drag delta: applies it to the last measure result when possible,
                // otherwise requests a remeasure, and schedules prefetch of the next line.
                val state = captured as LazyGridState
                val prefetchScope = state.p
                val prefetchStrategy = state.a
                val prefetchEnabled = state.i
                // The incoming delta is negated here and the result is negated again on return, so
                // the caller sees its own sign convention.
                var delta = -(value as Float)
                // A negative delta is handled only when state.e() is true, and a positive one only
                // when state.d() is true. Otherwise nothing is consumed and 0 is returned.
                if ((!(delta < 0.0f) || state.e()) && (!(delta > 0.0f) || state.d())) {
                    // Entry requires the leftover in g to be at most half a pixel, because the end
                    // of this branch always trims g back to that range.
                    if (!(abs(state.g) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll")
                    }
                    // Sub-pixel deltas accumulate in g across calls. For example, 0.3 followed by
                    // 0.4 gives 0.7, which rounds to a 1 px shift.
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val pending = state.g
                        val intDelta = pending.roundToInt()
                        // Tries to shift the current result by intDelta without a full measure. A
                        // null result means the shift is not possible.
                        val shifted = (state.e.value as f0_2).j(intDelta, !state.b)
                        if (shifted != null) {
                            val alternateResult = state.c
                            // When a second result c exists, it must also shift. If it cannot,
                            // measureResult stays null and the remeasure path runs instead.
                            if (alternateResult != null) {
                                val shiftedAlternate = alternateResult.j(intDelta, true)
                                if (shiftedAlternate != null) {
                                    state.c = shiftedAlternate
                                    measureResult = shifted
                                }
                            } else {
                                measureResult = shifted
                            }
                        } else {
                            measureResult = shifted
                        }
                        if (measureResult != null) {
                            state.f(measureResult, state.b, true)
                            f2_2.c(state.r)
                            // This is the part of pending that applying the result removed from g.
                            // Its sign sets the prefetch direction.
                            val scrollDelta = pending - state.g
                            if (prefetchEnabled) {
                                val handles = prefetchStrategy.b
                                if (!measureResult.e().isEmpty()) {
                                    // Only a negative scrollDelta keeps forward true.
                                    if (!(scrollDelta < 0.0f)) {
                                        forward = false
                                    }
                                    val lineToPrefetch = a_2.b(measureResult, forward)
                                    val closestLine = a_2.a(measureResult, forward)
                                    // Prefetch runs only while the closest line is a valid index
                                    // below c().
                                    if (closestLine >= 0 && closestLine < measureResult.c()) {
                                        // A line is scheduled only once, and only when it is
                                        // non-negative, so repeated small drags toward the same
                                        // line do not reschedule it.
                                        if (lineToPrefetch != prefetchStrategy.a && lineToPrefetch >= 0) {
                                            // A reversed direction cancels every outstanding
                                            // handle before the new line is scheduled.
                                            if (prefetchStrategy.c != forward) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).cancel()
                                                }
                                            }
                                            prefetchStrategy.c = forward
                                            prefetchStrategy.a = lineToPrefetch
                                            handles.j()
                                            handles.f(prefetchScope.a(lineToPrefetch), handles.f)
                                        }
                                        if (forward) {
                                            val edgeItem = kotlin.collections.t_2.Q0(measureResult.e())
                                            // The packed size keeps the vertical extent in the low
                                            // 32 bits and the horizontal extent in the high 32
                                            // bits.
                                            val itemSize = (if (measureResult.a() == Orientation.Vertical) edgeItem.a() and 0xffffffffL
                                                    else edgeItem.a() shr 32).toInt()
                                            val spacing = measureResult.d()
                                            // Fires when this scroll passes the space left past
                                            // the edge item. For example, offset 900 + size 100 +
                                            // spacing 8 − g() 1000 = 8, so a forward scroll of
                                            // more than 8 px calls b() on every handle.
                                            if (androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem, measureResult.a())
                                                    + itemSize + spacing - measureResult.g() < -scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val edgeItem = kotlin.collections.t_2.H0(measureResult.e())
                                            // Mirror check for the backward direction: i() minus
                                            // the edge item's offset is compared with scrollDelta.
                                            if (measureResult.i() - androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem,
                                                    measureResult.a()) < scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                // Stores the last applied delta on the strategy.
                                prefetchStrategy.e = scrollDelta
                            }
                        } else {
                            // With no shifted result, j_2.g() is requested and prefetch uses the
                            // current layout info instead.
                            val remeasurement = state.j_2
                            if (remeasurement != null) {
                                remeasurement.g()
                            }
                            val scrollDelta = pending - state.g
                            val layoutInfo = state.i()
                            if (prefetchEnabled) {
                                val handles = prefetchStrategy.b
                                if (!layoutInfo.e().isEmpty()) {
                                    if (!(scrollDelta < 0.0f)) {
                                        forward = false
                                    }
                                    val lineToPrefetch = a_2.b(layoutInfo, forward)
                                    val closestLine = a_2.a(layoutInfo, forward)
                                    if (closestLine >= 0 && closestLine < layoutInfo.c()) {
                                        if (lineToPrefetch != prefetchStrategy.a && lineToPrefetch >= 0) {
                                            if (prefetchStrategy.c != forward) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).cancel()
                                                }
                                            }
                                            prefetchStrategy.c = forward
                                            prefetchStrategy.a = lineToPrefetch
                                            handles.j()
                                            handles.f(prefetchScope.a(lineToPrefetch), handles.f)
                                        }
                                        if (forward) {
                                            val edgeItem = kotlin.collections.t_2.Q0(layoutInfo.e())
                                            val itemSize = (if (layoutInfo.a() == Orientation.Vertical) edgeItem.a() and 0xffffffffL
                                                    else edgeItem.a() shr 32).toInt()
                                            val spacing = layoutInfo.d()
                                            if (androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem, layoutInfo.a())
                                                    + itemSize + spacing - layoutInfo.g() < -scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val edgeItem = kotlin.collections.t_2.H0(layoutInfo.e())
                                            if (layoutInfo.i() - androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem,
                                                    layoutInfo.a()) < scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                prefetchStrategy.e = scrollDelta
                            }
                        }
                    }
                    // A leftover above half a pixel is taken out of the consumed amount and
                    // cleared. A smaller remainder stays in g for the next call. For example, with
                    // 10.3 applied and 0.3 left, the full 10.3 is reported.
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (value as (Any?) -> Any?).invoke(captured)
                return Unit
            }
            2 -> {
                val offsetState = captured as nk_2
                val floatValue = ((value as androidx.compose.animation.core.g_2).e.value as Number).toFloat()
                // coerceIn throws if offsetState.a is above 0, so a must stay ≤ 0.
                offsetState.c.t(floatValue.coerceIn(offsetState.a, 0.0f))
                return Unit
            }
            3 -> {
                val placeable = captured as n1_2
                // Places the captured placeable at the origin.
                n1_2.a_2.v(value as n1_2.a_2, placeable, 0, 0)
                return Unit
            }
            4 -> {
                // Applies the captured styles to link annotations that have none
                val linkStyles = captured as androidx.compose.ui.text.m0_2
                var range = value as androidx.compose.ui.text.b_2.c_2
                val annotation = range.a as androidx.compose.ui.text.b_2.a_2
                // Annotations that already carry styles are returned unchanged.
                if (annotation is androidx.compose.ui.text.i_2.b_2) {
                    if (annotation.b == null) {
                        val linkValue = annotation.a
                        val listener = annotation.c
                        return androidx.compose.ui.text.b_2.c_2.a(range,
                                androidx.compose.ui.text.i_2.b_2(linkValue, linkStyles, listener), 0, 0, 14)
                    }
                }
                if (annotation is androidx.compose.ui.text.i_2.a_2) {
                    if (annotation.b == null) {
                        val linkValue = annotation.a
                        val listener = annotation.c
                        range = androidx.compose.ui.text.b_2.c_2.a(range,
                                androidx.compose.ui.text.i_2.a_2(linkValue, linkStyles, listener), 0, 0, 14)
                    }
                }
                return range
            }
            5 -> {
                val application = captured as BooperApplication
                val config = value as AnalyticsPlugin.Config
                config.applicationHook = z0_2(application, 4)
                config.applicationListener = androidx.biometric.internal.viewmodel.b_2(application, 6)
                return Unit
            }
            6 -> {
                val config = value as HttpClientConfig<*>
                config.engine(EngineConfigBlock(10))
                config.install(io.ktor.client.plugins.y_2.b, androidx.compose.foundation.pager.g_2(captured, 9))
                config.install(io.ktor.client.plugins.logging.d_2.e, r2_2(10))
                HttpClientConfig.c(config, io.ktor.client.plugins.websocket.f_2.d)
                config.install(io.ktor.client.plugins.contentnegotiation.a_2.c, ModuleConfigurer(0))
                config.install(HttpRequestRetry.g, RetryConfigOrChangeMatcher(1))
                config.install(io.ktor.client.plugins.u_2.d, TimeoutConfigOrChangeMatcher(1))
                config.e = true
                return Unit
            }
            7 -> {
                val model = captured as GetStartedScreenViewModel
                val text = value as String
                model.onInputChanged(text)
                return Unit
            }
            8 -> {
                val navigator = captured as Navigator
                val destination = value as Destination
                navigator.navigate(destination, false)
                return Unit
            }
            9 -> {
                val item: ListItemModel = captured as ListItemModel.Group
                val intValue = value as Int
                // The group id keeps placeholder keys unique across groups. For example, id "g1"
                // at index 2 gives "ph_c_g1_2".
                return "ph_c_" + item.id + "_" + intValue
            }
            10 -> {
                val section = captured as StickerPackSection
                val item = value as StickerPickerItem
                // The section prefix keeps the same sticker distinct when it appears in several
                // sections.
                return StickerPickerKt.itemKey(item, "section:" + section.id)
            }
            11 -> {
                val model = captured as SearchInChatViewModel
                val logger = AppLog.logger
                logger.tag("ConversationSearchScreen")
                logger.log("Launch search")
                model.onLaunched()
                // The returned disposer is run when the effect leaves composition.
                return EffectDisposer(model, 1)
            }
            // Throws IndexOutOfBoundsException if the index is outside the captured list.
            12 -> return "suggested_merge_" + ((captured as List<*>).get(value as Int) as MergeChatSuggestionUi).id
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val onBitmap = captured as (Any?) -> Any?
                val state = value as AsyncImagePainter.State
                // Only Success states reach the callback. Loading and error states are ignored.
                if (state is AsyncImagePainter.State.Success) {
                    onBitmap.invoke(state.result.image.toBitmap())
                }
                return Unit
            }
            else -> {
                val context: Context = captured as Application
                val info = value as ResolveInfo
                // The line format is "- <label> (<package>)".
                return "- " + info.loadLabel(context.packageManager).toString() + " (" +
                        info.activityInfo.packageName + ")"
            }
        }
    }
}
