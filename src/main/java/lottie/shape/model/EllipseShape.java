/*
 * Immutable ellipse description with an animatable center position and size, plus hidden and
 * reversed flags. toContent wraps it in an EllipseContent for the given drawable and layer.
 */
package lottie.shape.model;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public final class EllipseShape implements ContentModel {
  public final String name;
  public final animatable.AnimatableValue<PointF, PointF> position;
  public final animatable.AnimatablePointValue size;
  public final boolean hidden;
  public final boolean reversed;

  public EllipseShape(
    String name, animatable.AnimatableValue<PointF, PointF> position,
      animatable.AnimatablePointValue size, boolean hidden, boolean reversed
  ) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    // EllipseContent is built from the drawable, the layer and this model.
    return new content.EllipseContent(drawable, layer, this);
  }
}
