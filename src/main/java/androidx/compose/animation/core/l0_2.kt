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
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import app.media.util.StringResources
import applier.ApplierChecks
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.showColorLabel
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.datastore.Environment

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
    // caseIndex fails with ClassCastException. Cases 0-2, 7, 8 and the last are library lambdas
    // (l0_2Library.kt).
    when (`$caseIndex`) {
      3 -> throw IllegalArgumentException("l0_2: case 3 is built by nothing (l0_2Unbuilt.kt)")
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
      9 -> {
        val context = `$captured` as Context
        // This throws ClassCastException when the captured context is not an Application.
        return context as Application
      }
      else -> throw IllegalArgumentException("l0_2: case $`$caseIndex` is a library lambda (l0_2Library.kt)")
    }
  }
}
