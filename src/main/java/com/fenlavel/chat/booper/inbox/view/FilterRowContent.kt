/*
 * Supplies four slot bodies behind one three-argument function type, chosen by kind. Case 0 draws
 * a tinted icon from an IconSource, case 1 a clickable text row whose action wraps a Function1,
 * and case 2 a clipped close icon whose action is built from a MutableState. Any other kind draws
 * a sticker picker item wired to a ResultLauncher. The payload and arguments are cast in each
 * case, so a payload or scope that does not match kind throws ClassCastException. Click lambdas
 * are cached: the slot read by composer.B is checked against Composer.Empty, and a new lambda is
 * given to composer.t when needed.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt
import components.TextRow
import compose.ComposeUtils
import launcher.ResultLauncher
import model.IconSource
import modifiers.ClickModifier
import modifiers.ClipModifier
import res.PainterResources
import shape.Shapes

/** Slot contents selected by [kind], built from [payload]. */
class FilterRowContent(
    val payload: Any,
    val kind: Int,
) : (Any, Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
                val iconSource = payload as IconSource
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = p3 as Int
                // If bits 1 and 2 are clear, this case fills them itself with 4 or 2 according to
                // composer.O(modifier). For example, changed = 0 becomes 4 or 2.
                if ((changed and 6) == 0) changed = changed or if (composer.O(modifier)) 4 else 2
                // Mask 19 also takes bit 1 into account, so changed = 18 gives false while 20
                // gives true.
                if (composer.s(changed and 1, (changed and 19) != 18)) {
                    val painter = PainterResources.painter(iconSource.iconRes(), composer, 0)
                    // The tint is field q of the value read for p2_2.a. Case 2 uses the same field
                    // for its close icon.
                    val tint = (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q
                    // (changed shl 6) and 896 lifts the modifier bits up by six and adds them to
                    // Painter.$stable and 48. For example, 4 becomes 256.
                    androidx.compose.foundation.w0_2.a(
                        painter, null, modifier, null, null, 0f,
                        androidx.compose.ui.graphics.t_2(tint, 5), composer,
                        Painter.`$stable` or 48 or ((changed shl 6) and 896), 56,
                    )
                } else {
                    composer.H()
                }
            }

            1 -> {
                val callback = payload as Function1<*, *>
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    // A changed callback or an empty slot rebuilds onClick, so the stored lambda
                    // wraps the current callback.
                    val callbackChanged = composer.O(callback)
                    var onClick = composer.B()
                    if (callbackChanged || onClick == Composer.Empty) {
                        onClick = CallbackAction(callback, 1)
                        composer.t(onClick)
                    }
                    // The label is a literal English string, not a resource.
                    TextRow.render(
                        "Display All Label Icons",
                        ClickModifier.clickable(Modifier, false, null, null, onClick as () -> Unit, 15),
                        composer,
                        6,
                        0,
                    )
                } else {
                    composer.H()
                }
            }

            2 -> {
                // Case 2 never reads p3 and has no composer.s / composer.H branch, so its body
                // runs on every invocation.
                val visibleState = payload as MutableState<*>
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val painter = PainterResources.painter(R.drawable.close_24px, composer, 0)
                val description = ComposeUtils.stringResource(composer, R.string.close_sheet)
                val sizeModifier = SizeKt.o(Modifier, 28f)
                val colorSchemeLocal = androidx.compose.material3.p2_2.a
                val background = (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).I
                val shape = Shapes.rounded
                // The background is applied over the 28f size modifier with Shapes.rounded and
                // then clipped to that same shape.
                val clipped = ClipModifier.clip(BackgroundKt.b(background, sizeModifier, shape), shape)
                var onClose = composer.B()
                // onClose is built only when the slot is Composer.Empty. Unlike case 1 and the
                // last case, the payload is not compared.
                if (onClose == Composer.Empty) {
                    onClose = androidx.compose.foundation.lazy.layout.q0_2(visibleState, 4)
                    composer.t(onClose)
                }
                val clickModifier = androidx.compose.foundation.z_2.c(15, clipped, onClose as () -> Unit, null, false)
                val tint = (composer.Q(colorSchemeLocal) as androidx.compose.material3.o2_2).q
                androidx.compose.foundation.w0_2.a(
                    painter, description, clickModifier, null, null, 0f,
                    androidx.compose.ui.graphics.t_2(tint, 5), composer, Painter.`$stable`, 56,
                )
            }

            else -> {
                val launcher = payload as ResultLauncher
                val gridItemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    // The launcher is compared with composer.D, where case 1 uses composer.O.
                    // Either a change or an empty slot rebuilds onClick.
                    val launcherChanged = composer.D(launcher)
                    var onClick = composer.B()
                    if (launcherChanged || onClick == Composer.Empty) {
                        onClick = androidx.biometric.internal.q_2(launcher, 15)
                        composer.t(onClick)
                    }
                    // Only the click lambda is supplied; the first two arguments are null and the
                    // floats are 0f.
                    StickerPickerKt.StickerPickerItem(null, null, onClick as () -> Unit, 0f, 0f, composer, 0)
                } else {
                    composer.H()
                }
            }
        }
    }
}
