/*
 * Supplies several composable bodies behind one AvatarAction, and the fixed caseIndex picks which
 * one invoke runs. Every branch casts the composer argument to Composer, and some branches also
 * cast destination and $changed, so callers must pass matching types for the index. Case 0 shows
 * the onboarding navigation host and case 1 the labs screen. Case 2 builds a row of two weighted
 * columns of labelled color samples from the o2_2 value it reads. Case 3 renders the text passed
 * in, and every other index draws an indicator inside a box.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import checks.Requirements
import composables.LabsScreens
import composables.Spacers
import fenralia.ApplierChecks
import io.AvatarAction

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambdas
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableRenderer
import com.fenlavel.chat.booper.settings.ColorPreviews
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationStateHolder
import com.fenlavel.chat.booper.ui.navigation.OnboardingNavHost

/**
 * Dispatches on caseIndex, which is fixed at construction and is the only state an instance holds,
 * so one instance always runs the same branch.
 */
class LinkPreviewFtsEntity(
    @JvmField val caseIndex: Int
) : AvatarAction {

    /**
     * Each branch returns Unit, so callers get no value back. scope is never read, and destination
     * and $changed are used only by the branches that cast them.
     */
    override fun invoke(scope: Any?, destination: Any?, composer: Any?, `$changed`: Any?): Any? {
        // Any index other than 0 to 3, including negative ones, falls through to the else branch.
        when (caseIndex) {
            // Onboarding navigation graph content
            0 -> {
                // The cast throws ClassCastException if composer is not a Composer, and that holds
                // in every branch.
                val `$composer` = composer as Composer
                OnboardingNavHost(
                    `$composer`.Q(BeeperNavigationStateHolder.localState) as BeeperNavigationState,
                    `$composer`,
                    0
                )
                return Unit
            }

            // Only composer is used here. destination and $changed are ignored, and labsScreen
            // gets 0 as its flags.
            1 -> {
                val `$composer` = composer as Composer
                LabsScreens.labsScreen(`$composer`, 0)
                return Unit
            }

            // Color scheme preview: a scrolling surfaces column next to a scrolling content column
            2 -> {
                // destination must be a PaddingValues for this index. It is folded into the row's
                // modifier below.
                val it = destination as androidx.compose.foundation.layout.PaddingValues
                val `$composer` = composer as Composer
                // This is a local copy of the incoming flags, and it can gain bits before the
                // check on s.
                var changed = `$changed` as Int
                // The bits under mask 0x30 are filled in only when the caller left them at zero,
                // using the result of O on the padding. For example, changed 0 becomes 0x20 if
                // O(it) returns true and 0x10 otherwise, while 0x30 passed in is kept as it is.
                if (changed and 0x30 == 0) {
                    changed =
                        changed or if (`$composer`.O(it)) 0x20 else 0x10
                }
                // The second argument is false only when the bits under mask 0x91 are exactly
                // 0x90. So changed 0x90 passes false, while 0x10 or 0x91 passes true. When s
                // returns false, nothing below is built and only H() runs.
                if (`$composer`.s(
                        changed and 1,
                        (changed and 0x91 != 0x90)
                    )
                ) {
                    // Every colour shown in this case is read from this one o2_2 value, except the
                    // four container colours taken from app.json.
                    val cc = `$composer`.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2
                    // This base modifier is the start of the row's modifier and of every spacer
                    // size in both columns.
                    val baseModifier = Modifier.a_2.c
                    // The padding from destination is applied first, then r2_2.f gets the 8f small
                    // gap, so the order of these two wrappers is fixed.
                    val modifier = androidx.compose.foundation.layout.r2_2.e(baseModifier, it)
                    val smallGap = 8f
                    val modifier1 = androidx.compose.foundation.layout.r2_2.f(modifier, smallGap)
                    // This policy for the outer row is built from k_2.a and alignment j. It is
                    // installed on the row node by the setMeasurePolicy call below.
                    val rowPolicy = androidx.compose.foundation.layout.a3_2.a(
                        androidx.compose.foundation.layout.k_2.a,
                        androidx.compose.ui.d_2.a_2.j,
                        `$composer`,
                        0
                    )
                    // The hash and local map are read before this node's G() call. Each nested
                    // column reads its own pair again after the row has been opened.
                    val hashCode = `$composer`.n().hashCode()
                    val localMap = `$composer`.q()
                    val modifier2 = ComposedModifierKt.c(`$composer`, modifier1)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // If l() returns null, the missing applier is reported and a
                    // NullPointerException is thrown, so nothing in this branch can run without
                    // it.
                    if (`$composer`.l() == null) {
                        ApplierChecks.reportMissingApplier()
                        throw NullPointerException()
                    }
                    `$composer`.G()
                    // g() decides whether nodeFactory is passed to u or r() is called instead. The
                    // five setter calls that follow run in both cases.
                    if (`$composer`.g()) {
                        `$composer`.u(nodeFactory)
                    } else {
                        `$composer`.r()
                    }
                    // The setter keys are kept in locals so that both nested columns reuse the
                    // same ones as the row.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    androidx.compose.runtime.w3_2.d(`$composer`, setMeasurePolicy, rowPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    androidx.compose.runtime.w3_2.d(`$composer`, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    androidx.compose.runtime.w3_2.b(`$composer`, hashCode, setKeyHash)
                    val initNode = ComposeUiNode.Companion.j
                    androidx.compose.runtime.w3_2.c(`$composer`, initNode)
                    val setModifier = ComposeUiNode.Companion.d
                    androidx.compose.runtime.w3_2.d(`$composer`, setModifier, modifier2)

                    // Surfaces column
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // The weighted modifier passed with true is wrapped by y1_2.c, together with
                    // the value from y1_2.a and the flags false and 14. The content column builds
                    // an identical chain.
                    val modifier3 = androidx.compose.foundation.y1_2.c(
                        androidx.compose.foundation.layout.a2_2(
                            if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                            true
                        ),
                        androidx.compose.foundation.y1_2.a(`$composer`),
                        false,
                        14
                    )
                    // The arrangement and alignment are kept so that the content column builds its
                    // policy from the same two values.
                    val columnArrangement = androidx.compose.foundation.layout.k_2.c
                    val columnAlignment = androidx.compose.ui.d_2.a_2.m
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                        columnArrangement,
                        columnAlignment,
                        `$composer`,
                        0
                    )
                    // These are read after the row's G() call, so they reflect the composer at the
                    // column's own position.
                    val hashCode1 = `$composer`.n().hashCode()
                    val localMap1 = `$composer`.q()
                    val modifier4 = ComposedModifierKt.c(`$composer`, modifier3)
                    if (`$composer`.l() == null) {
                        ApplierChecks.reportMissingApplier()
                        throw NullPointerException()
                    }
                    `$composer`.G()
                    if (`$composer`.g()) {
                        `$composer`.u(nodeFactory)
                    } else {
                        `$composer`.r()
                    }
                    androidx.compose.runtime.w3_2.d(`$composer`, setMeasurePolicy, columnPolicy)
                    androidx.compose.runtime.w3_2.d(`$composer`, setLocalMap, localMap1)
                    // h3_2.l receives the same hash, setKeyHash and initNode that the row passes
                    // separately to w3_2.b and w3_2.c.
                    androidx.camera.camera2.internal.h3_2.l(hashCode1, `$composer`, setKeyHash, `$composer`, initNode)
                    androidx.compose.runtime.w3_2.d(`$composer`, setModifier, modifier4)
                    // Each heading (Surfaces, Surface Containers, Content and Utility) takes field
                    // j of the qk_2 value from this local, and the same argument pattern is used
                    // for all four.
                    val textStylesLocal = rk_2.a
                    li.b(
                        "Surfaces",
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
                        (`$composer`.Q(textStylesLocal) as qk_2).j,
                        `$composer`,
                        6,
                        0,
                        131070
                    )
                    // Spacing follows one scheme in both columns: 8f after a heading, 4f between
                    // the two rows of a pair, and 16f between groups.
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, smallGap))
                    ColorPreviews.colorPairRow(
                        cc.p,
                        "Surface",
                        cc.q,
                        "On Surface",
                        `$composer`,
                        3120
                    )
                    val largeGap = 16f
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    // Each slot row receives two values built by k_2.c from a fixed integer key
                    // and an object holding cc and a small index. Every call site uses a different
                    // key.
                    ColorPreviews.slotPairRow(
                        androidx.compose.runtime.internal.k_2.c(
                            459159469,
                            ChatAccountsComposableRenderer(cc, 1),
                            `$composer`
                        ),
                        androidx.compose.runtime.internal.k_2.c(
                            1172357388,
                            androidx.compose.animation.core.l0_2(cc, 6),
                            `$composer`
                        ),
                        `$composer`,
                        0x36
                    )
                    // The 4f gap appears only between two rows that belong to the same pair.
                    val tinyGap = 4f
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, tinyGap))
                    ColorPreviews.slotPairRow(
                        androidx.compose.runtime.internal.k_2.c(
                            753025238,
                            androidx.compose.foundation.layout.g4_2(cc, 2),
                            `$composer`
                        ),
                        androidx.compose.runtime.internal.k_2.c(
                            -1058541963,
                            androidx.compose.foundation.layout.h4(cc, 5),
                            `$composer`
                        ),
                        `$composer`,
                        0x36
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    li.b(
                        "Surface Containers",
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
                        (`$composer`.Q(textStylesLocal) as qk_2).j,
                        `$composer`,
                        6,
                        0,
                        131070
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, smallGap))
                    // The four Surface Container colours come from app.json fields G to J instead
                    // of from cc.
                    ColorPreviews.colorPairRow(
                        app.json.G,
                        "Surface Container High",
                        app.json.H,
                        "Surface Container Highest",
                        `$composer`,
                        3120
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, tinyGap))
                    ColorPreviews.colorPairRow(
                        app.json.I,
                        "Surface Container Low",
                        app.json.J,
                        "Surface Container Lowest",
                        `$composer`,
                        3120
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    ColorPreviews.colorPairRow(
                        cc.r,
                        "Surface Variant",
                        cc.s,
                        "On Surface Variant",
                        `$composer`,
                        3120
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    ColorPreviews.slotPairRow(
                        androidx.compose.runtime.internal.k_2.c(
                            -1249286091,
                            androidx.compose.foundation.layout.i_2(cc, 2),
                            `$composer`
                        ),
                        androidx.compose.runtime.internal.k_2.c(
                            1234114004,
                            androidx.compose.foundation.layout.j(cc, 4),
                            `$composer`
                        ),
                        `$composer`,
                        0x36
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, tinyGap))
                    ColorPreviews.slotPairRow(
                        androidx.compose.runtime.internal.k_2.c(
                            1043369876,
                            androidx.compose.material3.i1_2(cc, 5),
                            `$composer`
                        ),
                        androidx.compose.runtime.internal.k_2.c(
                            -768197325,
                            androidx.compose.foundation.text.j3_2(cc, 4),
                            `$composer`
                        ),
                        `$composer`,
                        0x36
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    // Each G() in this case has one matching v() later on. This one pairs with the
                    // surfaces column, and the two at the end pair with the content column and
                    // then with the row.
                    `$composer`.v()
                    // This 24f spacer is built with SizeKt.s rather than SizeKt.g. It sits between
                    // the two columns, after the first column is closed.
                    Spacers.spacer(`$composer`, SizeKt.s(baseModifier, 24f))

                    // Content column
                    val weight = 1.0f
                    // This is the same weight check as in the surfaces column, for the local
                    // weight of 1.0f.
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    val modifier5 = androidx.compose.foundation.y1_2.c(
                        androidx.compose.foundation.layout.a2_2(
                            if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                            true
                        ),
                        androidx.compose.foundation.y1_2.a(`$composer`),
                        false,
                        14
                    )
                    // The content column reuses columnArrangement and columnAlignment, so both
                    // columns share one layout policy.
                    val columnPolicy2 = androidx.compose.foundation.layout.e0_2.a(
                        columnArrangement,
                        columnAlignment,
                        `$composer`,
                        0
                    )
                    val hashCode2 = `$composer`.n().hashCode()
                    val localMap2 = `$composer`.q()
                    val modifier6 = ComposedModifierKt.c(`$composer`, modifier5)
                    if (`$composer`.l() == null) {
                        ApplierChecks.reportMissingApplier()
                        throw NullPointerException()
                    }
                    `$composer`.G()
                    if (`$composer`.g()) {
                        `$composer`.u(nodeFactory)
                    } else {
                        `$composer`.r()
                    }
                    androidx.compose.runtime.w3_2.d(`$composer`, setMeasurePolicy, columnPolicy2)
                    androidx.compose.runtime.w3_2.d(`$composer`, setLocalMap, localMap2)
                    // This passes the same arguments as the surfaces column's call, except that it
                    // uses this column's hash.
                    androidx.camera.camera2.internal.h3_2.l(hashCode2, `$composer`, setKeyHash, `$composer`, initNode)
                    androidx.compose.runtime.w3_2.d(`$composer`, setModifier, modifier6)
                    li.b(
                        "Content",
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
                        (`$composer`.Q(textStylesLocal) as qk_2).j,
                        `$composer`,
                        6,
                        0,
                        131070
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, smallGap))
                    // Each colorGroupRows call takes four colour and label pairs from cc. The
                    // groups use fields a to d, f to i, j to m and w to z, and field e is not
                    // used.
                    ColorPreviews.colorGroupRows(
                        cc.a,
                        "Primary",
                        cc.b,
                        "On Primary",
                        cc.c,
                        "Primary Container",
                        cc.d,
                        "On Primary Container",
                        `$composer`,
                        12782640
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    ColorPreviews.colorGroupRows(
                        cc.f,
                        "Secondary",
                        cc.g,
                        "On Secondary",
                        cc.h,
                        "Secondary Container",
                        cc.i,
                        "On Secondary Container",
                        `$composer`,
                        12782640
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    ColorPreviews.colorGroupRows(
                        cc.j,
                        "Tertiary",
                        cc.k,
                        "On Tertiary",
                        cc.l,
                        "Tertiary Container",
                        cc.m,
                        "On Tertiary Container",
                        `$composer`,
                        12782640
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    ColorPreviews.colorGroupRows(
                        cc.w,
                        "Error",
                        cc.x,
                        "On Error",
                        cc.y,
                        "Error Container",
                        cc.z,
                        "On Error Container",
                        `$composer`,
                        12782640
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, largeGap))
                    li.b(
                        "Utility",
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
                        (`$composer`.Q(textStylesLocal) as qk_2).j,
                        `$composer`,
                        6,
                        0,
                        131070
                    )
                    Spacers.spacer(`$composer`, SizeKt.g(baseModifier, smallGap))
                    // The Utility section holds a single slot pair, built from
                    // ChatAccountsComposableLambdas and l4_2, each with cc and its own index.
                    ColorPreviews.slotPairRow(
                        androidx.compose.runtime.internal.k_2.c(
                            -773674794,
                            ChatAccountsComposableLambdas(cc, 3),
                            `$composer`
                        ),
                        androidx.compose.runtime.internal.k_2.c(
                            1709725301,
                            androidx.compose.material3.l4_2(cc, 6),
                            `$composer`
                        ),
                        `$composer`,
                        0x36
                    )
                    // The first v() pairs with the content column's G() and the second with the
                    // row's, so the two must stay in this order.
                    `$composer`.v()
                    `$composer`.v()
                } else {
                    // This runs only when s returns false, so no G() or v() call happens on this
                    // path.
                    `$composer`.H()
                }
                return Unit
            }

            // Animated text label
            3 -> {
                // destination must be a String for this index. It becomes the text shown, and
                // there is no check on s before it.
                val text = destination as String
                val `$composer` = composer as Composer
                // Unlike cases 2 and else, this branch does no check on s and adds no bits to
                // changed.
                val changed = `$changed` as Int
                // Field l of the qk_2 value is used here, while the case 2 headings use field j.
                val plainText_style =
                    (`$composer`.Q(rk_2.a) as qk_2).l
                // cc.s, the field labelled "On Surface Variant" in case 2, is passed as the third
                // argument of li.b.
                val cc = `$composer`.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2
                // The flags passed on are changed shifted right by 3 and masked with 0xe, which
                // moves the bits under 0x70 down three places. For example, 0x30 becomes 6 and
                // 0x70 becomes 14.
                li.b(
                    text,
                    null,
                    cc.s,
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
                    plainText_style,
                    `$composer`,
                    changed shr 3 and 0xe,
                    0,
                    131066
                )
                return Unit
            }

            // Loading indicator shown while an async image loads
            else -> {
                // Only composer and $changed are used here, and destination is ignored.
                val `$composer` = composer as Composer
                val changed = `$changed` as Int
                // The second argument is false only when the bits under mask 0x81 equal 0x80. So
                // 0x80 gives false and 0x81 or 0 gives true, and a false result leads to H()
                // instead of the box.
                if (`$composer`.s(
                        changed and 1,
                        (changed and 0x81 != 0x80)
                    )
                ) {
                    // The box policy is built from alignment e with false. The node follows the
                    // same open, check and setter sequence as the row in case 2, with the setter
                    // keys read straight from ComposeUiNode.Companion.
                    val boxPolicy = androidx.compose.foundation.layout.s.d(
                        androidx.compose.ui.d_2.a_2.e,
                        false
                    )
                    val hashCode = `$composer`.n().hashCode()
                    val localMap = `$composer`.q()
                    val baseModifier = Modifier.a_2.c
                    val modifier = ComposedModifierKt.c(`$composer`, baseModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (`$composer`.l() == null) {
                        ApplierChecks.reportMissingApplier()
                        throw NullPointerException()
                    }
                    `$composer`.G()
                    if (`$composer`.g()) {
                        `$composer`.u(nodeFactory)
                    } else {
                        `$composer`.r()
                    }
                    androidx.compose.runtime.w3_2.d(`$composer`, ComposeUiNode.Companion.g, boxPolicy)
                    androidx.compose.runtime.w3_2.d(`$composer`, ComposeUiNode.Companion.f, localMap)
                    androidx.compose.runtime.w3_2.b(`$composer`, hashCode, ComposeUiNode.Companion.i)
                    androidx.compose.runtime.w3_2.c(`$composer`, ComposeUiNode.Companion.j)
                    androidx.compose.runtime.w3_2.d(`$composer`, ComposeUiNode.Companion.d, modifier)
                    // The indicator gets SizeKt.o with 16f on the base modifier, field q of the
                    // o2_2 value, 2, and flags 0x186 and 0x38.
                    he_2.a(
                        SizeKt.o(baseModifier, 16f),
                        (`$composer`.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q,
                        2,
                        0L,
                        0,
                        0.0f,
                        `$composer`,
                        0x186,
                        0x38
                    )
                    // This is the only v() in the branch, and it pairs with the G() above.
                    `$composer`.v()
                } else {
                    // When s returns false, no node is opened and the branch still returns Unit.
                    `$composer`.H()
                }
                return Unit
            }
        }
    }
}
