/*
 * Replays one LightboxKt.SingleMediaLightbox call with six captured arguments and a stored flag
 * word, so the call can run again through the Function2 interface. The constructor only assigns
 * fields, and invoke forwards them with the Composer it receives. It is identical in fields and
 * behaviour to LightboxDismissFunction and LightboxSwipeFunction.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s3_2;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxTransitionFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final s3_2 $mediaState;
   public final s3_2 $uiState;
   public final ConversationViewModel $viewModel;
   public final io.LightboxCallback $callback;
   public final kotlin.jvm.functions.Function0 $onDismiss;
   public final int $$changed;

   public LightboxTransitionFunction(
           MediaItemState lightboxState,
           s3_2 mediaState,
           s3_2 uiState,
           ConversationViewModel viewModel,
           io.LightboxCallback callback,
           kotlin.jvm.functions.Function0 onDismiss,
           int changed
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$mediaState = mediaState;
      this.$uiState = uiState;
      this.$viewModel = viewModel;
      this.$callback = callback;
      this.$onDismiss = onDismiss;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The stored $$changed is passed with its lowest bit set, after going through
      // StringResources.updateChangedFlags.
      LightboxKt.SingleMediaLightbox(
              this.$lightboxState,
              this.$mediaState,
              this.$uiState,
              this.$viewModel,
              this.$callback,
              this.$onDismiss,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1)
      );
      return Unit.INSTANCE;
   }
}
