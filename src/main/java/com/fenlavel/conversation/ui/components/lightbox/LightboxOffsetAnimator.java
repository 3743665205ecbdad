/*
 * Adapts a single Animatable argument into a call to syncOffsetState, together with fourteen
 * captured values covering offsets, scale, alpha, the four offset limits and the viewport and
 * content sizes. Unlike the composable wrappers in this package, it returns the callee's result
 * unchanged instead of Unit. The state holders are shared, so the callee reads and writes the live
 * offset and bound values.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class LightboxOffsetAnimator implements kotlin.jvm.functions.Function1 {
   /**
    * startValue, width and height are copied at construction, so later size changes need a new
    * instance.
    */
   public final float $startValue;
   public final kotlinx.coroutines.CoroutineScope $scope;
   public final MutableState $offsetXState;
   public final MutableState $offsetYState;
   public final MutableState $scaleState;
   /**
    * The alpha holder is kept in its own declared type and passed through without being read here.
    */
   public final androidx.compose.runtime.i1_2 $alphaState;
   /**
    * The min and max holders are passed by reference, so the callee works on the same bounds other
    * code sees.
    */
   public final MutableState $minXState;
   public final MutableState $maxXState;
   public final MutableState $minYState;
   public final MutableState $maxYState;
   public final int $width;
   public final int $height;
   public final MutableIntState $contentWidth;
   public final MutableIntState $contentHeight;

   public LightboxOffsetAnimator(
           float startValue,
           kotlinx.coroutines.CoroutineScope scope,
           MutableState offsetXState,
           MutableState offsetYState,
           MutableState scaleState,
           androidx.compose.runtime.i1_2 alphaState,
           MutableState minXState,
           MutableState maxXState,
           MutableState minYState,
           MutableState maxYState,
           int width,
           int height,
           MutableIntState contentWidth,
           MutableIntState contentHeight
   ) {
      super();
      this.$startValue = startValue;
      this.$scope = scope;
      this.$offsetXState = offsetXState;
      this.$offsetYState = offsetYState;
      this.$scaleState = scaleState;
      this.$alphaState = alphaState;
      this.$minXState = minXState;
      this.$maxXState = maxXState;
      this.$minYState = minYState;
      this.$maxYState = maxYState;
      this.$width = width;
      this.$height = height;
      this.$contentWidth = contentWidth;
      this.$contentHeight = contentHeight;
   }

   @Override
   public final Object invoke(Object animatable) {
      return LightboxKt$SingleMediaLightbox$11$3$setOffset$4.syncOffsetState(
              this.$startValue,
              this.$scope,
              this.$offsetXState,
              this.$offsetYState,
              this.$scaleState,
              this.$alphaState,
              this.$minXState,
              this.$maxXState,
              this.$minYState,
              this.$maxYState,
              this.$width,
              this.$height,
              this.$contentWidth,
              this.$contentHeight,
              (Animatable)animatable
      );
   }
}
