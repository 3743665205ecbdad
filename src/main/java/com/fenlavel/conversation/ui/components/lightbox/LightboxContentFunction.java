/*
 * Stores all twenty arguments of one LightboxLayoutKt.LightboxContent call so the call can be
 * repeated later through the Function2 interface. The constructor only assigns fields, and invoke
 * passes them on in the order the target takes them, followed by the Composer it receives and two
 * flag words. The state holders are shared references, so the repeated call sees their current
 * values, while the primitive and callback fields stay as they were when the object was built.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil3.ImageLoader;

import com.fenlavel.conversation.model.AttachmentViewModel;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxContentFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final TransformState $media;
   /**
    * The attachment view model and the image loader are passed through untouched; nothing here
    * reads them.
    */
   public final AttachmentViewModel $mediaViewModel;
   public final float $cornerRadius;
   public final MutableState $offset;
   public final MutableState $dragOffset;
   public final MutableState $scale;
   public final MutableState $minScale;
   public final MutableState $maxScale;
   public final MutableState $dismissOffset;
   /**
    * backgroundAlpha and contentHeight are state holders as well, so the repeated call sees
    * whatever value they hold at that moment, not the value they held at construction.
    */
   public final MutableState $backgroundAlpha;
   public final MutableState $contentHeight;
   public final MutableState $controlsVisible;
   public final kotlin.jvm.functions.Function0 $onClick;
   /**
    * enabled, contentAlpha and cornerRadius are copied by value, so a later change at the call
    * site does not reach this object; a new instance is needed for that.
    */
   public final boolean $enabled;
   public final kotlin.jvm.functions.Function0 $onLongClick;
   public final kotlin.jvm.functions.Function0 $onDismiss;
   public final float $contentAlpha;
   public final ImageLoader $imageLoader;
   public final ComposableLambdaImpl $content;
   /**
    * The two flag words from the original call; the changed argument of invoke does not replace
    * them.
    */
   public final int $$changed;
   public final int $$changed1;

   public LightboxContentFunction(
           MediaItemState lightboxState,
           TransformState media,
           AttachmentViewModel mediaViewModel,
           float cornerRadius,
           MutableState offset,
           MutableState dragOffset,
           MutableState scale,
           MutableState minScale,
           MutableState maxScale,
           MutableState dismissOffset,
           MutableState backgroundAlpha,
           MutableState contentHeight,
           MutableState controlsVisible,
           kotlin.jvm.functions.Function0 onClick,
           boolean enabled,
           kotlin.jvm.functions.Function0 onLongClick,
           kotlin.jvm.functions.Function0 onDismiss,
           float contentAlpha,
           ImageLoader imageLoader,
           ComposableLambdaImpl content,
           int changed,
           int changed1
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$media = media;
      this.$mediaViewModel = mediaViewModel;
      this.$cornerRadius = cornerRadius;
      this.$offset = offset;
      this.$dragOffset = dragOffset;
      this.$scale = scale;
      this.$minScale = minScale;
      this.$maxScale = maxScale;
      this.$dismissOffset = dismissOffset;
      this.$backgroundAlpha = backgroundAlpha;
      this.$contentHeight = contentHeight;
      this.$controlsVisible = controlsVisible;
      this.$onClick = onClick;
      this.$enabled = enabled;
      this.$onLongClick = onLongClick;
      this.$onDismiss = onDismiss;
      this.$contentAlpha = contentAlpha;
      this.$imageLoader = imageLoader;
      this.$content = content;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The argument order must match LightboxContent's parameter list exactly, because several
      // neighbouring parameters share the type MutableState and a swap would still compile.
      LightboxLayoutKt.LightboxContent(
              this.$lightboxState,
              this.$media,
              this.$mediaViewModel,
              this.$cornerRadius,
              this.$offset,
              this.$dragOffset,
              this.$scale,
              this.$minScale,
              this.$maxScale,
              this.$dismissOffset,
              this.$backgroundAlpha,
              this.$contentHeight,
              this.$controlsVisible,
              this.$onClick,
              this.$enabled,
              this.$onLongClick,
              this.$onDismiss,
              this.$contentAlpha,
              this.$imageLoader,
              this.$content,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1),
              StringResources.updateChangedFlags(this.$$changed1)
      );
      // Unit.INSTANCE is the fixed result the Function2 contract needs; the call itself returns
      // nothing used here.
      return Unit.INSTANCE;
   }
}
