/*
 * Bundles seven Compose lambdas behind one two-argument function type. The integer tag c picks the
 * branch in invoke, and the untyped fields d, f and g hold the captured values that each branch
 * casts back to its own types. Tags 1, 2, 3 and 5 forward their three captures and the composer to
 * a single composable (ActionRow, DetailListItem, DevInfoRow, FullScreenComposerAttachmentViewer).
 * Tag 4 is a plain callback that takes a timestamp and its semantic, while tag 0 and every other
 * tag emit a layout node themselves. A capture of the wrong type for its tag fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.i3_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.td_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.z0_2
import androidx.compose.ui.node.lowered.ComposeUiNode

import coil3.ImageLoader

import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.compose.components.ActionRowKt
import com.fenlavel.compose.listitems.DetailListItemKt
import com.fenlavel.conversation.ui.DevInfoDialogKt
import com.fenlavel.conversation.ui.components.ScheduleSelection
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.FullScreenComposerAttachmentViewerKt
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.ImagePackImportDialogKt
import com.fenlavel.stickers.ImagePackImportState

import composables.Composables

import kotlinx.collections.immutable.ImmutableList

import kotlin.NoWhenBranchMatchedException

import shared.ComposeHelpers
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class j : (Any?, Any?) -> Any? {
    // Branch selector read by invoke: 0 through 5 have their own branches, and any other value,
    // negative ones included, falls to the image pack import branch at the end.
    @JvmField
    val c: Int

    // First capture; depending on c it is a Modifier (tags 0 and 1), a nullable Long, a String, a
    // two-argument callback, a ComposerMedia or a nullable ImagePackUsage.
    @JvmField
    val d: Any?

    @JvmField
    val g: Any?

    @JvmField
    val f: Any?

    constructor(d: (Any?, Any?) -> Any?, g: () -> Any?, f: MutableState<*>) {
        // Fixes the tag at 4, the branch whose captures are two callbacks and a state. This
        // overload takes g before f, so callers pass the confirm callback, then the dismiss
        // callback, then the state.
        c = 4
        this.d = d
        this.g = g
        this.f = f
    }

    constructor(d: Any?, f: Any?, g: Any?, extra: Int, c: Int) {
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }

    // Takes g as any Function, so one overload serves tags whose g is a click callback, a
    // value-change callback or a composable lambda.
    constructor(d: Any?, f: Any?, g: Function<*>, c: Int) {
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (c) {
            0 -> {
                val modifier = d as Modifier
                val state = f as MutableState<*>
                val content = g as ComposableLambdaImpl
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // The first argument keeps only the lowest bit of changed, and the second is false
                // only when the low two bits equal 2. For example, changed = 2 gives s(0, false),
                // while changed = 3 gives s(1, true); when s returns false the branch only calls
                // H.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    var positionCallback = composer.B()
                    // A new callback from l_2(state, 0) is built and handed to t only when B
                    // returns the Composer.a_2.a object itself; any other value from B is used as
                    // the callback as is.
                    if (positionCallback === Composer.a_2.a) {
                        positionCallback = l_2(state, 0)
                        composer.t(positionCallback)
                    }
                    val positionedModifier = z0_2.a(modifier, positionCallback as (Any?) -> Unit)
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, true)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, positionedModifier)
                    val factory = ComposeUiNode.Companion.b
                    // A layout node can only be emitted with an applier present.
                    if (composer.l() == null) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    // The node is set up in a fixed order: G, then u with the factory when g() is
                    // true or r otherwise, then the five w3_2 writes, then the content, and
                    // finally v.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // The content lambda gets 0 as its flags, whatever changed held for this call.
                    content.invoke(composer, 0)
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }
            1 -> {
                val modifier = d as Modifier
                val text = f as String
                val onClick = g as () -> Unit
                val composer = arg1 as Composer
                // Tags 1 to 3 never read arg2; the flags they pass are always
                // updateChangedFlags(7).
                ActionRowKt.ActionRow(modifier, text, onClick, composer, ComposeHelpers.updateChangedFlags(7))
                Unit
            }
            2 -> {
                // time may be null and is passed to DetailListItem unchanged.
                val time = d as Long?
                val items = f as ImmutableList<*>
                val title = g as String
                val composer = arg1 as Composer
                DetailListItemKt.DetailListItem(time, items, title, composer, ComposeHelpers.updateChangedFlags(7))
                Unit
            }
            3 -> {
                val first = d as String
                val second = f as String
                val third = g as String
                val composer = arg1 as Composer
                DevInfoDialogKt.DevInfoRow(first, second, third, composer, ComposeHelpers.updateChangedFlags(7))
                Unit
            }
            4 -> {
                val onConfirm = d as (Any?, Any?) -> Any?
                val onDismiss = g as () -> Any?
                val state: State<*> = f as MutableState<*>
                // Runs as a plain callback rather than a composable: arg1 must be a Long timestamp
                // and arg2 a ScheduledTimestampSemantic.
                val timestamp = arg1 as Long
                val semantic = arg2 as ScheduledTimestampSemantic
                // The Boolean is read from the state when the callback fires, and a non-Boolean
                // value throws ClassCastException. onConfirm always runs before onDismiss, so if
                // onConfirm throws, onDismiss is not called.
                onConfirm(ScheduleSelection(timestamp, state.value as Boolean), semantic)
                onDismiss()
                Unit
            }
            5 -> {
                val media = d as ComposerMedia
                val imageLoader = f as ImageLoader
                val onDismiss = g as () -> Unit
                val composer = arg1 as Composer
                // Tag 5 passes 385 through updateChangedFlags instead of the 7 used by tags 1 to
                // 3.
                FullScreenComposerAttachmentViewerKt.FullScreenComposerAttachmentViewer(
                    media, imageLoader, onDismiss, composer, ComposeHelpers.updateChangedFlags(385)
                )
                Unit
            }
            else -> {
                // usage may be null, which selects the generic description text below.
                val usage = d as ImagePackUsage?
                val state = f as ImagePackImportState
                val onValueChange = g as (Any?) -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.g(12f),
                        androidx.compose.ui.d_2.a_2.m, composer, 6
                    )
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val companion = Modifier.a_2.c
                    // This node is built on Modifier.a_2.c alone, while tag 0 uses the caller's
                    // modifier with a position callback attached.
                    val materialized = ComposedModifierKt.c(composer, companion)
                    val factory = ComposeUiNode.Companion.b
                    val applier = composer.l()
                    var importErrorText: String? = null
                    if (applier == null) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // The description resource follows usage: null gives the generic import text,
                    // and STICKER and EMOTE each give their own. Any other ImagePackUsage value
                    // throws NoWhenBranchMatchedException before the description is emitted.
                    val descriptionRes = when (usage) {
                        null -> R.string.image_pack_import_remote_description
                        ImagePackUsage.STICKER -> R.string.image_pack_import_sticker_remote_description
                        ImagePackUsage.EMOTE -> R.string.image_pack_import_emote_remote_description
                        else -> throw NoWhenBranchMatchedException()
                    }
                    li.b(
                        ComposeHelpers.stringResource(composer, descriptionRes), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                    // A load error becomes text in two steps. errorText converts it, then the
                    // template chosen by errorTemplateRes for this usage wraps the result.
                    val loadError = state.loadError
                    val loadErrorText: String?
                    if (loadError == null) {
                        // On every path through these error checks, each P call is matched by
                        // exactly one J call.
                        composer.P(215628249)
                        composer.J()
                        loadErrorText = null
                    } else {
                        composer.P(-2071254232)
                        loadErrorText = ImagePackImportDialogKt.errorText(loadError, composer)
                        composer.J()
                    }
                    // If errorText returns null for a non-null error, nothing is shown for it, the
                    // same as when there is no error at all.
                    if (loadErrorText == null) {
                        composer.P(215659714)
                        composer.J()
                    } else {
                        composer.P(215659715)
                        val message = ComposeHelpers.formattedStringResource(
                            ImagePackImportDialogKt.errorTemplateRes(usage), arrayOf<Any>(loadErrorText), composer
                        )
                        // Both error lines take their style from Q(rk_2.a) and their color from
                        // Q(p2_2.a); only the message differs.
                        val style = (composer.Q(rk_2.a) as qk_2).l
                        li.b(
                            message, null, (composer.Q(p2_2.a) as o2_2).w, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 131066
                        )
                        composer.J()
                    }
                    // Unlike the load error, the import error always uses the fixed
                    // image_pack_import_error template, whatever usage is.
                    val importError = state.importError
                    if (importError == null) {
                        composer.P(215990329)
                    } else {
                        composer.P(-2071242552)
                        importErrorText = ImagePackImportDialogKt.errorText(importError, composer)
                    }
                    // This J is shared by both branches above and closes whichever P ran.
                    composer.J()
                    if (importErrorText == null) {
                        composer.P(216021825)
                        composer.J()
                    } else {
                        composer.P(216021826)
                        val message = ComposeHelpers.formattedStringResource(
                            R.string.image_pack_import_error, arrayOf<Any>(importErrorText), composer
                        )
                        val style = (composer.Q(rk_2.a) as qk_2).l
                        li.b(
                            message, null, (composer.Q(p2_2.a) as o2_2).w, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 131066
                        )
                        composer.J()
                    }
                    // The field shows state.inputText and reports edits only through
                    // onValueChange, because this code never writes the text itself. usage is also
                    // handed on, through i3_2(usage, 6), to an argument of td_2.b.
                    td_2.b(
                        state.inputText, onValueChange, SizeKt.e(companion, 1.0f), false, false, null,
                        androidx.compose.runtime.internal.k_2.c(894189325, i3_2(usage, 6), composer), null, null,
                        false, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464
                    )
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
