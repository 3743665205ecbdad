/*
 * Shape model contract: each model builds its drawable content from a drawable, a composition and
 * a layer.
 */
package lottie.shape.model;

import com.airbnb.lottie.LottieDrawable;

public interface ContentModel {
  content.Content toContent(LottieDrawable drawable, com.airbnb.lottie.b_2 composition,
      com.airbnb.lottie.model.layer.a_2 layer);
}
