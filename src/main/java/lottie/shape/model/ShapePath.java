/*
 * Immutable path description: a name, an integer index, an animatable shape and a hidden flag.
 * toContent wraps it in a ShapeContent for the drawable and layer.
 */
package lottie.shape.model;

import content.ShapeContent;

import com.airbnb.lottie.LottieDrawable;

public final class ShapePath implements ContentModel {
  public final String name;
  public final int index;
  public final animatable.AnimatableShapeValue shapePath;
  public final boolean hidden;

  public ShapePath(String name, int index, animatable.AnimatableShapeValue shapePath, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shapePath = shapePath;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return new ShapeContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    // The text shows only name and index, for example ShapePath{name=outline, index=2}.
    return "ShapePath{" +
        "name=" + name +
        ", index=" + index +
        '}';
  }
}
