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

/**
 * Several composable content lambdas merged into one class; [slotIndex] selects the body that runs.
 */
class ComposableSlotLambda(val slotIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val empty = Composer.Empty
    val topStart = androidx.compose.ui.d_2.a_2.a
    // Any slotIndex other than 0-17, including negative ones, falls to the last branch and shows
    // the transcription warning cancel label.
    return when (this.slotIndex) {
      0 -> `ComposableSingletons$SetupNetworkSheetKt`.setupNetworkRowContent(
        p1 as RowScope,
        p2 as Composer,
        p3 as Int,
      )
      1 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        // 0x11 keeps bit 0 and bit 4, and the second argument is false only when the masked value
        // is 16. This slot emits nothing, so skipping the group is its only work.
        if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      2 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      3 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          // Remembered values are read back by position. The greeting must stay the first
          // remembered value and the adjective the second; swapping them or adding one in between
          // would hand each the other's stored string.
          var greeting = composer.rememberedValue()
          // The greeting is picked only while the slot is still empty and then reused.
          // Recomposition therefore keeps the same greeting instead of drawing a new one.
          if (greeting === empty) {
            greeting = listOf(
              "Hello!", "Hi!", "Hey!", "Greetings!", "Psst!", "Salutations!", "Peekaboo!", "Folks!", "Sup!",
              "Everyone,", "Let me be clear -", "Respectfully,",
            ).random(Random.Default)
            composer.updateRememberedValue(greeting)
          }
          val greetingText = greeting as String
          var adjective = composer.rememberedValue()
          if (adjective === empty) {
            adjective = listOf(
              "a fresh", "a brand new", "a tasty", "a cool", "a neat", "a delicious", "a crash-free",
              "an amazing", "a dazzling", "a moist", "a succulent", "a high-quality",
              "a thought-provoking", "an ambitious",
            ).random(Random.Default)
            composer.updateRememberedValue(adjective)
          }
          val adjectiveText = adjective as String
          val builder = AnnotatedString.Builder()
          builder.append(greetingText + " There's " + adjectiveText + " Alpha update available via Firebase App Distribution")
          builder.append('\n')
          builder.append('\n')
          // Popping in finally keeps the bold span from running past "Tap to download" even if
          // append throws, so the builder's style stack stays balanced.
          val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
          try {
            builder.append("Tap to download")
          } finally {
            builder.pop(styleIndex)
          }
          li.c(builder.toAnnotatedString(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
            (composer.consume(rk_2.a) as qk_2).j, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      4 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.action_cancel), null, 0L, 0L, null, null, null, 0L,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      5 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.action_next), null, 0L, 0L, null, null, null, 0L,
            null, 0L, 0, false, 0, 0, null,
            TextStyles.buttonLabel((composer.consume(rk_2.a) as qk_2).j), composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      6 -> {
        val inner = p1 as (Composer, Int) -> Unit
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1-2 are both zero, the caller did not report whether inner changed, so it is
        // checked here: 4 marks it changed and 2 marks it unchanged. With changed = 0 and a new
        // instance, the value becomes 4.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changedInstance(inner)) 4 else 2
        }
        // 0x13 keeps bit 0 and bits 1 and 4. The second argument is false only for 18, which is
        // the unchanged mark (2) plus bit 4, with bit 0 clear.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          // Only bits 1-3, the change state of inner, are forwarded. For example, changed = 0x14
          // passes 4.
          inner(composer, changed and 0xe)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      7 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          val style = (composer.consume(rk_2.a) as qk_2).n
          val color = (composer.consume(p2_2.a) as o2_2).s
          li.b("Fallback icon", r2_2.h(Modifier, 0.0f, 8, 1), color, 0L, null, null, null, 0L, null, 0L, 0, false,
            0, 0, null, style, composer, 54, 0, 131064)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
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
      10 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.pref_appearance_per_sender_info), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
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
      12 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          val boxPolicy = androidx.compose.foundation.layout.s.d(topStart, false)
          val keyHash = composer.n().hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = ComposedModifierKt.c(composer, Modifier)
          val constructor = ComposeUiNode.Constructor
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
          w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
          w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, locals)
          w3_2.b(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
          w3_2.c(composer, ComposeUiNode.j)
          w3_2.d(composer, ComposeUiNode.SetModifier, materialized)
          // This box has no children, so its node is closed right after its modifier is set.
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      13 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.action_select), null, 0L, 0L, null, null, null, 0L,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      14 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      15 -> {
        val scope = p1 as SubcomposeAsyncImageScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // The same check as for inner, applied to scope. Only its bits 1-3 reach
        // SubcomposeAsyncImageContent.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          runComposable(composer, changed and 0xe) { scope.SubcomposeAsyncImageContent() }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      16 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      17 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.action_ok), null, 0L, 0L, null, FontWeight.Bold, null,
            0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      else -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          li.b(StringResources.stringResource(composer, R.string.transcription_data_warning_cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  }
}
