/*
 * Named, possibly hidden group of child shape models. toContent turns it into a ContentGroup that
 * also receives the composition.
 */
package lottie.shape.model;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
  public final String name;
  public final List<ContentModel> items;
  public final boolean hidden;

  public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
    this.name = name;
    // The list is kept by reference, not copied, so later changes by the caller show up in this
    // group.
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return new content.ContentGroup(drawable, layer, this, composition);
  }

  @Override
  public String toString() {
    return "ShapeGroup{" +
        "name='" + name + '\'' +
        " Shapes: " + Arrays.toString(items.toArray()) +
        '}';
  }
}
