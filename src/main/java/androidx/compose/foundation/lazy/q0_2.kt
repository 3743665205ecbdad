/*
 * Holds small composable bodies picked by kind c, each taking a composer and a changed flag word.
 * Every handled kind first tests changed through composer.s. On success most kinds emit one text,
 * one icon, or a 36-unit box around an icon; on failure they call composer.H(). Kinds 1 and 2 emit
 * nothing either way. Colours and styles come from the o2_2 and qk_2 objects read through
 * composer.Q with p2_2.a and rk_2.a. Kinds that are not handled, such as 0, 3, 15 or 17, throw
 * IllegalArgumentException naming c.
 */
package androidx.compose.foundation.lazy


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import composeerrors.ComposeErrors
import io.Function2Alias
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import painters.PainterResources
import avatar.colors.PaletteColors
import app.media.util.StringResources
import app.shape.corner.Default
import typestyles.StyleTransforms
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class q0_2(@JvmField val c: Int) :
  Function2Alias<Any?, Any?, Any?> {

  // c selects which of the lambda bodies runs.
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (c) {
      1 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // Kinds 1 and 2 only reach composer.H() when the test fails. Example: changed = 2 makes (2
        // and 3) == 2, so the second argument is false.
        if (!composer.s(changed and 1, (changed and 3) != 2)) {
          composer.H()
        }
        Unit
      }
      2 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // Same body as kind 1.
        if (!composer.s(changed and 1, (changed and 3) != 2)) {
          composer.H()
        }
        Unit
      }
      6 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          val text = StringResources.stringResource(composer, R.string.action_new_chat)
          // Title style is built from field k of the qk_2 typography and shown with font weight
          // s.t and colour b of o2_2.
          val style = StyleTransforms.titleTypography(
            StyleTransforms.baseTypography((composer.Q(rk_2.a) as qk_2).k)
          )
          val fontWeight = androidx.compose.ui.text.font.s.t
          li.b(text, null, (composer.Q(p2_2.a) as o2_2).b, 0L, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
            null, style, composer, 1572864, 0, 131002)
        } else {
          composer.H()
        }
        Unit
      }
      7 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // More-options icon with a localized description and colour s from o2_2; the modifier is
          // left null.
          v9_2.b(Icons.Filled.MoreVert, StringResources.stringResource(composer, R.string.action_more), null,
            (composer.Q(p2_2.a) as o2_2).s, composer, 0, 4)
        } else {
          composer.H()
        }
        Unit
      }
      8 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Plain text with every optional argument left at its default; kind 9 differs only in
          // the string.
          li.b(StringResources.stringResource(composer, R.string.dialog_reset_recovery_key_title), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.H()
        }
        Unit
      }
      9 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Reset-per-chat summary text, with the same defaults as kind 8.
          li.b(StringResources.stringResource(composer, R.string.pref_appearance_reset_per_chat_summary), null, 0L,
            0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.H()
        }
        Unit
      }
      10 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // 36-unit box with the palette's orange (its fifth colour) background and default corners, holding the pin icon.
          val modifier = SizeKt.o(Modifier.a_2.c, 36)
          val background = BackgroundKt.b(PaletteColors.orange, modifier, Default)
          val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false)
          // The key hash and local map are captured before the node starts, so they can be written
          // into it below.
          val compositeKeyHash = composer.n().hashCode()
          val localMap = composer.q()
          val materialized = ComposedModifierKt.c(composer, background)
          val constructor = ComposeUiNode.Companion.b
          // Without an applier, ComposeErrors.invalidApplier() runs and a NullPointerException is
          // thrown, so nothing is emitted.
          if (composer.l() == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
          }
          composer.G()
          // If composer.g() is true, the node is created from ComposeUiNode.Companion.b; otherwise
          // composer.r() is called instead.
          if (composer.g()) {
            composer.u(constructor)
          } else {
            composer.r()
          }
          // The measure policy, local map, key hash and then the materialized modifier are written
          // into the node in this order through w3_2.
          w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
          w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
          w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
          w3_2.c(composer, ComposeUiNode.Companion.j)
          w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
          // The pin icon is emitted after the node setup and before composer.v().
          v9_2.a(PainterResources.painterResource(R.drawable.pin_24px, composer, 0), null, null,
            (composer.Q(p2_2.a) as o2_2).b, composer, 0 or 0x30, 4)
          composer.v()
        } else {
          composer.H()
        }
        Unit
      }
      11 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Forward arrow with no content description and colour 0L.
          v9_2.b(Icons.AutoMirrored.Filled.ArrowForward, null, null, 0L, composer, 48, 12)
        } else {
          composer.H()
        }
        Unit
      }
      12 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Fallback-location text with modifier r2_2.f(..., 16) and colour q of o2_2.
          li.b(StringResources.stringResource(composer, R.string.cv_message_fallback_location),
            r2_2.f(Modifier.a_2.c, 16), (composer.Q(p2_2.a) as o2_2).q, 0L, null, null, null, 0L, null, 0L,
            0, false, 0, 0, null, null, composer, 48, 0, 262136)
        } else {
          composer.H()
        }
        Unit
      }
      13 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Send icon drawn from a drawable painter in colour b of o2_2, using the same call shape
          // as the pin icon in kind 10.
          v9_2.a(PainterResources.painterResource(R.drawable.composer_send_upwards_icon, composer, 0), null, null,
            (composer.Q(p2_2.a) as o2_2).b, composer, 0 or 0x30, 4)
        } else {
          composer.H()
        }
        Unit
      }
      14 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Settings icon sized 18 through SizeKt.o, with a localized description.
          v9_2.b(Icons.Filled.Settings, StringResources.stringResource(composer, R.string.action_settings),
            SizeKt.o(Modifier.a_2.c, 18), 0L, composer, 384, 8)
        } else {
          composer.H()
        }
        Unit
      }
      16 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Copy icon sized 24 and coloured with field q of o2_2.
          val painter = PainterResources.painterResource(R.drawable.copy_24px, composer, 0)
          val tint = (composer.Q(p2_2.a) as o2_2).q
          v9_2.a(painter, null, SizeKt.o(Modifier.a_2.c, 24), tint, composer, 0 or 0x1b0, 0)
        } else {
          composer.H()
        }
        Unit
      }
      18 -> {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        if (composer.s(changed and 1, (changed and 3) != 2)) {
          // Delete-chat title in typography field g and colour q, both read through composer.Q.
          val text = StringResources.stringResource(composer, R.string.dialog_delete_this_chat_title)
          val style = (composer.Q(rk_2.a) as qk_2).g
          li.b(text, null, (composer.Q(p2_2.a) as o2_2).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, style, composer, 0, 0, 131066)
        } else {
          composer.H()
        }
        Unit
      }
      else -> throw IllegalArgumentException("q0_2: kind $c is a library lambda (q0_2Library.kt)")
    }
  }
}
