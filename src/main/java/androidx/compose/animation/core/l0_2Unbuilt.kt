package androidx.compose.animation.core

import androidx.compose.material3.ck_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.vg_2
import androidx.compose.material3.xj_2
import androidx.compose.runtime.Composer
import app.media.util.StringResources

// Case 3 of the R8-merged holder l0_2, kept out of the build (excluded.txt): a copy of material3's
// snackbar dismiss action (its `m3c_snackbar_dismiss` label), which nothing of the tree builds and
// which names material3 members by minified names no file or served library holds (`ck_2`, `vg_2`,
// `xj_2`). l0_2.kt keeps the app's cases; l0_2Library.kt holds the other library branches.
class l0_2Unbuilt(@JvmField val `$captured`: Any?, @JvmField val `$caseIndex`: Int) : Function2<Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    when (`$caseIndex`) {
      3 -> {
        val snackbar = `$captured` as SnackbarData
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          val dismissLabel = StringResources.stringResource(composer, com.fenlavel.android.R.string.m3c_snackbar_dismiss)
          ck_2.b(
            xj_2.a(composer),
            androidx.compose.runtime.internal.k_2.c(1030267332, vg_2(dismissLabel), composer),
            ck_2.c(0, composer, 7), null, false,
            androidx.compose.runtime.internal.k_2.c(
              1926608556,
              androidx.compose.foundation.text.contextmenu.provider.a_2(snackbar, 2, dismissLabel), composer
            ),
            composer, 100663344, 248
          )
        } else {
          composer.H()
        }
        return Unit
      }
    }
    return Unit
  }
}
