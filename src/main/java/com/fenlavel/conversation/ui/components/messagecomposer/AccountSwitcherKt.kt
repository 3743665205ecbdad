/*
 * Renders an account picker: AccountSwitcherSheet builds a container bounded at 60% of the screen
 * height, and its content is a GlanceBranchLambda that holds the account list, the fallback name
 * and both selection callbacks. AccountSwitcherItem draws one OtherAccountForChatInfo as a
 * tappable row. The row shows an avatar and a title, an optional line naming the sender member, a
 * line naming the bridge network, and a check icon when the row is selected. Each function builds
 * a flag word from its arguments and changed, and draws only when the s test on that word passes.
 * Each then registers a lambda that calls it again with the same inputs.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.res.Configuration
import androidx.camera.core.k0_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.jh_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarKt
import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.glance.GlanceBranchLambda
import com.fenlavel.avatars.AvatarTypes
import app.chats.OtherAccountForChatInfo
import checks.Preconditions
import modifiers.ClipModifiers
import painters.PainterResources
import app.media.util.StringResources
import shape.ShapeFactory
import typography.TextStyles

fun AccountSwitcherSheet(
    availableAccounts: List<*>,
    onSelect: (OtherAccountForChatInfo) -> Unit,
    onSelectCurrent: () -> Unit,
    modifier: Modifier,
    fallbackName: String,
    composer: Composer,
    changed: Int
) {
    // Both branches below set this, and the re-call lambda at the end captures it, so the repeated
    // call gets the modifier that this pass chose.
    val modifier2: Modifier
    val invalid = composer.i(-356863373)
    // Each argument adds one of two bits, depending on what D or O returns for it, and changed is
    // merged in as it is. With changed = 0 and every check false, this gives 2 | 16 = 18.
    val flags = (if (invalid.D(availableAccounts)) 4 else 2) or
            changed or
            (if (invalid.D(onSelect)) 32 else 16)
    // The onSelectCurrent bits (256 or 128) are added only when changed has neither bit of 384
    // set, and 3072 is always added. Example: changed = 0 and every check false gives 18 | 128 |
    // 3072 | 8192 = 11410.
    val flags2 = ((if (changed and 384 != 0) flags else flags or (if (invalid.D(onSelectCurrent)) 256 else 128)) or 3072) or
            (if (invalid.O(fallbackName)) 16384 else 8192)
    // The second argument is false only when the bits kept by mask 9363 equal exactly 9362. For
    // 11410, the masked value is 9362, so that case takes the else branch. If D(availableAccounts)
    // is true, bit 4 replaces bit 2, the masked value is 9360, and the sheet is drawn.
    if (invalid.s(flags2 and 1, (flags2 and 9363) != 9362)) {
        // The bound is 60% of Configuration.screenHeightDp, so a screen 800 dp tall gives 480.0.
        // It is computed again on every pass that reaches this branch.
        val screenHeight = (invalid.Q(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp * 0.6f
        val c = Modifier.a_2.c
        val sheetModifier = SizeKt.i(c, 0.0f, screenHeight, 1)
        val f2 = 16f
        // The container receives the bounded modifier and the cornerShape result, with 16 for its
        // first two values and 0 for the third. Its content is the lambda built around
        // GlanceBranchLambda, so the list of rows, and how a choice reaches onSelect or
        // onSelectCurrent, are decided there and not in this function.
        jh_2.a(
            sheetModifier,
            ShapeFactory.cornerShape(f2, f2, 0.0f, 12),
            0L,
            0L,
            0.0f,
            0.0f,
            null,
            androidx.compose.runtime.internal.k_2.c(
                463751374,
                GlanceBranchLambda(
                    availableAccounts,
                    fallbackName,
                    onSelectCurrent,
                    onSelect
                ),
                invalid
            ),
            invalid,
            12582912,
            124
        )
        modifier2 = c
    } else {
        // When the test fails, nothing is drawn here: H is called, and the caller's modifier is
        // handed on to the re-call lambda.
        invalid.H()
        modifier2 = modifier
    }
    // When a0 returns an object, its d is set to a lambda that runs this function again with the
    // same inputs and with bit 1 of changed set. The repeated call therefore differs from the
    // first one only in that bit.
    val m2 = invalid.a0()
    if (m2 != null) {
        m2.d = { composer2, _ ->
            AccountSwitcherSheet(
                availableAccounts,
                onSelect,
                onSelectCurrent,
                modifier2,
                fallbackName,
                composer2,
                changed or 1
            )
        }
    }
}

/**
 * Draws one account row. highlight serves as both the background shape and the clip shape, and the
 * check below replaces it with a 16-unit rounded shape unless the caller's value is kept.
 */
