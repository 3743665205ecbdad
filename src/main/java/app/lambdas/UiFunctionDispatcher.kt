package app.lambdas

import android.content.res.Resources

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.l_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshots.x_2
import androidx.compose.ui.input.pointer.a0_2
import androidx.compose.ui.layout.n1_2
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.input.d0_2
import androidx.compose.ui.text.input.h_2
import androidx.compose.ui.text.p0_2

import com.fenlavel.chat.booper.connect.ui.`ComposableSingletons$BridgeManagementRowKt`
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.lightbox.ViewerAction
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.fenlavel.inbox.model.InboxSearchResult
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.d1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

import kotlin.text.j
import kotlin.text.q_2

import math.Rounding
import sqlite.SQLiteConnection
import unit.PackedSize

/** Shared function object: [kind] selects which lambda body [invoke] runs. */
class UiFunctionDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to its own type, so a mismatched argument throws ClassCastException.
     * Kinds outside 0..28 use the Platform and Variant branch.
     */
    override fun invoke(arg: Any?): Any? {
        // This is the fallback for kinds 22 and 25, which use opposite conditions on scheme.c.
        val darkTone = 80.0
        return when (kind) {
            0 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM MessageRequestsLastViewedAt")
                try {
                    // Column indexes are looked up by name before stepping, so the column order of
                    // SELECT * does not affect which values are read.
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val lastViewedAtIndex = db_2.G(statement, "lastViewedAtMs")
                    val list = ArrayList<MessageRequestsLastViewedAtEntity>()
                    while (statement.step()) {
                        val accountId = statement.getText(accountIdIndex)
                        val lastViewedAtMs = statement.getLong(lastViewedAtIndex)
                        list.add(MessageRequestsLastViewedAtEntity(accountId, lastViewedAtMs))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // For example, uiMode 0x21 masked with 0x30 is 0x20, which is 32, so the result is
                // true.
                val resources = arg as Resources
                // Night mode bits of uiMode.
                (resources.configuration.uiMode and 0x30) == 32
            }
            2 -> {
                val state = arg as SeekableTransitionState<*>
                // f is read before and after the update, so the seek animation is touched only
                // when the fraction actually changed.
                val previousFraction = state.f
                ((TransitionKt.b as Lazy<*>).value as x_2).d(state, TransitionKt.a, state.g)
                val currentFraction = state.f
                if (previousFraction != currentFraction) {
                    val seekAnimation = state.n
                    if (seekAnimation != null) {
                        // If the animation's a is already past the new fraction, l() runs instead
                        // of retargeting g.
                        if (seekAnimation.a > currentFraction) {
                            state.l()
                        } else {
                            seekAnimation.g = currentFraction
                            if (seekAnimation.b == null) {
                                // h is recomputed only while b is null. For example, e.a(0) = 0.25
                                // and f = 400 give round(0.75 * 400) = 300.
                                seekAnimation.h = Rounding.roundToLong((1.0 - seekAnimation.e.a(0)) * state.f)
                            }
                        }
                    } else if (currentFraction != 0L) {
                        // With no seek animation, o() runs only for a nonzero fraction. A change
                        // to 0 does nothing here.
                        state.o()
                    }
                }
                Unit
            }
            3 -> {
                val vector = arg as l_2
                // Negative rounded sizes clamp to 0. For example, 2.6 by -1.2 packs as width 3 and
                // height 0.
                val roundedWidth = Math.round(vector.a)
                val width = if (roundedWidth < 0) 0 else roundedWidth
                val roundedHeight = Math.round(vector.b)
                val height = if (roundedHeight >= 0) roundedHeight else 0
                // Width goes into the high 32 bits, height into the low 32 bits.
                PackedSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            4 -> {
                arg as a0_2
                true
            }
            5 -> {
                arg as Float
                Unit
            }
            6 -> {
                arg as n1_2.a_2
                Unit
            }
            7 -> {
                arg as d0_2
                Unit
            }
            8 -> {
                val layout: k_2 = arg as x1_2
                val offset = layout.c()
                if (offset != null) {
                    val selection = layout.f
                    p0_2.c
                    // This mirrors DispatchFunction kind 3: here the offset minus the low 32 bits
                    // of f goes into the second slot. For example, offset 12 and low bits 5 give
                    // (0, 7).
                    h_2(0, offset.toInt() - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            9 -> {
                arg as c0_2
                Unit
            }
            10 -> {
                arg as SheetValue
                true
            }
            11 -> n_2(arg as Int)
            12 -> `ComposableSingletons$BridgeManagementRowKt`.onCheckedChanged(arg as Boolean)
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val incoming = arg as Set<Change2>
                // An empty set gives false. A modification counts only if isSignificant() is true,
                // so a set holding only insignificant modifications gives false.
                incoming.any { change ->
                    change is Change2.Scoped.Item.Inserted ||
                        change is Change2.Scoped.Item.Removed ||
                        (change as? Change2.Scoped.Item.Modified)?.isSignificant() == true ||
                        change is Change2.Reset
                }
            }
            14 -> {
                arg as InboxSearchResult
                "remote_user_search"
            }
            15 -> (arg as Int) / 4
            16 -> {
                arg as Float
                // The input value is ignored, and the result is always the pair (0f, 0f).
                val zero = 0.0f
                Pair(zero, zero)
            }
            17 -> {
                arg as ViewerAction
                Unit
            }
            18 -> {
                arg as SpannedWrapper
                Unit
            }
            19 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM DisabledNotificationsForAccount")
                try {
                    val bridgeKeyIndex = db_2.G(statement, "bridgeKey")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val list = ArrayList<DisabledNotificationsForAccount>()
                    while (statement.step()) {
                        val bridgeKey = statement.getText(bridgeKeyIndex)
                        val accountId = statement.getText(accountIdIndex)
                        list.add(DisabledNotificationsForAccount(bridgeKey, accountId))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("select count(*) cnt from Messages")
                try {
                    // null covers both an empty result and a NULL count. Otherwise the Long count
                    // is returned unchanged.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val match = arg as j
                // Only the match length is used. The matched text itself never reaches the result.
                q_2.i0(match.value.length, "\u2588")
            }
            22 -> {
                val scheme = arg as DynamicScheme
                if (scheme.c) 40.0 else darkTone
            }
            23 -> {
                val scheme = arg as DynamicScheme
                scheme.h
            }
            24 -> {
                val scheme = arg as DynamicScheme
                if (scheme.c) 6.0 else 98.0
            }
            25 -> {
                val scheme = arg as DynamicScheme
                // The condition is inverted compared with kind 22: here scheme.c true selects
                // 80.0.
                if (!scheme.c) 30.0 else darkTone
            }
            26 -> {
                val scheme = arg as DynamicScheme
                scheme.h
            }
            27 -> {
                val scheme = arg as DynamicScheme
                scheme.f
            }
            28 -> {
                val scheme = arg as DynamicScheme
                d1_2.a_2.h(scheme.k, 0.0, 100.0)
            }
            else -> {
                val scheme = arg as DynamicScheme
                // Only phone schemes scale by variant; everything else uses 1.0.
                if (scheme.j == DynamicScheme.Platform.PHONE) {
                    // Phone variants not tested below fall through to 1.0, as do all other
                    // platforms.
                    val variant = scheme.b
                    if (variant == Variant.NEUTRAL) {
                        // This return exits invoke directly with a Double, bypassing the when
                        // expression.
                        return 1.3
                    }
                    if (variant == Variant.TONAL_SPOT) {
                        return 1.25
                    }
                    if (variant == Variant.EXPRESSIVE) {
                        // Only EXPRESSIVE depends on a further check, choosing between 1.3 and
                        // 1.15.
                        if (scheme.h.c.b()) {
                            return 1.3
                        }
                        return 1.15
                    }
                    if (variant == Variant.VIBRANT) {
                        return 1.08
                    }
                }
                1.0
            }
        }
    }
}
