/*
 * Model holding one animatable corner radius. toContent builds a RoundCornersContent from it, the
 * drawable and the layer.
 */
package lottie.shape.model;

import content.RoundCornersContent;

import com.airbnb.lottie.LottieDrawable;

/**
 * Round Corner Shape Model
 */
public final class RoundCornersShape implements ContentModel {
  /**
   * Typed as a Float animatable so it can hold the AnimatableFloatValue passed in.
   */
  public final animatable.AnimatableValue<Float, Float> cornerRadius;

  public RoundCornersShape(String name, animatable.AnimatableFloatValue cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition, com.airbnb.lottie.model.layer.a_2 layer) {
    return new RoundCornersContent(drawable, layer, this);
  }
}
