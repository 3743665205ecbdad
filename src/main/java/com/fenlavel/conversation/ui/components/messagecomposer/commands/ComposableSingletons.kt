/*
 * Holds five composable lambdas, each a ComposableLambdaImpl built with a fixed integer key, and
 * each exposed as a static field through @JvmField. Two content lambdas take an S_2 receiver. The
 * first lays out a box holding the "Not found" text. The second lays out a box holding an icon,
 * then a row holding "@room" text. The three remaining lambdas take only the composer and the
 * changed mask, and call RoomMentionItem, MentionItem and NotFoundItem with fixed sample
 * arguments. Every body runs only when the skip test on the changed mask fails. Each body brackets
 * its work with ComposerKt.k and j calls that carry its key and a label string.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import E6.T0_2
import H1.i_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.avatars.AvatarType
import kotlinx.coroutines.G_2

internal object ComposableSingletons {
  internal object CommandListKt {
    // Centered "Not found" text shown when nothing matches.
    @JvmField
    internal val notFoundContent = ComposableLambdaImpl(-928037439, { _: S_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
          // Worked case: with changed = 0x10, (0x10 and 0x11) == 16, so if composer.u() is true
          // only this call runs; changed = 0x11 or 0x00 fails the mask test, and the full body
          // executes.
          composer.y()
        } else {
          if (ComposerKt.g()) {
            // The key -928037439 repeats the one given to ComposableLambdaImpl; this call happens
            // only when ComposerKt.g() returns true.
            ComposerKt.k(-928037439, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.commands.ComposableSingletons\$CommandListKt.lambda-1.<anonymous> (CommandList.kt:108)")
          }
          // The modifier is built before any composer.g call because LayoutKt.d derives the
          // materializer from it further down.
          val modifier = SizeKt.e(Modifier, 1.0f)
          val alignment = Alignment.Companion.e
          // The markers 733328855 and -1323940314 recur in the same order before each layout in
          // roomMentionContent, so they stay paired with this layout code.
          composer.g(733328855)
          val measurePolicy = BoxKt.c(alignment, false, composer, 6)
          composer.g(-1323940314)
          // keyHash and localMap are captured before the node branch, then written through the
          // ComposeUiNode setters after it.
          val keyHash = S5.f_2.q(composer)
          val localMap = composer.C()
          val factory = ComposeUiNode.Companion.b
          val materializer = LayoutKt.d(modifier)
          if (composer.w() == null) {
            S5.f_2.y()
          }
          composer.t()
          // When composer.o() is true the factory goes to composer.I, otherwise composer.D runs;
          // the same test at the keyHash step also forces that update.
          if (composer.o()) {
            composer.I(factory)
          } else {
            composer.D()
          }
          // Setters g and f take the measure policy and the local map in that order;
          // roomMentionContent names the same two setters setMeasurePolicy and setLocalMap.
          S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
          S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
          val setKeyHash = ComposeUiNode.Companion.i
          // keyHash is written when composer.o() is true or when composer.h() differs from the
          // newly computed keyHash; otherwise this write is skipped.
          if (composer.o() || composer.h() != keyHash) {
            D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
          }
          // The materializer is invoked directly with mask 0, and 2058660585 goes to composer.g on
          // its own; roomMentionContent passes both together to i_2.c.
          materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
          composer.g(2058660585)
          if (ComposerKt.g()) {
            ComposerKt.k(-561618718, 0, -1,
                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
          }
          // Color scheme and typography are each read through composer.z with their own
          // ComposerKt.k/j pair, keyed -561618718 and -942794935.
          val colorScheme = composer.z(ColorSchemeKt.a)
          if (ComposerKt.g()) {
            ComposerKt.j()
          }
          // Field q of the scheme colors this text; the "@room" text takes field q from G_2.p
          // instead.
          val textColor = colorScheme.q
          if (ComposerKt.g()) {
            ComposerKt.k(-942794935, 0, -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
          }
          val typography = composer.z(TypographyKt.a)
          if (ComposerKt.g()) {
            ComposerKt.j()
          }
          // Typography field i goes through s4.ThemeTypography.a, the same style path the "@room"
          // text uses.
          TextKt.b("Not found", null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              s4.ThemeTypography.a(typography.i), composer, 6, 0, 65530)
          if (T0_2.g(composer)) {
            ComposerKt.j()
          }
        }
      }, false)

    // Room mention row: icon followed by "@room".
    @JvmField
    internal val roomMentionContent = ComposableLambdaImpl(585213227, { _: S_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
          composer.y()
        } else {
          if (ComposerKt.g()) {
            ComposerKt.k(585213227, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.commands.ComposableSingletons\$CommandListKt.lambda-2.<anonymous> (CommandList.kt:171)")
          }
          // The modifier is built inside out. PaddingKt.k gets 0, 0, 10, 2 and 3. Then v8.c_2.o
          // adds M.h_2.a. Then BackgroundKt.b adds field h of G_2.p together with f0_2.a. Finally
          // SizeKt.p receives 46.
          val modifier = SizeKt.p(BackgroundKt.b(v8.c_2.o(PaddingKt.k(Modifier, 0.0f, 0.0f, 10, 2, 3), M.h_2.a),
              G_2.p(composer, 0).h, f0_2.a), 46)
          val alignment = Alignment.Companion.e
          composer.g(733328855)
          val measurePolicy = BoxKt.c(alignment, false, composer, 6)
          composer.g(-1323940314)
          val keyHash = S5.f_2.q(composer)
          val localMap = composer.C()
          val factory = ComposeUiNode.Companion.b
          val materializer = LayoutKt.d(modifier)
          if (composer.w() == null) {
            S5.f_2.y()
          }
          composer.t()
          if (composer.o()) {
            composer.I(factory)
          } else {
            composer.D()
          }
          // The three setters are kept in locals because the row below reuses them, together with
          // the box's factory.
          val setMeasurePolicy = ComposeUiNode.Companion.g
          S0_2.b(composer, measurePolicy, setMeasurePolicy)
          val setLocalMap = ComposeUiNode.Companion.f
          S0_2.b(composer, localMap, setLocalMap)
          val setKeyHash = ComposeUiNode.Companion.i
          if (composer.o() || composer.h() != keyHash) {
            D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
          }
          // i_2.c takes the mask 0, the materializer, a new SkippableUpdater and 2058660585 in one
          // call, which notFoundContent does in two steps.
          i_2.c(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
          // The icon painter comes from l0.d_2.a with 2131231340. Its tint is field i of G_2.p,
          // and 0x30 and 0x4 are fixed masks.
          IconKt.a(l0.d_2.a(2131231340, composer, 0), null, null, G_2.p(composer, 0).i, composer, 0x30, 0x4)
          // composer.K, L, K, K run in this fixed order between the icon and the row's
          // composer.g(693286680).
          composer.K()
          composer.L()
          composer.K()
          composer.K()
          composer.g(693286680)
          // Q_2.a builds the row's policy from layout.g.a and Alignment.Companion.j. The row's
          // materializer uses a bare Modifier, so no padding, background or size from the box
          // carries over.
          val rowMeasurePolicy = Q_2.a(androidx.compose.foundation.layout.g.a, Alignment.Companion.j, composer, 0)
          composer.g(-1323940314)
          val rowKeyHash = S5.f_2.q(composer)
          val rowLocalMap = composer.C()
          val rowMaterializer = LayoutKt.d(Modifier)
          if (composer.w() == null) {
            S5.f_2.y()
          }
          composer.t()
          if (composer.o()) {
            composer.I(factory)
          } else {
            composer.D()
          }
          S0_2.b(composer, rowMeasurePolicy, setMeasurePolicy)
          S0_2.b(composer, rowLocalMap, setLocalMap)
          if (composer.o() || composer.h() != rowKeyHash) {
            D1.d_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
          }
          i_2.c(0, rowMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
          // Compared with "Not found", this call passes 2 and 1 where that call passes 0 and 0,
          // uses masks 3120 and 55290, and reads typography from G_2.s instead of composer.z.
          TextKt.b("@room", null, G_2.p(composer, 0).q, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
              s4.ThemeTypography.a(G_2.s(composer, 0).i), composer, 6, 3120, 55290)
          if (T0_2.g(composer)) {
            ComposerKt.j()
          }
        }
      }, false)

    @JvmField
    internal val roomMentionItemPreview = ComposableLambdaImpl(-1024452580, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
              // These lambdas have no receiver, so the mask is 3 instead of 0x11: changed = 2
              // passes the skip test, while 0 or 3 does not.
              composer.y()
            } else {
                  if (ComposerKt.g()) {
                    ComposerKt.k(-1024452580, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.commands.ComposableSingletons\$CommandListKt.lambda-3.<anonymous> (CommandList.kt:274)")
                  }
                  // RoomMentionItem gets null, false and an empty lambda, so invoking its callback
                  // in this preview has no effect.
                  RoomMentionItem(null, false, {}, composer, 0x180, 0x3)
                  if (ComposerKt.g()) {
                    ComposerKt.j()
                  }
            }
      }, false)

    @JvmField
    internal val mentionItemPreview = ComposableLambdaImpl(319922423, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
              composer.y()
            } else {
                  if (ComposerKt.g()) {
                    ComposerKt.k(319922423, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.commands.ComposableSingletons\$CommandListKt.lambda-4.<anonymous> (CommandList.kt:282)")
                  }
                  // MentionItem gets AvatarType.User, a fixed sample display name and false, with
                  // nulls elsewhere and masks 0x1b0 and 0x19.
                  MentionItem(null, AvatarType.User, "Jane Doe", false, null, composer, 0x1b0, 0x19)
                  if (ComposerKt.g()) {
                    ComposerKt.j()
                  }
            }
      }, false)

    @JvmField
    internal val notFoundItemPreview = ComposableLambdaImpl(782802162, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
              composer.y()
            } else {
                  if (ComposerKt.g()) {
                    ComposerKt.k(782802162, changed, -1,
                    "com.fenlavel.conversation.ui.components.messagecomposer.commands.ComposableSingletons\$CommandListKt.lambda-5.<anonymous> (CommandList.kt:293)")
                  }
                  // NotFoundItem receives only null, with masks 0x0 and 0x1.
                  NotFoundItem(null, composer, 0x0, 0x1)
                  if (ComposerKt.g()) {
                    ComposerKt.j()
                  }
            }
      }, false)
  }
}
