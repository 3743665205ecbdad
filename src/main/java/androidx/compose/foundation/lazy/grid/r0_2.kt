/*
 * Runs one of several unrelated single-argument callbacks chosen by the case number c, with d as
 * the value it captured and the call argument as its input. The cases are a Ktor HTTP client
 * setup, a password update, a navigation step, key builders for stickers and merge suggestions, a
 * search effect that hands back a disposer, a bitmap handoff from an image loader, and a label
 * line for an installed activity. Each branch casts d and the argument to the types it needs, so a
 * mismatched pairing fails with a ClassCastException rather than being ignored.
 */
package androidx.compose.foundation.lazy.grid

import android.app.Application
import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.animation.core.r2_2
import app.lambdas.DispatchFunction
import coil3.compose.AsyncImagePainter
import coil3.toBitmap
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.di.ModuleConfigurer
import com.fenlavel.chat.booper.core.di.RetryConfigOrChangeMatcher
import com.fenlavel.chat.booper.core.di.TimeoutConfigOrChangeMatcher
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.buildStickerKey
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import logging.AppLog

/**
 * Both c and d are fixed at construction, so one instance always runs the same branch of invoke.
 */
class r0_2(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val caseId = c
        val captured = d
        when (caseId) {
            5, 9 -> throw IllegalArgumentException("r0_2: cases 5, 9 are built by nothing (r0_2Unbuilt.kt)")
            6 -> {
                val config = value as HttpClientConfig<*>
                config.engine(DispatchFunction(10) as io.ktor.client.engine.HttpClientEngineConfig.() -> Unit)
                // The captured value must be a String here; it becomes the User-Agent header of
                // every request made by this client.
                config.install(io.ktor.client.plugins.UserAgent) { agent = captured as String }
                config.install(io.ktor.client.plugins.logging.Logging, r2_2(10) as io.ktor.client.plugins.logging.LoggingConfig.() -> Unit)
                config.install(io.ktor.client.plugins.websocket.WebSockets)
                config.install(io.ktor.client.plugins.contentnegotiation.ContentNegotiation, ModuleConfigurer.primary)
                config.install(HttpRequestRetry, RetryConfigOrChangeMatcher(1) as io.ktor.client.plugins.HttpRequestRetryConfig.() -> Unit)
                config.install(io.ktor.client.plugins.HttpTimeout, TimeoutConfigOrChangeMatcher(1) as io.ktor.client.plugins.HttpTimeoutConfig.() -> Unit)
                // With expectSuccess set, Ktor throws for responses whose status is not 2xx
                // instead of returning them, so callers must catch those errors.
                config.expectSuccess = true
                return Unit
            }
            7 -> {
                val model = captured as GetStartedScreenViewModel
                val text = value as String
                model.updatePassword(text)
                return Unit
            }
            8 -> {
                val navigator = captured as Navigator
                val destination = value as NavigationRoute
                navigator.navigate(destination, false)
                return Unit
            }
            10 -> {
                val section = captured as StickerPackSection
                val item = value as StickerPickerItem
                // For a section whose packId is "p1", the item's key is built from the prefix
                // "section:p1", which keeps the same sticker distinct across sections.
                return item.buildStickerKey("section:" + section.packId)
            }
            11 -> {
                val model = captured as SearchInChatViewModel
                val logger = AppLog.logger
                // The tag is set on the shared logger before the message, so the "Launch search"
                // line is filed under this screen's tag.
                logger.tag("ConversationSearchScreen")
                logger.log("Launch search")
                // The search runs again and the chat title is loaded (the view model's launch).
                model.refreshChatTitle()
                // The returned disposer is run when the effect leaves composition: it clears the
                // search, as the view model's manual reset does (EffectDisposer was in no file).
                return object : androidx.compose.runtime.DisposableEffectResult {
                    override fun dispose() = model.resetState()
                }
            }
            // With a captured list whose element at index 2 has id "abc", calling with 2 returns
            // "suggested_merge_abc"; an index outside the list throws IndexOutOfBoundsException.
            12 -> return "suggested_merge_" + ((captured as List<*>).get(value as Int) as MergeChatSuggestionUi).id
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val onBitmap = captured as (Any?) -> Any?
                val state = value as AsyncImagePainter.State
                // Loading, empty and error states are ignored, so the callback runs only once an
                // image has actually been decoded.
                if (state is AsyncImagePainter.State.Success) {
                    onBitmap.invoke(state.result.image.toBitmap())
                }
                return Unit
            }
            else -> {
                // Every case number not matched above ends here, so d must be an Application and
                // the argument a ResolveInfo.
                val context: Context = captured as Application
                val info = value as ResolveInfo
                // For an activity labelled "Camera" in package "a.b.camera", the result is "-
                // Camera (a.b.camera)".
                return "- " + info.loadLabel(context.packageManager).toString() + " (" +
                        info.activityInfo.packageName + ")"
            }
        }
    }
}
