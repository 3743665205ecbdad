/*
 * Puts thirteen indexed composable bodies and a fallback behind one Function2. The constructor
 * captures two values and an index, and invoke casts those values and its own two arguments to the
 * types the chosen branch needs. Most branches take a Composer in p1 and an int of changed bits in
 * p2. They either emit content or only call composer.H() when composer.s rejects those bits.
 * Branches 7 and 8 set up a layout node step by step, and several branches keep a click lambda
 * that is rebuilt only when a captured object changes. Branch 4 returns whatever
 * handleAccountClick returns, and every other branch returns Unit.
 */
package androidx.compose.foundation.text.contextmenu.internal


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.camera.camera2.internal.u0_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material.l4_2
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.d1_2
import androidx.compose.material3.g6_2
import androidx.compose.material3.jg_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.s3_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.StateActionLambda
import com.fenlavel.chat.booper.connect.ui.handleAccountClick
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.onboarding.login.EmailCodeScreenKt
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.details.ChatDetailsComposables
import com.fenlavel.conversation.ui.components.details.ChatDetailsContent2
import com.fenlavel.conversation.ui.components.message.ObscureMessageKt
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerUiKt
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerComposables
import com.fenlavel.datastore.BeeperIntPref
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceKeyProvider
import com.fenlavel.datastore.ScopedPreferenceContainer
import com.fenlavel.inbox4.ui.DeleteChatDialogComposables
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogState
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.google.maps.android.compose.MapClickListenersKt
import fenralia.ComposeSupport
import composition.ComposeErrors
import icons.OutlinedForwardIcon
import kotlin.jvm.internal.MutablePropertyReference0Impl
import precondition.Preconditions
import prefui.PreferenceTexts
import sendfrom.SendFromTarget
import textmenu.TextMenuDataProvider
import textmenu.TextMenuSession
import textstyle.TextStyleUtils
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Several composable lambdas merged into one class; [index] selects the body that runs.
class s(@JvmField val first: Any?, @JvmField val index: Int, @JvmField val second: Any?) : Function2<Any?, Any?, Any?> {

    // The leading Int is dropped and the rest are reordered, so s(0, 4, vm, ctx) yields first =
    // vm, index = 4 and second = ctx.
    constructor(ignored: Int, index: Int, first: Any?, second: Any?) : this(first, index, second)

