/*
 * Captures the arguments of one LightboxLayoutKt.LightboxVideoContent call and replays them
 * through Function2 with a new Composer. The constructor only stores values, and invoke forwards
 * them in the same order with the two stored flag words. It matches LightboxCaptionFunction field
 * for field, so both should change together.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxTitleFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final TransformState $media;
   public final String $caption;
   public final float $cornerRadius;
   public final kotlin.jvm.functions.Function0 $onClick;
   /**
    * The six MutableState fields are shared holders: offsets, scale limits, dismiss offset and
    * controls visibility written elsewhere are seen when the call is replayed.
    */
   public final MutableState $offset;
   public final MutableState $dragOffset;
   public final MutableState $scale;
   public final MutableState $minScale;
   public final MutableState $maxScale;
   public final MutableState $dismissOffset;
   public final MutableState $controlsVisible;
   public final boolean $loading;
   /**
    * loading, contentAlpha, cornerRadius and caption are copied at construction, so new values
    * need a new instance.
    */
   public final float $contentAlpha;
   public final kotlin.jvm.functions.Function0 $onLongClick;
   public final kotlin.jvm.functions.Function0 $onDismiss;
   public final ComposableLambdaImpl $content;
   /**
    * Two flag words carried over from the original call and replayed as they are; invoke never
    * uses its own changed argument.
    */
   public final int $$changed;
   public final int $$changed1;

   public LightboxTitleFunction(
           MediaItemState lightboxState,
           TransformState media,
           String caption,
           float cornerRadius,
           kotlin.jvm.functions.Function0 onClick,
           MutableState offset,
           MutableState dragOffset,
           MutableState scale,
           MutableState minScale,
           MutableState maxScale,
           MutableState dismissOffset,
           MutableState controlsVisible,
           boolean loading,
           float contentAlpha,
           kotlin.jvm.functions.Function0 onLongClick,
           kotlin.jvm.functions.Function0 onDismiss,
           ComposableLambdaImpl content,
           int changed,
           int changed1
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$media = media;
      this.$caption = caption;
      this.$cornerRadius = cornerRadius;
      this.$onClick = onClick;
      this.$offset = offset;
      this.$dragOffset = dragOffset;
      this.$scale = scale;
      this.$minScale = minScale;
      this.$maxScale = maxScale;
      this.$dismissOffset = dismissOffset;
      this.$controlsVisible = controlsVisible;
      this.$loading = loading;
      this.$contentAlpha = contentAlpha;
      this.$onLongClick = onLongClick;
      this.$onDismiss = onDismiss;
      this.$content = content;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only the first flag word gets its lowest bit set; the second passes through
      // updateChangedFlags as stored.
      LightboxLayoutKt.LightboxVideoContent(
              this.$lightboxState,
              this.$media,
              this.$caption,
              this.$cornerRadius,
              this.$onClick,
              this.$offset,
              this.$dragOffset,
              this.$scale,
              this.$minScale,
              this.$maxScale,
              this.$dismissOffset,
              this.$controlsVisible,
              this.$loading,
              this.$contentAlpha,
              this.$onLongClick,
              this.$onDismiss,
              this.$content,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1),
              StringResources.updateChangedFlags(this.$$changed1)
      );
      return Unit.INSTANCE;
   }
}
