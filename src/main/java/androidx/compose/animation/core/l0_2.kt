package androidx.compose.animation.core


import androidx.sqlite.K
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Application
import android.content.Context
import androidx.compose.material3.ck_2
import androidx.compose.material3.lg_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.pf_2
import androidx.compose.material3.vg_2
import androidx.compose.material3.xj_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.foundation.text.selection.n1_2
import androidx.compose.foundation.text.selection.r1_2
import app.media.util.StringResources
import applier.ApplierChecks
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.showColorLabel
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.datastore.Environment
import kotlinx.coroutines.g0_2

/**
 * Several small lambda bodies sharing one class; `$caseIndex` selects the body
 * and `$captured` holds the value that body closes over.
 */
class l0_2(@JvmField val `$captured`: Any?, @JvmField val `$caseIndex`: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is ignored, and captured and caseIndex come in the reverse order of the
   * primary constructor.
   */
  constructor(unused: Int, caseIndex: Int, captured: Any?) : this(captured, caseIndex)

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    // Each case casts the captured value and both arguments to its own types, so a mismatched
    // caseIndex fails with ClassCastException.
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
      3 -> {
        val snackbar = `$captured` as lg_2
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
      4 -> {
        val viewModel = `$captured` as InboxViewModel
        // The repository sits behind a Lazy, so it is created on the first read of value.
        return ((viewModel.conversationRepository as Lazy<*>).value as ConversationRepository)
          .voiceRecorderStateHolder("sharesheet", null)
      }
      5 -> {
        val environment = `$captured` as Environment
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          li.b(
            environment.name, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0,
            0, 262142
          )
        } else {
          composer.H()
        }
        return Unit
      }
      6 -> {
        val colors = `$captured` as o2_2
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          runComposable(composer, 6) { showColorLabel(androidx.compose.ui.graphics.Color(colors.E.toULong()), "Surface Dim") }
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
      9 -> {
        val context = `$captured` as Context
        // This throws ClassCastException when the captured context is not an Application.
        return context as Application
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
