/*
 * Renders a waitlist screen as a Scaffold. Its body stacks two string-resource texts and an image
 * above a bottom column that holds a button. The system back gesture, through BackHandlerKt, and
 * the button both invoke the same onBackPressed callback. Each of these lambdas is cached in the
 * composer and rebuilt only when that callback is reported changed. Containers are emitted inline
 * as start calls and node setup, so every start near the top of the body lambda is matched by a
 * closing run near its end. After the body, a restart lambda is registered that re-runs
 * WaitlistScreen with the same callback.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.lowered.BackHandlerKt
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.LayoutWeightElement
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ScaffoldKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.z_2
import colors.Lists
import composition.ComposeContentHost
import keys.CompositeKeyHasher
import kotlinx.coroutines.G_2
import nodes.CompositeKeyUpdater
import painters.PainterResources
import resources.StringResources
import theme.titleTextStyle

/**
 * changed carries per-parameter bits, and only the lowest group, for onBackPressed, is read. When
 * those bits are 0 they are computed as 4 if impl.m(onBackPressed) is true, else 2, so changed = 0
 * yields i1 = 4 or 2.
 */
fun WaitlistScreen(onBackPressed: () -> Unit, composer: Composer, changed: Int) {
  val impl = composer.r(-905590214)
  val i1: Int
  if (changed and 6 == 0) {
    i1 = (if (impl.m(onBackPressed)) 4 else 2) or changed
  } else {
    i1 = changed
  }
  // The body is skipped only when the masked bits equal 2 and impl.u() is true. For example, i1 =
  // 2 gives 2 and 3 = 2, while i1 = 4 gives 0 and always runs the body.
  if (i1 and 3 == 2 && impl.u()) {
    impl.y()
  } else {
    // Tracing runs only while h_2.g() is true, and it is paired with the h_2.j() call after the
    // Scaffold.
    if (h_2.g()) {
      h_2.k(
        -905590214,
        i1,
        -1,
        "com.fenlavel.chat.booper.onboarding.login.WaitlistScreen (NotAvailableScreen.kt:38)",
      )
    }
    // Remembered back callback, recreated only when onBackPressed changes.
    impl.g(1397402771)
    // i2 is 1 when the parameter bits equal 4. For example, i1 = 4 gives 4 and 0xE = 4, so the
    // cached lambda is replaced even when one is stored.
    val i2 = if (i1 and 0xE == 4) 1 else 0
    var o: Any? = impl.h()
    // A stored value equal to Composer.a_2.a is also treated as needing a new lambda.
    if (i2 != 0 || o == Composer.a_2.a) {
      o = { onBackPressed.invoke() }
      impl.F(o)
    }
    val a1 = o as () -> Unit
    impl.W(false)
    BackHandlerKt.a(false, a1, impl, 0, 1)
    // Scaffold body lambda; the PaddingValues it receives are applied to the inner box, not the
    // outer one.
    val onBackPressedContent: (PaddingValues, Composer, Int) -> Unit = { paddingValues, composer2, i ->
      var bits = i
      if (bits and 6 == 0) {
        // Same bit scheme as the outer function: 4 when composer2.N(paddingValues) is true,
        // otherwise 2.
        bits = bits or (if (composer2.N(paddingValues)) 4 else 2)
      }
      if (bits and 0x13 == 18 && composer2.u()) {
        composer2.y()
      } else {
        if (h_2.g()) {
          h_2.k(
            1014746059,
            bits,
            -1,
            "com.fenlavel.chat.booper.onboarding.login.WaitlistScreen.<anonymous> (NotAvailableScreen.kt:47)",
          )
        }
        val c = g.a_2.c
        val c1 = SizeKt.c
        composer2.g(733328855)
        val a1b = androidx.compose.ui.Alignment.a_2.a
        // Outer box. Each of the five containers repeats one sequence: a null applier calls
        // invalidApplier and throws, otherwise the node is started, created with b while inserting
        // or reused, given its policy and f0_ through S0_2.b, and then its content runs.
        val b_ = BoxKt.c(a1b, false, composer2, 0)
        composer2.g(-1323940314)
        val q = CompositeKeyHasher.currentHash(composer2)
        val f0_ = composer2.C()
        val b = ComposeUiNode.b
        val impl1 = LayoutKt.d(c1)
        if (composer2.w() == null) {
          CompositeKeyHasher.invalidApplier()
          throw NullPointerException()
        }
        composer2.t()
        if (composer2.o()) {
          composer2.I(b)
        } else {
          composer2.D()
        }
        val g1 = ComposeUiNode.g
        S0_2.b(composer2, b_, g1)
        val f1 = ComposeUiNode.f
        S0_2.b(composer2, f0_, f1)
        val i1b = ComposeUiNode.i
        // Hash q is written only when inserting or when the stored value differs from it.
        if (composer2.o() || composer2.h() != q) {
          CompositeKeyUpdater.update(q, composer2, q, i1b)
        }
        ComposeContentHost.invokeContent(0, impl1, SkippableUpdater<Any>(composer2), composer2, 2058660585)
        val p1 = G_2.p(composer2, 0).p
        val a2 = f0_2.a
        // Modifier order is background, then c1, then the scaffold padding. Because the background
        // comes before the padding, it covers the padded area too.
        val g2 = PaddingKt.f(BackgroundKt.b(c, p1, a2).U(c1), paddingValues)
        composer2.g(733328855)
        val b_1 = BoxKt.c(a1b, false, composer2, 0)
        composer2.g(-1323940314)
        val q1 = CompositeKeyHasher.currentHash(composer2)
        val f0_1 = composer2.C()
        val impl2 = LayoutKt.d(g2)
        if (composer2.w() == null) {
          CompositeKeyHasher.invalidApplier()
          throw NullPointerException()
        }
        composer2.t()
        if (composer2.o()) {
          composer2.I(b)
        } else {
          composer2.D()
        }
        S0_2.b(composer2, b_1, g1)
        S0_2.b(composer2, f0_1, f1)
        if (composer2.o() || composer2.h() != q1) {
          CompositeKeyUpdater.update(q1, composer2, q1, i1b)
        }
        ComposeContentHost.invokeContent(0, impl2, SkippableUpdater<Any>(composer2), composer2, 2058660585)
        val g3 = SizeKt.e(c, 1.0f)
        composer2.g(-483455358)
        val c3 = androidx.compose.foundation.layout.g.c
        // Outer column sized by SizeKt.e(c, 1.0f), with children aligned by Alignment.a_2.m.
        val b_4 = m_2.a(c3, androidx.compose.ui.Alignment.a_2.m, composer2, 0)
        composer2.g(-1323940314)
        val q2 = CompositeKeyHasher.currentHash(composer2)
        val f0_3 = composer2.C()
        val impl3 = LayoutKt.d(g3)
        if (composer2.w() == null) {
          CompositeKeyHasher.invalidApplier()
          throw NullPointerException()
        }
        composer2.t()
        if (composer2.o()) {
          composer2.I(b)
        } else {
          composer2.D()
        }
        S0_2.b(composer2, b_4, g1)
        S0_2.b(composer2, f0_3, f1)
        if (composer2.o() || composer2.h() != q2) {
          CompositeKeyUpdater.update(q2, composer2, q2, i1b)
        }
        ComposeContentHost.invokeContent(0, impl3, SkippableUpdater<Any>(composer2), composer2, 2058660585)
        val g4 = SizeKt.e(c, 1.0f)
        val n = androidx.compose.ui.Alignment.a_2.n
        composer2.g(-483455358)
        // Inner column holding the texts and image; its alignment n is reused by the bottom column
        // and the button.
        val b_5 = m_2.a(c3, n, composer2, 54)
        composer2.g(-1323940314)
        val q3 = CompositeKeyHasher.currentHash(composer2)
        val f0_4 = composer2.C()
        val impl4 = LayoutKt.d(g4)
        if (composer2.w() == null) {
          CompositeKeyHasher.invalidApplier()
          throw NullPointerException()
        }
        composer2.t()
        if (composer2.o()) {
          composer2.I(b)
        } else {
          composer2.D()
        }
        S0_2.b(composer2, b_5, g1)
        S0_2.b(composer2, f0_4, f1)
        if (composer2.o() || composer2.h() != q3) {
          CompositeKeyUpdater.update(q3, composer2, q3, i1b)
        }
        ComposeContentHost.invokeContent(0, impl4, SkippableUpdater<Any>(composer2), composer2, 2058660585)
        val s = StringResources.stringResource(2131886935, composer2, 0)
        // Title style is titleTextStyle with its color replaced by a fixed Lists.color value.
        val z_ =
          z_2.a(titleTextStyle, Lists.color(4285813247L), 0L, null, null, 0L, 0, 0L, null, null, 16777214)
        val g5 = SizeKt.t(c, 390f)
        val f2: Float = 32f
        // Title width is 390, with padding values 32, 42, 32 and 0.
        TextKt.b(
          s,
          PaddingKt.k(g5, f2, 42f, f2, 0.0f, 8),
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          androidx.compose.ui.text.style.g(3),
          0L,
          0,
          false,
          0,
          0,
          null,
          z_,
          composer2,
          0,
          0,
          65020,
        )
        val s1 = StringResources.stringResource(2131886934, composer2, 0)
        // Second text style is G_2.s(...).k recolored with G_2.p(...).q; its width is 320, with
        // padding 32, 21, 32 and 0.
        val z_1 =
          z_2.a(
            G_2.s(composer2, 0).k,
            G_2.p(composer2, 0).q,
            0L,
            null,
            null,
            0L,
            0,
            0L,
            null,
            null,
            16777214,
          )
        TextKt.b(
          s1,
          PaddingKt.k(SizeKt.t(c, 320f), f2, 21f, f2, 0.0f, 8),
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          androidx.compose.ui.text.style.g(3),
          0L,
          0,
          false,
          0,
          0,
          null,
          z_1,
          composer2,
          0,
          0,
          65020,
        )
        G_2.g(SizeKt.g(c, 59f), composer2, 6)
        // Image with a null description, width 290, and 30 in the third padding slot.
        ImageKt.a(
          PainterResources.painterResource(2131231399, composer2, 0),
          null,
          PaddingKt.k(SizeKt.t(c, 290f), 0.0f, 0.0f, 30f, 0.0f, 11),
          null,
          null,
          0.0f,
          null,
          composer2,
          432,
          120,
        )
        // This K, L, K, K run closes the inner text column. Four more runs after the button close
        // the rest, so there are five closings for the five starts.
        composer2.K()
        composer2.L()
        composer2.K()
        composer2.K()
        val g6 = SizeKt.e(BackgroundKt.b(c, G_2.p(composer2, 0).p, a2), 1.0f)
        // The weight is the constant 1.0, so this check never throws.
        if (!(1.0f > 0.0)) {
          throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // A weight of 1.0 with fill true lets this column take the space its parent leaves after
        // the inner text column. Padding values 16 and 23 go in the second and fourth slots.
        val g7 =
          PaddingKt.k(
            g6.U(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
            0.0f,
            16f,
            0.0f,
            23f,
            5,
          )
        val d1 = androidx.compose.foundation.layout.g.d
        composer2.g(-483455358)
        val b_6 = m_2.a(d1, n, composer2, 54)
        composer2.g(-1323940314)
        val q4 = CompositeKeyHasher.currentHash(composer2)
        val f0_5 = composer2.C()
        val impl5 = LayoutKt.d(g7)
        if (composer2.w() == null) {
          CompositeKeyHasher.invalidApplier()
          throw NullPointerException()
        }
        composer2.t()
        if (composer2.o()) {
          composer2.I(b)
        } else {
          composer2.D()
        }
        S0_2.b(composer2, b_6, g1)
        S0_2.b(composer2, f0_5, f1)
        if (composer2.o() || composer2.h() != q4) {
          CompositeKeyUpdater.update(q4, composer2, q4, i1b)
        }
        ComposeContentHost.invokeContent(0, impl5, SkippableUpdater<Any>(composer2), composer2, 2058660585)
        G_2.g(SizeKt.g(c, 20f), composer2, 6)
        // Button modifier built from 256 and 317, then 48, then 1.0, and aligned by n through
        // HorizontalAlignElement.
        val g8 =
          SizeKt.e(SizeKt.g(SizeKt.u(c, 256f, 317f), 48f), 1.0f).U(HorizontalAlignElement(n))
        composer2.g(-1866869065)
        // The click lambda is cached like the back callback and rebuilt when
        // composer2.N(onBackPressed) is true or nothing is stored, so the button and system back
        // call the same function.
        val z1 = composer2.N(onBackPressed)
        var o2: Any? = composer2.h()
        if (z1 || o2 == Composer.a_2.a) {
          o2 = { onBackPressed.invoke() }
          composer2.F(o2)
        }
        val a1c = o2 as () -> Unit
        composer2.K()
        // The button label comes from notAvailableButtonLabel.
        ButtonKt.a(
          a1c,
          g8,
          false,
          null,
          null,
          null,
          null,
          null,
          null,
          notAvailableButtonLabel,
          composer2,
          805306368,
          508,
        )
        G_2.g(SizeKt.g(c, 9f), composer2, 6)
        // The first of four closing runs: they end the bottom column, the outer column, the inner
        // box and the outer box, in that order.
        composer2.K()
        composer2.L()
        composer2.K()
        composer2.K()
        composer2.K()
        composer2.L()
        composer2.K()
        composer2.K()
        composer2.K()
        composer2.L()
        composer2.K()
        composer2.K()
        composer2.K()
        composer2.L()
        composer2.K()
        composer2.K()
        if (h_2.g()) {
          h_2.j()
        }
      }
    }
    // Scaffold with screenModifier, notAvailableEmptyContent in the second slot, and the body
    // wrapped under key 1014746059, the same key traced inside the body.
    ScaffoldKt.b(
      StringResources.screenModifier(g.a_2.c),
      notAvailableEmptyContent,
      null,
      null,
      null,
      0,
      0L,
      0L,
      null,
      androidx.compose.runtime.internal.a_2.b(impl, 1014746059, onBackPressedContent),
      impl,
      805306416,
      508,
    )
    if (h_2.g()) {
      h_2.j()
    }
  }
  // Lets the runtime restart this screen on its own when it is invalidated.
  val n0_ = impl.Y()
  // When impl.Y() yields a scope, its d becomes a lambda that calls WaitlistScreen again with
  // changed or 1, passed through updateChangedFlags.
  if (n0_ != null) {
    n0_.d = { composer3, i3 ->
      WaitlistScreen(onBackPressed, composer3, recompose.ChangedFlags.updateChangedFlags(changed or 1))
    }
  }
}
