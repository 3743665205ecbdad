@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.n_2
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.DevToolsScreenKt
import com.fenlavel.chat.booper.verification.view.VerificationViews
import com.fenlavel.conversation.ui.components.message.EmojiPanelKt
import errors.ComposeErrors
import kotlin.random.Random
import app.media.util.StringResources
import textstyle.TextStyles

// Four slots of the R8-merged holder ComposableSlotLambda, kept out of the build (excluded.txt):
// nothing constructs slots 0 and 9, and slots 8 and 11 only stand in composable singletons that
// nothing reads (SettingsComposableSingletons2.composableLambda30; VerificationDialogLambdas builds
// slot 11 and drops it); they call what no file of the tree holds (SetupNetworkSheet's composable
// singletons, DevToolsScreenKt.DevToolsItem, EmojiPanelKt.EmojiItem, VerificationViews and the
// gestures lambda group f0_2). ComposableSlotLambda.kt keeps the other slots.
class ComposableSlotLambdaUnbuilt(val slotIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val empty = Composer.Empty
    val topStart = androidx.compose.ui.d_2.a_2.a
    return when (this.slotIndex) {
      0 -> `ComposableSingletons$SetupNetworkSheetKt`.setupNetworkRowContent(
        p1 as RowScope,
        p2 as Composer,
        p3 as Int,
      )
      8 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          DevToolsScreenKt.DevToolsItem(composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      9 -> {
        val text = p1 as String
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(text)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          // The shift moves the change bits of text from bits 1-3 to bits 4-6, the position of
          // EmojiItem's second argument. For changed = 4 the shifted and masked value is 0x20, so
          // 0x6026 is passed.
          EmojiPanelKt.EmojiItem(Modifier, text, 0.0f, false, null, composer, ((changed shl 3) and 0x70) or 0x6006, 12)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      11 -> {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          val boxModifier = r2_2.e(
            SizeKt.c(BackgroundKt.b((composer.consume(p2_2.a) as o2_2).p, Modifier, RectangleShape), 1.0f),
            paddingValues,
          )
          val boxPolicy = androidx.compose.foundation.layout.s.d(topStart, false)
          val boxKeyHash = composer.n().hashCode()
          val boxLocals = composer.currentCompositionLocalMap
          val materializedBox = ComposedModifierKt.c(composer, boxModifier)
          val constructor = ComposeUiNode.Constructor
          // A node cannot be emitted without an applier. This reports the error and then throws,
          // so no node is ever started.
          if (composer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
          }
          // On the first composition a new layout node is created. On later passes the node
          // already at this position is reused, and the setters below update it.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
          w3_2.d(composer, setMeasurePolicy, boxPolicy)
          val setLocals = ComposeUiNode.SetResolvedCompositionLocals
          w3_2.d(composer, setLocals, boxLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          w3_2.b(composer, boxKeyHash, setKeyHash)
          val applyNode = ComposeUiNode.j
          // Unlike the nested column, the box sets its key hash and applies the node through
          // separate calls, but in the same order: measure policy, locals, key hash, node, then
          // modifier.
          w3_2.c(composer, applyNode)
          val setModifier = ComposeUiNode.SetModifier
          w3_2.d(composer, setModifier, materializedBox)
          val columnModifier = SizeKt.c(Modifier, 1.0f)
          val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
            androidx.compose.foundation.layout.k_2.c,
            androidx.compose.ui.d_2.a_2.m,
            composer,
            0,
          )
          val columnKeyHash = composer.n().hashCode()
          val columnLocals = composer.currentCompositionLocalMap
          val materializedColumn = ComposedModifierKt.c(composer, columnModifier)
          if (composer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          w3_2.d(composer, setMeasurePolicy, columnPolicy)
          w3_2.d(composer, setLocals, columnLocals)
          h3_2.l(columnKeyHash, composer, setKeyHash, composer, applyNode)
          w3_2.d(composer, setModifier, materializedColumn)
          // Both callbacks are remembered so VerificationContent receives the same lambda
          // instances on every recomposition. They take the first and second remembered slots of
          // this group, in that order.
          var firstCallback = composer.rememberedValue()
          if (firstCallback === empty) {
            firstCallback = f0_2(11)
            composer.updateRememberedValue(firstCallback)
          }
          val firstAction = firstCallback as () -> Unit
          var secondCallback = composer.rememberedValue()
          if (secondCallback === empty) {
            secondCallback = n_2(11)
            composer.updateRememberedValue(secondCallback)
          }
          VerificationViews.VerificationContent(firstAction, secondCallback as () -> Unit, composer, 438)
          // The two endNode calls close the column first and then the box, matching the two
          // startReusableNode calls, because the column sits inside the box.
          composer.endNode()
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      else -> Unit
    }
  }
}
