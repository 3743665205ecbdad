/*
 * Composable body of a constraint layout that emits a header and a content block, each tied to its
 * own reference taken from the shared ConstraintLayoutScope. The header nests a column holding a
 * gap, an 80-unit centered box with a background image and an icon, and a styled title. The
 * content block is constrained against the header through a remembered ConstraintRefLambda and
 * holds a column of three ContentRow calls followed by a clickable annotated string whose clicks
 * go to a remembered OpenLinkLambda. Every layout node repeats one emit sequence with a shared
 * node factory and setters, and RemeasureEffect is registered after all content.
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
import androidx.compose.ui.node.S_2
import androidx.compose.ui.text.a_2
import androidx.compose.ui.text.r_2
import androidx.compose.ui.text.z_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.Lists
import host.ComposeContentHost
import keys.CompositeKeyHasher
import kotlinx.coroutines.G_2
import kotlinx.coroutines.channels.d_2
import nodes.CompositeKeyUpdater
import painters.PainterResources
import resources.StringResources
import typography.TextStyles

internal class `InfoRecoveryCodeConstraintContent`(
    private val `contentTracker`: MutableState,
    private val `compositionSource`: S_2,
    private val `scope`: ConstraintLayoutScope,
    private val `changed`: Int,
    private val `start`: MutableState,
    private val `end`: MutableState,
    private val `channel`: d_2<Unit>,
    private val `context`: Context) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, flags: Int) {
    // When (flags and 11) equals 2 and composer.u() returns false, the whole body is skipped and
    // only composer.y() runs; otherwise every node below is emitted again.
    if((flags and 11) != 2 || !composer.u()) {
      // h_2.k here and h_2.j at the end are each called only when h_2.g() returns true.
      if(h_2.g()) {
        h_2.k(-638189833, flags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)")
      }
      // contentTracker is assigned Unit on every run of the body, before any node is emitted.
      contentTracker.value = Unit
      val source = compositionSource
      // Only an Unknown source is moved to Content; a source already holding any other value is
      // left as it is, so repeated runs change it at most once.
      if(source.a === CompositionSource.Unknown) {
        source.a = CompositionSource.Content
      }
      scope.d()
      val layoutScope = scope
      composer.g(845768526)
      // the references holder belongs to this scope, so both refs are created on the scope itself
      layoutScope.c()
      // Two references are taken in order: headerRef for the header box, constrained by
      // InfoRecoveryCodeKt_ConstraintDefaultsLambda, and contentRef for the content box,
      // constrained by the ConstraintRefLambda built around headerRef.
      val headerRef = layoutScope.b()
      val contentRef = layoutScope.b()
      // Every modifier chain in this method starts from this base, including the gaps and the rows
      // column.
      val modifier = g.a_2.c
      val headerModifier = ConstraintLayoutScope.a(modifier, headerRef, InfoRecoveryCodeKt_ConstraintDefaultsLambda)
      composer.g(733328855)
      val topStart = Alignment.a_2.a
      val headerBoxPolicy = BoxKt.c(topStart,false,composer,0)
      composer.g(-1323940314)
      val headerKeyHash = CompositeKeyHasher.currentKeyHash(composer)
      val headerLocals = composer.C()
      // This factory and the setters read just below are shared by all five layout nodes this
      // method emits.
      val factory = ComposeUiNode.Companion.b
      val headerContent = LayoutKt.d(headerModifier)
      // Without an applier, CompositeKeyHasher.invalidApplier runs and a NullPointerException is
      // thrown, so no node is emitted; the same check guards each of the other four nodes.
      if(composer.w() == null) {
        CompositeKeyHasher.invalidApplier()
        throw NullPointerException()
      } else {
        composer.t()
        if(composer.o()) {
          composer.I(factory)
        } else {
          composer.D()
        }
      }
      val setMeasurePolicy = ComposeUiNode.Companion.g
      S0_2.b(composer,headerBoxPolicy,setMeasurePolicy)
      val setLocals = ComposeUiNode.Companion.f
      S0_2.b(composer,headerLocals,setLocals)
      val setKeyHash = ComposeUiNode.Companion.i
      // The key hash is written only when composer.o() is true or the value from composer.h()
      // differs from headerKeyHash, so an unchanged hash is not rewritten on later runs.
      if(composer.o() || composer.h() != headerKeyHash) {
        CompositeKeyUpdater.update(headerKeyHash,composer,headerKeyHash,setKeyHash)
      }
      ComposeContentHost.invokeContent(0,headerContent,SkippableUpdater(composer),composer,2058660585)
      // The column applies SizeKt.e with 1.0f to the base modifier, and centerHorizontally is
      // reused later to align the link.
      val headerColumnModifier = SizeKt.e(modifier,1.0f)
      val centerHorizontally = Alignment.a_2.n
      composer.g(-483455358)
      val topArrangement = androidx.compose.foundation.layout.g.c
      val headerColumnPolicy = m_2.a(topArrangement,centerHorizontally,composer,48)
      composer.g(-1323940314)
      val headerColumnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
      val headerColumnLocals = composer.C()
      val headerColumnContent = LayoutKt.d(headerColumnModifier)
      if(composer.w() == null) {
        CompositeKeyHasher.invalidApplier()
        throw NullPointerException()
      } else {
        composer.t()
        if(composer.o()) {
          composer.I(factory)
        } else {
          composer.D()
        }
      }
      S0_2.b(composer,headerColumnPolicy,setMeasurePolicy)
      S0_2.b(composer,headerColumnLocals,setLocals)
      if(composer.o() || composer.h() != headerColumnKeyHash) {
        CompositeKeyUpdater.update(headerColumnKeyHash,composer,headerColumnKeyHash,setKeyHash)
      }
      ComposeContentHost.invokeContent(0,headerColumnContent,SkippableUpdater(composer),composer,2058660585)
      // topSpacing of 68 is both the gap above the icon box and the last padding value of the
      // content box, so changing it moves both.
      val topSpacing = 68f
      G_2.g(SizeKt.g(modifier,topSpacing),composer,6)
      // iconSize of 80 sizes the icon box and is also the second padding value of the content box.
      val iconSize = 80f
      val iconModifier = SizeKt.p(modifier,iconSize)
      val center = Alignment.a_2.e
      composer.g(733328855)
      // Unlike the header box and the content box, which use topStart, this box uses the center
      // alignment.
      val iconBoxPolicy = BoxKt.c(center,false,composer,6)
      composer.g(-1323940314)
      val iconKeyHash = CompositeKeyHasher.currentKeyHash(composer)
      val iconLocals = composer.C()
      val iconContent = LayoutKt.d(iconModifier)
      if(composer.w() == null) {
        CompositeKeyHasher.invalidApplier()
        throw NullPointerException()
      } else {
        composer.t()
        if(composer.o()) {
          composer.I(factory)
        } else {
          composer.D()
        }
      }
      S0_2.b(composer,iconBoxPolicy,setMeasurePolicy)
      S0_2.b(composer,iconLocals,setLocals)
      if(composer.o() || composer.h() != iconKeyHash) {
        CompositeKeyUpdater.update(iconKeyHash,composer,iconKeyHash,setKeyHash)
      }
      ComposeContentHost.invokeContent(0,iconContent,SkippableUpdater(composer),composer,2058660585)
      // The image and the icon are both emitted into the 80-unit centered box, the image first.
      val backgroundPainter = PainterResources.painterResource(2131231156, composer, 0)
      ImageKt.a(backgroundPainter,null,null,null,null,0f,null,composer,48,0x7c)
      val iconPainter = PainterResources.painterResource(2131231202, composer, 0)
      IconKt.a(iconPainter,null,null,H_2.e,composer,3120,4)
      // Each nested node in this method is followed by one K, L, K, K run, innermost first; a node
      // added here needs its own opening calls and its own run.
      composer.K()
      composer.L()
      composer.K()
      composer.K()
      val title = StringResources.stringResource(2131887082,composer,0)
      // titleStyle is built from TextStyles.headingStyle and a color from Lists.color, with the
      // remaining arguments left at their defaults.
      val titleStyle = z_2.a(TextStyles.headingStyle,Lists.color(4285813247L),0L,null,null,0L,0,0L,null,null,16777214)
      val horizontalPadding = 32f
      // The title gets padding values 32, 25, 32 and 0; horizontalPadding is also the height of
      // the gaps between the three rows.
      TextKt.b(title,PaddingKt.k(modifier,horizontalPadding,25f,horizontalPadding,0f,8),0L,0L,null,null,null,0L,null,null,0L,0,false,0,0,null,titleStyle,composer,48,0,0xfffc)
      composer.K()
      composer.L()
      composer.K()
      composer.K()
      composer.K()
      composer.L()
      composer.K()
      composer.K()
      composer.g(1551346925)
      // ConstraintRefLambda is built again only when composer.N reports headerRef as changed or
      // the slot holds Composer.a_2.a; otherwise the stored instance is reused, so contentModifier
      // receives the same block on every run.
      val headerChanged = composer.N(headerRef)
      var constrainContent = composer.h()
      val empty = Composer.a_2.a
      if(headerChanged || constrainContent === empty) {
        constrainContent = ConstraintRefLambda(headerRef)
        composer.F(constrainContent)
      }
      val constrainBlock = constrainContent as Function1<Any?, Unit>
      composer.K()
      val contentModifier = ConstraintLayoutScope.a(modifier, contentRef, constrainBlock)
      val maxContentWidth = 326f
      // The content box gets SizeKt.v with 0 and 326, then padding values 0, 80, 0 and 68 taken
      // from iconSize and topSpacing.
      val paddedContentModifier = PaddingKt.k(SizeKt.v(contentModifier,0f,maxContentWidth,1),0f,iconSize,0f,topSpacing,5)
      composer.g(733328855)
      val contentBoxPolicy = BoxKt.c(topStart,false,composer,0)
      composer.g(-1323940314)
      val contentKeyHash = CompositeKeyHasher.currentKeyHash(composer)
      val contentLocals = composer.C()
      val contentBoxContent = LayoutKt.d(paddedContentModifier)
      if(composer.w() == null) {
        CompositeKeyHasher.invalidApplier()
        throw NullPointerException()
      } else {
        composer.t()
        if(composer.o()) {
          composer.I(factory)
        } else {
          composer.D()
        }
      }
      S0_2.b(composer,contentBoxPolicy,setMeasurePolicy)
      S0_2.b(composer,contentLocals,setLocals)
      if(composer.o() || composer.h() != contentKeyHash) {
        CompositeKeyUpdater.update(contentKeyHash,composer,contentKeyHash,setKeyHash)
      }
      ComposeContentHost.invokeContent(0,contentBoxContent,SkippableUpdater(composer),composer,2058660585)
      composer.g(-483455358)
      // The rows column uses Alignment.a_2.m where the header column used centerHorizontally.
      val rowsPolicy = m_2.a(topArrangement,Alignment.a_2.m,composer,0)
      composer.g(-1323940314)
      val rowsKeyHash = CompositeKeyHasher.currentKeyHash(composer)
      val rowsLocals = composer.C()
      val rowsContent = LayoutKt.d(modifier)
      if(composer.w() == null) {
        CompositeKeyHasher.invalidApplier()
        throw NullPointerException()
      } else {
        composer.t()
        if(composer.o()) {
          composer.I(factory)
        } else {
          composer.D()
        }
      }
      S0_2.b(composer,rowsPolicy,setMeasurePolicy)
      S0_2.b(composer,rowsLocals,setLocals)
      if(composer.o() || composer.h() != rowsKeyHash) {
        CompositeKeyUpdater.update(rowsKeyHash,composer,rowsKeyHash,setKeyHash)
      }
      ComposeContentHost.invokeContent(0,rowsContent,SkippableUpdater(composer),composer,2058660585)
      val firstRowText = StringResources.stringResource(2131886889,composer,0)
      // Each ContentRow gets a resource id and its string, and the rows are separated by gaps of
      // horizontalPadding, 32.
      ContentRow(2131231204,0,composer,firstRowText)
      G_2.g(SizeKt.g(modifier,horizontalPadding),composer,6)
      val secondRowText = StringResources.stringResource(2131886890,composer,0)
      ContentRow(2131231234,0,composer,secondRowText)
      G_2.g(SizeKt.g(modifier,horizontalPadding),composer,6)
      val thirdRowText = StringResources.stringResource(2131886891,composer,0)
      ContentRow(2131231257,0,composer,thirdRowText)
      composer.g(1163971720)
      // The link string is assembled in order: the tag securityAndPrivacy and a URL string go to
      // f, then the style goes to g, the text to c, and d and h finish it.
      val linkBuilder = a_2.a_3()
      linkBuilder.f("securityAndPrivacy", "https://help.chat-app.example/android/how-do-i-get-my-recovery-code-from-google-password-manager/")
      composer.g(1163981890)
      val styleIndex = linkBuilder.g(r_2(G_2.p(composer,0).a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, androidx.compose.ui.text.style.h_2.c, null, 61438))
      // styleIndex from g is handed to e in the finally block, so e still runs when the string
      // lookup or c throws.
      try {
        val linkText = StringResources.stringResource(2131886151,composer,0)
        linkBuilder.c(linkText)
      } finally {
        linkBuilder.e(styleIndex)
      }
      composer.K()
      linkBuilder.d()
      val linkString = linkBuilder.h()
      composer.K()
      G_2.g(SizeKt.g(modifier,24f),composer,6)
      val linkPadding = PaddingKt.k(modifier,0f,0f,0f,2f,7)
      // The link has a bottom padding value of 2 and a size bounded by 256 and maxContentWidth,
      // 326, and HorizontalAlignElement reuses the header's centerHorizontally.
      val linkSize = SizeKt.u(linkPadding,256f,maxContentWidth)
      val linkModifier = linkSize.U(HorizontalAlignElement(centerHorizontally))
      val linkStyle = z_2.a(G_2.s(composer,0).k,G_2.p(composer,0).s,0L,null,null,0L,3,0L,null,null,16744446)
      composer.g(1164008812)
      // OpenLinkLambda is rebuilt only when composer.m reports context as changed or the slot is
      // empty; the stored instance is then passed to ClickableTextKt.a as its Int callback.
      val contextChanged = composer.m(`context`)
      var openLink = composer.h()
      if(contextChanged || openLink === empty) {
        openLink = OpenLinkLambda(`context`)
        composer.F(openLink)
      }
      val onClick = openLink as Function1<Int, Unit>
      composer.K()
      ClickableTextKt.a(linkString,linkModifier,linkStyle,false,0,0,null,onClick,composer,0,120)
      composer.K()
      composer.L()
      composer.K()
      composer.K()
      composer.K()
      composer.L()
      composer.K()
      composer.K()
      composer.K()
      // RemeasureEffect gets the scope, start, end and channel given to this class and is
      // registered through B_2.h only after all content nodes.
      androidx.compose.runtime.B_2.h(RemeasureEffect(`scope`,`start`,`end`,`channel`),composer,0)
      if(h_2.g()) {
        h_2.j()
      }
      return
    }
    // Reached only when the skip test at the top holds; on this path only composer.y() runs and no
    // node is emitted.
    composer.y()
  }
}
