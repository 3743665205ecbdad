/*
 * Draws the recovery-code step as the content lambda of a ConstraintLayout. invoke lays out a
 * full-width column holding an icon over an image, then a title, then either a description plus
 * the recovery code when state is RecoveryCodeState.Loaded or a progress indicator otherwise.
 * After the column it adds an empty box placed by a constraint lambda built from the first
 * reference. Every layout node follows the same order: open groups, check the applier, create or
 * reuse the node, set measure policy, composition locals and key hash, emit children, then close
 * everything in reverse. The remembered constraint lambda is rebuilt only when the first reference
 * changes.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.z_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import composables.Composables
import compositekey.KeyHashUpdater
import graphics.ColorValues
import kotlinx.coroutines.G_2
import layoutnodes.NodeContent
import painters.PainterResources
import resources.StringResources
import typography.TextStyles

/**
 * Compose calls an instance as a (Composer, Int) function; every constructor value is a private
 * val, so state is read as it stood when the instance was built.
 */
class ManualRecoveryCodeConstraintContent5(
  private val contentTracker: MutableState<Unit>,
  private val scope: ConstraintLayoutScope,
  private val changed: Int,
  private val onHelpersChanged: () -> Unit,
  private val state: RecoveryCodeState,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) {
    // Skips the body only when the flags masked by 11 equal 2 and the composer allows skipping;
    // for example flags 2 gives 2 and skips, while flags 3 gives 3 and runs the body.
    if ((flags and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace start here and the trace end at the bottom are each guarded by
      // isTraceInProgress.
      if (isTraceInProgress()) {
        traceEventStart(-1908965773, flags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)")
      }
      // Writes Unit into the shared MutableState on every run of the body, before any node is
      // emitted, so whatever reads contentTracker sees one write per content pass.
      this.contentTracker.value = Unit
      this.scope.d()
      // This is the outermost group opened here and it is closed last, by the endReplaceableGroup
      // just before the trace end; the footer's closing calls must keep that order.
      composer.startReplaceableGroup(707200937)
      // contentRef places the column block, and titleTag places the footer box further down.
      val (contentRef, titleTag) = this.scope.c()
      val contentModifier = ConstraintLayoutScope.a(Modifier, contentRef, ManualRecoveryCodeLambda1.INSTANCE)

      // Outer box holding the content column
      composer.startReplaceableGroup(733328855)
      val outerBoxPolicy = BoxKt.c(Alignment.TopStart, false, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val outerKeyHash = Composables.currentCompositeKeyHash(composer)
      val outerLocalMap = composer.currentCompositionLocalMap
      val constructor = ComposeUiNode.Constructor
      val outerMaterializer = LayoutKt.d(contentModifier)
      // A missing applier ends the body with an exception before any node is started, so no node
      // is left half-built.
      if (composer.applier == null) {
        Composables.invalidApplier()
        throw NullPointerException()
      }
      composer.startReusableNode()
      // On first composition a new node is created from constructor; on recomposition the node
      // already at this slot is reused.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
      S0_2.b(composer, outerBoxPolicy, setMeasurePolicy)
      val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
      S0_2.b(composer, outerLocalMap, setLocalMap)
      val setKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The key hash is written only on insert or when it differs from the remembered value, so
      // unchanged recompositions skip the update.
      if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
        KeyHashUpdater.update(outerKeyHash, composer, outerKeyHash, setKeyHash)
      }
      NodeContent.materializeAndStartGroup(0, outerMaterializer, SkippableUpdater(composer), composer, 2058660585)

      // Centered column with the icon, title and recovery code
      val columnModifier = SizeKt.e(Modifier, 1.0F)
      composer.startReplaceableGroup(-483455358)
      val columnPolicy = m_2.a(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
      composer.startReplaceableGroup(-1323940314)
      val columnKeyHash = Composables.currentCompositeKeyHash(composer)
      val columnLocalMap = composer.currentCompositionLocalMap
      val columnMaterializer = LayoutKt.d(columnModifier)
      if (composer.applier == null) {
        Composables.invalidApplier()
        throw NullPointerException()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      S0_2.b(composer, columnPolicy, setMeasurePolicy)
      S0_2.b(composer, columnLocalMap, setLocalMap)
      if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
      }
      NodeContent.materializeAndStartGroup(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
      // topSpacing (68) is reused in the footer modifier, so changing it shifts both places.
      val topSpacing = 68f
      G_2.g(SizeKt.g(Modifier, topSpacing), composer, 6)

      // Icon box: image with an icon drawn on top
      val iconBoxSize = 80f
      val iconBoxModifier = SizeKt.p(Modifier, iconBoxSize)
      composer.startReplaceableGroup(733328855)
      val iconBoxPolicy = BoxKt.c(Alignment.Center, false, composer, 6)
      composer.startReplaceableGroup(-1323940314)
      val iconBoxKeyHash = Composables.currentCompositeKeyHash(composer)
      val iconBoxLocalMap = composer.currentCompositionLocalMap
      val iconBoxMaterializer = LayoutKt.d(iconBoxModifier)
      if (composer.applier == null) {
        Composables.invalidApplier()
        throw NullPointerException()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      S0_2.b(composer, iconBoxPolicy, setMeasurePolicy)
      S0_2.b(composer, iconBoxLocalMap, setLocalMap)
      if (composer.inserting || composer.rememberedValue() != iconBoxKeyHash) {
        KeyHashUpdater.update(iconBoxKeyHash, composer, iconBoxKeyHash, setKeyHash)
      }
      NodeContent.materializeAndStartGroup(0, iconBoxMaterializer, SkippableUpdater(composer), composer, 2058660585)
      ImageKt.a(PainterResources.painterResource(2131231156, composer, 0), null, null, null, null, 0.0F, null, composer, 48, 124)
      // The icon is emitted after the image, so inside the box it is drawn over it.
      IconKt.a(PainterResources.painterResource(2131231202, composer, 0), null, null, H_2.e, composer, 3120, 4)
      // Closes the icon box in the reverse of its opening: content group, node, then the two outer
      // groups.
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()

      val title: String = StringResources.stringResource(2131887082, composer, 0)
      val titleStyle = z_2.a(TextStyles.heading, ColorValues.fromArgb(4285813247L), 0L, null, null, 0L, 0, 0L, null, null, 16777214)
      // 32 is passed as both the start and end value for the title, description and code, keeping
      // the three texts symmetric.
      val horizontalPadding = 32f
      TextKt.b(title, PaddingKt.k(Modifier, horizontalPadding, 25f, horizontalPadding, 0.0F, 8), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
      // The two branches use different group keys, so switching between Loaded and loading
      // replaces that slot's contents instead of mixing the two layouts.
      if (this.state is RecoveryCodeState.Loaded) {
        composer.startReplaceableGroup(-1699080866)
        val description: String = StringResources.stringResource(2131886883, composer, 0)
        val descriptionStyle = z_2.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
        val descriptionModifier = SizeKt.t(Modifier, 390f)
        val blockTopPadding = 42f
        TextKt.b(description, PaddingKt.k(descriptionModifier, horizontalPadding, blockTopPadding, horizontalPadding, 0.0F, 8), 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65020)
        // The smart cast to Loaded holds because state is a private val that cannot change between
        // the check and this read.
        val recoveryCode: String = this.state.recoveryCode
        val codeStyle = z_2.a(G_2.s(composer, 0).g, G_2.p(composer, 0).a, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
        TextKt.b(recoveryCode, PaddingKt.k(SizeKt.t(Modifier, 320f), horizontalPadding, blockTopPadding, horizontalPadding, 0.0F, 8), 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, codeStyle, composer, 0, 0, 65020)
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(-1698029780)
        // In the loading case 196 is passed where the loaded texts would otherwise sit, and the
        // progress indicator follows.
        G_2.g(SizeKt.g(Modifier, 196f), composer, 6)
        ProgressIndicatorKt.c(0.0F, 0, 0, 31, 0L, 0L, composer, null)
        composer.endReplaceableGroup()
      }

      // Closes the column and then the outer box, each with content group, node and two groups;
      // the count must match the opens above or the composer's group stack goes out of step.
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()

      // Constraint block for the second reference, remembered per content reference
      composer.startReplaceableGroup(715637047)
      // changed(contentRef) runs on every pass, whether or not a value is remembered, so the slot
      // table sees the same sequence of calls each time.
      val refChanged: Boolean = composer.changed(contentRef)
      var constrainTitle: Any? = composer.rememberedValue()
      // The lambda is rebuilt only when contentRef changed or nothing was stored yet
      // (Composer.Empty); otherwise the instance from the last pass is reused.
      if (refChanged || constrainTitle == Composer.Empty) {
        constrainTitle = ManualRecoveryCodeLambda3(contentRef)
        composer.updateRememberedValue(constrainTitle)
      }
      val titleConstraints = constrainTitle as Function1<*, *>
      composer.endReplaceableGroup()
      // Attaches the remembered constraint lambda under titleTag, then passes 326, iconBoxSize
      // (80) and topSpacing (68) into the chained modifier calls.
      val footerModifier = PaddingKt.k(SizeKt.v(ConstraintLayoutScope.a(Modifier, titleTag, titleConstraints), 0.0F, 326f, 1), 0.0F, iconBoxSize, 0.0F, topSpacing, 5)

      // Empty footer box
      composer.startReplaceableGroup(733328855)
      val footerPolicy = BoxKt.c(Alignment.TopStart, false, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val footerKeyHash = Composables.currentCompositeKeyHash(composer)
      val footerLocalMap = composer.currentCompositionLocalMap
      val footerMaterializer = LayoutKt.d(footerModifier)
      if (composer.applier == null) {
        Composables.invalidApplier()
        throw NullPointerException()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      S0_2.b(composer, footerPolicy, setMeasurePolicy)
      S0_2.b(composer, footerLocalMap, setLocalMap)
      if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
        KeyHashUpdater.update(footerKeyHash, composer, footerKeyHash, setKeyHash)
      }
      // The materializer is invoked directly and followed by an empty group, so the footer box has
      // no children.
      footerMaterializer.invoke(SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // This last close matches the group opened with key 707200937 at the start of the body.
      composer.endReplaceableGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
