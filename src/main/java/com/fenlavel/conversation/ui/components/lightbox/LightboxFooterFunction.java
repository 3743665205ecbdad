/*
 * Captures the arguments of one LightboxLayoutKt.LightboxImageContent call and replays them
 * through Function2 with a fresh Composer. It is built for a MediaLoadState.Loaded value, so it
 * serves only the loaded case of the image content. Apart from the scale holder, each field keeps
 * the value it had at construction. LightboxHeaderFunction makes the identical call.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil3.ImageLoader;

import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.model.MediaLoadState;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxFooterFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final FullScreenMediaInfo $mediaInfo;
   /**
    * Typed as the Loaded case, so a caller must have already narrowed the load state before
    * building this object.
    */
   public final MediaLoadState.Loaded $loadState;
   public final float $cornerRadius;
   public final ImageLoader $imageLoader;
   public final float $contentAlpha;
   public final kotlin.jvm.functions.Function0 $onClick;
   /**
    * The only state holder here; reads of the current scale happen through it when the content is
    * recomposed.
    */
   public final MutableState $scale;
   public final String $label;
   /**
    * index and label are plain copies taken at construction.
    */
   public final int $index;
   public final boolean $loading;
   public final ComposableLambdaImpl $content;
   public final int $$changed;

   public LightboxFooterFunction(
           MediaItemState lightboxState,
           FullScreenMediaInfo mediaInfo,
           MediaLoadState.Loaded loadState,
           float cornerRadius,
           ImageLoader imageLoader,
           float contentAlpha,
           kotlin.jvm.functions.Function0 onClick,
           MutableState scale,
           String label,
           int index,
           boolean loading,
           ComposableLambdaImpl content,
           int changed
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$mediaInfo = mediaInfo;
      this.$loadState = loadState;
      this.$cornerRadius = cornerRadius;
      this.$imageLoader = imageLoader;
      this.$contentAlpha = contentAlpha;
      this.$onClick = onClick;
      this.$scale = scale;
      this.$label = label;
      this.$index = index;
      this.$loading = loading;
      this.$content = content;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The first argument is cast to Composer, which throws ClassCastException if it has another
      // type.
      LightboxLayoutKt.LightboxImageContent(
              this.$lightboxState,
              this.$mediaInfo,
              this.$loadState,
              this.$cornerRadius,
              this.$imageLoader,
              this.$contentAlpha,
              this.$onClick,
              this.$scale,
              this.$label,
              this.$index,
              this.$loading,
              this.$content,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1)
      );
      return Unit.INSTANCE;
   }
}
