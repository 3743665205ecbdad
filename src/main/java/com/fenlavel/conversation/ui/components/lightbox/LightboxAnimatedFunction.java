/*
 * Builds the reaction layer for one lightbox item and hands it to
 * LightboxLayoutKt.LightboxReactions. On each composition it keeps two pieces of remembered UI
 * state and three callbacks tied to the current MediaItemState and ConversationViewModel, and it
 * reads whether the chat is a group chat. The remembered slots are read in a fixed order through
 * rememberedValue, so the order of these blocks must stay the same between compositions. The int
 * and boolean states start again at 0 and true whenever the lightboxState argument changes. The
 * callbacks are rebuilt whenever either the view model or the lightboxState instance changes.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.chats.ChatMetaInfo;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.Unit;

/**
 * Holds the four values passed on to LightboxReactions; each invoke reads them again, and they
 * never change for the life of this instance.
 */
public final class LightboxAnimatedFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final TransformState $media;
   public final float $navBarHeight;
   public final ConversationViewModel $viewModel;

   public LightboxAnimatedFunction(MediaItemState lightboxState, TransformState media, float navBarHeight, ConversationViewModel viewModel) {
      super();
      this.$lightboxState = lightboxState;
      this.$media = media;
      this.$navBarHeight = navBarHeight;
      this.$viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // The first argument must be a Composer and the second a boxed Integer. Otherwise these
      // casts throw ClassCastException, or NullPointerException when a null flag is unboxed.
      Composer composer = (Composer)composerObject;
      int changed = (Integer)changedObject;
      // When this check is false, the else branch skips the whole group: no remembered slot below
      // is read or written, and LightboxReactions is not called on this pass.
      if (composer.s(changed & 1, (changed & 3) != 2)) {
         MediaItemState lightboxState = this.$lightboxState;
         // A true result replaces the int state even if one is already remembered, so a new item
         // never carries over the previous item's count.
         boolean stateChanged = composer.changed(lightboxState);
         Object rememberedIntState = composer.rememberedValue();
         Composer.Companion.a empty = Composer.Companion.a;
         // A remembered value equal to the sentinel held in empty means the slot has never been
         // filled, as on the first composition.
         if (stateChanged || rememberedIntState == empty) {
            rememberedIntState = new androidx.compose.runtime.u1_2(0);
            composer.updateRememberedValue(rememberedIntState);
         }

         MutableIntState intState = (MutableIntState)rememberedIntState;
         // lightboxState is compared a second time instead of reusing stateChanged, because each
         // changed call takes its own slot and the slot layout must stay the same on every pass.
         boolean stateChangedAgain = composer.changed(lightboxState);
         Object rememberedVisible = composer.rememberedValue();
         if (stateChangedAgain || rememberedVisible == empty) {
            // Visibility starts as true for each new lightboxState and keeps whatever value was
            // written to it until lightboxState changes again.
            rememberedVisible = androidx.compose.runtime.o_2.k(Boolean.TRUE);
            composer.updateRememberedValue(rememberedVisible);
         }

         MutableState visibleState = (MutableState)rememberedVisible;
         ConversationViewModel viewModel = this.$viewModel;
         // isGroupChat is read again on every pass that gets this far; it is not remembered, so it
         // follows the current ChatMetaInfo.
         boolean isGroupChat = ((ChatMetaInfo)androidx.compose.runtime.o_2.c(viewModel.chatMetaInfoFlow, composer, 0).getValue()).isGroupChat;
         // The non-short-circuit | makes both changedInstance calls run on every pass, so each
         // keeps its slot in step. With ||, the second check would be skipped whenever the first
         // one is true.
         boolean firstChanged = composer.changedInstance(viewModel) | composer.changedInstance(lightboxState);
         Object rememberedFirst = composer.rememberedValue();
         if (firstChanged || rememberedFirst == empty) {
            // The callback closes over the view model and lightboxState that are current when it
            // is built, so it is rebuilt when either instance changes rather than staying tied to
            // an old item.
            rememberedFirst = new androidx.compose.foundation.layout.c1_2(viewModel, 8, lightboxState);
            composer.updateRememberedValue(rememberedFirst);
         }

         kotlin.jvm.functions.Function1 onReactionSelected = (kotlin.jvm.functions.Function1)rememberedFirst;
         // Same rebuild rule as the first callback, checked against its own pair of slots.
         boolean secondChanged = composer.changedInstance(viewModel) | composer.changedInstance(lightboxState);
         Object rememberedSecond = composer.rememberedValue();
         if (secondChanged || rememberedSecond == empty) {
            rememberedSecond = new androidx.compose.animation.core.u1_2(viewModel, 16, lightboxState);
            composer.updateRememberedValue(rememberedSecond);
         }

         kotlin.jvm.functions.Function1 onReactionRemoved = (kotlin.jvm.functions.Function1)rememberedSecond;
         // The third callback follows the same rule but is stored as a two-argument function.
         boolean thirdChanged = composer.changedInstance(viewModel) | composer.changedInstance(lightboxState);
         Object rememberedThird = composer.rememberedValue();
         if (thirdChanged || rememberedThird == empty) {
            rememberedThird = new androidx.compose.material.q_2(viewModel, 5, lightboxState);
            composer.updateRememberedValue(rememberedThird);
         }

         kotlin.jvm.functions.Function2 onReactionClicked = (kotlin.jvm.functions.Function2)rememberedThird;
         // The states passed here are the remembered ones, so any writes made through intState and
         // visibleState last across recompositions until lightboxState changes.
         LightboxLayoutKt.LightboxReactions(
                 lightboxState,
                 this.$media,
                 this.$navBarHeight,
                 1.1F,
                 null,
                 intState,
                 visibleState,
                 isGroupChat,
                 onReactionSelected,
                 onReactionRemoved,
                 onReactionClicked,
                 composer,
                 221184
         );
      } else {
         composer.skipToGroupEnd();
      }

      // Function2 needs an Object result, so Unit.INSTANCE is returned after both branches.
      return Unit.INSTANCE;
   }
}
