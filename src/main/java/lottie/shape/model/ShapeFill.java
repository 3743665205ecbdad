/*
 * Immutable solid-fill description: an enabled flag, path fill type, animatable color and opacity,
 * a name and a hidden flag. toContent builds a FillContent from it, the drawable and the layer.
 */
package lottie.shape.model;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public final class ShapeFill implements ContentModel {
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  public final animatable.AnimatableColorValue color;
  public final animatable.AnimatableIntegerValue opacity;
  public final String name;
  public final boolean hidden;

  public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
      animatable.AnimatableColorValue color, animatable.AnimatableIntegerValue opacity, boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return new content.FillContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    // Only color and fillEnabled go into the text, so two fills that differ in opacity or fill
    // type print alike.
    return "ShapeFill{" +
        "color=" + color +
        ", fillEnabled=" + fillEnabled +
        '}';
  }
}
