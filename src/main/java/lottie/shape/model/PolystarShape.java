/*
 * Immutable polystar description with animatable outer and inner radii, an animatable transform
 * used as its position, a name and a hidden flag. toContent wraps it in a PolystarContent.
 */
package lottie.shape.model;

import content.PolystarContent;

import com.airbnb.lottie.LottieDrawable;

public final class PolystarShape implements ContentModel {
  public final String name;
  public final animatable.AnimatableFloatValue outerRadius;
  public final animatable.AnimatableFloatValue innerRadius;
  /**
   * Typed as a full AnimatableTransform rather than a point value, unlike the position of the
   * ellipse and rectangle models.
   */
  public final animatable.AnimatableTransform position;
  public final boolean hidden;

  public PolystarShape(
      String name,
      animatable.AnimatableFloatValue outerRadius,
      animatable.AnimatableFloatValue innerRadius,
      animatable.AnimatableTransform position,
      boolean hidden) {
    this.name = name;
    this.outerRadius = outerRadius;
    this.innerRadius = innerRadius;
    this.position = position;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return new PolystarContent(drawable, layer, this);
  }
}
