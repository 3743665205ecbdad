package dev.chrisbanes.haze;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.DisposableHandle;

/**
 * Disposable handle that removes the stored e0_2 pre-draw listener when disposed.
 */
public final class f0_2 implements DisposableHandle {

   public final ViewTreeObserver c;

   public final View d;

   public final e0_2 f;

   public f0_2(ViewTreeObserver viewTreeObserver, View view, e0_2 listener) {
      this.c = viewTreeObserver;
      this.d = view;
      this.f = listener;
   }

   @Override
   public final void dispose() {
      ViewTreeObserver viewTreeObserver = this.c;
      // A dead ViewTreeObserver throws if it is used, so the code falls back to the view's current
      // observer.
      if (!viewTreeObserver.isAlive()) {
         viewTreeObserver = null;
      }
      if (viewTreeObserver == null) {
         viewTreeObserver = this.d.getViewTreeObserver();
      }

      // Removal goes by the stored listener instance.
      viewTreeObserver.removeOnPreDrawListener(this.f);
   }
}
