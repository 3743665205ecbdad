package androidx.compose.animation.core

import androidx.compose.material3.pf_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.foundation.text.selection.n1_2
import androidx.compose.foundation.text.selection.r1_2
import kotlinx.coroutines.g0_2

// Library branches of the R8-merged holder l0_2, kept out of the build (excluded.txt): cases
// 0, 1, 2, 7, 8 and the last are copies of library lambdas (animation-core's InfiniteTransition
// restart, foundation's selection, material3's row container, maps-compose's map content,
// kotlin's split by delimiters, the Compose runtime's ComposableLambdaImpl restart) that the
// served artifacts hold; l0_2.kt keeps the app's cases.
class l0_2Library(@JvmField val `$captured`: Any?, @JvmField val `$caseIndex`: Int) : Function2<Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    when (`$caseIndex`) {
      0 -> {
        (`$captured` as InfiniteTransition).a(p1 as Composer, StringResources.updateChangedFlags(1))
        return Unit
      }
      1 -> {
        val offset = p2 as Long
        // The offset is returned only when r1_2.a accepts it for the captured n1_2. Otherwise the
        // result is null.
        return if (!r1_2.a(`$captured` as n1_2, offset)) null else offset
      }
      2 -> {
        val container = `$captured` as pf_2
        val composer = p1 as Composer
        val changed = p2 as Int
        // The second condition is false only when the low two bits of changed equal 2. For
        // example, 6 and 3 is 2, so that call receives false.
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          val arrangement = androidx.compose.foundation.layout.k_2.b
          val content = container.g
          val measurePolicy = androidx.compose.foundation.layout.a3_2.a(
            arrangement, androidx.compose.ui.d_2.a_2.k, composer, 54
          )
          val compositeKeyHash = composer.K()
          val localMap = composer.q()
          val modifier = ComposedModifierKt.c(composer, Modifier.a_2.c)
          val factory = ComposeUiNode.Companion.b
          if (composer.l() == null) {
            ApplierChecks.invalidApplier()
          }
          composer.G()
          if (composer.g()) {
            composer.u(factory)
          } else {
            composer.r()
          }
          w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
          w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
          val setCompositeKeyHash = ComposeUiNode.Companion.i
          if (composer.g() || composer.B() != compositeKeyHash) {
            androidx.camera.camera2.internal.u0_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
          }
          w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
          content.invoke(androidx.compose.foundation.layout.e3_2.a, composer, 6)
          composer.v()
        } else {
          composer.H()
        }
        return Unit
      }
      7 -> {
        val mapContent = `$captured` as com.google.maps.android.compose.l1_2?
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Null content still takes its own keyed branch, with a key one lower than the non-null
          // branch, and emits nothing inside it.
          if (mapContent == null) {
            composer.P(-2070057377)
            composer.J()
          } else {
            composer.P(-2070057376)
            g0_2.d(mapContent, null, 0.0f, 0L, 0L, false, null, null, null, null, composer, 0)
            composer.J()
          }
        } else {
          composer.H()
        }
        return Unit
      }
      8 -> {
        val delimiters = `$captured` as CharArray
        val sequence = p1 as CharSequence
        val startIndex = p2 as Int
        // The search starts at startIndex and matches delimiters exactly, without ignoring case.
        val index = sequence.indexOfAny(delimiters, startIndex, false)
        // Every delimiter is one character, so a match always has length 1. When no delimiter
        // occurs at or after startIndex, the result is null.
        return if (index < 0) null else Pair(index, 1)
      }
      else -> {
        (`$captured` as ComposableLambdaImpl).invoke(
          p1 as Composer, StringResources.updateChangedFlags(7)
        )
        return Unit
      }
    }
  }
}
