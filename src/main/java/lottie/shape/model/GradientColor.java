package lottie.shape.model;

import androidx.biometric.internal.viewmodel.h_2;

import java.util.Arrays;

/**
 * Colors of a gradient together with the positions of their stops.
 */
public final class GradientColor {
  public final float[] positions;
  public final int[] colors;

  public GradientColor(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  /**
   * Copies element by element into this gradient's existing arrays. Both arrays here, and other's
   * positions, must be at least as long as other's colors.
   */
  public void copyFrom(GradientColor other) {
    for (int i = 0; i < other.colors.length; i++) {
      this.positions[i] = other.positions[i];
      this.colors[i] = other.colors[i];
    }
  }

  /**
   * Creates a new gradient with the provided positions, with colors sampled from this gradient.
   */
  public GradientColor resample(float[] positions) {
    final int[] colors = new int[positions.length];
    for (int i = 0; i < positions.length; i++) {
      final float position = positions[i];
      // The stop positions must be sorted in ascending order for binarySearch. A negative result
      // encodes the insertion point.
      final int index = Arrays.binarySearch(this.positions, position);
      final int color;
      if (index >= 0) {
        // We have an exact position. No need to interpolate.
        color = this.colors[index];
      } else {
        // For example, index -3 gives insertion index 2, which lies between stops 1 and 2.
        final int insertionIndex = -(index + 1);
        // This assumes positions and colors have the same length.
        if (insertionIndex == 0) {
          // The position is before our first position.
          color = this.colors[0];
        } else if (insertionIndex == this.colors.length) {
          // The position is after our last position.
          color = this.colors[this.colors.length - 1];
        } else {
          // Our position is between 2 indices.
          final float fraction = (position - this.positions[insertionIndex - 1]) /
              (this.positions[insertionIndex] - this.positions[insertionIndex - 1]);
          // For example, stops at 0.2 and 0.6 with position 0.5 give fraction (0.5 - 0.2) / (0.6 -
          // 0.2) = 0.75.
          color = h_2.g(this.colors[insertionIndex - 1], this.colors[insertionIndex], fraction);
        }
      }
      colors[i] = color;
    }

    // The new gradient keeps the given positions array itself rather than a copy.
    return new GradientColor(positions, colors);
  }

  /**
   * Array contents are compared, not references.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || this.getClass() != o.getClass()) return false;

    final GradientColor that = (GradientColor) o;
    return Arrays.equals(this.positions, that.positions) &&
        Arrays.equals(this.colors, that.colors);

  }

  @Override
  public int hashCode() {
    // Built from the same arrays as equals so that equal gradients hash alike.
    int result = Arrays.hashCode(this.positions);
    result = 31 * result + Arrays.hashCode(this.colors);
    return result;
  }
}
