/*
 * Implements a three-argument function object that holds one captured value and an integer
 * variant, and runs a different composable body depending on that variant. Each invocation casts
 * the second argument to a Composer and, in most branches, the third to an Int bitmask, then
 * either emits content or calls composer.H(). The bodies cover an inbox empty state, an optional
 * content slot, a notification-permission screen, a bug-report list of experimental features, and
 * a caption label. The permission screen builds its Box, ConstraintLayout and Column nodes step by
 * step and hands the ConstraintLayout to the private multiMeasureLayout helper. Callers must pair
 * each variant with a captured value of the matching type, or the casts in invoke throw
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package androidx.compose.foundation.text.selection



import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.onboarding.notificationpermission.NotificationPermissionComposables
import com.fenlavel.chat.booper.onboarding.notificationpermission.`NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$2`
import com.fenlavel.chat.booper.onboarding.notificationpermission.`NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$3`
import com.fenlavel.chat.booper.onboarding.notificationpermission.`NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$4`
import com.fenlavel.chat.booper.onboarding.notificationpermission.`NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$5`
import com.fenlavel.compose.InboxEmptyState
import com.fenlavel.datastore.PrefInfo
import com.fenlavel.inbox4.ui.components.CaptionText
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

/**
 * Dispatches to one of several composable lambda bodies, selected by [c].
 */
