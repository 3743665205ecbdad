/*
 * Groups small two-argument bodies in one Function2 class; the captured value and the kind are
 * fixed at construction, and invoke casts captured to the type its kind expects. Kinds 0, 1, 4, 5
 * and 7 forward to a screen function with the Composer. Kinds 2, 3, 9 and 10 and the else branch
 * test their Int flags with composer.s, then either emit content or call composer.H. Kind 6
 * navigates instead of drawing. Kind 0 returns its callee's result, while the other branches that
 * complete return Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.g3_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.inbox.view.InboxDividerKt
import com.fenlavel.chat.booper.settings.ColorSchemeComponents
import com.fenlavel.chat.booper.settings.DevToolsScreenKt
import com.fenlavel.chat.booper.settings.PreferencesSettingDetailScreenKt
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.ui.navigation.Destination
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.conversation.ui.components.details.DetailsContentKt
import com.fenlavel.datastore.Labeled
import com.fenlavel.datastore.LabeledOption
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.StickerMakerSingletons
import f2.c_2
import app.bridge.protocols.b_2

// Two-argument lambda bodies; [kind] selects which one runs on [captured].
class ChatAccountsScreenLambda2(@JvmField val captured: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The leading Int is dropped; only kind and captured are kept, and they are passed to the
     * primary constructor in swapped order.
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(captured, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val details = captured as AccountScreenNavState.AccountDetails
                // This is the only branch that returns its callee's value instead of Unit; second
                // is passed on as the flags.
                return ChatAccountsScreenKt.accountDetailsContent(details, first as Composer, second as Int)
            }
            1 -> {
                val modifier = captured as Modifier
                // The incoming second argument is ignored and ag.m_2.Z(1) is passed instead, as
                // kinds 4, 5 and 7 also do.
                InboxDividerKt.InboxDivider(modifier, first as Composer, ag.m_2.Z(1))
            }
            2 -> {
                val item = captured as b_2
                val composer = first as Composer
                val flags = second as Int
                // These branches mask with 3 and compare with 2. Flags 2 gives 2, so the second
                // argument is false; flags 3 gives 3, so it is true.
                if (composer.s(flags and 1, (flags and 3) != 2)) {
                    // Builds a layout node by hand with the same call order as kind 6 of
                    // ChatAccountsButtonLambda3, here with plain Modifier and the icon as the only
                    // child.
                    val measurePolicy = androidx.compose.foundation.layout.s.d(d_2.a_2.e, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier = ComposedModifierKt.c(composer, Modifier)
                    val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        c_2.F()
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
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
                    // The painter comes from the captured item's g(). The tint is field a of
                    // composer.Q(g3_2.a_6) cast to e0_2, so a value of any other type there throws
                    // ClassCastException.
                    val painter = l2.b_2.a(item.g(), composer, 0)
                    val tint = (composer.Q(g3_2.a_6) as e0_2).a
                    // The icon is drawn at size 10f with a null description, and Painter.$stable
                    // is combined with 0x1b0 in the flags slot.
                    v9_2.a(painter, null, SizeKt.o(Modifier, 10f), tint, composer, Painter.`$stable` or 0x1b0, 0)
                    composer.v()
                } else {
                    composer.H()
                }
            }
            3 -> {
                val colors = captured as o2_2
                val composer = first as Composer
                val flags = second as Int
                if (composer.s(flags and 1, (flags and 3) != 2)) {
                    // Shows field A of the captured o2_2 under the fixed label Outline.
                    ColorSchemeComponents.ColorSwatch(colors.A, "Outline", composer, 6)
                } else {
                    composer.H()
                }
            }
            4 -> {
                val devTools = captured as ga.h_2
                DevToolsScreenKt.SyncSettings(devTools, first as Composer, ag.m_2.Z(1))
            }
            5 -> {
                val settingsViewModel = captured as SettingsViewModel
                PreferencesSettingDetailScreenKt.PreferencesSettingsTile(settingsViewModel, first as Composer, ag.m_2.Z(1))
            }
            6 -> {
                // Here first is the target Destination, not a Composer, and second is unused;
                // navigate always gets false as its second argument.
                val navigator = captured as Navigator
                val destination = first as Destination
                navigator.navigate(destination, false)
            }
            7 -> {
                val details = captured as va.b_2
                DetailsContentKt.content(details, first as Composer, ag.m_2.Z(1))
            }
            8 -> throw IllegalArgumentException("ChatAccountsScreenLambda2: kind 8 is a library lambda (ChatAccountsScreenLambda2Library.kt)")
            9 -> {
                // The label is read through the Labeled type by calling label with the composer.
                val option: Labeled = captured as LabeledOption
                val composer = first as Composer
                val flags = second as Int
                if (composer.s(flags and 1, (flags and 3) != 2)) {
                    li.b(
                        option.label(composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = captured as () -> Unit
                val composer = first as Composer
                val flags = second as Int
                if (composer.s(flags and 1, (flags and 3) != 2)) {
                    // The captured callback goes first, and StickerMakerSingletons.buttonContent
                    // is passed as the content.
                    androidx.compose.material3.d1_2.d(
                        onClick, null, false, null, null, null, StickerMakerSingletons.buttonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.H()
                }
            }
            else -> {
                // captured may be null here; the title choice below gives null its own resource.
                val imagePackUsage = captured as ImagePackUsage?
                val composer = first as Composer
                val flags = second as Int
                if (composer.s(flags and 1, (flags and 3) != 2)) {
                    // Sticker picks sticker_maker_title, CustomEmote picks emote_maker_title and
                    // null picks image_maker_title.
                    val titleRes = when (imagePackUsage) {
                        ImagePackUsage.Sticker -> R.string.sticker_maker_title
                        ImagePackUsage.CustomEmote -> R.string.emote_maker_title
                        null -> R.string.image_maker_title
                    }
                    li.b(
                        ag.m_2.U(composer, titleRes), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
