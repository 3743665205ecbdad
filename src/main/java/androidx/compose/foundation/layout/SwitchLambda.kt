/*
 * Implements a two-argument function whose invoke picks one of several unrelated callbacks by the
 * integer mode fixed at construction. Each branch casts the captured inlined value and the two
 * arguments to the types that its mode expects. If a mode is paired with the wrong values, those
 * casts throw ClassCastException. Mode 0 returns an IntOffset, mode 2 returns the captured value,
 * mode 3 returns the capabilities, modes 1 and 4 to 10 return Unit, and any other mode returns
 * null.
 */
package androidx.compose.foundation.layout


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiPickerView
import app.media.util.RecomposeFlags
import com.fenlavel.chat.booper.inbox.view.BulkActionCapabilities
import com.fenlavel.chat.booper.inbox.view.InboxComposableSingletons
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViaBeeperServicesViewModel
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViewModel
import com.fenlavel.chat.booper.settings.ColorSchemeComponents
import com.fenlavel.chat.booper.settings.PreviewContainer
import com.fenlavel.chat.booper.settings.StickerScreenViewModel
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import dev.chrisbanes.haze.HazeEffectNode
import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType
import dm.Breadcrumbs
import im.vector.app.features.rageshake.FileLogTree
import no.MathUtils
import qs.Logger2
import androidx.compose.ui.unit.IntOffset
import z2.IntSize
import java.util.HashMap

