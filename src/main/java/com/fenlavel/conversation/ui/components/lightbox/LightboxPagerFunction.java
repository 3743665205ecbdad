/*
 * Replays one LightboxKt.LightboxMedia call for a pager page with the current and next transform
 * states, the view model, the audio focus manager, the bar heights, the corner radius, the image
 * loader and two page flags. The constructor stores every argument except its first flag word.
 * invoke forwards the stored values with the Composer it receives.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import coil3.ImageLoader;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.util.AudioFocusManager;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxPagerFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final TransformState $media;
   /**
    * Both the current and the next TransformState are kept, so the media call has both at hand.
    */
   public final TransformState $nextMedia;
   public final ConversationViewModel $viewModel;
   public final AudioFocusManager $audioFocusManager;
   public final float $navBarHeight;
   public final float $statusBarHeight;
   public final float $cornerRadius;
   public final ImageLoader $imageLoader;
   /**
    * isCurrentPage and enabled are copied at construction, so a change of page needs a new
    * instance.
    */
   public final boolean $isCurrentPage;
   public final boolean $enabled;
   public final Modifier $modifier;
   public final int $$changed1;

   public LightboxPagerFunction(
           MediaItemState lightboxState,
           TransformState media,
           TransformState nextMedia,
           ConversationViewModel viewModel,
           AudioFocusManager audioFocusManager,
           float navBarHeight,
           float statusBarHeight,
           float cornerRadius,
           ImageLoader imageLoader,
           boolean isCurrentPage,
           boolean enabled,
           Modifier modifier,
           int changed,
           int changed1
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$media = media;
      this.$nextMedia = nextMedia;
      this.$viewModel = viewModel;
      this.$audioFocusManager = audioFocusManager;
      this.$navBarHeight = navBarHeight;
      this.$statusBarHeight = statusBarHeight;
      this.$cornerRadius = cornerRadius;
      this.$imageLoader = imageLoader;
      this.$isCurrentPage = isCurrentPage;
      this.$enabled = enabled;
      this.$modifier = modifier;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The first flag word passed is the constant 1 run through updateChangedFlags; only the
      // second flag word comes from a stored field.
      LightboxKt.LightboxMedia(
              this.$lightboxState,
              this.$media,
              this.$nextMedia,
              this.$viewModel,
              this.$audioFocusManager,
              this.$navBarHeight,
              this.$statusBarHeight,
              this.$cornerRadius,
              this.$imageLoader,
              this.$isCurrentPage,
              this.$enabled,
              this.$modifier,
              (Composer)composer,
              StringResources.updateChangedFlags(1),
              StringResources.updateChangedFlags(this.$$changed1)
      );
      return Unit.INSTANCE;
   }
}
