/*
 * Serves as a Compose DisposableEffect result, removing the global layout listener from the view's
 * tree observer when the effect is disposed.
 */
package com.fenlavel.conversation.ui

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.compose.runtime.DisposableEffectResult

internal class ViewTreeLayoutListenerDisposable(
  private final val view: View,
  private final val listener: OnGlobalLayoutListener,
) : DisposableEffectResult {
  @Override
  public override fun dispose() {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
  }
}