// Two-argument lambda whose behaviour is selected by [mode]; [inlined] is the captured value.
class SwitchLambda(
  @JvmField val inlined: Any?,
  @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {

  /**
   * Always selects mode 7, whatever Int is passed, so the content lambda reaches the
   * PreviewContainer branch.
   */
  constructor(content: ComposableLambdaImpl, unused: Int) : this(content as Any, 7)

  override fun invoke(first: Any?, second: Any?): Any? {
    // Modes 0 to 10 each have their own branch, and every other value falls through to the
    // breadcrumb branch.
    return when (this.mode) {
      0 -> {
        val alignment = this.inlined as androidx.compose.ui.d_2.c_2
        val size = first as IntSize
        // The high 32 bits stay zero, so the offset's first half is 0. Only the low 32 bits carry
        // alignment.a applied to 0 and the low half of size.packedValue, masked to 32 bits so a
        // negative Int does not spill into the high half.
        val packed = (0L shl 32) or
          (alignment.a(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
        IntOffset(packed)
      }
      1 -> {
        val view = this.inlined as EmojiPickerView
        val item = second as androidx.emoji2.emojipicker.x_2
        val listener: Consumer<androidx.emoji2.emojipicker.x_2>? = view.p
        listener?.accept(item)
        Unit
      }
      2 -> {
        // Does nothing but hand back the captured value; both arguments are ignored.
        this.inlined as FileLogTree
      }
      3 -> {
        val items = this.inlined as androidx.paging.compose.b_2
        val composer = first as androidx.compose.runtime.Composer
        composer.P(63077035)
        val changed = composer.O(items)
        var capabilities = composer.B()
        // Capabilities are computed and logged only when the composer reports items as changed or
        // the remembered value is the Composer.a_2.a marker. Otherwise the value from the previous
        // composition is reused without logging again.
        if (changed || capabilities === androidx.compose.runtime.Composer.a_2.a) {
          capabilities = BulkActionCapabilities.Companion.create(items)
          val placeholdersBefore = items.d().c
          val placeholdersAfter = items.d().d
          val snapshotSize = items.d().size
          val itemCount = items.c()
          Logger2.Companion.log(
            "Bulk action capabilities are " + capabilities + " via " + placeholdersBefore + "-" +
              placeholdersAfter + " / " + snapshotSize + " / " + itemCount
          )
          // Stores the new capabilities so that the next composition finds them through
          // composer.B.
          composer.t(capabilities)
        }
        val result = capabilities as BulkActionCapabilities
        composer.J()
        result
      }
      4 -> {
        val colors = this.inlined as androidx.compose.material3.sg_2
        val composer = first as androidx.compose.runtime.Composer
        val flags = second as Int
        // The second argument is (flags and 3) != 2, so flags 2 gives false and flags 3 gives
        // true; when the check fails, composer.H runs instead of the content.
        if (composer.s(flags and 1, (flags and 3) != 2)) {
          androidx.compose.material3.rg_2.b(colors, null, InboxComposableSingletons.lambda1, composer, 390)
        } else {
          composer.H()
        }
        Unit
      }
      5 -> {
        val colorScheme = this.inlined as androidx.compose.material3.o2_2
        val composer = first as androidx.compose.runtime.Composer
        val flags = second as Int
        if (composer.s(flags and 1, (flags and 3) != 2)) {
          ColorSchemeComponents.ColorSample(colorScheme.p, "Surface", composer, 6)
        } else {
          composer.H()
        }
        Unit
      }
      6 -> {
        @Suppress("UNCHECKED_CAST")
        val onItemSelected = this.inlined as Function1<Any?, Any?>
        val pack = first as StickerPackSection
        val item = second as StickerPickerItem
        val management = pack.management
        // A pack without management, or one that cannot configure items, drops the selection
        // silently.
        if (management != null && management.canConfigureItems) {
          onItemSelected.invoke(item)
        }
        Unit
      }
      7 -> {
        val content = this.inlined as ComposableLambdaImpl
        val composer = first as androidx.compose.runtime.Composer
        PreviewContainer(content, composer, RecomposeFlags.updateChangedFlags(55))
        Unit
      }
      8 -> {
        val model: PickUsernameViewModel = this.inlined as PickUsernameViaBeeperServicesViewModel
        val value = first as androidx.compose.ui.text.input.TextFieldValue
        val flag = second as Boolean
        model.updateUsername(value, flag)
        Unit
      }
      9 -> {
        val model = this.inlined as StickerScreenViewModel
        val roomId = first as String
        val uri = second as Uri
        // An empty room id routes to makeGlobal and any other id routes to deleteSticker, both
        // with the same uri.
        if (roomId.length == 0) {
          model.makeGlobal(uri, roomId)
        } else {
          model.deleteSticker(uri, roomId)
        }
        Unit
      }
      10 -> {
        val holder = this.inlined as dev.chrisbanes.haze.g0_2
        val scope = first as DrawScope
        val layer = second as GraphicsLayer
        val node: HazeEffectNode = holder.a
        val gradient = node.L
        val alpha = node.H
        // A gradient selects between the two gradient paths below; with no gradient, the cached
        // holder.b effect is drawn instead.
        if (gradient != null) {
          val end = gradient.c
          val start = gradient.b
          // From API 33 the whole gradient goes into a single effect on one layer. Older versions
          // take the strip loop.
          if (Build.VERSION.SDK_INT >= 33) {
            layer.j(dev.chrisbanes.haze.n_2.b(node, 0.0f, 0.0f, null, 0.0f, null, gradient, 767))
            layer.h(alpha)
            androidx.compose.ui.graphics.layer.b_2.a(scope, layer)
          } else {
            // The gradient is approximated by drawing a series of overlapping strips.
            val tints = dev.chrisbanes.haze.n_2.f(node)
            val noiseFactor = dev.chrisbanes.haze.n_2.e(node)
            val blurRadius = dev.chrisbanes.haze.n_2.d(node)
            // A NaN radius is treated as 0 so the scaled radius stays a number.
            val safeBlurRadius = if (blurRadius.isNaN()) 0f else blurRadius
            var scaledBlurRadius = dev.chrisbanes.haze.n_2.a(node) * safeBlurRadius
            val stripSize = scope.v1().c().t1(64)
            val canvasSize = scope.c()
            // Each packed Long holds two floats, x in the high 32 bits and y in the low 32 bits,
            // read back with Float.fromBits.
            val startX = Float.fromBits((start shr 32).toInt())
            val startY = Float.fromBits((start and 0xffffffffL).toInt())
            val endX = Float.fromBits((end shr 32).toInt())
            val canvasWidth = Float.fromBits((canvasSize shr 32).toInt())
            // The end point is clamped to the canvas width and height, so a gradient running past
            // the canvas does not add strips for offscreen length.
            val clampedEndX = if (endX > canvasWidth) canvasWidth else endX
            val endY = Float.fromBits((end and 0xffffffffL).toInt())
            val canvasHeight = Float.fromBits((canvasSize and 0xffffffffL).toInt())
            // One strip per stripSize of gradient length, rounded up. For example, a length of 300
            // with a stripSize of 64 gives 300 / 64 = 4.69, which rounds up to 5.
            var steps = Math.ceil(
              (Math.hypot(
                (clampedEndX - startX).toDouble(),
                ((if (endY > canvasHeight) canvasHeight else endY) - startY).toDouble()
              ).toFloat() / stripSize).toDouble()
            ).toFloat().toInt()
            // At least two strips are always drawn, even for a zero-length gradient.
            if (steps < 2) {
              steps = 2
            }
            val progression = MathUtils.downTo(steps, 0)
            var index = progression.first
            val last = progression.last
            val step = progression.step
            // Skips the loop when the progression is empty for its step direction; otherwise it
            // walks from first to last inclusive.
            if (step > 0 && index <= last || step < 0 && last <= index) {
              while (true) {
                val position = index.toFloat()
                val total = steps.toFloat()
                // Each strip's alpha comes from the gradient's own curve, sampled at position /
                // total.
                val stripAlpha = dev.chrisbanes.haze.s0_2.a(1.0f, 0.0f, gradient.a.a(position / total))
                val min = Math.min(1.0f, 0.0f)
                val max = Math.max(1.0f, 0.0f)
                // The four stops sit at (position - 2), (position - 1), position and (position +
                // 1) over total, outer colour at both ends and inner colour in the middle. For
                // position 3 of 5 that gives -0.2, 0.4, 0.6 and 0.8 before they pass through
                // s0_2.a with bounds 0 and 1.
                val outerColor = androidx.compose.ui.graphics.e0_2.l
                val innerColor = androidx.compose.ui.graphics.e0_2.b
                val stops = arrayOf(
                  Pair(
                    dev.chrisbanes.haze.s0_2.a(min, max, (position - 2.0f) / total),
                    androidx.compose.ui.graphics.e0_2(outerColor)
                  ),
                  Pair(
                    dev.chrisbanes.haze.s0_2.a(min, max, (position - 1.0f) / total),
                    androidx.compose.ui.graphics.e0_2(innerColor)
                  ),
                  Pair(
                    dev.chrisbanes.haze.s0_2.a(min, max, (position + 0.0f) / total),
                    androidx.compose.ui.graphics.e0_2(innerColor)
                  ),
                  Pair(
                    dev.chrisbanes.haze.s0_2.a(min, max, (position + 1.0f) / total),
                    androidx.compose.ui.graphics.e0_2(outerColor)
                  )
                )
                // The mask runs from the gradient's start to its end, so each strip covers a band
                // along that line.
                val mask = androidx.compose.ui.graphics.y_2.a_2.a(stops, start, end)
                val stripBlurRadius = scaledBlurRadius
                dev.chrisbanes.haze.g_2.b(
                  node,
                  dev.chrisbanes.haze.h0_2(
                    scope, layer, holder, stripBlurRadius, stripAlpha, noiseFactor, tints, mask
                  )
                )
                // The exit check comes before the increment, so last is drawn and index never
                // steps past it.
                if (index == last) {
                  break
                }
                index += step
                // The radius is written back unchanged, so every strip uses the same scaled blur
                // radius.
                scaledBlurRadius = stripBlurRadius
              }
            }
          }
        } else {
          // The cached effect is rebuilt only when none exists yet or node.f shares any bit with
          // 0x1d6f3. Otherwise the same holder.b is reused on each draw.
          if (holder.b == null || (node.f and 0x1d6f3) != 0) {
            holder.b = dev.chrisbanes.haze.n_2.b(node, 0.0f, 0.0f, null, 0.0f, null, null, 1023)
          }
          layer.j(holder.b)
          layer.h(alpha)
          androidx.compose.ui.graphics.layer.b_2.a(scope, layer)
        }
        Unit
      }
      else -> {
        // Reached by every mode outside 0 to 10. It records the two strings as from and to on a
        // STATE breadcrumb.
        val breadcrumbs = this.inlined as Breadcrumbs
        val from = first as String
        val to = second as String
        val metadata = HashMap<String, Any?>()
        metadata.put("from", from)
        metadata.put("to", to)
        breadcrumbs.leaveBreadcrumb(BreadcrumbType.STATE, "Orientation changed", metadata)
        // Unlike the other callback branches, this one returns null rather than Unit.
        null
      }
    }
  }
}
