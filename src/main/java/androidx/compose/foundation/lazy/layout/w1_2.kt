/*
 * Picks one body by the constructor's c and runs it on two untyped arguments. Most kinds treat p1
 * as a Composer and p2 as changed flags, and emit content only when composer.s(changed and 1,
 * (changed and 3) != 2) returns true; otherwise they call composer.H. Kinds 0, 3, 4, 10, 18, 19
 * and 11 throw IllegalArgumentException at once. Kind 2 takes two Floats and returns 0.0f. Any c
 * not listed runs TranscriptionComponents.showPlaceholder without the s check. Kind 6 builds a
 * node by hand from a measure policy, the composer's local map and a materialized modifier. Every
 * kind that does not throw returns Unit, except kind 2.
 */
package androidx.compose.foundation.lazy.layout


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.CloseablePanel
import com.fenlavel.inbox4.ui.EditLabelDetailsContent
import composecheck.ComposeErrors
import app.media.util.StringResources
import painters.PainterResources
import typestyles.StyleTransforms
import app.transcription.TranscriptionComponents
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class w1_2(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {

    // The marker argument is dropped, so two instances that differ only in marker behave the same.
    constructor(marker: Int, c: Int) : this(c)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (c) {
            // These kinds have no body here, so invoke throws with the value of c in the message;
            // an instance with such a c can be built but not invoked.
            0, 3, 4, 10, 18, 19 -> throw IllegalArgumentException("w1_2: kind $c is a library lambda (w1_2Library.kt)")
            11 -> throw IllegalArgumentException("w1_2: kind 11 is built by nothing (w1_2Unbuilt.kt)")

            // Emits nothing in either case: H runs only when s returns false, and otherwise the
            // branch returns straight away.
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // Both arguments to s come from the low bits of changed: changed = 3 gives (1,
                // true), changed = 2 gives (0, false), and changed = 0 gives (0, true).
                if (!composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.H()
                }
                return Unit
            }

            // The casts only check the argument types and the values are discarded, so (3f, 7f)
            // returns 0.0f; a non-Float argument throws ClassCastException.
            2 -> {
                p1 as Float
                p2 as Float
                return 0.0f
            }

            // The add_24px painter is loaded with flags 0 and passed to v9_2.a with a null second
            // argument and flag words 48 and 12.
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    v9_2.a(
                        PainterResources.painterResource(R.drawable.add_24px, composer, 0),
                        null,
                        null,
                        0L,
                        composer,
                        0 or 48,
                        12,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // Policy, hash, local map and modifier are read first. G then opens the node and the
            // values are written into it. Three children are emitted, and v closes the node.
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val rowMeasurePolicy: MeasurePolicy =
                        a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
                    // Read before G opens the node, then stored into the node through w3_2.b with
                    // ComposeUiNode.Companion.i.
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier = Modifier.a_2.c
                    val materializedModifier =
                        ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // A null l() is reported through ComposeErrors.invalidApplier and then
                    // NullPointerException is thrown, so G is not reached without it.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // factory is handed to u only when g() is true; otherwise r() is called and
                    // factory goes unused.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // These five writes sit between G and v and run before any child. Policy,
                    // local map and modifier go through w3_2.d, the hash through w3_2.b, and slot
                    // j through w3_2.c with no value.
                    w3_2.d(
                        composer,
                        ComposeUiNode.Companion.g,
                        rowMeasurePolicy,
                    )
                    w3_2.d(
                        composer,
                        ComposeUiNode.Companion.f,
                        localMap,
                    )
                    w3_2.b(
                        composer,
                        compositeKeyHash,
                        ComposeUiNode.Companion.i,
                    )
                    w3_2.c(
                        composer,
                        ComposeUiNode.Companion.j,
                    )
                    w3_2.d(
                        composer,
                        ComposeUiNode.Companion.d,
                        materializedModifier,
                    )
                    // First child: every argument except the composer is a constant, with flag
                    // words 0 and 63.
                    he_2.a(
                        null,
                        0L,
                        0.0f,
                        0L,
                        0,
                        0.0f,
                        composer,
                        0,
                        63,
                    )
                    StringResources.Spacer(composer, SizeKt.s(modifier, 16))
                    // Third child: the summary string, the q field of the o2_2 read through
                    // p2_2.a, and the k field of the qk_2 read through rk_2.a, with a last flag
                    // word of 131066.
                    li.b(
                        StringResources.stringResource(composer, R.string.dialog_unmerging_chats_summary),
                        null,
                        (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.Q(rk_2.a) as qk_2).k,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // Pairs with the G above; the three children lie between the two calls.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }

            // B() is compared by identity with Composer.a_2.a. Only on a match is a new u0_2(5)
            // built and passed to t; otherwise the value from B() is reused as the ShowPanel
            // argument.
            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    var remembered = composer.B()
                    if (remembered === androidx.compose.runtime.Composer.a_2.a) {
                        remembered = androidx.compose.material.u0_2(5)
                        composer.t(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    runComposable(composer, 6) { CloseablePanel.ShowPanel(remembered as () -> Unit) }
                } else {
                    composer.H()
                }
                return Unit
            }

            // Same as kind 1: no content either way.
            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (!composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.H()
                }
                return Unit
            }

            // pref_message_bubbles_title is passed with FontWeight.Bold as the sixth argument and
            // the h field of the qk_2. The first flag word is 1572864 (0x180000) and the last is
            // 131006.
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val title = StringResources.stringResource(composer, R.string.pref_message_bubbles_title)
                    val style = (composer.Q(rk_2.a) as qk_2).h
                    li.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        androidx.compose.ui.text.font.FontWeight.Bold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        1572864,
                        0,
                        131006,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // Matches kind 5 except for call_24px; 0x30 equals 48, so v9_2.a gets the same flag
            // words.
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    v9_2.a(
                        PainterResources.painterResource(R.drawable.call_24px, composer, 0),
                        null,
                        null,
                        0L,
                        composer,
                        0 or 0x30,
                        12,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // Only the leave-chat string and the composer are set; every other argument is null,
            // zero or false, with flag words 0, 0 and 262142.
            13 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.room_info_action_leave_chat),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // Unlike kinds 5 and 12, this passes the action_save string as the second argument of
            // v9_2.a and a first flag word of 0 instead of 48.
            14 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    v9_2.a(
                        PainterResources.painterResource(R.drawable.download_24px, composer, 0),
                        StringResources.stringResource(composer, R.string.action_save),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // The fallback-file string is passed with modifier r2_2.f(Modifier.a_2.c, 16) and the
            // q field of the o2_2. The flag words are 48, 0 and 262136.
            15 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.cv_message_fallback_file),
                        androidx.compose.foundation.layout.r2_2.f(Modifier.a_2.c, 16),
                        (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        48,
                        0,
                        262136,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            // The third argument is the b field of the o2_2, where kinds 6 and 15 use q. The first
            // flag word matches kind 9, and the last is 131002.
            16 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val title = StringResources.stringResource(composer, R.string.action_send_poll)
                    // baseTypography runs before titleTypography on the theme's k style.
                    val style = StyleTransforms.titleTypography(StyleTransforms.baseTypography((composer.Q(rk_2.a) as qk_2).k))
                    // Passed in the sixth slot, which kind 9 fills with FontWeight.Bold.
                    val fontWeight = androidx.compose.ui.text.font.s.t
                    li.b(
                        title,
                        null,
                        (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).b,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    runComposable(composer, 0) { EditLabelDetailsContent() }
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // Reached for any c not matched above, including negatives and values past 19. It
                // skips the s and H check and passes updateChangedFlags(1) instead of the incoming
                // flags, which are cast but not used.
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                runComposable(composer, StringResources.updateChangedFlags(1)) { TranscriptionComponents.showPlaceholder() }
                return Unit
            }
        }
    }
}