    // Every cast below throws ClassCastException when first, second, p1 or p2 do not match the
    // branch chosen by index, so whoever builds an s must pair the index with the right captured
    // values. Branches 0, 1, 5 and 9 and the fallback never read p2.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // modifierCompanion is the base that branches 2, 7 and 8 extend into their own modifiers.
        val modifierCompanion = Modifier.a_2.c
        // Results of composer.B() are compared with this value by identity, and a match sends the
        // branch into building a fresh lambda.
        val empty = Composer.a_2.a
        when (index) {
            0 -> {
                val session = first as TextMenuSession
                val dataProvider = second as TextMenuDataProvider
                val composer = p1 as Composer
                // The flags handed on come from ComposeSupport.updateChangedFlags(1), not from p2.
                // Only p1 is used as the Composer.
                DefaultTextContextMenuDropdownProvider_androidKt.a(session, dataProvider, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val style = first as TextStyle
                val content = second as ComposableLambdaImpl
                val composer = p1 as Composer
                // This has the same shape as branch 0, but the flags seed is 49.
                l4_2.a(style, content, composer, ComposeSupport.updateChangedFlags(49))
                return Unit
            }
            2 -> {
                val pickerState = first as g6_2
                val colors = second as s3_2
                val composer = p1 as Composer
                val changed = p2 as Int
                // Worked bits: changed = 3 gives s(1, true), changed = 2 gives s(0, false) and
                // changed = 0 gives s(0, true). Whenever s returns false, the branch only calls
                // composer.H().
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val modifier = r2_2.e(modifierCompanion, DatePickerKt.d)
                    val displayed = pickerState.d()
                    // The lambda jg_2(pickerState, 1) is rebuilt when composer.O(pickerState)
                    // returns true or when composer.B() gives the sentinel. Otherwise the stored
                    // value is reused and composer.t is not called.
                    val stateChanged = composer.O(pickerState)
                    var callback = composer.B()
                    if (stateChanged || callback === empty) {
                        callback = jg_2(pickerState, 1)
                        composer.t(callback)
                    }
                    // The final 6 is a fixed flags value and is not derived from changed.
                    DatePickerKt.f(modifier, displayed, callback as Function1<Any?, Unit>, colors, composer, 6)
                } else {
                    composer.H()
                }
                return Unit
            }
            3 -> {
                val content = first as ComposableLambdaImpl
                val scope = second as SnackbarData
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The caller's content receives the SnackbarData as its parameter, with flags
                    // 0.
                    content.invoke(scope, composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
            // This branch is not composable: p1 and p2 are a Network and a NetworkItemAccount, and
            // the handler's result is passed straight back.
            4 -> return handleAccountClick(first as ConnectViewModel, second as Context, p1 as Network, p2 as NetworkItemAccount)
            5 -> {
                val value = first as androidx.compose.ui.text.input.TextFieldValue
                val onValueChange = second as Function2<Any?, Any?, Unit>
                val composer = p1 as Composer
                EmailCodeScreenKt.EmailCodeInput(value, onValueChange, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val preference = first as PreferenceKeyProvider
                // second must be a MutableState holding an Int or null, because any other value
                // type fails the cast on the value read below.
                val valueState: androidx.compose.runtime.State = second as MutableState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.P(362305147)
                    val builder = StringBuilder()
                    // preference is cast twice, here to BeeperIntPref and below to
                    // BeeperPreference, so it must be both types or the branch throws.
                    val pref = preference as BeeperIntPref
                    // The label is the title, then a colon and a space, then the number. With a
                    // title of Size and a state value of 3, the text becomes Size: 3.
                    val labelBuilder = builder.append(pref.title(composer)).append(": ")
                    val value = valueState.getValue() as Int?
                    val number: Int
                    // A null state value falls back to rememberIntPref for the preference's own
                    // number. The two paths pass different constants to composer.P, and the
                    // non-null path calls composer.J at once with nothing in between.
                    if (value == null) {
                        composer.P(-1778543981)
                        number = BeeperPrefComposableKt.rememberIntPref(pref, null, composer, 0, 1)
                        composer.J()
                    } else {
                        composer.P(-1778544725)
                        composer.J()
                        number = value
                    }
                    // The composer.J() after the text is built pairs with the
                    // composer.P(362305147) that opens this branch's content.
                    val text = labelBuilder.append(number).toString()
                    composer.J()
                    // rememberPrefValue supplies the second argument, the colour comes from
                    // graphics e0_2.l, and the text style is field j of the value read through
                    // composer.Q(rk_2.a).
                    PreferenceTexts.text(text, BeeperPrefComposableKt.rememberPrefValue(preference as BeeperPreference, null, composer, 1), false,
                        null, androidx.compose.ui.graphics.e0_2.l, (composer.Q(rk_2.a) as qk_2).j, null, composer, 24576, 76)
                } else {
                    composer.H()
                }
                return Unit
            }
            7 -> {
                val sendFrom = first as SendFromTarget
                val menuState = second as MutableState
                val composer = p1 as Composer
                val changed = p2 as Int
                // The content runs in this order: icon, spacer, string label, click target,
                // weighted spacer, then sendFromRow. All of it is emitted between the node setup
                // below and composer.v().
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeKt.e(r2_2.g(modifierCompanion, 16f, 12f), 1.0f)
                    val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer,
                        48)
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    // If composer.l() returns null, ComposeErrors.invalidApplier() runs and a
                    // NullPointerException is thrown before any node work starts.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.g() chooses between passing factory to composer.u and calling
                    // composer.r().
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // These calls come after the create-or-reuse step, the same order used in
                    // branch 8 and in t_2. They pass rowPolicy, localMap, keyHash and materialized
                    // to w3_2 with the Companion values g, f, i and d, and w3_2.c receives
                    // Companion.j alone.
                    w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // The Outlined.Forward icon is built on first use and cached afterwards.
                    var forwardIcon = OutlinedForwardIcon.cached
                    if (forwardIcon == null) {
                        // The builder gets the icon name and 24f for each size argument. The path
                        // commands that follow are appended in order and added with a SolidColor
                        // fill, and then iconBuilder.b() produces the value kept in the cache.
                        val iconBuilder = androidx.compose.ui.graphics.vector.c_2.a_2("Outlined.Forward",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val clipPathData = androidx.compose.ui.graphics.vector.k_2.a
                        val fill = SolidColor(androidx.compose.ui.graphics.e0_2.b)
                        val path = androidx.camera.camera2.internal.b_2.f(14.0f,
                            8.83f, 17.17f, 12.0f)
                        path.f(14.0f, 15.17f)
                        path.l(14.0f)
                        path.d(6.0f)
                        path.m(-4.0f)
                        path.e(8.0f)
                        path.l(8.83f)
                        path.h(12.0f, 4.0f)
                        path.m(4.0f)
                        path.d(4.0f)
                        path.m(8.0f)
                        path.e(8.0f)
                        path.m(4.0f)
                        u0_2.n(path, 8.0f, -8.0f, -8.0f, -8.0f)
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(iconBuilder, path.a, fill)
                        forwardIcon = iconBuilder.b()
                        OutlinedForwardIcon.cached = forwardIcon
                    }
                    // The cached vector is turned into a painter with VectorPainterKt.c and passed
                    // to v9_2.a with a 24f size modifier, followed by an 8f spacer and the default
                    // send-from string.
                    v9_2.a(VectorPainterKt.c(forwardIcon, composer), null, SizeKt.o(modifierCompanion, 24f), 0L, composer, 440, 8)
                    ComposeSupport.spacer(composer, SizeKt.s(modifierCompanion, 8f))
                    li.b(ComposeSupport.stringResource(composer, R.string.merged_chat_default_send_from), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, TextStyleUtils.applyStyle((composer.Q(rk_2.a) as qk_2).j),
                        composer, 0, 0, 131070)
                    // Unlike branches 2, 10 and 12, this lambda has no key check. It is built only
                    // when composer.B() gives the sentinel, it captures menuState with the
                    // constant 3, and it is reused on every later pass.
                    var onClick = composer.B()
                    if (onClick === empty) {
                        onClick = StateActionLambda(menuState, 3)
                        composer.t(onClick)
                    }
                    r9_2.b(onClick as Function0<Unit>, r2_2.j(SizeKt.o(modifierCompanion, 32f), 4f, 0.0f, 0.0f, 0.0f, 14), false, null, null,
                        ChatDetailsComposables.iconButtonContent, composer, 1572918, 60)
                    // The weight is the constant 1.0f, so this check does not throw, and a2_2 then
                    // receives that weight together with true.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    ComposeSupport.spacer(composer, a2_2(1.0f, true))
                    // sendFromRow comes after the weighted spacer and before composer.v(), which
                    // makes it the last child emitted for this node.
                    ChatDetailsContent2.sendFromRow(sendFrom, composer, 0)
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            8 -> {
                val obscureMessageState = first as ObscureMessageState
                val content = second as Function2<Any?, Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The node setup follows branch 7, but the modifier comes from obscureMessage with
                // obscureMessageState and the policy comes from layout e0_2. The caller's content
                // is then passed to e_2.n with flags 0.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val modifier = ObscureMessageKt.obscureMessage(modifierCompanion, obscureMessageState)
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.d_2.a_2.m, composer, 0)
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, columnPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    androidx.biometric.internal.viewmodel.e_2.n(content, composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
            9 -> {
                val playbackState = first as PlaybackState
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                MessageComposerUiKt.AudioPreview(playbackState, onClick, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                val permissionState = first as com.google.accompanist.permissions.a_2
                val dialogState = second as MutableState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The click lambda captures both dialogState and permissionState. Only
                    // permissionState is checked through composer.O, so it is rebuilt when that
                    // call returns true or when the sentinel is found.
                    val stateChanged = composer.O(permissionState)
                    var onClick = composer.B()
                    if (stateChanged || onClick === empty) {
                        onClick = p2_2(dialogState, 10, permissionState)
                        composer.t(onClick)
                    }
                    // The fixed flags 805306368 and 510 go to d1_2.a, with permissionButtonContent
                    // as the button's content.
                    d1_2.a(onClick as Function0<Unit>, null, false, null, null, null, null, null,
                        PickerComposables.permissionButtonContent, composer, 805306368,
                        510)
                } else {
                    composer.H()
                }
                return Unit
            }
            11 -> {
                val container = first as ScopedPreferenceContainer
                val itemContent = second as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // itemContent is called once for each preference, in list order, with flags 0.
                    // An empty preferences list leads to no calls.
                    for (preference in container.preferences) {
                        itemContent.invoke(preference, composer, 0)
                    }
                } else {
                    composer.H()
                }
                return Unit
            }
            12 -> {
                val dialogState = first as DeleteChatDialogState
                val viewModel = second as DeleteChatDialogViewModel
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The confirm button appears only while canConfirm is true. Both sides run a
                    // composer.P and composer.J pair, and each side uses its own constant.
                    if (dialogState.canConfirm) {
                        composer.P(1646421557)
                        // Here composer.D, not composer.O, checks the view model. When it returns
                        // true or the sentinel is found, a new d0_2 lambda wrapping viewModel with
                        // 17 is built.
                        val modelChanged = composer.D(viewModel)
                        var onClick = composer.B()
                        if (modelChanged || onClick === empty) {
                            onClick = androidx.compose.foundation.d0_2(viewModel, 17)
                            composer.t(onClick)
                        }
                        d1_2.d(onClick as Function0<Unit>, null, false, null, null, null, DeleteChatDialogComposables.confirmButtonContent, composer,
                            805306368, 510)
                        composer.J()
                    } else {
                        composer.P(1646689676)
                        composer.J()
                    }
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                // Any index above 12 or below 0 reaches this branch, and p2 is ignored.
                val property = first as MutablePropertyReference0Impl
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                MapClickListenersKt.a(property, onClick, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
        }
    }
}
