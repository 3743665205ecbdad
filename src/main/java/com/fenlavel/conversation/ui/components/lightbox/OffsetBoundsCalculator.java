/*
 * Computes a pair of offset limits for a given limit value. Each side is a size difference clamped
 * into the range 0 to limit, and the pair is widened by half the extra size while the view is
 * zoomed. When disabled, both values are 0. Sizes are read from the shared state holders at call
 * time, while the flag, offsets and scales are fixed at construction.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.geometry.Rect;

import kotlin.Pair;

import math.MathUtils;

public final class OffsetBoundsCalculator implements kotlin.jvm.functions.Function1 {
   public final boolean $disabled;
   public final MutableState $bounds;
   /**
    * widthOffset and heightOffset are subtracted from the measured width and content height before
    * clamping.
    */
   public final int $widthOffset;
   public final int $heightOffset;
   /**
    * scale is a copy taken at construction, so the zoom test below uses the scale from when this
    * object was built, not the scale at call time.
    */
   public final float $scale;
   public final float $maxScale;
   public final MutableIntState $extraSize;
   public final MutableIntState $contentHeight;

   public OffsetBoundsCalculator(
           boolean disabled,
           MutableState bounds,
           int widthOffset,
           int heightOffset,
           float scale,
           float maxScale,
           MutableIntState extraSize,
           MutableIntState contentHeight
   ) {
      super();
      this.$disabled = disabled;
      this.$bounds = bounds;
      this.$widthOffset = widthOffset;
      this.$heightOffset = heightOffset;
      this.$scale = scale;
      this.$maxScale = maxScale;
      this.$extraSize = extraSize;
      this.$contentHeight = contentHeight;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must be a non-null Float; otherwise the cast or the unboxing throws.
      float limit = (Float)value;
      boolean disabled = this.$disabled;
      float first = 0.0F;
      float second;
      // When disabled, both values stay 0 and the shift below is 0, so the result is (0.0, 0.0).
      if (disabled) {
         second = 0.0F;
      } else {
         Rect rect = (Rect)this.$bounds.getValue();
         // Rect width minus widthOffset, clamped into 0 to limit. For example, a width of 300 with
         // widthOffset 100 gives 200, which becomes 150 when limit is 150.
         first = MathUtils.clamp(rect.getRight() - rect.getLeft() - this.$widthOffset, 0.0F, limit);
         // Content height minus heightOffset, clamped the same way. For example, 500 − 420 = 80,
         // which stays 80 under a limit of 150.
         second = MathUtils.clamp((float)this.$contentHeight.getIntValue() - this.$heightOffset, 0.0F, limit);
      }

      // While zoomed above 1x but below the maximum, the range is shifted by half of the extra size.
      float scale;
      int shift;
      // scale is assigned only when disabled is false, because && stops early. At exactly 1.0 or
      // at maxScale the shift is 0.
      if (!disabled && (scale = this.$scale) < this.$maxScale && scale > 1.0F) {
         // Integer division rounds toward zero, so an extra size of 41 gives a shift of 20.
         shift = this.$extraSize.getIntValue() / 2;
      } else {
         shift = 0;
      }

      float shiftValue;
      // The first value moves down and the second up by the same shift. With the numbers above,
      // (150 − 20, 80 + 20) gives (130.0, 100.0).
      return new Pair<>(first - (shiftValue = shift), second + shiftValue);
   }
}
