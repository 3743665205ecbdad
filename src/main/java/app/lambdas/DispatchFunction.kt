package app.lambdas


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.u0_2
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.f_2
import androidx.compose.animation.p_2
import androidx.compose.foundation.lazy.grid.x0_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.input.h_2
import androidx.compose.ui.text.p0_2

import collections.ItemList

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.`ComposableSingletons$BridgeManagementRowKt`
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListKt
import com.fenlavel.chat.booper.connect.ui.list.NetworkItemButtonKt
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt
import com.fenlavel.chat.booper.core.di.`KoinKt$EmptyHolder`
import com.fenlavel.compose.search.view.SlideInOffset
import com.fenlavel.compose.search.view.SlideOutOffset
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.materialkolor.scheme.DynamicScheme

import events.UiEvent
import app.inbox.InboxPreview

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.sentry.okhttp.SentryOkHttpInterceptor

import search.SearchDestination
import sqlite.SQLiteConnection
import strings.StringConcat
import unit.PackedSize

/** Shared function object: [kind] selects which lambda body [invoke] runs. */
class DispatchFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type it expects, so a wrong argument type throws
     * ClassCastException. Any kind not listed, including a negative one, reaches the DynamicScheme
     * branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM MessageRequestsLastViewedAt")
                // close sits in finally, so the statement is released even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                // For example, a packed value of (10 shl 32) or 20 gives 10f and 20f.
                val packed = (arg as PackedSize).packedValue
                // Width sits in the high 32 bits, height in the low 32 bits.
                androidx.compose.animation.core.l_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            2 -> {
                arg as Int
                x0_2.a
                -1
            }
            3 -> {
                val layout: k_2 = arg as x1_2
                val offset = layout.d()
                if (offset != null) {
                    val selection = layout.f
                    p0_2.c
                    // The first value is the low 32 bits of f minus the offset. For example, low
                    // bits 12 and offset 5 give 7. UiFunctionDispatcher kind 8 puts the reverse
                    // difference in the second slot.
                    h_2((selection and 0xffffffffL).toInt() - offset.toInt(), 0)
                } else {
                    null
                }
            }
            4 -> {
                val receiver = arg as c0_2
                receiver.a(SemanticsProperties.A, Unit)
                Unit
            }
            5 -> {
                arg as c0_2
                Unit
            }
            6 -> `ComposableSingletons$BridgeManagementRowKt`.onSwitchChanged(arg as Boolean)
            7 -> ConnectNetworkListKt.networkItemKey(arg as Network)
            8 -> NetworkItemButtonKt.buttonContentTransform(arg as f_2)
            9 -> DynamicLoginUIKt.onFieldValueChange(arg as String)
            10 -> {
                val config = arg as OkHttpConfig
                // A new holder and callback are built on every invocation and are never reused.
                val holder = `KoinKt$EmptyHolder`()
                val callback = u0_2(holder)
                config.a(SentryOkHttpInterceptor(callback))
                Unit
            }
            11 -> {
                arg as ComposerAttachment
                Unit
            }
            12 -> {
                val scope = arg as f_2
                val enter = EnterExitTransitionKt.f(null, 3)
                val exit = EnterExitTransitionKt.g(null, 3)
                AnimatedContentKt.b
                scope.e(p_2(enter, exit), AnimatedContentKt.c())
            }
            13 -> {
                arg as SearchDestination
                "message_search"
            }
            // Integer division truncates toward zero, so 10 gives 2 and -10 gives -2.
            14 -> (arg as Int) / 4
            15 -> StringConcat.prefixed(arg as Int, "ph_msg_")
            16 -> {
                val segment = arg as f_2
                // Slide forward when the list grows, backward when it shrinks.
                var direction = -1
                // Equal sizes keep direction at -1.
                if ((segment.d() as ItemList).size > (segment.g() as ItemList).size) {
                    direction = 1
                }
                val enter = EnterExitTransitionKt.q(SlideInOffset(direction))
                val exit = EnterExitTransitionKt.u(SlideOutOffset(direction))
                AnimatedContentKt.b
                p_2(enter, exit)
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
                    // COUNT(*) yields one row, so the 0 fallback is reached only if step returns
                    // false. The Long count is narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = arg as SQLiteConnection
                // A table with no matching rows gives an empty list, not null.
                val statement = connection.prepare("SELECT Reactions.reactionId FROM Reactions WHERE echo_echoId IS NOT NULL AND echo_state = 'PENDING'")
                try {
                    val list = ArrayList<String>()
                    while (statement.step()) {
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
                    // Unlike kind 20, this returns a Long and gives null when there is no row or
                    // the count is NULL.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            23 -> {
                arg as InboxPreview
                Unit
            }
            24 -> {
                arg as UiEvent
                Unit
            }
            25 -> {
                val scheme = arg as DynamicScheme
                scheme.e
            }
            26 -> {
                val scheme = arg as DynamicScheme
                scheme.f
            }
            27 -> {
                val scheme = arg as DynamicScheme
                scheme.i
            }
            28 -> {
                val scheme = arg as DynamicScheme
                scheme.i
            }
            else -> {
                val scheme = arg as DynamicScheme
                scheme.i.c.d
            }
        }
    }
}
