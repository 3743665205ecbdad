package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Lazy list item content that ignores the index and always renders the same composable.
 */
public class ItemPlaceholderLambda : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // The index is ignored, so only the scope flags decide whether to skip.
    if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
      f2.c_2.f(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
