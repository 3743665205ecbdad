/*
 * Runs one of several composable bodies when invoked as a Function3, chosen by the constructor's
 * slotIndex. p2 is taken as the Composer and p3 as an Int change mask. p1 carries a content lambda
 * or an image scope for the slots that need one. Every composing branch first passes bits of the
 * mask to composer.s and calls skipToGroupEnd when that returns false. Text slots resolve a string
 * resource or literal and hand it to li.b or li.c; slot 3 remembers randomly chosen wording, and
 * slot 12 emits a bare ComposeUiNode.
 */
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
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
import errors.ComposeErrors
import kotlin.random.Random
import app.media.util.StringResources
import textstyle.TextStyles

/**
 * Several composable content lambdas merged into one class; [slotIndex] selects the body that runs.
 */
class ComposableSlotLambda(val slotIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Only slots 6 and 15 read p1; every other slot ignores it. The casts of p2 and p3 throw
   * ClassCastException if a caller passes other types.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // rememberedValue returns Composer.Empty when nothing has been stored yet at that position;
    // slot 3 compares against it by identity.
    val empty = Composer.Empty
    // topStart is read only by slot 12, where it is passed to
    // androidx.compose.foundation.layout.s.d.
    val topStart = androidx.compose.ui.d_2.a_2.a
    // Any slotIndex not matched below, including negative values and values above 17, runs the
    // else branch.
    return when (this.slotIndex) {
      0, 8, 9, 11 -> throw IllegalStateException("ComposableSlotLambda slot $slotIndex is in ComposableSlotLambdaUnbuilt.kt (not built)")
      1 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        // Slots 1, 2, 14 and 16 emit nothing; the mask test only decides whether to skip the
        // group. (changed and 0x11) != 16 is false only when bit 0x10 is set and bit 0x01 is
        // clear: changed = 16 gives false, while 17 or 0 give true.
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
          // On first composition rememberedValue yields Composer.Empty, so a greeting is drawn
          // once and stored; later recompositions reuse it, and the text does not re-randomize
          // each time.
          var greeting = composer.rememberedValue()
          if (greeting === empty) {
            greeting = listOf(
              "Hello!", "Hi!", "Hey!", "Greetings!", "Psst!", "Salutations!", "Peekaboo!", "Folks!", "Sup!",
              "Everyone,", "Let me be clear -", "Respectfully,",
            ).random(Random.Default)
            composer.updateRememberedValue(greeting)
          }
          val greetingText = greeting as String
          // The adjective is remembered the same way in the next position, so the two reads must
          // stay in this order because remembered values are matched by position.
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
          // With greeting "Hey!" and adjective "a neat", the first line reads "Hey! There's a neat
          // Alpha update available via Firebase App Distribution", and the two newlines then leave
          // a blank line.
          builder.append(greetingText + " There's " + adjectiveText + " Alpha update available via Firebase App Distribution")
          builder.append('\n')
          builder.append('\n')
          // pushStyle returns the index that pop closes, so only "Tap to download" falls inside
          // the bold span. The finally block keeps the style stack balanced even if append throws.
          val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
          try {
            builder.append("Tap to download")
          } finally {
            builder.pop(styleIndex)
          }
          // The finished AnnotatedString goes to li.c together with field j of the value consumed
          // from rk_2.a.
          li.c(builder.toAnnotatedString(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer.consume(rk_2.a).j, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      4 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          // Slots 4, 10, 13, 17 and the else branch differ mainly in the string resource and
          // trailing arguments they pass to li.b.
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
          // Unlike slot 4, this slot passes a style built by TextStyles.buttonLabel from field j
          // of the rk_2.a value, and its last argument is 131070.
          li.b(StringResources.stringResource(composer, R.string.action_next), null, 0L, 0L, null, null, null, 0L,
            null, 0L, 0, false, 0, 0, null,
            TextStyles.buttonLabel(composer.consume(rk_2.a).j), composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      6 -> {
        val inner = p1 as (Composer, Int) -> Unit
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 0x6 of the mask are zero, the composer's changedInstance check on inner sets 4
        // if it changed or 2 if not. For example, changed = 0 with the same lambda instance
        // becomes 2.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changedInstance(inner)) 4 else 2
        }
        // This test uses 0x13 and 18. With changed = 2, (2 and 0x13) = 2, which is not 18, so
        // inner runs; with changed = 18 the result is 18 and the group is skipped.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          // Only the bits under 0xe are forwarded, so in the example above inner receives 2.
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
          // Field n of the rk_2.a value and field s of the p2_2.a value supply the style and the
          // color for the literal "Fallback icon" text.
          val style = composer.consume(rk_2.a).n
          val color = composer.consume(p2_2.a).s
          li.b("Fallback icon", r2_2.h(Modifier, 0.0f, 8, 1), color, 0L, null, null, null, 0L, null, 0L, 0, false,
            0, 0, null, style, composer, 54, 0, 131064)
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
      12 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          val boxPolicy = androidx.compose.foundation.layout.s.d(topStart, false)
          // The composite key hash, the current composition locals and the materialized modifier
          // are read before the node is opened, then written into it below.
          val keyHash = composer.n().hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = ComposedModifierKt.c(composer, Modifier)
          val constructor = ComposeUiNode.Constructor
          // The node operations need an applier. A null applier is reported through
          // ComposeErrors.invalidApplier and then ends with a NullPointerException.
          if (composer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
          }
          composer.startReusableNode()
          // While inserting, a new node is built from ComposeUiNode.Constructor; otherwise the
          // node already at this position is reused.
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          // The measure policy, locals, key hash and modifier are each passed to w3_2 with the
          // matching ComposeUiNode setter. endNode must follow to close the node opened by
          // startReusableNode.
          w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
          w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, locals)
          w3_2.b(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
          w3_2.c(composer, ComposeUiNode.j)
          w3_2.d(composer, ComposeUiNode.SetModifier, materialized)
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
        if ((changed and 6) == 0) {
          // This is the same mask completion as slot 6, but it uses changed(scope), which compares
          // by equality rather than by instance identity.
          changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          // runComposable receives the forwarded mask bits and runs SubcomposeAsyncImageContent on
          // the image scope taken from p1.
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
          // Unlike the other li.b text slots, this one also passes FontWeight.Bold, along with its
          // own mask and trailing values.
          li.b(StringResources.stringResource(composer, R.string.action_ok), null, 0L, 0L, null, FontWeight.Bold, null,
            0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      else -> {
        // Shows the transcription data warning cancel label for every unmatched slotIndex.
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
