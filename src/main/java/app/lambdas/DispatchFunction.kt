/*
 * Maps an integer kind to one of many small single-argument function bodies, so one class can
 * serve as many different (Any?) -> Any? values. A caller fixes the kind at construction, and each
 * invoke casts the argument and runs the matching body. The bodies include SQLite statements on a
 * passed connection, Compose content transforms and list keys, an HTTP client setup step, and
 * callbacks that only check the argument type and return Unit. Calls share no state beyond the
 * immutable kind.
 */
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
import androidx.compose.animation.ContentTransform
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2

import collections.ItemList

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.database.persistent.messages.MessageEntity2

import app.inbox.InboxPreview

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.sentry.okhttp.SentryOkHttpInterceptor

import androidx.sqlite.SQLiteConnection

/** Shared function object: [kind] selects which lambda body [invoke] runs. */
class DispatchFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type it expects, so a wrong argument type throws
     * ClassCastException. The kinds not listed (library code) are in DispatchFunctionLibrary.kt, out of
     * the build: they throw here.
     */
    override fun invoke(arg: Any?): Any? {
        // Kinds 1 to 3, negative kinds and any kind above 24 have no branch, so they reach else.
        return when (kind) {
            4, 13, 24 -> throw IllegalStateException("DispatchFunction kind ${kind} is in DispatchFunctionUnbuilt.kt (not built)")
            0 -> {
                val connection = arg as SQLiteConnection
                // A DELETE yields no rows, so step is called once. The finally block closes the
                // statement even if step throws.
                val statement = connection.prepare("DELETE FROM MessageRequestsLastViewedAt")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                // Returns Unit whatever the number of deleted rows.
                Unit
            }
            5 -> {
                // The cast only checks the argument type; the branch uses nothing else from it.
                arg as c0_2
                Unit
            }
            // BridgeManagementRow's default onEnabledChanged: nothing happens.
            6 -> { arg as Boolean; Unit }
            // ConnectNetworkList's item key.
            7 -> (arg as Network).bridgeKey
            // NetworkItemButton's content transform: fadeIn() togetherWith fadeOut().
            8 -> { arg as f_2<*>; AnimatedContentKt.c(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3)) }
            // This kind also ignores the String after the cast and yields Unit.
            9 -> { arg as String; Unit }
            10 -> {
                val config = arg as OkHttpConfig
                // Adds the interceptor to the passed client config; the branch returns Unit.
                config.addInterceptor(SentryOkHttpInterceptor())
                Unit
            }
            11 -> {
                arg as ComposerAttachment
                Unit
            }
            12 -> {
                val scope = arg as f_2<*>
                val enter = EnterExitTransitionKt.f(null, 3)
                val exit = EnterExitTransitionKt.g(null, 3)
                // The with block makes scope the receiver while the transform is built, and that
                // transform is the result.
                with(scope) { ContentTransform(enter, exit).using(AnimatedContentKt.c()) }
            }
            // Integer division truncates toward zero, so 10 gives 2 and -5 gives -1.
            14 -> (arg as Int) / 4
            // Turns an index into a string key, so 7 becomes ph_msg_7.
            15 -> "ph_msg_" + (arg as Int)
            16 -> {
                val segment = arg as f_2<*>
                // Slide forward when the list grows, backward when it shrinks.
                var direction = -1
                // For example, initial size 3 and target size 5 set direction to 1. Equal sizes
                // keep -1, the same as shrinking.
                if ((segment.targetState as ItemList<*>).size > (segment.initialState as ItemList<*>).size) {
                    direction = 1
                }
                // The search filter chips' slide offsets (FilterChipsSlideInOffset/-OutOffset).
                val enter = EnterExitTransitionKt.q({ offset: Int -> offset * direction })
                // The exit offset is the negated enter offset, so with direction 1 and offset 40
                // the enter lambda gives 40 and the exit lambda gives -40.
                val exit = EnterExitTransitionKt.t({ offset: Int -> -offset * direction })
                ContentTransform(enter, exit)
            }
            17 -> {
                arg as MessageEntity2
                Unit
            }
            18 -> {
                arg as LayoutCoordinates
                Unit
            }
            19 -> {
                val receiver = arg as c0_2
                z_2.n(receiver, 0)
                z_2.g(receiver, "Send")
                Unit
            }
            20 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM Messages")
                try {
                    // If step finds no row, the count falls back to 0. toInt keeps only the low 32
                    // bits of the Long.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = arg as SQLiteConnection
                // Returns the ids of reactions that have an echo id and whose echo state is still
                // PENDING, in the order the query returns them.
                val statement = connection.prepare("SELECT Reactions.reactionId FROM Reactions WHERE echo_echoId IS NOT NULL AND echo_state = 'PENDING'")
                try {
                    val list = ArrayList<String>()
                    while (statement.step()) {
                        // Reads column 0 of the current row as text.
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("select count(*) cnt from ChatPreview")
                try {
                    // Unlike kind 20, this keeps the Long as it is. It returns null when no row or
                    // a NULL count comes back.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            23 -> {
                // Like the other type-check-only kinds, this returns Unit.
                arg as InboxPreview
                Unit
            }
            else -> throw IllegalStateException("DispatchFunction kind $kind is in DispatchFunctionLibrary.kt (library code, not built)")
        }
    }
}
