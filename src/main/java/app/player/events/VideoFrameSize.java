/*
 * Immutable value that holds a width, a height, a rotation in degrees and a pixel ratio, with
 * field-by-field equality and a Bundle form that stores each field under a one-character key.
 */
package app.player.events;

import android.os.Bundle;

public final class VideoFrameSize implements com.google.android.exoplayer2.h_2 {

   /**
    * The default has a pixel ratio of 1.0 and zero width, height and rotation; note that the
    * constructor takes the pixel ratio first.
    */
   public static final VideoFrameSize DEFAULT = new VideoFrameSize(1.0F, 0, 0, 0);

   public final int width;
   public final int height;
   public final int rotationDegrees;
   public final float pixelRatio;

   public VideoFrameSize(float pixelRatio, int width, int height, int rotationDegrees) {
      this.width = width;
      this.height = height;
      this.rotationDegrees = rotationDegrees;
      this.pixelRatio = pixelRatio;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else if(other instanceof VideoFrameSize) {
         VideoFrameSize size = (VideoFrameSize)other;
         if(this.width == size.width
            && this.height == size.height
            && this.rotationDegrees == size.rotationDegrees
            && this.pixelRatio == size.pixelRatio) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Worked for DEFAULT: 217 * 31^3 = 6464647, plus the raw bits of 1.0f (1065353216), gives
      // 1071817863.
      return (((217 + this.width) * 31 + this.height) * 31 + this.rotationDegrees) * 31 + Float.floatToRawIntBits(this.pixelRatio);
   }

   @Override
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      // Integer.toString(n, 36) turns 0 through 3 into the keys "0" to "3".
      bundle.putInt(Integer.toString(0, 36), this.width);
      bundle.putInt(Integer.toString(1, 36), this.height);
      bundle.putInt(Integer.toString(2, 36), this.rotationDegrees);
      bundle.putFloat(Integer.toString(3, 36), this.pixelRatio);
      return bundle;
   }
}
