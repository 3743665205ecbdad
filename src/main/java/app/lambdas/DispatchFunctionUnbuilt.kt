package app.lambdas


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.f_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2

import collections.ItemList

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.database.persistent.messages.MessageEntity2

import events.UiEvent
import app.inbox.InboxPreview

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.sentry.okhttp.SentryOkHttpInterceptor

import search.SearchDestination
import androidx.sqlite.SQLiteConnection

/**
 * Kinds 4, 13 and 24 of the R8-merged holder DispatchFunction, moved unchanged and kept out of the
 * build (excluded.txt): nothing constructs them, and they name what no file of the tree holds (the
 * semantics receiver c0_2 with SemanticsProperties' minified A, search.SearchDestination,
 * events.UiEvent). DispatchFunction.kt keeps the other kinds.
 */
class DispatchFunctionUnbuilt(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            4 -> {
                val receiver = arg as c0_2
                receiver.a(SemanticsProperties.A, Unit)
                Unit
            }
            13 -> {
                arg as SearchDestination
                "message_search"
            }
            24 -> {
                arg as UiEvent
                Unit
            }
            else -> Unit
        }
    }
}
