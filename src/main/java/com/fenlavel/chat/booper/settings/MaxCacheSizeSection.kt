/*
 * Renders two composable bodies chosen by the kind field. Kind 0 draws the maximum-cache-size
 * title, a slider over 0f..3f and a canvas drawn by CacheSizeLabelsDrawer. Any other kind draws
 * the image for a ComposerMedia inside a SubcomposeAsyncImageScope, with a boxed placeholder while
 * it loads and a placeholder image with an icon otherwise. Each constructor fixes kind and packs
 * its arguments into the shared content, first and second fields, which invoke casts back to the
 * types for that kind. Callbacks and the label Paint are read with composer.B() and rebuilt and
 * passed to composer.t() only when an input reports a change or B() returns Composer.Empty.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.graphics.Paint
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.xf_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageKt
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.getstarted.view.CallbackAdapter
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import kotlin.jvm.functions.Function3

class MaxCacheSizeSection : Function3<Any?, Any?, Any?, Unit> {
  /**
   * Set to 1 by the media constructor and 0 by the sizes constructor; invoke treats every value
   * other than 0 as the media layout.
   */
  val kind: Int
  /**
   * In kind 0 this is the slider's current position. In kind 1 it is the argument to SizeKt.s
   * applied after SizeKt.g(Modifier, 66f) on both placeholder boxes.
   */
  val value: Float
  /**
   * Holds the sizes list for kind 0 or the ComposerMedia for kind 1. first and second likewise
   * hold onValueChange and action, or the loaded and failed states.
   */
  val content: Any?
  val first: Any?
  val second: Any?

  constructor(
      value: Float,
      media: ComposerMedia?,
      loaded: MutableState<Boolean?>?,
      failed: MutableState<Boolean?>?,
  ) {
    kind = 1
    this.value = value
    content = media
    first = loaded
    second = failed
  }

  constructor(
      sizes: List<*>?,
      value: Float,
      onValueChange: ((Float) -> Unit)?,
      action: (() -> Unit)?,
  ) {
    kind = 0
    content = sizes
    this.value = value
    first = onValueChange
    second = action
  }

  /**
   * Needed because the casts to function and MutableState types can only be checked against their
   * erased classes.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // Used both to align the title in kind 0 and as the horizontal argument of the column policy
      // in kind 1.
      val centerHorizontally = androidx.compose.ui.d_2.a_2.n
      when (kind) {
          0 -> {
            val sizes = content as List<*>
            val onValueChange = first as ((Float) -> Unit)?
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            var changed = p3 as Int
            // When the bits of 6 are clear, composer.O(columnScope) picks 4 or 2 to add. For
            // example, changed = 1 becomes 5 when O returns true, or 3 otherwise.
            if ((changed and 6) == 0) {
              changed = changed or (if (composer.O(columnScope)) 4 else 2)
            }
            // changed = 18 skips the OR above because (18 and 6) = 2, and (18 and 0x13) = 18
            // passes false to s. changed = 4 gives 0 and passes true. If s returns false, only
            // composer.H() runs.
            if (composer.s(changed and 1, (changed and 0x13) != 18)) {
              val title = ag.m_2.U(composer, R.string.pref_maximum_cache_size_title)
              // The title's style and color come from composer.Q lookups cast to qk_2 and o2_2;
              // the same color field q is reused for the labels' Paint below.
              val titleStyle = (composer.Q(rk_2.a) as qk_2).h
              val colorSchemeLocal = androidx.compose.material3.p2_2.a
              val titleColor = (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).q
              li.b(
                title,
                columnScope.b(Modifier, centerHorizontally),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                0,
                0,
                131064,
              )
              // Two derived colors come from the same o2_2.a through e0_2.c: this one with 0.5f,
              // and the one inside sliderColors with 0.2f. The plain a is passed twice before
              // them.
              val inactiveColor = androidx.compose.ui.graphics.e0_2.c(
                (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).a,
                0.5f,
                0f,
                0f,
                0f,
                14,
              )
              val sliderColors = xf_2.d(
                (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).a,
                (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).a,
                androidx.compose.ui.graphics.e0_2.c(
                  (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).a,
                  0.2f,
                  0f,
                  0f,
                  0f,
                  14,
                ),
                inactiveColor,
                composer,
                996,
              )
              // One slider step between each pair of listed sizes
              val steps = sizes.size - 2
              // steps is sizes.size - 2; for example, a four-element list gives 2. The range stays
              // 0f..3f however many sizes there are.
              val range = no.d_2(0f, 3f)
              val listenerChanged = composer.O(onValueChange)
              var callback = composer.B()
              // CallbackAdapter wraps onValueChange, which may be null, with the tag 1. It is
              // rebuilt only when O reports a different onValueChange or nothing is stored yet, so
              // the slider sees the same callback object between those changes.
              if (listenerChanged || callback === Composer.Empty) {
                callback = CallbackAdapter(onValueChange, 1)
                composer.t(callback)
              }
              SliderKt.b(
                value,
                callback as (Float) -> Unit,
                null,
                false,
                range,
                steps,
                null,
                sliderColors,
                null,
                composer,
                0,
                332,
              )
              val densityLocal = CompositionLocalsKt.h
              // Both values come from the Density read through CompositionLocalsKt.h. labelSpacing
              // goes to the drawer, and labelTextSize becomes the Paint's textSize.
              val labelSpacing = (composer.Q(densityLocal) as androidx.compose.ui.unit.Density).t1(10)
              val labelTextSize = (composer.Q(densityLocal) as androidx.compose.ui.unit.Density).A0(s2.g_2.f(12))
              val labelColor = (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).q
              val colorChanged = composer.f(labelColor)
              var rememberedPaint = composer.B()
              // A new Paint is built only when labelColor reports a change or nothing is stored
              // yet. Its color, centered alignment and textSize are the values current at that
              // moment.
              if (colorChanged || rememberedPaint === Composer.Empty) {
                val paint = Paint()
                rememberedPaint = paint
                paint.color = androidx.activity.compose.d0_2.P(labelColor)
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = labelTextSize
                composer.t(rememberedPaint)
              }
              val labelPaint = rememberedPaint as Paint
              val canvasModifier = SizeKt.e(
                androidx.compose.foundation.layout.r2_2.j(Modifier, 0f, 16f, 0f, 0f, 13),
                1f,
              )
              // Kotlin's or runs all three checks every pass, unlike ||. A change in labelSpacing,
              // sizes or labelPaint rebuilds the drawer with the new values.
              val drawInputsChanged =
                composer.d(labelSpacing) or composer.D(sizes) or composer.D(labelPaint)
              var onDraw = composer.B()
              if (drawInputsChanged || onDraw === Composer.Empty) {
                onDraw = CacheSizeLabelsDrawer(labelSpacing, sizes, labelPaint)
                composer.t(onDraw)
              }
              androidx.compose.foundation.l1_2.b(canvasModifier, onDraw as Function1<*, *>, composer, 6)
              // Two P/J pairs with distinct constants follow the canvas, with nothing emitted
              // between either pair.
              composer.P(-601946184)
              composer.J()
              composer.P(-601732031)
              composer.J()
            } else {
              composer.H()
            }
          }

          else -> {
            val media = content as ComposerMedia?
            val loadedState = first as MutableState<Boolean?>?
            val errorState = second as MutableState<Boolean?>?
            val scope = p1 as SubcomposeAsyncImageScope
            val composer = p2 as Composer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
              changed = changed or (if (composer.O(scope)) 4 else 2)
            }
            if (composer.s(changed and 1, (changed and 0x13) != 18)) {
              // The painter state is read through o_2.c and cast to a nullable State. Success,
              // Loading and every other state, null included, take the three branches below.
              val state = androidx.compose.runtime.o_2.c(scope.painter.state, composer, 0).value
                  as AsyncImagePainter.State?
              if (state is AsyncImagePainter.State.Success) {
                composer.P(-3783589)
                // loadedState must be non-null whenever the image succeeds, or the !! throws. The
                // value true is written on every pass that sees Success.
                loadedState!!.value = true
                // The low bits of changed (and 0xe) are passed through together with 0x30000.
                SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(
                  scope,
                  null,
                  null,
                  null,
                  null,
                  androidx.compose.ui.layout.h_2.a_2.c,
                  0f,
                  null,
                  false,
                  composer,
                  (changed and 0xe) or 0x30000,
                  239,
                )
                composer.J()
              } else {
                composer.P(-3513982)
                val isLoading = state is AsyncImagePainter.State.Loading
                val width = value
                val boxAlignment = androidx.compose.ui.d_2.a_2.a
                // Loading gets a box with no children; any other non-success state takes the else
                // branch.
                if (isLoading) {
                  composer.P(-3508340)
                  // Tinted rounded placeholder while the thumbnail loads
                  val sizeModifier = SizeKt.s(SizeKt.g(Modifier, 66f), width)
                  val placeholderModifier = gj.b_2.g(
                    BackgroundKt.b(
                      androidx.compose.ui.graphics.e0_2.c(
                        androidx.compose.ui.graphics.e0_2.e,
                        0.2f,
                        0f,
                        0f,
                        0f,
                        14,
                      ),
                      sizeModifier,
                      androidx.compose.ui.graphics.d1_2.a,
                    ),
                    a1.f_2.b(10),
                  )
                  // This box node is opened and then closed at v() with no child content between,
                  // so only placeholderModifier's size, background and clip apply.
                  val boxPolicy = androidx.compose.foundation.layout.s.d(boxAlignment, false)
                  val keyHash = composer.n().hashCode()
                  val localMap = composer.q()
                  val boxModifier = ComposedModifierKt.c(composer, placeholderModifier)
                  val constructor = ComposeUiNode.Companion.b
                  if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                  }
                  composer.G()
                  if (composer.g()) {
                    composer.u(constructor)
                  } else {
                    composer.r()
                  }
                  androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, boxPolicy)
                  androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                  androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                  androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                  androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, boxModifier)
                  composer.v()
                  composer.J()
                } else {
                  composer.P(-2995848)
                  // Only Error builds the w_2 callback from errorState, 3, state and media,
                  // rebuilt when state or media changes, and passes it to composer.j. Error and
                  // all other non-success, non-loading states then draw the same placeholder
                  // below.
                  if (state is AsyncImagePainter.State.Error) {
                    composer.P(-2975171)
                    val inputsChanged = composer.D(state) or composer.D(media)
                    var sideEffect = composer.B()
                    if (inputsChanged || sideEffect === Composer.Empty) {
                      sideEffect = androidx.work.impl.utils.w_2(errorState, 3, state, media)
                      composer.t(sideEffect)
                    }
                    composer.j(sideEffect as () -> Unit)
                    composer.J()
                  } else {
                    composer.P(-2674378)
                    composer.J()
                  }
                  // Video placeholder image with a centered icon on top
                  val clippedModifier = gj.b_2.g(SizeKt.s(SizeKt.g(Modifier, 66f), width), a1.f_2.b(10))
                  val boxPolicy = androidx.compose.foundation.layout.s.d(boxAlignment, false)
                  val keyHash = composer.n().hashCode()
                  val localMap = composer.q()
                  val boxModifier = ComposedModifierKt.c(composer, clippedModifier)
                  val constructor = ComposeUiNode.Companion.b
                  if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                  }
                  composer.G()
                  if (composer.g()) {
                    composer.u(constructor)
                  } else {
                    composer.r()
                  }
                  val setMeasurePolicy = ComposeUiNode.Companion.g
                  androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, boxPolicy)
                  val setLocalMap = ComposeUiNode.Companion.f
                  androidx.compose.runtime.w3_2.d(composer, setLocalMap, localMap)
                  val setKeyHash = ComposeUiNode.Companion.i
                  androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash)
                  val applyLocals = ComposeUiNode.Companion.j
                  androidx.compose.runtime.w3_2.c(composer, applyLocals)
                  val setModifier = ComposeUiNode.Companion.d
                  androidx.compose.runtime.w3_2.d(composer, setModifier, boxModifier)
                  val columnFill = SizeKt.c(Modifier, 1f)
                  // The column reuses the outer box's constructor and setters; h3_2.l takes the
                  // key hash, setKeyHash and applyLocals in place of separate w3_2.b and w3_2.c
                  // calls.
                  val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.k_2.e,
                    centerHorizontally,
                    composer,
                    54,
                  )
                  val columnKeyHash = composer.n().hashCode()
                  val columnLocalMap = composer.q()
                  val columnModifier = ComposedModifierKt.c(composer, columnFill)
                  if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                  }
                  composer.G()
                  if (composer.g()) {
                    composer.u(constructor)
                  } else {
                    composer.r()
                  }
                  androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnPolicy)
                  androidx.compose.runtime.w3_2.d(composer, setLocalMap, columnLocalMap)
                  androidx.camera.camera2.internal.h3_2.l(columnKeyHash, composer, setKeyHash, composer, applyLocals)
                  androidx.compose.runtime.w3_2.d(composer, setModifier, columnModifier)
                  val innerFill = SizeKt.c(Modifier, 1f)
                  val innerPolicy = androidx.compose.foundation.layout.s.d(boxAlignment, false)
                  val innerKeyHash = composer.n().hashCode()
                  val innerLocalMap = composer.q()
                  val innerModifier = ComposedModifierKt.c(composer, innerFill)
                  if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                  }
                  composer.G()
                  if (composer.g()) {
                    composer.u(constructor)
                  } else {
                    composer.r()
                  }
                  androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, innerPolicy)
                  androidx.compose.runtime.w3_2.d(composer, setLocalMap, innerLocalMap)
                  androidx.camera.camera2.internal.h3_2.l(innerKeyHash, composer, setKeyHash, composer, applyLocals)
                  androidx.compose.runtime.w3_2.d(composer, setModifier, innerModifier)
                  // The placeholder image fills the inner box.
                  androidx.compose.foundation.w0_2.a(
                    l2.b_2.a(R.drawable.video_thumb_placeholder, composer, 0),
                    null,
                    SizeKt.c(Modifier, 1f),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    Painter.`$stable` or 0x1b0,
                    120,
                  )
                  val icon = j1.i_2.a()
                  val iconColor = androidx.compose.ui.graphics.e0_2.e
                  val iconAlignment = androidx.compose.ui.d_2.a_2.e
                  // The icon is aligned through BoxScopeInstance.align with d_2.a_2.e and colored
                  // with e0_2.e.
                  androidx.compose.material3.v9_2.b(
                    icon,
                    null,
                    BoxScopeInstance.align(Modifier, iconAlignment),
                    iconColor,
                    composer,
                    3120,
                    0,
                  )
                  // Three v() calls, one for each G() opened above, close the inner box, the
                  // column and the outer box in that order. Adding or removing a nested layout
                  // needs a matching change here.
                  composer.v()
                  composer.v()
                  composer.v()
                  // Ends the P(-2995848) branch; the J after the brace ends P(-3513982).
                  composer.J()
                }
                composer.J()
              }
            } else {
              composer.H()
            }
          }
      }
  }
}
