/*
 * Immutable description of a gradient fill: the gradient type, path fill type, animatable colors,
 * opacity, and start and end points, plus a name and hidden flag. toContent turns it into a
 * GradientFillContent. Unlike the ellipse, polystar and rectangle models in this package, it also
 * hands over the composition.
 */
package lottie.shape.model;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public final class GradientFill implements ContentModel {
  public final animatable.AnimatableGradientColorValue colors;
  public final animatable.AnimatableIntegerValue opacity;
  public final animatable.AnimatablePointValue startPoint;
  public final animatable.AnimatablePointValue endPoint;
  public final String name;
  public final boolean hidden;

  public final GradientType gradientType;

  /**
   * Taken from android.graphics.Path.FillType, which decides how overlapping or self-intersecting
   * parts of a path are filled.
   */
  public final Path.FillType fillType;

  public GradientFill(
      String name,
      GradientType gradientType,
      Path.FillType fillType,
      animatable.AnimatableGradientColorValue colors,
      animatable.AnimatableIntegerValue opacity,
      animatable.AnimatablePointValue startPoint,
      animatable.AnimatablePointValue endPoint,
      boolean hidden
  ) {
    this.gradientType = gradientType;
    this.fillType = fillType;
    this.colors = colors;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.name = name;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition, com.airbnb.lottie.model.layer.a_2 layer) {
    return new content.GradientFillContent(drawable, composition, layer, this);
  }
}
