/*
 * Immutable rectangle description with animatable position, size and corner radius, a name and a
 * hidden flag. toContent wraps it in a RectangleContent bound to the drawable and layer.
 */
package lottie.shape.model;

import android.graphics.PointF;

import content.RectangleContent;

import com.airbnb.lottie.LottieDrawable;

public final class RectangleShape implements ContentModel {
  public final String name;
  public final animatable.AnimatableValue<PointF, PointF> position;
  public final animatable.AnimatableValue<PointF, PointF> size;
  public final animatable.AnimatableFloatValue cornerRadius;
  public final boolean hidden;

  /**
   * The position parameter is a raw AnimatableValue stored in a field typed for PointF values, so
   * callers must pass one that yields points.
   */
  public RectangleShape(
    String name,
    animatable.AnimatableValue position,
    animatable.AnimatablePointValue size,
    animatable.AnimatableFloatValue cornerRadius,
    boolean hidden
  ) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return new RectangleContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    // Only position and size appear in the text; name, corner radius and hidden are left out.
    return "RectangleShape{" +
        "position=" + position +
        ", size=" + size +
        '}';
  }
}