fun AccountSwitcherItem(
    account: OtherAccountForChatInfo,
    modifier: Modifier,
    selected: Boolean,
    highlight: j1_2,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val modifier2: Modifier
    val highlight2: j1_2
    val invalid = composer.i(1651317065)
    // With changed = 0 and every check false, this is 2 | 128 | 1024 | 8192 = 9346. 1024 is always
    // set, and no term here sets 16, so bit 16 can only come from changed.
    val flags = changed or
            (if (invalid.D(account)) 4 else 2) or
            (if (invalid.c(selected)) 256 else 128) or
            1024 or
            (if (invalid.D(onClick)) 16384 else 8192)
    // 9346 masked with 9363 stays 9346, which is not 9362, so with changed = 0 the row is drawn
    // whatever D and c return. The else branch needs changed to supply the missing bits.
    if (invalid.s(flags and 1, (flags and 9363) != 9362)) {
        invalid.A0()
        // The caller's highlight is kept only when changed has bit 1 set and g0 returns false.
        // Otherwise ShapeFactory.roundedShape(16f) is used, whatever value was passed.
        if ((changed and 1) != 0 && !invalid.g0()) {
            invalid.H()
            modifier2 = modifier
            highlight2 = highlight
        } else {
            val highlight6 = ShapeFactory.roundedShape(16f)
            modifier2 = modifier
            highlight2 = highlight6
        }
        invalid.Z()
        // room supplies the bridge name and the account name, senderMember drives the optional
        // sender line, and selfMember drives the title and the main avatar.
        val myAccount = account.room
        val otherMember = account.senderMember
        val memberOther = account.selfMember
        val fallback = StringResources.string(invalid, R.string.composer_account_switcher_me_fallback)
        // A missing bridgeName is replaced before parsing, so parse always receives a String. The
        // resolved type provides networkLabel for the network line further down.
        val networkName = myAccount.bridgeName ?: ""
        val bridgeType = BridgeType.resolve(BridgeType.parse(networkName))
        val networkLabel = bridgeType.displayName()
        // The title falls back in order: selfMember's display name, then room.accountName, then
        // the localized fallback string. For example, with no selfMember and accountName "Work",
        // the title is "Work".
        val subtitle: String = memberOther?.displayName() ?: myAccount.accountName ?: fallback
        val a3 = p2_2.a
        // The chain draws a background in highlight2, clips the result to highlight2, and then
        // passes onClick to z_2.c around it. The clipped outline is therefore the same shape as
        // the background.
        val modifier3 = z_2.c(
            15,
            ClipModifiers.clip(
                BackgroundKt.b(
                    (invalid.Q(a3) as o2_2).I,
                    modifier2,
                    highlight2
                ),
                highlight2
            ),
            onClick,
            null,
            false
        )
        val modifier4 = r2_2.f(modifier3, 12f)
        val a4 = k_2.a
        val k1 = d_2.a_2.k
        val a7 = a3_2.a(a4, k1, invalid, 48)
        val hashCode = invalid.T.hashCode()
        val hashCode2 = invalid.T()
        val modifier5 = ComposedModifierKt.c(invalid, modifier4)
        val b2 = ComposeUiNode.Companion.b
        // Each of the three nodes here follows the same order: G, then u with b2 when S is true or
        // r otherwise, then its values are applied through the ComposeUiNode.Companion setters.
        // Those setters are read once here and reused by both nested nodes.
        invalid.G()
        if (invalid.S) {
            invalid.u(b2)
        } else {
            invalid.r()
        }
        val composeValueArg = ComposeUiNode.Companion.g
        w3_2.d(invalid, composeValueArg, a7)
        val composeValueArg2 = ComposeUiNode.Companion.f
        w3_2.d(invalid, composeValueArg2, hashCode2)
        val composeValueArg3 = ComposeUiNode.Companion.i
        w3_2.b(invalid, hashCode, composeValueArg3)
        val composeValueArg4 = ComposeUiNode.Companion.j
        w3_2.c(invalid, composeValueArg4)
        val composeValueArg5 = ComposeUiNode.Companion.d
        w3_2.d(invalid, composeValueArg5, modifier5)
        val a8 = r2_2.f(Modifier.a_2.c, 6f)
        // The main avatar uses selfMember when there is one, and otherwise a type built from the
        // title. A row without a self member still shows an avatar that matches the name it
        // displays.
        val type: AvatarType = memberOther?.let { AvatarTypes.fromMember(it) } ?: AvatarTypes.fromName(subtitle, null)
        AvatarKt.a(a8, type, 36, null, null, null, null, invalid, 390, 120)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        val f2 = 1.0f
        // This block is built with 1.0 and true. It holds the title, followed by a nested block
        // with the sender and network lines.
        val weight = a2_2(f2, true)
        val arrangement = k_2.c
        val bottom = d_2.a_2.m
        val g0 = androidx.compose.foundation.layout.e0_2.a(arrangement, bottom, invalid, 0)
        val hashCode3 = invalid.T.hashCode()
        val hashCode4 = invalid.T()
        val modifier7 = ComposedModifierKt.c(invalid, weight)
        invalid.G()
        if (invalid.S) {
            invalid.u(b2)
        } else {
            invalid.r()
        }
        w3_2.d(invalid, composeValueArg, g0)
        w3_2.d(invalid, composeValueArg2, hashCode4)
        // The nested nodes apply the hash and the fourth setter in a single k0_2.n call, instead
        // of the separate w3_2.b and w3_2.c calls used for the outer node.
        k0_2.n(hashCode3, invalid, composeValueArg3, invalid, composeValueArg4)
        w3_2.d(invalid, composeValueArg5, modifier7)
        val a9 = rk_2.a
        val subtitle2 = (invalid.Q(a9) as qk_2).i
        val textStyle = TextStyles.adjusted(subtitle2)
        // The title uses colour field q and the style from TextStyles.adjusted; every other
        // argument is passed as zero or null.
        li.b(
            subtitle,
            null,
            (invalid.Q(a3) as o2_2).q,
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
            textStyle,
            invalid,
            0,
            0,
            131066
        )
        val a10 = a3_2.a(a4, k1, invalid, 48)
        val hashCode5 = invalid.T.hashCode()
        val hashCode6 = invalid.T()
        val modifier9 = ComposedModifierKt.c(invalid, Modifier.a_2.c)
        invalid.G()
        if (invalid.S) {
            invalid.u(b2)
        } else {
            invalid.r()
        }
        w3_2.d(invalid, composeValueArg, a10)
        w3_2.d(invalid, composeValueArg2, hashCode6)
        k0_2.n(hashCode5, invalid, composeValueArg3, invalid, composeValueArg4)
        w3_2.d(invalid, composeValueArg5, modifier9)
        // The sender part appears only when senderMember is non-null. Each branch passes a
        // different key to P and ends with Y(false).
        if (otherMember == null) {
            invalid.P(-1729113815)
            invalid.Y(false)
        } else {
            invalid.P(-1729113814)
            // The sender's display name fills the sender-suffix format string, and a 16-size
            // avatar of the same member follows the text.
            val s5 = StringResources.formattedString(
                R.string.composer_account_switcher_on_sender_suffix,
                arrayOf<Any?>(otherMember.displayName()),
                invalid
            )
            val k2 = (invalid.Q(a9) as qk_2).k
            li.b(
                s5,
                null,
                (invalid.Q(a3) as o2_2).s,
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
                k2,
                invalid,
                0,
                0,
                131066
            )
            AvatarKt.a(
                r2_2.h(Modifier.a_2.c, 4f, 0.0f, 2),
                AvatarTypes.fromMember(otherMember),
                16,
                null,
                null,
                null,
                null,
                invalid,
                390,
                120
            )
            invalid.Y(false)
        }
        // The network line is always shown, filled with networkLabel from the bridge type resolved
        // above, and styled like the sender line.
        val s5 = StringResources.formattedString(
            R.string.composer_account_switcher_on_network_suffix,
            arrayOf<Any?>(networkLabel),
            invalid
        )
        val k2 = (invalid.Q(a9) as qk_2).k
        li.b(
            s5,
            null,
            (invalid.Q(a3) as o2_2).s,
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
            k2,
            invalid,
            0,
            0,
            131066
        )
        // Counting the one after the check icon, there are three Y(true) calls, matching the three
        // G calls in reverse order. Moving a block means moving its closing call with it.
        invalid.Y(true)
        invalid.Y(true)
        // The check-circle icon, at size 24 and with colour field a, is drawn only for the
        // selected account. Unselected rows pass a different key to P and add nothing.
        if (selected) {
            invalid.P(-1059103065)
            val painter: Painter = PainterResources.painter(R.drawable.ic_check_circle, invalid, 0)
            val s6 = StringResources.string(invalid, R.string.action_add)
            val a6 = (invalid.Q(a3) as o2_2).a
            v9_2.a(
                painter,
                s6,
                SizeKt.o(r2_2.j(Modifier.a_2.c, 8f, 0.0f, 0.0f, 0.0f, 14), 24f),
                a6,
                invalid,
                Painter.`$stable` or 0x180,
                0
            )
            invalid.Y(false)
        } else {
            invalid.P(-1058772171)
            invalid.Y(false)
        }
        invalid.Y(true)
    } else {
        // Nothing is drawn. H is called, and both modifier and highlight are handed on to the
        // re-call lambda.
        invalid.H()
        modifier2 = modifier
        highlight2 = highlight
    }
    // This registers the same re-call as the sheet, capturing the modifier and highlight chosen on
    // this pass.
    val m2 = invalid.a0()
    if (m2 != null) {
        m2.d = { composer2, _ ->
            AccountSwitcherItem(
                account,
                modifier2,
                selected,
                highlight2,
                onClick,
                composer2,
                changed or 1
            )
        }
    }
}
