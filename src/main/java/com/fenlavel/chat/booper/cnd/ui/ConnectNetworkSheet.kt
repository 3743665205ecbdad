/*
 * Renders the body of a connect-network sheet from the sheet-state value it was built with. A
 * full-width box holds a close icon and a padded column; the close icon is left out for the
 * ManagingBridge and SetupError states. The column's content is chosen by matching
 * beeperSheetState against each CNDViewModel.SheetState subtype in turn: a disclaimer, one of
 * several network login screens, bridge management, a setup error or a Thinking spinner, and any
 * other subtype throws. Each branch builds its callback lambdas from the view model and, where
 * needed, the context, coroutine scope and modal sheet state. A cached lambda read back from the
 * composer is reused until one of its captured inputs reports a change. The composer calls at the
 * top and at the bottom form a mirrored sequence, so they must be edited in pairs.
 */
package com.fenlavel.chat.booper.cnd.ui


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.os.Build

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.lowered.IconButtonKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.cnd.model.BridgeManagementInfo
import com.fenlavel.chat.booper.cnd.model.BridgeManagementInfoKt
import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.ui.sheet.BridgeManagementUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.DiscordLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.DynamicLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.GoogleMessagesLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.SignalLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.SlackLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.TelegramLoginUIKt
import com.fenlavel.chat.booper.cnd.ui.sheet.WhatsAppLoginUIKt
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

import composechecks.CompositionChecks
import composehelpers.BoxEnd
import composehelpers.GroupKeys
import composehelpers.LayoutContent
import modifiers.Spacing
import nodeupdates.KeyHashUpdate
import shapes.CommonShapes
import shapes.PercentCorner
import shapes.RoundedShape

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.G_2

