/*
 * Composes one conversation message inside a ConstraintLayout. It takes seven references from the
 * scope and picks an anchor among the bubble, image and link preview. It then places a reply-swipe
 * icon, a decoration, an optional link preview, the image area, an optional bubble, the reactions
 * row and, for outgoing messages only, the mss content. Every swiping element takes its offset
 * from the same swipeableState, so they all move together. Each constraint or callback lambda is
 * stored in the composer and rebuilt only when masked dirty, dirty1 or dirty2 bits, or composer.N,
 * flag a changed input. A ConversationMessageBoxLambda on the shared start, end and channel is
 * handed over last.
 */
package com.fenlavel.conversation.ui.components.message



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.lowered.OffsetKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.node.S_2
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationMessageDecoration
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.conversation.ui.modifier.replySwipe
import com.fenlavel.conversation.ui.modifier.replySwipeRatio
import com.fenlavel.database.persistent.messages.LinkPreview
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.d_2
import settings.ChatSettings

/**
 * dirty, dirty1 and dirty2 are flag words. Masked slices of them decide which stored lambdas are
 * rebuilt, and slices of them are forwarded to bubbleContent, Reactions and mssContent.
 */
@Suppress("UNCHECKED_CAST")
class ConversationMessageContentLambda(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: S_2<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val changed: Int,
  private val start: MutableState<B_2?>,
  private val end:
    MutableState<B_2?>,
  private val channel:
    d_2<
      B_2>,
  private val hasBubbleContent: Boolean,
  private val hasImageBubbleContent: Boolean,
  private val linkPreview: LinkPreview?,
  private val baseContentModifier: Modifier,
  private val dirty2: Int,
  private val swipeableState: SwipeableState<
    Int>,
  private val dirty: Int,
  private val composer: Composer,
  private val decoration: ConversationMessageDecoration?,
  private val canSwipe: Boolean,
  private val outgoing: Boolean,
  private val fullPageSwipeState: SwipeableState<
    Int>,
  private val onSwiped: Function0<Unit>,
  private val dirty1: Int,
  private val bubbleContent: Function3<Modifier, Composer, Int, Unit>,
  private val limitReactionMaxWidth:
    androidx.compose.ui.unit.Dp?,
  private val reactionsViewModel: ReactionsViewModel,
  private val chatSettings: ChatSettings,
  private val getContactStateHolder: Function1<Any?, Any?>,
  private val density: s0.c_2,
  private val react: Function1<Any?, Unit>,
  private val removeReaction: Function1<Any?, Unit>,
  private val onReactionCountClicked: Function0<Unit>,
  private val reactionsHidden: Boolean,
  private val mssContent: Function3<Modifier, Composer, Int, Unit>,
  private val onInnerContentLayoutPositioned: Function1<Any?, Unit>,
  private val messageId: String,
  private val isSmallScreen: Boolean,
  private val onLongClick: Function1<String, Unit>,
  private val coordinates:
    MutableState<Any?>,
  private val imageContent: Function4<Any?, Any?, Any?, Any?, Unit>,
  private val onClick: Function1<String, Unit>,
  private val hasImageContent: Boolean,
  private val onReactionHeightChange: Function1<Any?, Unit>,
  private val reactionHeight:
    MutableState<Any?>,
) :
  Lambda<Unit>(
    2,
  ),
  Function2<Composer, Int, Unit> {
  // changed is this call's own flag word. When changed masked with 0xb equals 2 and __composer.u()
  // is true, only __composer.y() runs and the whole body below is skipped.
  override fun invoke(__composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && __composer.u()) {
      __composer.y()
    } else {
      // h_2.k here and h_2.j at the end both run only when h_2.g() is true, so they stay paired.
      if (h_2.g()) {
        h_2.k(
          -638189833,
          changed,
          -1,
          "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)",
        )
      }
      contentTracker.value = Unit
      val source = compositionSource
      // compositionSource only moves from Unknown to Content; any other value already set is kept.
      if (source.a == CompositionSource.Unknown) {
        source.a = CompositionSource.Content
      }
      scope.d()
      __composer.g(-972812988)
      // The seven references are bound by position from scope.c(), so reordering these names would
      // change which reference each element is constrained with.
      val (imageRef, bubbleRef, mssRef, reactionsRef, linkPreviewRef, swipeIconRef, decorationRef) =
        scope.c()
      // Reference that the swipe icon, decoration and reactions are placed against
      val anchorRef =
        if (hasBubbleContent) {
          bubbleRef
        } else if (hasImageBubbleContent || linkPreview == null) {
          imageRef
        } else {
          linkPreviewRef
        }
      __composer.g(-862659465)
      val empty = Composer.a
      val contentModifier: Modifier
      // When there is a bubble, only the bubble modifier carries the positioned callback.
      // Otherwise the bubble modifier stays the plain base modifier.
      if (hasBubbleContent) {
        val base = baseContentModifier
        __composer.g(-862657537)
        // This cache step recurs throughout the body. The value from __composer.h() is reused
        // unless this dirty2 slice equals 8388608 or nothing is stored yet (the value equals
        // Composer.a). In either of those cases a new callback wrapping
        // onInnerContentLayoutPositioned is built and passed to F.
        val invalid = (dirty2 and 0x1c00000) == 8388608
        var positioned = __composer.h()
        if (invalid || positioned == empty) {
          positioned =
            `ConversationMessageKt$ConversationMessage$5$bubbleContentModifier$1$1`(
              onInnerContentLayoutPositioned,
            )
          __composer.F(positioned)
        }
        __composer.K()
        contentModifier = M_2.a(base, positioned as Function1<Any?, Any?>)
      } else {
        contentModifier = baseContentModifier
      }
      __composer.K()
      __composer.g(-862654257)
      val imageContentModifier: Modifier
      // The image modifier gets the callback only when there is neither a bubble nor a link
      // preview. With no bubble but a link preview, neither modifier wraps
      // onInnerContentLayoutPositioned.
      if (!hasBubbleContent && linkPreview == null) {
        val base = baseContentModifier
        __composer.g(-862651585)
        val invalid = (dirty2 and 0x1c00000) == 8388608
        var positioned = __composer.h()
        if (invalid || positioned == empty) {
          positioned =
            `ConversationMessageKt$ConversationMessage$5$imageContentModifier$1$1`(
              onInnerContentLayoutPositioned,
            )
          __composer.F(positioned)
        }
        __composer.K()
        imageContentModifier = M_2.a(base, positioned as Function1<Any?, Any?>)
      } else {
        imageContentModifier = baseContentModifier
      }
      __composer.K()
      // The same 40 sets the icon's slide distance and, divided by replySwipeRatio, the visibility
      // threshold below.
      val SWIPE_ACTION_DX = 40f
      // The result is positive for outgoing messages and negative for incoming ones, so the enter
      // and exit slides move in opposite directions on the two sides.
      val swipeActionOffset =
        __composer.z(CompositionLocalsKt.e).f1(SWIPE_ACTION_DX) * (if (outgoing) 1 else -1)
      // The reply icon appears once the swipe passes its threshold
      val showSwipeAction =
        swipeableState.d().b == 1 && swipeableState.d().c > SWIPE_ACTION_DX / replySwipeRatio
      __composer.g(-862633096)
      // The icon constraints are built from outgoing and anchorRef. They are rebuilt when
      // composer.N reports a new anchorRef or the dirty slice equals 256.
      val swipeIconInvalid = ((dirty and 0x380) == 256) or composer.N(anchorRef)
      var swipeIconConstraints = __composer.h()
      if (swipeIconInvalid || swipeIconConstraints == empty) {
        swipeIconConstraints =
          `ConversationMessageKt$ConversationMessage$5$1$1`(outgoing, anchorRef)
        __composer.F(swipeIconConstraints)
      }
      __composer.K()
      val swipeIconModifier =
        ConstraintLayoutScope.a(
          Modifier,
          swipeIconRef,
          swipeIconConstraints as Function1<Any?, Any?>,
        )
      // The enter transition combines this scale-in with a slide built from swipeActionOffset. The
      // exit transition pairs the scale-out with the matching slide.
      val scaleIn = EnterExitTransitionKt.f(null, 0.0f, 3)
      __composer.g(-862620819)
      // Both slide lambdas are keyed on swipeActionOffset through __composer.j, so a changed
      // offset or direction rebuilds them.
      val enterInvalid = __composer.j(swipeActionOffset)
      var enterOffset = __composer.h()
      if (enterInvalid || enterOffset == empty) {
        enterOffset = `ConversationMessageKt$ConversationMessage$5$2$1`(swipeActionOffset)
        __composer.F(enterOffset)
      }
      __composer.K()
      val enter = scaleIn.b(EnterExitTransitionKt.o(enterOffset as Function1<Any?, Any?>))
      val scaleOut = EnterExitTransitionKt.g(null, 3)
      __composer.g(-862617747)
      val exitInvalid = __composer.j(swipeActionOffset)
      var exitOffset = __composer.h()
      if (exitInvalid || exitOffset == empty) {
        exitOffset = `ConversationMessageKt$ConversationMessage$5$3$1`(swipeActionOffset)
        __composer.F(exitOffset)
      }
      __composer.K()
      // The icon content is a fixed lambda from ComposableSingletons. Per message, only its
      // visibility, placement and transitions vary.
      AnimatedVisibilityKt.e(
        showSwipeAction,
        swipeIconModifier,
        enter,
        scaleOut.b(EnterExitTransitionKt.s(exitOffset as Function1<Any?, Any?>)),
        null,
        `ComposableSingletons$ConversationMessageKt`.a,
        __composer,
        196608,
        16,
      )
      val currentDecoration = decoration
      // A null decoration and one whose visible is false are both hidden. AnimatedVisibility still
      // receives the constraint modifier in either case.
      val showDecoration = currentDecoration != null && currentDecoration.visible
      __composer.g(-862591316)
      val decorationDirty = (dirty and 0x380) == 256
      val decorationInvalid = composer.N(anchorRef) or decorationDirty
      var decorationConstraints = __composer.h()
      if (decorationInvalid || decorationConstraints == empty) {
        decorationConstraints =
          `ConversationMessageKt$ConversationMessage$5$4$1`(outgoing, anchorRef)
        __composer.F(decorationConstraints)
      }
      __composer.K()
      // The decoration content lambda is built from outgoing alone, so only the side changes what
      // it receives.
      AnimatedVisibilityKt.e(
        showDecoration,
        ConstraintLayoutScope.a(
          Modifier,
          decorationRef,
          decorationConstraints as Function1<Any?, Any?>,
        ),
        EnterExitTransitionKt.f(null, 0.0f, 3),
        EnterExitTransitionKt.g(null, 3),
        null,
        androidx.compose.runtime.internal.a_2.b(
          __composer,
          -2088726926,
          `ConversationMessageKt$ConversationMessage$5$5`(outgoing),
        ),
        __composer,
        200064,
        16,
      )
      __composer.g(-862554665)
      val preview = linkPreview
      // The link preview is composed only when linkPreview is non-null, and its constraints are
      // built from outgoing and mssRef.
      if (preview != null) {
        // Unlike the image area, the preview hands replySwipe a fixed INSTANCE lambda rather than
        // onSwiped.
        val previewSwipe =
          baseContentModifier.replySwipe(
            canSwipe,
            outgoing,
            swipeableState,
            fullPageSwipeState,
            `ConversationMessageKt$ConversationMessage$5$6$1`.INSTANCE,
          )
        __composer.g(-1776794478)
        // Every offset block uses this condition. It rebuilds when the dirty2 slice XOR 0x30000
        // exceeds 131072 and composer.N reports a new swipeableState, or when the dirty2 bits
        // masked with 0x30000 equal 131072.
        val offsetInvalid =
          ((dirty2 and 0x70000) xor 0x30000) > 131072 && composer.N(swipeableState) ||
            (dirty2 and 0x30000) == 131072
        var previewOffset = __composer.h()
        if (offsetInvalid || previewOffset == empty) {
          previewOffset = `ConversationMessageKt$ConversationMessage$5$6$2$1`(swipeableState)
          __composer.F(previewOffset)
        }
        __composer.K()
        val previewOffsetModifier =
          OffsetKt.b(previewSwipe, previewOffset as Function1<Any?, Any?>)
        __composer.g(-1776790491)
        // The preview constraints are rebuilt when composer.N reports a new mssRef or the dirty
        // slice equals 256.
        val previewDirty = (dirty and 0x380) == 256
        val previewInvalid = composer.N(mssRef) or previewDirty
        var previewConstraints = __composer.h()
        if (previewInvalid || previewConstraints == empty) {
          previewConstraints =
            `ConversationMessageKt$ConversationMessage$5$6$3$1`(outgoing, mssRef)
          __composer.F(previewConstraints)
        }
        __composer.K()
        // The preview box gets onLongClick together with coordinates. The image box and the
        // reactions long click receive the same pair, so all three share one coordinates state.
        BoxWithConstraintsKt.a(
          SizeKt.x(
            ConstraintLayoutScope.a(
              previewOffsetModifier,
              linkPreviewRef,
              previewConstraints as Function1<Any?, Any?>,
            ),
            null,
            3,
          ),
          null,
          false,
          androidx.compose.runtime.internal.a_2.b(
            __composer,
            -374522753,
            `ConversationMessageKt$ConversationMessage$5$6$4`(
              hasBubbleContent,
              messageId,
              preview,
              outgoing,
              isSmallScreen,
              onLongClick,
              coordinates,
            ),
          ),
          __composer,
          3072,
          6,
        )
      }
      __composer.K()
      // The image box is composed on every run because no condition guards it. Its replySwipe is
      // the only one given onSwiped.
      val imageSwipe =
        imageContentModifier.replySwipe(
          canSwipe,
          outgoing,
          swipeableState,
          fullPageSwipeState,
          onSwiped,
        )
      __composer.g(-862491309)
      val imageOffsetInvalid =
        ((dirty2 and 0x70000) xor 0x30000) > 131072 && composer.N(swipeableState) ||
          (dirty2 and 0x30000) == 131072
      var imageOffset = __composer.h()
      if (imageOffsetInvalid || imageOffset == empty) {
        imageOffset = `ConversationMessageKt$ConversationMessage$5$7$1`(swipeableState)
        __composer.F(imageOffset)
      }
      __composer.K()
      val imageOffsetModifier = OffsetKt.b(imageSwipe, imageOffset as Function1<Any?, Any?>)
      __composer.g(-862487478)
      val imageDirty = (dirty and 0x380) == 256
      // The image constraints are built from outgoing, mssRef, linkPreview and linkPreviewRef.
      // They are rebuilt when either reference changes per composer.N, the dirty slice equals 256,
      // or the dirty1 slice equals 16384.
      val imageInvalid =
        composer.N(mssRef) or imageDirty or ((dirty1 and 0xe000) == 16384) or
          composer.N(linkPreviewRef)
      var imageConstraints = __composer.h()
      if (imageInvalid || imageConstraints == empty) {
        imageConstraints =
          `ConversationMessageKt$ConversationMessage$5$8$1`(
            outgoing,
            mssRef,
            linkPreview,
            linkPreviewRef,
          )
        __composer.F(imageConstraints)
      }
      __composer.K()
      BoxWithConstraintsKt.a(
        SizeKt.x(
          ConstraintLayoutScope.a(
            imageOffsetModifier,
            imageRef,
            imageConstraints as Function1<Any?, Any?>,
          ),
          null,
          3,
        ),
        null,
        false,
        androidx.compose.runtime.internal.a_2.b(
          __composer,
          412959243,
          `ConversationMessageKt$ConversationMessage$5$9`(
            imageContent,
            onLongClick,
            onClick,
            coordinates,
          ),
        ),
        __composer,
        3072,
        6,
      )
      __composer.g(-862437779)
      // The bubble exists only when hasBubbleContent is true. Its constraints take imageRef,
      // hasImageContent, linkPreview and linkPreviewRef, so they can depend on which of those
      // exist.
      if (hasBubbleContent) {
        val content = bubbleContent
        val bubbleSwipe =
          contentModifier.replySwipe(
            canSwipe,
            outgoing,
            swipeableState,
            fullPageSwipeState,
            `ConversationMessageKt$ConversationMessage$5$10`.INSTANCE,
          )
        __composer.g(-862415373)
        val bubbleOffsetInvalid =
          ((dirty2 and 0x70000) xor 0x30000) > 131072 && composer.N(swipeableState) ||
            (dirty2 and 0x30000) == 131072
        var bubbleOffset = __composer.h()
        if (bubbleOffsetInvalid || bubbleOffset == empty) {
          bubbleOffset = `ConversationMessageKt$ConversationMessage$5$11$1`(swipeableState)
          __composer.F(bubbleOffset)
        }
        __composer.K()
        val bubbleOffsetModifier =
          OffsetKt.b(bubbleSwipe, bubbleOffset as Function1<Any?, Any?>)
        __composer.g(-862411051)
        val bubbleDirty = (dirty and 0x380) == 256
        // The bubble rebuild also checks the dirty slice masked with 0x70000 against 131072, which
        // no other constraint block here uses.
        val bubbleInvalid =
          composer.N(mssRef) or bubbleDirty or ((dirty and 0x70000) == 131072) or
            composer.N(imageRef) or ((dirty1 and 0xe000) == 16384) or
            composer.N(linkPreviewRef)
        var bubbleConstraints = __composer.h()
        if (bubbleInvalid || bubbleConstraints == empty) {
          bubbleConstraints =
            `ConversationMessageKt$ConversationMessage$5$12$1`(
              outgoing,
              mssRef,
              hasImageContent,
              imageRef,
              linkPreview,
              linkPreviewRef,
            )
          __composer.F(bubbleConstraints)
        }
        __composer.K()
        // The flag word for bubbleContent is dirty2 shifted right by 24 and masked with 0x70. For
        // example, dirty2 = 0x30000000 gives 0x30.
        content.invoke(
          ConstraintLayoutScope.a(
            bubbleOffsetModifier,
            bubbleRef,
            bubbleConstraints as Function1<Any?, Any?>,
          ),
          __composer,
          (dirty2 shr 24) and 0x70,
        )
      }
      __composer.K()
      val maxWidth = limitReactionMaxWidth
      // A null limitReactionMaxWidth leaves the reactions without a width limit. Otherwise 0 and
      // its c are passed to SizeKt.v.
      val reactionsWidthModifier: Modifier =
        if (maxWidth != null) {
          SizeKt.v(Modifier, 0.0f, maxWidth.c, 1)
        } else {
          Modifier
        }
      __composer.g(-862385261)
      val reactionsOffsetInvalid =
        ((dirty2 and 0x70000) xor 0x30000) > 131072 && composer.N(swipeableState) ||
          (dirty2 and 0x30000) == 131072
      var reactionsOffset = __composer.h()
      if (reactionsOffsetInvalid || reactionsOffset == empty) {
        reactionsOffset = `ConversationMessageKt$ConversationMessage$5$14$1`(swipeableState)
        __composer.F(reactionsOffset)
      }
      __composer.K()
      // The reactions offset is applied on top of the optional width limit, so the reactions slide
      // with the rest of the message.
      val reactionsOffsetModifier =
        OffsetKt.b(reactionsWidthModifier, reactionsOffset as Function1<Any?, Any?>)
      __composer.g(-862381457)
      val reactionsDirty = (dirty and 0x380) == 256
      // The reactions follow anchorRef, so they sit against the bubble, image or preview,
      // whichever was chosen above.
      val reactionsInvalid = composer.N(anchorRef) or reactionsDirty
      var reactionsConstraints = __composer.h()
      if (reactionsInvalid || reactionsConstraints == empty) {
        reactionsConstraints =
          `ConversationMessageKt$ConversationMessage$5$15$1`(outgoing, anchorRef)
        __composer.F(reactionsConstraints)
      }
      __composer.K()
      val reactionsModifier =
        SizeKt.x(
          ConstraintLayoutScope.a(
            reactionsOffsetModifier,
            reactionsRef,
            reactionsConstraints as Function1<Any?, Any?>,
          ),
          null,
          3,
        )
      // The reactions are read from reactionsViewModel.reactions through J0_2.b on every run and
      // passed on as a plain value.
      val reactions = J0_2.b(reactionsViewModel.reactions, __composer, 0).value
      val reactionsSetting = chatSettings.reactionsSetting
      val alignment =
        if (outgoing) androidx.compose.ui.Alignment.a_2.o else androidx.compose.ui.Alignment.a_2.m
      val contactStateHolder = getContactStateHolder
      __composer.g(-862357488)
      // The height callback captures density, onReactionHeightChange and reactionHeight. It is
      // rebuilt when composer.N reports a new density or the dirty2 slice equals 67108864.
      val heightInvalid = composer.N(density) or ((dirty2 and 0xe000000) == 67108864)
      var heightChange = __composer.h()
      if (heightInvalid || heightChange == empty) {
        heightChange =
          `ConversationMessageKt$ConversationMessage$5$16$1`(
            density,
            onReactionHeightChange,
            reactionHeight,
          )
        __composer.F(heightChange)
      }
      __composer.K()
      val reactAction = react
      val removeReactionAction = removeReaction
      val countClicked = onReactionCountClicked
      __composer.g(-862347051)
      // The reactions long click wraps onLongClick with coordinates. It is rebuilt only when the
      // dirty2 bits masked with 0xe equal 4.
      val longClickInvalid = (dirty2 and 0xe) == 4
      var longClick = __composer.h()
      if (longClickInvalid || longClick == empty) {
        longClick =
          `ConversationMessageKt$ConversationMessage$5$17$1`(onLongClick, coordinates)
        __composer.F(longClick)
      }
      __composer.K()
      val hidden = reactionsHidden
      // The Reactions flag word is assembled from slices. dirty1 shifted right by 12 keeps 0xe000.
      // dirty2 shifted left by 15 contributes 0x380000 and 0x1c00000. dirty adds 0xe000000
      // unshifted. For example, dirty2 = 0x70 becomes 0x380000 and survives the first dirty2 mask.
      val changedFromDirty1 = (dirty1 shr 12) and 0xe000
      val shiftedDirty2 = dirty2 shl 15
      val dirtyFlags = dirty
      // The second flag word is dirty shifted right by 27 and masked with 0xe, and the last
      // argument is 0.
      Reactions(
        reactionsModifier,
        reactions,
        reactionsSetting,
        alignment,
        contactStateHolder,
        heightChange as Function1<Any?, Any?>,
        reactAction,
        removeReactionAction,
        countClicked,
        longClick as Function0<Any?>,
        hidden,
        __composer,
        changedFromDirty1 or (shiftedDirty2 and 0x380000) or (shiftedDirty2 and 0x1c00000) or
          (dirtyFlags and 0xe000000),
        (dirtyFlags shr 27) and 0xe,
        0,
      )
      __composer.g(-862345106)
      // The mss content is composed only for outgoing messages. Its constraints come from a fixed
      // INSTANCE lambda, so no cache step rebuilds them.
      if (outgoing) {
        val content = mssContent
        val base = baseContentModifier
        __composer.g(-862341773)
        val mssOffsetInvalid =
          ((dirty2 and 0x70000) xor 0x30000) > 131072 && composer.N(swipeableState) ||
            (dirty2 and 0x30000) == 131072
        var mssOffset = __composer.h()
        if (mssOffsetInvalid || mssOffset == empty) {
          mssOffset = `ConversationMessageKt$ConversationMessage$5$18$1`(swipeableState)
          __composer.F(mssOffset)
        }
        __composer.K()
        // The mssContent flag word is dirty1 shifted right by 15 and masked with 0x70.
        content.invoke(
          ConstraintLayoutScope.a(
            OffsetKt.b(base, mssOffset as Function1<Any?, Any?>),
            mssRef,
            `ConversationMessageKt$ConversationMessage$5$19`.INSTANCE,
          ),
          __composer,
          (dirty1 shr 15) and 0x70,
        )
      }
      // These two K calls pair with the g calls at -862345106 and -972812988. Every g in this body
      // is matched by one K, so adding a group needs its own K in the same branch.
      __composer.K()
      __composer.K()
      // This is handed over last, after every element has been emitted, with the same scope,
      // start, end and channel this lambda received.
      androidx.compose.runtime.B_2.h(
        ConversationMessageBoxLambda(scope, start, end, channel),
        __composer,
        0,
      )
      if (h_2.g()) {
        h_2.j()
      }
    }
  }
}
