/*
 * Emits the body of one screen inside a ConstraintLayoutScope as two constrained layout nodes. The
 * first node holds a column with a header image, an icon and a styled title. The second holds a
 * column of three StepRow entries followed by a clickable annotated text. Each node is set up with
 * the same fixed sequence of Composer calls: applier check, node creation or reuse, policy and
 * key-hash writes, then ComposeContentHost.invokeContent. A matching K, L, K, K run of composer
 * calls follows that node's children later on. Two references from the scope tie the nodes to
 * constraint lambdas. The Context reaches only the click callback of the final text.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import colors.Lists
import resources.StringResources
import content.ComposeContentHost
import functions.Function1Callback
import functions.ComposeFunction2
import functions.ComposeFunction0
import composition.CompositeKeyHasher
import updates.CompositeHashUpdates
import painter.PainterResources
import theme.AppTextStyles
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lowered.ClickableTextKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.r_2
import androidx.compose.ui.text.z_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.G_2

/**
 * Constructor values are read from invoke. contentTracker is written at the start of every run,
 * scope supplies the references and constraint modifiers, and context is captured by the link
 * click callback.
 */
class ConstraintLayoutContent5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: ComposeFunction0<Unit>,
    private val context: Context
) : Lambda<Unit>(2), ComposeFunction2<Composer, Int, Unit> {
    /**
     * The casts to Function1Callback rely on each composer slot read back holding the instance
     * created in the matching branch just above it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless both (changedFlags and 0xb) == 2 and composer.u() is true. For
        // example, changedFlags 2 masks to 2 and may fall through to composer.y(). changedFlags 3
        // masks to 3 and always runs the body.
        if (changedFlags and 0xb != 2 || !composer.u()) {
            // h_2.k is called with the fixed key, the flags and a source label only when h_2.g()
            // is true. The h_2.j() call at the end of the body is guarded the same way.
            if (androidx.compose.runtime.h_2.g()) {
                androidx.compose.runtime.h_2.k(
                    -1908965773,
                    changedFlags,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)"
                )
            }
            // contentTracker is written before any scope or layout work on every run that is not
            // skipped.
            contentTracker.setValue(Unit)
            // scope.d(), scope.c() and the two scope.b() calls run in this order before either
            // reference is used in a modifier.
            scope.d()
            // The references holder belongs to this scope, which creates the references
            scope.c()
            val ref1 = scope.b()
            val ref3 = scope.b()
            // This base value is the start of every modifier chain built below, including the
            // spacers, paddings and measure blocks.
            val content2ConstraintId = g.a_2.c
            // The first node is constrained through ref1 with a fixed INSTANCE lambda. The later
            // list node uses a lambda cached against ref1 but attached to ref3.
            val screenRestFreeScreenContentConstraintId = ConstraintLayoutScope.a(content2ConstraintId, ref1, InfoRecoveryCodeKtPwdManagerRecoveryCodeStorageScreenContent1.INSTANCE)
            composer.g(733328855)
            val content3GenericBoxPolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val content3GenericBoxComposeKey = CompositeKeyHasher.compositeKeyHash(composer)
            val content3GenericBoxCurrentCompositeKeyHash = composer.C()
            // The updater is fetched once here and reused by every node setup below whenever
            // composer.o() is true.
            val content3GenericBoxSkippableUpdater: ComposeFunction0<ComposeUiNode> = ComposeUiNode.Companion.b
            val content3GenericBoxMeasureBlock = LayoutKt.d(screenRestFreeScreenContentConstraintId)
            // Every node setup checks composer.w() for null first and calls throwMissingApplier in
            // that case, before composer.t() runs.
            if (composer.w() == null) {
                CompositeKeyHasher.throwMissingApplier()
            }
            composer.t()
            // composer.o() chooses between passing the updater to composer.I and calling
            // composer.D. The same choice repeats for every node.
            if (composer.o()) {
                composer.I(content3GenericBoxSkippableUpdater)
            } else {
                composer.D()
            }
            // The measure policy and the current key hash are written through S0_2.b with the g
            // and f companions, always in this order.
            S0_2.b(composer, content3GenericBoxPolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, content3GenericBoxCurrentCompositeKeyHash, ComposeUiNode.Companion.f)
            val content3GenericBoxCompositeKeyHashUpdate = ComposeUiNode.Companion.i
            // The key hash is written when composer.o() is true or when the stored value from
            // composer.h() differs from the key just computed. An unchanged key on a later run
            // skips the write.
            if (composer.o() || composer.h() != content3GenericBoxComposeKey) {
                CompositeHashUpdates.setCompositeKeyHash(content3GenericBoxComposeKey, composer, content3GenericBoxComposeKey, content3GenericBoxCompositeKeyHashUpdate)
            }
            // Every node passes the same constant 2058660585 here. The children emitted after this
            // call, up to the node's K, L, K, K run, belong to this node.
            ComposeContentHost.invokeContent(0, content3GenericBoxMeasureBlock, SkippableUpdater(composer), composer, 2058660585)
            // Alignment.a_2.n, chosen for this column, is reused by HorizontalAlignElement on the
            // link text, so changing it moves both.
            val content4ColumnScreenContentModifier = SizeKt.e(content2ConstraintId, 1.0f)
            val content4ColumnAlignment = Alignment.a_2.n
            composer.g(-483455358)
            val content4ColumnColumnLayoutData = androidx.compose.foundation.layout.g.c
            val content4ColumnColumnPolicy = m_2.a(content4ColumnColumnLayoutData, content4ColumnAlignment, composer, 48)
            composer.g(-1323940314)
            val content4ColumnComposeKey = CompositeKeyHasher.compositeKeyHash(composer)
            val content4ColumnCurrentCompositeKeyHash = composer.C()
            val content4ColumnMeasureBlock = LayoutKt.d(content4ColumnScreenContentModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.throwMissingApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(content3GenericBoxSkippableUpdater)
            } else {
                composer.D()
            }
            S0_2.b(composer, content4ColumnColumnPolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, content4ColumnCurrentCompositeKeyHash, ComposeUiNode.Companion.f)
            if (composer.o() || composer.h() != content4ColumnComposeKey) {
                CompositeHashUpdates.setCompositeKeyHash(content4ColumnComposeKey, composer, content4ColumnComposeKey, content3GenericBoxCompositeKeyHashUpdate)
            }
            ComposeContentHost.invokeContent(0, content4ColumnMeasureBlock, SkippableUpdater(composer), composer, 2058660585)
            // spacerWidth 68 and spacerHeight 80 are reused as padding values of the list node.
            // Changing either shifts both areas.
            val spacerWidth = 68.0f
            G_2.g(SizeKt.g(content2ConstraintId, spacerWidth), composer, 6)
            val spacerHeight = 80.0f
            // Alignment.a_2.e applies to both the image and the icon emitted inside this node.
            val content5BoxModifier = SizeKt.p(content2ConstraintId, spacerHeight)
            val content2BoxContentAlignment = Alignment.a_2.e
            composer.g(733328855)
            val content5BoxPolicy = BoxKt.c(content2BoxContentAlignment, false, composer, 6)
            composer.g(-1323940314)
            val content5BoxComposeKey = CompositeKeyHasher.compositeKeyHash(composer)
            val content5BoxCurrentCompositeKeyHash = composer.C()
            val content5BoxMeasureBlock = LayoutKt.d(content5BoxModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.throwMissingApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(content3GenericBoxSkippableUpdater)
            } else {
                composer.D()
            }
            S0_2.b(composer, content5BoxPolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, content5BoxCurrentCompositeKeyHash, ComposeUiNode.Companion.f)
            if (composer.o() || composer.h() != content5BoxComposeKey) {
                CompositeHashUpdates.setCompositeKeyHash(content5BoxComposeKey, composer, content5BoxComposeKey, content3GenericBoxCompositeKeyHashUpdate)
            }
            ComposeContentHost.invokeContent(0, content5BoxMeasureBlock, SkippableUpdater(composer), composer, 2058660585)
            // The image and the icon are emitted in this order inside the same node. The icon
            // receives H_2.e and flags 3120.
            ImageKt.a(PainterResources.painterResource(2131231156, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
            IconKt.a(PainterResources.painterResource(2131231202, composer, 0), null, null, H_2.e, composer, 3120, 4)
            // This run closes the image node. The title below is emitted back inside the first
            // column.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            // The title style combines AppTextStyles.headerStyle with a fixed Lists.color value
            // through z_2.a.
            val content5TextText = StringResources.stringResource(2131887082, composer, 0)
            val titleMediumEmphasisSpanStyle = AppTextStyles.headerStyle
            val textColorOnSurfaceMedium = Lists.color(4285813247L)
            val content5TextStyle = z_2.a(titleMediumEmphasisSpanStyle, textColorOnSurfaceMedium, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
            // columnSpacingDp 32 is passed twice to PaddingKt.k here, alongside 25.0f, 0.0f and
            // mask 8. It is reused later as the gap between step rows.
            val columnSpacingDp = 32.0f
            TextKt.b(
                content5TextText,
                PaddingKt.k(content2ConstraintId, columnSpacingDp, 25.0f, columnSpacingDp, 0.0f, 8),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                content5TextStyle,
                composer,
                48,
                0,
                65532
            )
            // These two runs close the first column and then the first constrained node.
            // Everything after them is emitted at scope level.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            // The constraint lambda is rebuilt only when composer.N(ref1) is true or the stored
            // slot is identical to Composer.a_2.a. Otherwise the instance from the previous run is
            // reused.
            composer.g(1551346925)
            val lambda1Changed = composer.N(ref1)
            var lambda1Value = composer.h()
            val composerEmpty = Composer.a_2.a
            if (lambda1Changed || lambda1Value === composerEmpty) {
                lambda1Value = InfoRecoveryCodeKtPwdManagerRecoveryCodeStorageScreenContent3(ref1)
                composer.F(lambda1Value)
            }
            val lambda1 = lambda1Value as Function1Callback<Any?, Unit>
            composer.K()
            val constraintListModifier = ConstraintLayoutScope.a(content2ConstraintId, ref3, lambda1)
            // The list node's modifier chain is: the ref3 constraint, then SizeKt.v with 326, then
            // PaddingKt.k with 0, 80, 0, 68 and mask 5. The value 326 also appears as the link
            // text's second size argument.
            val constraintListHeight = 326.0f
            val constraintListSizeModifier = SizeKt.v(constraintListModifier, 0.0f, constraintListHeight, 1)
            val paddingBottom = 0.0f
            val constraintListPaddingModifier = PaddingKt.k(constraintListSizeModifier, 0.0f, spacerHeight, paddingBottom, spacerWidth, 5)
            composer.g(733328855)
            val content6BoxPolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val content6BoxComposeKey = CompositeKeyHasher.compositeKeyHash(composer)
            val content6BoxCurrentCompositeKeyHash = composer.C()
            val content6BoxMeasureBlock = LayoutKt.d(constraintListPaddingModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.throwMissingApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(content3GenericBoxSkippableUpdater)
            } else {
                composer.D()
            }
            S0_2.b(composer, content6BoxPolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, content6BoxCurrentCompositeKeyHash, ComposeUiNode.Companion.f)
            if (composer.o() || composer.h() != content6BoxComposeKey) {
                CompositeHashUpdates.setCompositeKeyHash(content6BoxComposeKey, composer, content6BoxComposeKey, content3GenericBoxCompositeKeyHashUpdate)
            }
            ComposeContentHost.invokeContent(0, content6BoxMeasureBlock, SkippableUpdater(composer), composer, 2058660585)
            // The inner column passes Alignment.a_2.m and flags 0. Its measure block comes from
            // the bare base value rather than a sized modifier.
            composer.g(-483455358)
            val content7ColumnAlignment = Alignment.a_2.m
            val content7ColumnPolicy = m_2.a(content4ColumnColumnLayoutData, content7ColumnAlignment, composer, 0)
            composer.g(-1323940314)
            val content7ColumnComposeKey = CompositeKeyHasher.compositeKeyHash(composer)
            val content7ColumnCurrentCompositeKeyHash = composer.C()
            val content7ColumnMeasureBlock = LayoutKt.d(content2ConstraintId)
            if (composer.w() == null) {
                CompositeKeyHasher.throwMissingApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(content3GenericBoxSkippableUpdater)
            } else {
                composer.D()
            }
            S0_2.b(composer, content7ColumnPolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, content7ColumnCurrentCompositeKeyHash, ComposeUiNode.Companion.f)
            if (composer.o() || composer.h() != content7ColumnComposeKey) {
                CompositeHashUpdates.setCompositeKeyHash(content7ColumnComposeKey, composer, content7ColumnComposeKey, content3GenericBoxCompositeKeyHashUpdate)
            }
            ComposeContentHost.invokeContent(0, content7ColumnMeasureBlock, SkippableUpdater(composer), composer, 2058660585)
            // Three StepRow entries are emitted, each with its own drawable id and string,
            // separated by two 32-unit G_2.g gaps. A 24-unit gap then precedes the link text.
            InfoRecoveryCodeKt.StepRow(2131231204, 0, composer, StringResources.stringResource(2131886889, composer, 0))
            G_2.g(SizeKt.g(content2ConstraintId, columnSpacingDp), composer, 6)
            InfoRecoveryCodeKt.StepRow(2131231234, 0, composer, StringResources.stringResource(2131886890, composer, 0))
            G_2.g(SizeKt.g(content2ConstraintId, columnSpacingDp), composer, 6)
            InfoRecoveryCodeKt.StepRow(2131231257, 0, composer, StringResources.stringResource(2131886891, composer, 0))
            composer.g(1163971720)
            // The annotated text is built in a fixed order: f with a key and a fixed target, g
            // with a style from G_2.p(...).a and h_2.c, c with the string resource, e, d, then h,
            // which yields the value passed to ClickableTextKt.
            val stepLineThirdAnnotatedStringBuilder = androidx.compose.ui.text.a_2.a_3()
            stepLineThirdAnnotatedStringBuilder.f("securityAndPrivacy", "https://help.messenger.example/android/how-do-i-get-my-recovery-code-from-google-password-manager/")
            composer.g(1163981890)
            val stepLineLinkStyle = stepLineThirdAnnotatedStringBuilder.g(r_2(G_2.p(composer, 0).a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, androidx.compose.ui.text.style.h_2.c, null, 61438))
            // The value returned by g is handed to e in the finally block, so that call still runs
            // if fetching or appending the string resource throws.
            try {
                stepLineThirdAnnotatedStringBuilder.c(StringResources.stringResource(2131886151, composer, 0))
            } finally {
                stepLineThirdAnnotatedStringBuilder.e(stepLineLinkStyle)
            }
            composer.K()
            stepLineThirdAnnotatedStringBuilder.d()
            val stepLineAnnotatedString = stepLineThirdAnnotatedStringBuilder.h()
            composer.K()
            G_2.g(SizeKt.g(content2ConstraintId, 24.0f), composer, 6)
            val textWidth = 256.0f
            // The link text's modifier is PaddingKt.k with 2.0f and mask 7 on the base, then
            // SizeKt.u with 256 and 326, then the first column's alignment.
            val stepLineContentModifier = SizeKt.u(PaddingKt.k(content2ConstraintId, paddingBottom, paddingBottom, paddingBottom, 2.0f, 7), textWidth, constraintListHeight)
                .U(HorizontalAlignElement(content4ColumnAlignment))
            val stepLineTextStyle = z_2.a(G_2.s(composer, 0).k, G_2.p(composer, 0).s, 0L, null, null, 0L, 3, 0L, null, null, 16744446)
            // The click callback is rebuilt when composer.m(linkContext) is true or the slot is
            // identical to Composer.a_2.a. A different Context on a later run therefore yields a
            // fresh Content4 callback.
            composer.g(1164008812)
            val linkContext = context
            val stepLineContextChanged = composer.m(linkContext)
            var stepLineContextValue = composer.h()
            if (stepLineContextChanged || stepLineContextValue === composerEmpty) {
                stepLineContextValue = InfoRecoveryCodeKtPwdManagerRecoveryCodeStorageScreenContent4(linkContext)
                composer.F(stepLineContextValue)
            }
            val onLinkClick = stepLineContextValue as Function1Callback<Any?, Unit>
            composer.K()
            // ClickableTextKt.a receives the annotated text, the modifier, the style and the
            // cached callback, with flags 0 and 120.
            ClickableTextKt.a(stepLineAnnotatedString, stepLineContentModifier, stepLineTextStyle, false, 0, 0, null, onLinkClick, composer, 0, 120)
            // These runs close the inner column and then the list node, in that order.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            // This uses the same h_2.g() guard as the h_2.k call at the start of the body.
            if (h_2.g()) {
                h_2.j()
            }
            return
        }
        // This is reached only when the skip condition holds. composer.y() then replaces the whole
        // body.
        composer.y()
    }
}