// Content of the connect-network bottom sheet; picks the sheet body from the current sheet state.
internal class ConnectNetworkSheet(
    private val beeperSheetState: CNDViewModel.SheetState,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: CNDViewModel,
    private val context: Context,
    private val state: O0_2<CNDViewModel.State>,
    private val imePadding: PaddingValues,
    private val systemBarsPadding: PaddingValues
) : (n_2, Composer, Int) -> Unit {

    /**
     * Invoked with a scope, the composer and the changed bitmask. Every cached value read back
     * from composer.h() is cast to a function type without a runtime type check, which is why
     * unchecked-cast warnings are suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: n_2, composer: Composer, changed: Int) {
        // The body is replaced by composer.y() only when the 0x11 bits of changed equal 16 and
        // composer.u() is true. For example, changed = 16 takes that path if u() agrees, while
        // changed = 17 or 0 always builds the sheet.
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.y()
        } else {
            // The h_2.k call, with its fixed key and label, is guarded by h_2.g(). The h_2.j call
            // at the very end is guarded the same way, so a change to one guard needs the same
            // change to the other.
            if (h_2.g()) {
                h_2.k(
                    -467814443, changed, -1,
                    "com.fenlavel.chat.booper.cnd.ui.ConnectNetworkScreen.<anonymous>.<anonymous> (ConnectNetworkScreen.kt:225)"
                )
            }
            // modifier is the base that every modifier chain below starts from; fullWidth is built
            // from it with 1.0f and is used only for the outer box.
            val modifier = g.a_2.c
            val fullWidth = SizeKt.e(modifier, 1.0f)
            // The constructor values are copied into locals once per pass, and the lambdas built
            // in every branch capture these locals. Because the fields are vals, each pass of one
            // instance captures the same references.
            val currentSheet = beeperSheetState
            val coroutineScope = scope
            val modalSheetState = sheetState
            val model = viewModel
            val sheetContext = context
            val uiState = state
            val imeInsets = imePadding
            val systemBarsInsets = systemBarsPadding
            composer.g(733328855)
            // boxAlignment is reused by the Thinking branch for its inner box, so both boxes are
            // set up with the same alignment.
            val boxAlignment = Alignment.a_2.a
            val boxPolicy = BoxKt.c(boxAlignment, false, composer, 0)
            composer.g(-1323940314)
            // boxKeyHash is computed before the node is set up, so that the comparison further
            // down can decide whether it must be written again.
            val boxKeyHash = CompositionChecks.compositeKeyHash(composer)
            val boxLocals = composer.C()
            // nodeFactory and the three ComposeUiNode setters read below are fetched once here.
            // They are reused for the column and for the Thinking box, so all three layouts go
            // through the same setup steps.
            val nodeFactory = ComposeUiNode.Companion.b
            val boxContent = LayoutKt.d(fullWidth)
            // If composer.w() returns null, CompositionChecks.invalidApplier is called before any
            // node work; the same check is repeated for each later layout.
            if (composer.w() == null) {
                CompositionChecks.invalidApplier()
            }
            composer.t()
            // composer.o() chooses between composer.I with nodeFactory and composer.D. The same
            // call decides below whether the key hash must be written.
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            S0_2.b(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            S0_2.b(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.i
            // The key hash is written when composer.o() holds or when composer.h() differs from
            // the freshly computed boxKeyHash, so an unchanged hash on a later pass skips the
            // write.
            if (composer.o() || composer.h() != boxKeyHash) {
                KeyHashUpdate.apply(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            // The box's content starts here with boxContent from LayoutKt.d; everything up to the
            // trailing composer calls is emitted inside it.
            LayoutContent.start(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance.a
            composer.g(2140672910)
            // Computed once and used twice: it hides the close icon and later selects the bridge
            // management branch, so both decisions rest on the same check.
            val isManagingBridge = currentSheet is CNDViewModel.SheetState.ManagingBridge
            // empty is compared by identity against each value read from composer.h(). A match
            // means nothing usable is stored, so a new lambda must be built and passed to
            // composer.F.
            val empty = Composer.a_2.a
            // The close icon is shown for every sheet except ManagingBridge and SetupError, which
            // draw a handle bar instead. It is placed through boxScope with Alignment.a_2.c and
            // gets 10.0f from Spacing.pad.
            if (!isManagingBridge && currentSheet !is CNDViewModel.SheetState.SetupError) {
                val closeModifier = Spacing.pad(boxScope.g(modifier, Alignment.a_2.c), 10.0f)
                composer.g(2140681579)
                // The three checks are joined with the non-short-circuit or, so every composer.m
                // and composer.N call runs on each pass whatever an earlier one returns. The
                // cached close lambda is rebuilt only if one of them is true or nothing is stored
                // yet.
                val closeChanged = composer.m(coroutineScope) or composer.N(modalSheetState) or composer.m(model)
                var onClose = composer.h()
                if (closeChanged || onClose === empty) {
                    // The close lambda captures the coroutine scope, the modal sheet state and the
                    // view model, which is why exactly those three inputs are checked above.
                    onClose = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$1$1`(coroutineScope, modalSheetState, model)
                    composer.F(onClose)
                }
                val onCloseClick = onClose as () -> Unit
                composer.K()
                IconButtonKt.a(
                    onCloseClick, closeModifier, false, null, null,
                    `ComposableSingletons$ConnectNetworkScreenKt`.INSTANCE.`getLambda_5$booper_release`(), composer, 196608,
                    28
                )
            }
            composer.K()
            // The column modifier starts from the same SizeKt.e(modifier, 1.0f) chain as the outer
            // box and adds a background colour from G_2.p(composer, 0).p. It then passes 20f and
            // 13 to PaddingKt.k.
            val columnModifier = PaddingKt.k(
                BackgroundKt.b(SizeKt.e(modifier, 1.0f), G_2.p(composer, 0).p, androidx.compose.ui.graphics.f0_2.a),
                0.0f, 20f, 0.0f, 0.0f, 13
            )
            val horizontalAlignment = Alignment.a_2.n
            composer.g(-483455358)
            // columnPolicy combines the arrangement from androidx.compose.foundation.layout.g.c
            // with horizontalAlignment. The column setup then repeats the outer box's steps,
            // reusing its node factory and setters.
            val columnPolicy = m_2.a(androidx.compose.foundation.layout.g.c, horizontalAlignment, composer, 48)
            composer.g(-1323940314)
            val columnKeyHash = CompositionChecks.compositeKeyHash(composer)
            val columnLocals = composer.C()
            val columnContent = LayoutKt.d(columnModifier)
            if (composer.w() == null) {
                CompositionChecks.invalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, columnPolicy, setMeasurePolicy)
            S0_2.b(composer, columnLocals, setLocals)
            if (composer.o() || composer.h() != columnKeyHash) {
                KeyHashUpdate.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            LayoutContent.start(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            // The branches below test subtypes in a fixed order, and exactly one of them runs.
            // Each one casts currentSheet to the matched subtype and passes it, or values read
            // from it, to that sheet's UI together with freshly checked callbacks.
            if (currentSheet is CNDViewModel.SheetState.Disclaimer) {
                composer.g(-1095344216)
                val disclaimer = currentSheet as CNDViewModel.SheetState.Disclaimer
                // The disclaimer shows the chat network's appName and appIcon, both read from the
                // matched state.
                val appName = disclaimer.chatNetwork.appName
                val appIcon: Int = disclaimer.chatNetwork.appIcon
                composer.g(-1697889614)
                // The accept lambda captures currentSheet as well as the model and the context, so
                // a new disclaimer state also rebuilds it. The decline lambda needs only the model
                // and the context.
                val acceptChanged = composer.m(model) or composer.m(currentSheet) or composer.m(sheetContext)
                var accept = composer.h()
                if (acceptChanged || accept === empty) {
                    accept = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$1$1`(model, currentSheet, sheetContext)
                    composer.F(accept)
                }
                val onAccept = accept as () -> Unit
                // GroupKeys.nextChanged is passed the composer, a fixed key and model. Its result
                // is combined with the context check in the same way as the composer.m results
                // above.
                val declineChanged = GroupKeys.nextChanged(composer, -1697893175, model) or composer.m(sheetContext)
                var decline = composer.h()
                if (declineChanged || decline === empty) {
                    decline = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$2$1`(model, sheetContext)
                    composer.F(decline)
                }
                val onDecline = decline as () -> Unit
                composer.K()
                PrivacyDisclaimerUIKt.PrivacyDisclaimerUI(appName, appIcon, onAccept, onDecline, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.Dynamic) {
                composer.g(-1094714234)
                val dynamic = currentSheet as CNDViewModel.SheetState.Dynamic
                composer.g(-1697877211)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$3$1`(model)
                    composer.F(first)
                }
                val onFirst = first as (Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697869903, model)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$4$1`(model)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697873807, model) or composer.m(sheetContext)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$5$1`(model, sheetContext)
                    composer.F(third)
                }
                val onThird = third as (Any?) -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697866152, model) or composer.m(sheetContext)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$6$1`(model, sheetContext)
                    composer.F(fourth)
                }
                val onFourth = fourth as (Any?) -> Unit
                val fifthChanged = GroupKeys.nextChanged(composer, -1697861838, model) or composer.m(sheetContext)
                var fifth = composer.h()
                if (fifthChanged || fifth === empty) {
                    fifth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$7$1`(model, sheetContext)
                    composer.F(fifth)
                }
                val onFifth = fifth as (Any?, Any?) -> Unit
                val sixthChanged = GroupKeys.nextChanged(composer, -1697857109, model)
                var sixth = composer.h()
                if (sixthChanged || sixth === empty) {
                    sixth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$8$1`(model)
                    composer.F(sixth)
                }
                val onSixth = sixth as (Any?) -> Unit
                composer.K()
                DynamicLoginUIKt.DynamicLoginUI(dynamic, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.Telegram) {
                composer.g(-1093746445)
                val effectKey = Unit
                composer.g(-1697849062)
                // The expand lambda is rebuilt only when the scope or the sheet state reports a
                // change; the model is not checked because the lambda does not capture it.
                val expandChanged = composer.m(coroutineScope) or composer.N(modalSheetState)
                var expand = composer.h()
                if (expandChanged || expand === empty) {
                    expand = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$9$1`(coroutineScope, modalSheetState, null)
                    composer.F(expand)
                }
                val expandEffect = expand as (Any?, Any?) -> Any?
                composer.K()
                androidx.compose.runtime.B_2.d(effectKey, expandEffect, composer, 6)
                val telegram = currentSheet as CNDViewModel.SheetState.Telegram
                composer.g(-1697840617)
                // Of Telegram's four callbacks, only the first captures the context. The first
                // three take one argument and the fourth takes none.
                val firstChanged = composer.m(model) or composer.m(sheetContext)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$10$1`(model, sheetContext)
                    composer.F(first)
                }
                val onFirst = first as (Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697836595, model)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$11$1`(model)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697832751, model)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$12$1`(model)
                    composer.F(third)
                }
                val onThird = third as (Any?) -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697828835, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$13$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as () -> Unit
                composer.K()
                TelegramLoginUIKt.TelegramLoginUI(telegram, onFirst, onSecond, onThird, onFourth, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.Slack) {
                composer.g(-1092900982)
                val effectKey = Unit
                composer.g(-1697821318)
                val expandChanged = composer.m(coroutineScope) or composer.N(modalSheetState)
                var expand = composer.h()
                if (expandChanged || expand === empty) {
                    expand = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$14$1`(coroutineScope, modalSheetState, null)
                    composer.F(expand)
                }
                val expandEffect = expand as (Any?, Any?) -> Any?
                composer.K()
                androidx.compose.runtime.B_2.d(effectKey, expandEffect, composer, 6)
                val slack = currentSheet as CNDViewModel.SheetState.Slack
                composer.g(-1697815075)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$15$1`(model)
                    composer.F(first)
                }
                val onFirst = first as () -> Unit
                composer.K()
                SlackLoginUIKt.SlackLoginUI(slack, onFirst, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.Discord) {
                composer.g(-1092492030)
                val effectKey = Unit
                composer.g(-1697808582)
                val expandChanged = composer.m(coroutineScope) or composer.N(modalSheetState)
                var expand = composer.h()
                if (expandChanged || expand === empty) {
                    expand = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$16$1`(coroutineScope, modalSheetState, null)
                    composer.F(expand)
                }
                val expandEffect = expand as (Any?, Any?) -> Any?
                composer.K()
                androidx.compose.runtime.B_2.d(effectKey, expandEffect, composer, 6)
                val discord = currentSheet as CNDViewModel.SheetState.Discord
                composer.g(-1697796771)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$17$1`(model)
                    composer.F(first)
                }
                val onFirst = first as (Any?, Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697792564, model)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$18$1`(model)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697800092, model)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$19$1`(model)
                    composer.F(third)
                }
                val onThird = third as () -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697788835, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$20$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as () -> Unit
                composer.K()
                DiscordLoginUIKt.DiscordLoginUI(discord, onFirst, onSecond, onThird, onFourth, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.WhatsApp) {
                composer.g(-1091644645)
                val effectKey = Unit
                composer.g(-1697781222)
                val expandChanged = composer.m(coroutineScope) or composer.N(modalSheetState)
                var expand = composer.h()
                if (expandChanged || expand === empty) {
                    expand = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$21$1`(coroutineScope, modalSheetState, null)
                    composer.F(expand)
                }
                val expandEffect = expand as (Any?, Any?) -> Any?
                composer.K()
                androidx.compose.runtime.B_2.d(effectKey, expandEffect, composer, 6)
                val whatsApp = currentSheet as CNDViewModel.SheetState.WhatsApp
                composer.g(-1697772553)
                val firstChanged = composer.m(model) or composer.m(sheetContext)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$22$1`(model, sheetContext)
                    composer.F(first)
                }
                val onFirst = first as (Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697768387, model) or composer.m(sheetContext)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$23$1`(model, sheetContext)
                    composer.F(second)
                }
                val onSecond = second as () -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697762275, model)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$24$1`(model)
                    composer.F(third)
                }
                val onThird = third as () -> Unit
                composer.K()
                WhatsAppLoginUIKt.WhatsAppLoginUI(whatsApp, onFirst, onSecond, onThird, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.Signal) {
                composer.g(-1090827609)
                val signal = currentSheet as CNDViewModel.SheetState.Signal
                composer.g(-1697751580)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$25$1`(model)
                    composer.F(first)
                }
                val onFirst = first as (Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697748207, model) or composer.m(sheetContext)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$26$1`(model, sheetContext)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697744354, model) or composer.m(sheetContext)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$27$1`(model, sheetContext)
                    composer.F(third)
                }
                val onThird = third as () -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697740259, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$28$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as () -> Unit
                composer.K()
                SignalLoginUIKt.SignalLoginUI(signal, onFirst, onSecond, onThird, onFourth, composer, 0)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.GoogleMessages) {
                composer.g(-1090128683)
                val googleMessages = currentSheet as CNDViewModel.SheetState.GoogleMessages
                composer.g(-1697728837)
                val firstChanged = composer.m(model) or composer.m(sheetContext)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$29$1`(model, sheetContext)
                    composer.F(first)
                }
                val onFirst = first as () -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697724509, model) or composer.m(sheetContext)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$30$1`(model, sheetContext)
                    composer.F(second)
                }
                val onSecond = second as () -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697717794, model) or composer.m(sheetContext)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$31$1`(model, sheetContext)
                    composer.F(third)
                }
                val onThird = third as () -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697711575, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$32$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as () -> Unit
                composer.K()
                GoogleMessagesLoginUIKt.GoogleMessagesLoginUI(googleMessages, onFirst, onSecond, onThird, onFourth, composer, 0)
                composer.K()
            } else if (isManagingBridge) {
                composer.g(-1089148587)
                val handleColor = G_2.p(composer, 0).i
                val circle = CommonShapes.circle
                val corner = PercentCorner(100f)
                BoxKt.a(SizeKt.q(BackgroundKt.b(modifier, handleColor, RoundedShape(corner, corner, corner, corner)), 32f, 4f), composer, 0)
                val bridge = currentSheet as CNDViewModel.SheetState.ManagingBridge
                val info = bridge.info
                // The remote state is looked up in uiState.value.remoteBridgeStates by the
                // bridge's info.key, reading the current value on every pass. For example, with no
                // entry for that key, remoteState is null and the copy below receives null as its
                // status.
                val remoteState = uiState.value.remoteBridgeStates[bridge.info.key]
                // The copy receives the asStatus result, built with the sheet context, as its
                // status argument, so the management UI shows the remote status alongside the
                // stored info.
                val infoWithStatus = BridgeManagementInfo.`copy$default`(
                    info, null, null, null,
                    if (remoteState != null) BridgeManagementInfoKt.asStatus(remoteState, sheetContext) else null,
                    false, null, null, 119, null
                )
                // This branch offers the Notifications setting, while SetupError passes an empty
                // set; the same management UI is therefore given a setting only here.
                val settings = setOf(BridgeSetting.Notifications)
                composer.g(-1697684059)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$33$1`(model)
                    composer.F(first)
                }
                // These four callbacks have the same shapes as the SetupError ones below: two
                // arguments, one, one and three. Only the second captures the context.
                val onFirst = first as (Any?, Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697669709, model) or composer.m(sheetContext)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$34$1`(model, sheetContext)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697665753, model)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$35$1`(model)
                    composer.F(third)
                }
                val onThird = third as (Any?) -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697661759, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$36$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as (Any?, Any?, Any?) -> Unit
                composer.K()
                BridgeManagementUIKt.BridgeManagementUI(infoWithStatus, settings, onFirst, onSecond, onThird, onFourth, composer, 48)
                composer.K()
            } else if (currentSheet is CNDViewModel.SheetState.SetupError) {
                composer.g(-1087623511)
                val handleColor = G_2.p(composer, 0).i
                val circle = CommonShapes.circle
                val corner = PercentCorner(100f)
                BoxKt.a(SizeKt.q(BackgroundKt.b(modifier, handleColor, RoundedShape(corner, corner, corner, corner)), 32f, 4f), composer, 0)
                val info = (currentSheet as CNDViewModel.SheetState.SetupError).info
                val settings = emptySet<BridgeSetting>()
                composer.g(-1697638459)
                val firstChanged = composer.m(model)
                var first = composer.h()
                if (firstChanged || first === empty) {
                    first = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$37$1`(model)
                    composer.F(first)
                }
                val onFirst = first as (Any?, Any?) -> Unit
                val secondChanged = GroupKeys.nextChanged(composer, -1697624557, model) or composer.m(sheetContext)
                var second = composer.h()
                if (secondChanged || second === empty) {
                    second = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$38$1`(model, sheetContext)
                    composer.F(second)
                }
                val onSecond = second as (Any?) -> Unit
                val thirdChanged = GroupKeys.nextChanged(composer, -1697621145, model)
                var third = composer.h()
                if (thirdChanged || third === empty) {
                    third = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$39$1`(model)
                    composer.F(third)
                }
                val onThird = third as (Any?) -> Unit
                val fourthChanged = GroupKeys.nextChanged(composer, -1697617151, model)
                var fourth = composer.h()
                if (fourthChanged || fourth === empty) {
                    fourth = `ConnectNetworkScreenKt$ConnectNetworkScreen$4$3$1$2$40$1`(model)
                    composer.F(fourth)
                }
                val onFourth = fourth as (Any?, Any?, Any?) -> Unit
                composer.K()
                BridgeManagementUIKt.BridgeManagementUI(info, settings, onFirst, onSecond, onThird, onFourth, composer, 48)
                composer.K()
            } else {
                // Thinking is the last accepted subtype. Any other SheetState reaching this point
                // throws IllegalStateException, so a new subtype needs its own branch above.
                if (currentSheet !is CNDViewModel.SheetState.Thinking) {
                    composer.g(-1697589105)
                    composer.K()
                    throw IllegalStateException("Can't show this type of sheetstate")
                }
                composer.g(-1086265246)
                // Thinking shows a spinner inside its own box. The box is built from a
                // SizeKt.e(modifier, 1.0f) chain with 300f passed to SizeKt.g, and it uses the
                // same alignment, node factory and setters as the outer box.
                val thinkingModifier = SizeKt.g(SizeKt.e(modifier, 1.0f), 300f)
                composer.g(733328855)
                val thinkingPolicy = BoxKt.c(boxAlignment, false, composer, 0)
                composer.g(-1323940314)
                val thinkingKeyHash = CompositionChecks.compositeKeyHash(composer)
                val thinkingLocals = composer.C()
                val thinkingContent = LayoutKt.d(thinkingModifier)
                if (composer.w() == null) {
                    CompositionChecks.invalidApplier()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(nodeFactory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, thinkingPolicy, setMeasurePolicy)
                S0_2.b(composer, thinkingLocals, setLocals)
                if (composer.o() || composer.h() != thinkingKeyHash) {
                    KeyHashUpdate.apply(thinkingKeyHash, composer, thinkingKeyHash, setKeyHash)
                }
                LayoutContent.start(0, thinkingContent, SkippableUpdater(composer), composer, 2058660585)
                // The indicator's modifier goes through boxScope with SizeKt.p(modifier, 100f) and
                // Alignment.a_2.e. BoxEnd.end then ends the Thinking box started above.
                ProgressIndicatorKt.c(0.0f, 0, 0, 30, 0L, 0L, composer, boxScope.g(SizeKt.p(modifier, 100f), Alignment.a_2.e))
                BoxEnd.end(composer)
            }
            composer.g(-1697579984)
            // Below API 30 the IME inset is not applied to the sheet, so leave room for the keyboard.
            if (Build.VERSION.SDK_INT < 30) {
                // The value passed to SizeKt.g is imeInsets.a() minus systemBarsInsets.a(). For
                // example, 300 and 48 give 252, and that spacer is emitted below the sheet
                // content.
                G_2.g(SizeKt.g(modifier, imeInsets.a() - systemBarsInsets.a()), composer, 0)
            }
            composer.K()
            // The trailing composer.K and composer.L calls mirror, in reverse, the keyed calls,
            // composer.t calls and LayoutContent.start calls made for the column and then the
            // outer box. Adding or removing a layout step above needs the matching change here.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