class k1_2(captured: Any?, variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    // Selects the branch in invoke: 1 to 4 each pick one body, 0 always throws, and any other
    // value, negatives included, falls through to the caption-label body.
    @JvmField
    val c: Int = variant

    // The captured value, whose required type depends on c: a MutableState holding an InboxMode
    // for 1, a nullable Function2 for 2, a PermissionState for 3, a List of PrefInfo for 4, and a
    // String for any variant not in 0 to 4.
    @JvmField
    val d: Any? = captured

    // Only variant 3 reads o, as PaddingValues, and variant 4 ignores o3; every branch returns
    // Unit except variant 0, which throws.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        // Sentinel compared by identity against each composer.B() result below; a match means no
        // object is stored yet, so one is built and passed to composer.t.
        val empty = androidx.compose.runtime.Composer.a_2.a
        when (c) {
            1 -> {
                // The state is read through value on each run, so it must hold an InboxMode or the
                // cast inside the lambda fails.
                val modeState: State<*> = d as androidx.compose.runtime.MutableState<*>
                val composer = o2 as androidx.compose.runtime.Composer
                val changed = o3 as Int
                // Bit 0 and the 0x11 mask decide between emitting and composer.H(); for example
                // changed = 16 makes the second argument false, while 0, 1 or 17 make it true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    runComposable(composer, 0) { InboxEmptyState(modeState.value as InboxMode, androidx.compose.ui.unit.Dp(0.0f)) }
                } else {
                    composer.H()
                }
                return Unit
            }
            2 -> {
                // A null content still opens and closes a group, but with a different key from the
                // non-null path, so the two cases stay distinct.
                val content = d as Function2<androidx.compose.runtime.Composer, Int, Unit>?
                val composer = o2 as androidx.compose.runtime.Composer
                val changed = o3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    if (content != null) {
                        composer.P(1202116906)
                        content.invoke(composer, 0)
                        composer.J()
                    } else {
                        composer.P(1202166878)
                        composer.J()
                    }
                } else {
                    composer.H()
                }
                return Unit
            }
            3 -> {
                // This branch draws the notification-permission screen: a full-size Box holding a
                // ConstraintLayout, plus a bottom Box with a Column that holds the button.
                val permissionState = d as com.google.accompanist.permissions.PermissionState
                val paddingValues = o as PaddingValues
                val composer = o2 as androidx.compose.runtime.Composer
                var changed = o3 as Int
                // When neither bit 1 nor bit 2 is set, one of them is filled in from
                // composer.O(paddingValues): 4 if it returns true, else 2; so changed = 0 becomes
                // 4 or 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.O(paddingValues)) 4 else 2
                }
                // The 0x13 mask also covers the padding bits: changed = 18 goes to composer.H(),
                // while 20 gives 20 and 0x13 = 16, which is not 18, so the screen is emitted.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val companion = Modifier.a_2.c
                    val fillSize = SizeKt.c(companion, 1.0f)
                    val colorScheme = androidx.compose.material3.p2_2.a
                    // Read through composer.Q on field p; the same lookup is repeated for the
                    // ConstraintLayout and the bottom Box, so all three surfaces use that one
                    // color and shape.
                    val background = (composer.Q(colorScheme) as androidx.compose.material3.o2_2).p
                    val shape = androidx.compose.ui.graphics.d1_2.a
                    val boxModifier = BackgroundKt.b(background, fillSize, shape)
                    val boxPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                    // Key hash, local map and materialized modifier are taken before the node is
                    // opened; the bottom Box and Column repeat this same sequence.
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, boxModifier)
                    val constructor = ComposeUiNode.Companion.b
                    // When composer.l() returns null, f2.c_2.F() runs before the node is opened.
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    // composer.g() decides between composer.u(constructor) and composer.r(); the
                    // same test recurs for each node opened in this branch.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    // The five setters run in a fixed order: measure policy, local map, key hash,
                    // key-hash applier, then modifier; later nodes keep that order, with h3_2.l
                    // covering the two key-hash steps.
                    w3_2.d(composer, setMeasurePolicy, boxPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, keyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyKeyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, materialized)
                    val center = androidx.compose.ui.d_2.a_2.b
                    val boxScope = BoxScopeInstance.a
                    val scrollModifier = androidx.compose.foundation.y1_2.c(
                        SizeKt.c(BoxScopeInstance.align(companion, center), 1.0f),
                        androidx.compose.foundation.y1_2.a(composer), false, 14
                    )
                    // The ConstraintLayout modifier stacks the centered full-size modifier from
                    // y1_2.c, the shared background and shape, and then r2_2.e with the
                    // PaddingValues passed in as o.
                    val contentModifier = r2_2.e(
                        BackgroundKt.b(
                            (composer.Q(colorScheme) as androidx.compose.material3.o2_2).p,
                            scrollModifier, shape
                        ), paddingValues
                    )
                    // This group stays open until the J() after multiMeasureLayout. The nested P/J pair
                    // just below opens and closes an empty group.
                    composer.P(-1003410150)
                    composer.P(212064437)
                    composer.J()
                    val layoutDensity = composer.Q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density
                    // The Measurer2 is built with the density read just above, but only when the
                    // slot is empty; a stored measurer is reused as it is.
                    var measurerSlot = composer.B()
                    if (measurerSlot === empty) {
                        measurerSlot = androidx.constraintlayout.compose.Measurer2(layoutDensity)
                        composer.t(measurerSlot)
                    }
                    val measurer = measurerSlot as androidx.constraintlayout.compose.Measurer2
                    var scopeSlot = composer.B()
                    if (scopeSlot === empty) {
                        scopeSlot = ConstraintLayoutScope()
                        composer.t(scopeSlot)
                    }
                    val scope = scopeSlot as ConstraintLayoutScope
                    var remeasureSlot = composer.B()
                    if (remeasureSlot === empty) {
                        // remeasureRequested comes from o_2.k(false) and is shared by both the
                        // measure policy and the helpers-changed callback.
                        remeasureSlot = androidx.compose.runtime.o_2.k(false)
                        composer.t(remeasureSlot)
                    }
                    val remeasureRequested = remeasureSlot as androidx.compose.runtime.MutableState<*>
                    var constraintSetSlot = composer.B()
                    if (constraintSetSlot === empty) {
                        constraintSetSlot = ConstraintSetForInlineDsl(scope)
                        composer.t(constraintSetSlot)
                    }
                    val constraintSet = constraintSetSlot as ConstraintSetForInlineDsl
                    var contentTrackerSlot = composer.B()
                    if (contentTrackerSlot === empty) {
                        // neverEqualPolicy makes every write of Unit count as a change, even
                        // though the value never differs.
                        val tracker = androidx.compose.runtime.mutableStateOf(Unit, androidx.compose.runtime.neverEqualPolicy())
                        composer.t(tracker)
                        contentTrackerSlot = tracker
                    }
                    val contentTracker = contentTrackerSlot as androidx.compose.runtime.MutableState<*>
                    // The measure policy is rebuilt when composer.D(measurer) or composer.e(257)
                    // returns true, or when no policy is stored; it captures all four shared
                    // objects.
                    val policyChanged = composer.D(measurer) or composer.e(257)
                    var policySlot = composer.B()
                    if (policyChanged || policySlot === empty) {
                        policySlot = `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$2`(
                            contentTracker, measurer, constraintSet, remeasureRequested
                        )
                        composer.t(policySlot)
                    }
                    val measurePolicy = policySlot as androidx.compose.ui.layout.MeasurePolicy
                    var helpersChangedSlot = composer.B()
                    // Unlike the measure policy, this callback has no change check and is built
                    // only when its slot is empty.
                    if (helpersChangedSlot === empty) {
                        helpersChangedSlot = `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$3`(
                            remeasureRequested, constraintSet
                        )
                        composer.t(helpersChangedSlot)
                    }
                    val onHelpersChanged = helpersChangedSlot as Function0<*>
                    val measurerChanged = composer.D(measurer)
                    var semanticsSlot = composer.B()
                    // Rebuilt whenever composer.D(measurer) reports a change, so the semantics
                    // lambda always refers to the current measurer.
                    if (measurerChanged || semanticsSlot === empty) {
                        semanticsSlot = `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$4`(measurer)
                        composer.t(semanticsSlot)
                    }
                    // The semantics lambda is attached to the content modifier, and the content
                    // lambda is keyed 1200550679 and captures the tracker, scope and helpers
                    // callback, so measurement and content share the same objects.
                    multiMeasureLayout(
                        androidx.compose.ui.semantics.n_2.b(contentModifier, false, semanticsSlot as Function1<*, *>),
                        androidx.compose.runtime.internal.k_2.c(
                            1200550679,
                            `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$5`(
                                contentTracker, scope, onHelpersChanged
                            ), composer
                        ), measurePolicy, composer, 48, 0
                    )
                    composer.J()
                    // The bottom Box is aligned with d_2.a_2.h inside the outer Box, takes full
                    // width and repeats the shared background.
                    val bottomModifier = SizeKt.e(
                        BoxScopeInstance.align(
                            BackgroundKt.b(
                                (composer.Q(colorScheme) as androidx.compose.material3.o2_2).p,
                                companion, shape
                            ), androidx.compose.ui.d_2.a_2.h
                        ), 1.0f
                    )
                    val bottomPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false)
                    val bottomKeyHash = composer.n().hashCode()
                    val bottomLocalMap = composer.q()
                    val bottomMaterialized = ComposedModifierKt.c(composer, bottomModifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, bottomPolicy)
                    w3_2.d(composer, setLocalMap, bottomLocalMap)
                    h3_2.l(bottomKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w3_2.d(composer, setModifier, bottomMaterialized)
                    val columnModifier = r2_2.j(companion, 0.0f, 16f, 0.0f, 8f, 5)
                    val horizontalAlignment = androidx.compose.ui.d_2.a_2.n
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        horizontalAlignment, composer, 48
                    )
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocalMap = composer.q()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    w3_2.d(composer, setLocalMap, columnLocalMap)
                    h3_2.l(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w3_2.d(composer, setModifier, columnMaterialized)
                    // The test tag lets UI tests find the button; its size comes from SizeKt.t
                    // with 256 and 325, SizeKt.g with 48 and SizeKt.e with 1.0.
                    val buttonModifier = SizeKt.e(
                        SizeKt.g(
                            SizeKt.t(
                                companion.testTag("allowNotificationsButton"),
                                256f, 325f
                            ), 48f
                        ), 1.0f
                    )
                    // The click handler is rebuilt from androidx.biometric.internal.f_2 when
                    // composer.O(permissionState) returns true or no handler is stored, so it
                    // always uses the current permission state.
                    val permissionChanged = composer.O(permissionState)
                    var onClickSlot = composer.B()
                    if (permissionChanged || onClickSlot === empty) {
                        onClickSlot = androidx.biometric.internal.f_2(permissionState, 10)
                        composer.t(onClickSlot)
                    }
                    androidx.compose.material3.d1_2.a(
                        onClickSlot as Function0<Unit>, buttonModifier, false, null, null, null, null, null,
                        NotificationPermissionComposables.contentLambda, composer, 805306416, 508
                    )
                    // Follows the button inside the Column, sized with SizeKt.g at 56.
                    ag.m_2.b(composer, SizeKt.g(companion, 56f))
                    // Three v() calls, one for each G() in this branch (outer Box, bottom Box,
                    // Column); adding or removing a node here means keeping these counts equal.
                    composer.v()
                    composer.v()
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            4 -> {
                // This branch has no skip check and ignores o3, so its body runs on every
                // invocation; each list element must be a PrefInfo.
                val features = d as List<*>
                val composer = o2 as androidx.compose.runtime.Composer
                val companion = Modifier.a_2.c
                val fillWidth = SizeKt.e(companion, 1.0f)
                val bottomPadding = 8f
                // bottomPadding is used both here and on the text modifier, so the column and the
                // text share the 8 spacing.
                val columnModifier = r2_2.j(fillWidth, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.d_2.a_2.m, composer, 0
                )
                val keyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materialized = ComposedModifierKt.c(composer, columnModifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    f2.c_2.F()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(constructor)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, columnPolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                // This group is closed by the J() that follows the AnnotatedString construction;
                // the inner group opened before the loop closes first.
                composer.P(787679625)
                val builder = StringBuilder(16)
                ArrayList<Any?>()
                val annotations = ArrayList<Any?>()
                ArrayList<Any?>()
                // The text starts with a localized header from the
                // bug_report_experimental_features_as_follow string resource.
                builder.append(ag.m_2.U(composer, com.fenlavel.android.R.string.bug_report_experimental_features_as_follow))
                composer.P(787685690)
                var index = 0
                for (item in features) {
                    val next = index + 1
                    // index can become negative only after Int overflow, that is past
                    // Int.MAX_VALUE items, and then an ArithmeticException is thrown.
                    if (index < 0) {
                        throw ArithmeticException("Index overflow has happened.")
                    }
                    val feature = item as PrefInfo
                    // Each feature adds a new line with a bullet and its title; two features
                    // titled A and B give header + "\n• A\n• B".
                    builder.append("\n\u2022 ")
                    builder.append(runComposable(composer, 0) { feature.title })
                    index = next
                }
                composer.J()
                val text = builder.toString()
                val ranges = ArrayList<Any?>(annotations.size)
                val size = annotations.size
                for (position in 0 until size) {
                    ranges.add(annotations[position])
                }
                // The AnnotatedString is built from plain text only, so it carries no spans.
                val annotated = androidx.compose.ui.text.AnnotatedString(text)
                composer.J()
                // The text gets horizontal padding 16 and the shared bottom padding, and its style
                // is field j of the value read via composer.Q(rk_2.a).
                li.c(
                    annotated, r2_2.j(r2_2.h(companion, 16f, 0.0f, 2), 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    (composer.Q(rk_2.a) as qk_2).j, composer, 48, 0, 262140
                )
                // Matches the single G() opened for this branch's Column.
                composer.v()
                return Unit
            }
            // Variant 0 is never handled here; constructing k1_2 with it and invoking it always
            // throws IllegalArgumentException.
            0 -> throw IllegalArgumentException("k1_2: case 0 is a library lambda (k1_2Library.kt)")
            else -> {
                // Any variant outside 0 to 4 ends up here, so d must be a String.
                val label = d as String
                val composer = o2 as androidx.compose.runtime.Composer
                val changed = o3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    runComposable(composer, 0) { CaptionText(
                        label, Modifier,
                        androidx.compose.ui.graphics.Color((composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).b.toULong()),
                    ) }
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}

/**
 * The lowered MultiMeasureLayout(modifier, content, measurePolicy) of the inlined ConstraintLayout
 * (ui's LayoutKt.a): runs the served composable in the composition [composer] is building.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
private fun multiMeasureLayout(
    modifier: Modifier, content: Any?, measurePolicy: androidx.compose.ui.layout.MeasurePolicy,
    composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
) = runComposable(composer, 0) {
    // content is cast to a composable lambda here, so callers must pass a value of that type, such
    // as the k_2.c result used for the ConstraintLayout.
    androidx.compose.ui.layout.MultiMeasureLayout(modifier, content as @androidx.compose.runtime.Composable () -> Unit, measurePolicy)
}
