/*
 * Composes the panel body each time it is invoked inside an AnimatedVisibility scope, driven by
 * the current value of lastRelatedSendMode. A null value composes nothing. A non-null value builds
 * nested containers in a fixed order: an outer container, inside it a title container and a
 * theme-coloured favourites container, and inside that the avatar or initials box, a text
 * container and the close button. Each container is set up with the same sequence of composer
 * calls and later followed by a matching run of K and L calls, so these openings and endings have
 * to stay paired. The close action is built from exitSpecialMode and messageComposerDraft and is
 * rebuilt only under the check that guards it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import C4.x_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.IconButtonKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.z_2
import com.fenlavel.contacts.AvatarData
import com.fenlavel.conversation.ui.components.message.MessageAvatarKt
import com.fenlavel.theme.beepertheme.BeeperColors
import com.fenlavel.theme.beepertheme.BeeperThemeKt
import kotlinx.coroutines.G_2

/**
 * Panel shown above the message composer while a related send mode is active: the mode's icon
 * and label, the sender's avatar (or a gradient circle with initials), the sender's name and
 * message text, and a button that leaves the mode.
 */
internal class RelatedSendModeContent(
    private val lastRelatedSendMode: MutableState<RelatedSendMode?>,
    private val exitSpecialMode: (ComposerState) -> Unit,
    private val messageComposerDraft: ComposerState,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$AnimatedVisibility`: AnimatedVisibilityScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // This h_2.k call and the h_2.j call at the end of invoke sit behind the same h_2.g()
        // check, so both run or neither does.
        if (h_2.g()) {
            h_2.k(
                1645034183,
                `$changed`,
                -1,
                "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerTopPanel.<anonymous>.<anonymous>.<anonymous> (MessageComposerTopPanel.kt:534)",
            )
        }
        // Reading value from the MutableState during composition ties this block to that state, so
        // a new value re-runs it; when the value is null, only the two tracing checks run and the
        // panel composes no content.
        val relatedSendMode = lastRelatedSendMode.value
        if (relatedSendMode != null) {
            // Every container below is built with the same steps: two `$composer`.g calls, a
            // measure-policy value, the S5.f_2.q and `$composer`.C() results, a content value from
            // LayoutKt.d on that container's modifier, the null check, the I/D branch, the setter
            // calls and H1.i_2.c.
            `$composer`.g(-483455358)
            // modifier is the base value that starts each modifier chain in this method; chains
            // build on it rather than on one another, except that modifierRow feeds modifierRow2
            // and modifierBox feeds modifierBg.
            val modifier = androidx.compose.ui.g.a_2.c
            val verticalArrangement = androidx.compose.foundation.layout.g.c
            // centerHorizontally is reused by measurePolicy4 for the text container further down,
            // so changing it here affects both containers.
            val centerHorizontally = androidx.compose.ui.Alignment.a_2.m
            val measurePolicy0 = m_2.a(verticalArrangement, centerHorizontally, `$composer`, 0)
            `$composer`.g(-1323940314)
            val keyHash0 = S5.f_2.q(`$composer`)
            val localMap0 = `$composer`.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val content0 = LayoutKt.d(modifier)
            // If `$composer`.w() returns null, S5.f_2.y() runs and a NullPointerException is
            // thrown, so nothing after it in invoke executes; the same check guards each container
            // below.
            if (`$composer`.w() == null) {
                S5.f_2.y()
                throw NullPointerException()
            }
            `$composer`.t()
            if (`$composer`.o()) {
                `$composer`.I(nodeFactory)
            } else {
                `$composer`.D()
            }
            // The three setter values are fetched once here and reused by every later container,
            // so the title, favourites and text containers and the initials box all go through the
            // same setters as this outer one.
            val setMeasurePolicy0 = ComposeUiNode.Companion.g
            S0_2.b(`$composer`, measurePolicy0, setMeasurePolicy0)
            val setResolvedCompositionLocals0 = ComposeUiNode.Companion.f
            S0_2.b(`$composer`, localMap0, setResolvedCompositionLocals0)
            val setCompositeKeyHash0 = ComposeUiNode.Companion.i
            // D1.d_2.i runs when o() is true or when `$composer`.h() differs from keyHash0; for
            // example, with o() false and h() equal to keyHash0, the call is skipped.
            if (`$composer`.o() || `$composer`.h() != keyHash0) {
                D1.d_2.i(keyHash0, `$composer`, keyHash0, setCompositeKeyHash0)
            }
            H1.i_2.c(0, content0, SkippableUpdater(`$composer`), `$composer`, 2058660585)
            val height = SizeKt.g(modifier, 8.0f)
            G_2.g(height, `$composer`, 6)
            val padding = PaddingKt.k(
                modifier,
                16.0f,
                0.0f,
                16.0f,
                4.0f,
                2,
            )
            // verticalAlignment is shared by measurePolicy1, measurePolicy2 and modifierText2, and
            // horizontalArrangement by both measure policies built with Q_2.a.
            val verticalAlignment = androidx.compose.ui.Alignment.a_2.k
            `$composer`.g(693286680)
            val horizontalArrangement = androidx.compose.foundation.layout.g.a
            val measurePolicy1 = Q_2.a(horizontalArrangement, verticalAlignment, `$composer`, 48)
            `$composer`.g(-1323940314)
            val keyHash1 = S5.f_2.q(`$composer`)
            val localMap1 = `$composer`.C()
            val content1 = LayoutKt.d(padding)
            if (`$composer`.w() == null) {
                S5.f_2.y()
                throw NullPointerException()
            }
            `$composer`.t()
            if (`$composer`.o()) {
                `$composer`.I(nodeFactory)
            } else {
                `$composer`.D()
            }
            S0_2.b(`$composer`, measurePolicy1, setMeasurePolicy0)
            S0_2.b(`$composer`, localMap1, setResolvedCompositionLocals0)
            if (`$composer`.o() || `$composer`.h() != keyHash1) {
                D1.d_2.i(keyHash1, `$composer`, keyHash1, setCompositeKeyHash0)
            }
            H1.i_2.c(0, content1, SkippableUpdater(`$composer`), `$composer`, 2058660585)
            // The icon comes from relatedSendMode.iconRes through l0.d_2.a, so each
            // RelatedSendMode value supplies its own icon.
            val icon = l0.d_2.a(relatedSendMode.iconRes, `$composer`, 0)
            val modifierIcon = PaddingKt.k(
                SizeKt.p(
                    modifier,
                    20.0f,
                ),
                0.0f,
                0.0f,
                4.0f,
                0.0f,
                11,
            )
            // contentColor is passed to IconKt.a and also used as the colour of textStyleH0, so
            // changing BeeperColors.accent recolours icon and title together.
            val contentColor = BeeperColors.accent
            IconKt.a(icon, null, modifierIcon, contentColor, `$composer`, 3504, 0)
            // family is used by all four text styles in this method, while weight is shared by the
            // title and the sender name only.
            val family = androidx.compose.ui.text.font.i_2.d
            val weight = u_2.w
            val fontSize = Oa.c_2.F(12)
            val textStyleH0 = z_2(
                contentColor,
                fontSize,
                weight,
                family,
                0L,
                0,
                0L,
                null,
                16777176,
            )
            val modifierText = PaddingKt.i(
                modifier,
                0.0f,
                2.0f,
                1,
            )
            // The title shows relatedSendMode.title with textStyleH0, and it is followed by the
            // same K, L, K, K run that comes after the text container's content and again after
            // the close button.
            TextKt.b(relatedSendMode.title, modifierText, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyleH0, `$composer`, 48, 3120, 55292)
            `$composer`.K()
            `$composer`.L()
            `$composer`.K()
            `$composer`.K()
            val modifierRow = v8.c_2.o(
                PaddingKt.i(
                    modifier,
                    16.0f,
                    0.0f,
                    2,
                ),
                M.h_2.a(8.0f),
            )
            // The g/K pair around this step brackets the theme colour lookup, which carries its
            // own tracing label for getFavoritesBackgroundColor.
            `$composer`.g(1278002254)
            if (h_2.g()) {
                h_2.k(1278002254, 0, -1, "com.fenlavel.theme.beepertheme.getFavoritesBackgroundColor (Colors.kt:146)")
            }
            // The colour depends on BeeperThemeKt.isDarkTheme: true picks favoritesBackgroundDark
            // and false picks favoritesBackgroundLight, and only modifierRow2 uses the result.
            val favoritesBackgroundColor = if (BeeperThemeKt.isDarkTheme(`$composer`)) {
                BeeperColors.favoritesBackgroundDark
            } else {
                BeeperColors.favoritesBackgroundLight
            }
            if (h_2.g()) {
                h_2.j()
            }
            `$composer`.K()
            // modifierRow2 extends modifierRow, which already holds the 16.0f padding values and
            // the M.h_2.a(8.0f) result, with the theme background and then a further PaddingKt.k
            // call.
            val modifierRow2 = PaddingKt.k(
                BackgroundKt.b(
                    modifierRow,
                    favoritesBackgroundColor,
                    androidx.compose.ui.graphics.f0_2.a,
                ),
                8.0f,
                0.0f,
                0.0f,
                0.0f,
                14,
            )
            `$composer`.g(693286680)
            val measurePolicy2 = Q_2.a(horizontalArrangement, verticalAlignment, `$composer`, 48)
            `$composer`.g(-1323940314)
            val keyHash2 = S5.f_2.q(`$composer`)
            val localMap2 = `$composer`.C()
            val content2 = LayoutKt.d(modifierRow2)
            if (`$composer`.w() == null) {
                S5.f_2.y()
                throw NullPointerException()
            }
            `$composer`.t()
            if (`$composer`.o()) {
                `$composer`.I(nodeFactory)
            } else {
                `$composer`.D()
            }
            S0_2.b(`$composer`, measurePolicy2, setMeasurePolicy0)
            S0_2.b(`$composer`, localMap2, setResolvedCompositionLocals0)
            if (`$composer`.o() || `$composer`.h() != keyHash2) {
                D1.d_2.i(keyHash2, `$composer`, keyHash2, setCompositeKeyHash0)
            }
            H1.i_2.c(0, content2, SkippableUpdater(`$composer`), `$composer`, 2058660585)
            // contentScopeRow is used only later, to build modifierText2 for the text container.
            val contentScopeRow = T_2.a
            // A non-null avatarType selects an avatar built from sender data; a null one falls
            // back to a box filled with a fixed two-colour brush and showing senderInitials.
            if (relatedSendMode.avatarType != null) {
                `$composer`.g(-2005128390)
                // The time is read each time this branch runs, so every run gives
                // AvatarData.Contact a new current time alongside senderId, senderName and
                // avatarType.
                val currentTimeMillis = System.currentTimeMillis()
                val contact = AvatarData.Contact(
                    relatedSendMode.senderId,
                    relatedSendMode.senderName,
                    relatedSendMode.avatarType,
                    currentTimeMillis,
                    false,
                    null,
                )
                // The 32 passed here equals the 32.0f given to SizeKt.p for the fallback box, so
                // both branches pass the same number.
                MessageAvatarKt.a(contact, null, 32, null, `$composer`, 384, 10)
                `$composer`.K()
            } else {
                `$composer`.g(-2004525688)
                val modifierBox = SizeKt.p(
                    v8.c_2.o(
                        modifier,
                        M.h_2.a,
                    ),
                    32.0f,
                )
                // Both stops are fixed constants, so every sender without an avatarType gets the
                // same brush and only the initials differ.
                val colorStops = arrayOf(
                    H_2(x_2.d(4287927704L)),
                    H_2(x_2.d(4285032557L)),
                )
                val brush = W_2(
                    kotlin.collections.q_2.Y(colorStops),
                    null,
                    androidx.compose.ui.geometry.Offset.b,
                    androidx.compose.ui.geometry.Offset.c,
                    0,
                )
                val modifierBg = BackgroundKt.a(
                    modifierBox,
                    brush,
                    null,
                    0.0f,
                    6,
                )
                `$composer`.g(733328855)
                val boxMeasurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, `$composer`, 0)
                `$composer`.g(-1323940314)
                val keyHash3 = S5.f_2.q(`$composer`)
                val localMap3 = `$composer`.C()
                val content3 = LayoutKt.d(modifierBg)
                if (`$composer`.w() == null) {
                    S5.f_2.y()
                    throw NullPointerException()
                }
                `$composer`.t()
                if (`$composer`.o()) {
                    `$composer`.I(nodeFactory)
                } else {
                    `$composer`.D()
                }
                S0_2.b(`$composer`, boxMeasurePolicy, setMeasurePolicy0)
                S0_2.b(`$composer`, localMap3, setResolvedCompositionLocals0)
                if (`$composer`.o() || `$composer`.h() != keyHash3) {
                    D1.d_2.i(keyHash3, `$composer`, keyHash3, setCompositeKeyHash0)
                }
                H1.i_2.c(0, content3, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                val boxScopeInstance0 = BoxScopeInstance.a
                // The initials colour H_2.e is passed as a separate argument while textStyleH1
                // holds 0L in its colour slot, unlike the other three styles, which carry their
                // colour inside the style.
                val textColor = H_2.e
                val fontWeight = u_2.t
                val fontSizeSp = Oa.c_2.F(18)
                val lineHeightSp = Oa.c_2.F(20)
                // textStyleH1 is the only style with a second size value, lineHeightSp at 20, and
                // it uses size 18 with weight u_2.t while sharing family with the others.
                val textStyleH1 = z_2(
                    0L,
                    fontSizeSp,
                    fontWeight,
                    family,
                    0L,
                    0,
                    lineHeightSp,
                    null,
                    16646105,
                )
                val modifierText2 = boxScopeInstance0.g(
                    modifier,
                    androidx.compose.ui.Alignment.a_2.e,
                )
                TextKt.b(relatedSendMode.senderInitials, modifierText2, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleH1, `$composer`, 384, 0, 65528)
                // H1.e_2.f stands where the other containers have their K, L, K, K run, after the
                // initials text.
                H1.e_2.f(`$composer`)
            }
            // This modifierText2 is a separate value from the one declared inside the else branch,
            // which exists only there; this one feeds padding2 and the text container.
            val modifierText2 = contentScopeRow.a(
                contentScopeRow.b(modifier, verticalAlignment),
                1.0f,
                true,
            )
            val padding2 = PaddingKt.g(modifierText2, 8.0f)
            val arrangementText = androidx.compose.foundation.layout.g.e
            `$composer`.g(-483455358)
            // measurePolicy4 pairs arrangementText, taken from g.e, with the centerHorizontally
            // value from the outer container.
            val measurePolicy4 = m_2.a(arrangementText, centerHorizontally, `$composer`, 6)
            `$composer`.g(-1323940314)
            val keyHash4 = S5.f_2.q(`$composer`)
            val localMap4 = `$composer`.C()
            val content4 = LayoutKt.d(padding2)
            if (`$composer`.w() == null) {
                S5.f_2.y()
                throw NullPointerException()
            }
            `$composer`.t()
            if (`$composer`.o()) {
                `$composer`.I(nodeFactory)
            } else {
                `$composer`.D()
            }
            S0_2.b(`$composer`, measurePolicy4, setMeasurePolicy0)
            S0_2.b(`$composer`, localMap4, setResolvedCompositionLocals0)
            if (`$composer`.o() || `$composer`.h() != keyHash4) {
                D1.d_2.i(keyHash4, `$composer`, keyHash4, setCompositeKeyHash0)
            }
            H1.i_2.c(0, content4, SkippableUpdater(`$composer`), `$composer`, 2058660585)
            val textSize1 = Oa.c_2.F(12)
            // BeeperColors.primaryText and secondaryText take the composer, unlike the plain
            // BeeperColors.accent property, so the name and body colours are resolved during
            // composition.
            val textColorPrimary = BeeperColors.primaryText(`$composer`)
            // textStyleH2 matches textStyleH0 except for its colour, primary text instead of
            // accent, with the same size 12, weight and family.
            val textStyleH2 = z_2(
                textColorPrimary,
                textSize1,
                weight,
                family,
                0L,
                0,
                0L,
                null,
                16777176,
            )
            TextKt.b(relatedSendMode.senderName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyleH2, `$composer`, 0, 3120, 55294)
            val textWeight = u_2.s
            val textSize2 = Oa.c_2.F(14)
            val textColorSecondary = BeeperColors.secondaryText(`$composer`)
            // textStyleH3 differs from textStyleH2 in three places: secondary text colour, size 14
            // instead of 12, and weight u_2.s instead of weight.
            val textStyleH3 = z_2(
                textColorSecondary,
                textSize2,
                textWeight,
                family,
                0L,
                0,
                0L,
                null,
                16777176,
            )
            TextKt.b(relatedSendMode.body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 4, 0, null, textStyleH3, `$composer`, 0, 3120, 55294)
            // This K, L, K, K run follows the text container's content and comes before the close
            // action is prepared.
            `$composer`.K()
            `$composer`.L()
            `$composer`.K()
            `$composer`.K()
            `$composer`.g(1043818324)
            // A new ExitSpecialModeAction is built and passed to F only when
            // `$composer`.N(exitSpecialMode) or `$composer`.m(messageComposerDraft) returns true,
            // or when the value read from h() equals Composer.a_2.a; otherwise the value read from
            // h() is used as it is. Both calls always run, because Boolean or does not
            // short-circuit.
            val key2 = `$composer`.N(exitSpecialMode) or `$composer`.m(messageComposerDraft)
            var rememberedValue0 = `$composer`.h()
            if (key2 || rememberedValue0 == androidx.compose.runtime.Composer.a_2.a) {
                rememberedValue0 = ExitSpecialModeAction(
                    exitSpecialMode,
                    messageComposerDraft,
                )
                `$composer`.F(rememberedValue0)
            }
            @Suppress("UNCHECKED_CAST")
            val closeAction = rememberedValue0 as () -> Unit
            `$composer`.K()
            // closeAction is the first argument to IconButtonKt.a, and the icon content comes from
            // ComposableSingletons; running closeAction passes messageComposerDraft to
            // exitSpecialMode.
            IconButtonKt.a(
                closeAction,
                null,
                false,
                null,
                null,
                `ComposableSingletons$MessageComposerTopPanelKt`.d,
                `$composer`,
                196608,
                30,
            )
            // Two K, L, K, K runs follow here, the first after the favourites container's content
            // and the second after the outer container's, in the reverse of the order those
            // containers were opened; adding or moving a container means keeping these runs paired
            // with its opening calls.
            `$composer`.K()
            `$composer`.L()
            `$composer`.K()
            `$composer`.K()
            `$composer`.K()
            `$composer`.L()
            `$composer`.K()
            `$composer`.K()
        }
        // This h_2.j call runs under the same h_2.g() check as the h_2.k call at the start,
        // whether or not relatedSendMode was null.
        if (h_2.g()) {
            h_2.j()
        }
    }
}
