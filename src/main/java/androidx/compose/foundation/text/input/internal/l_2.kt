/*
 * A single Function3 stands in for several lambdas, and c chooses which body runs on each call.
 * Case 1 always throws. Case 2 takes the captured Shape and builds a placeholder modifier, using
 * colours read through the composer. Any other c draws a Lottie animation from the captured
 * composition result.
 */
package androidx.compose.foundation.text.input.internal


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.lowered.InspectableValueKt
import app.media.util.StringResources
import com.airbnb.lottie.compose.lowered.LottieAnimationKt
import com.fenlavel.chat.booper.connect.ui.list.ListLambdas
import androidx.compose.foundation.lowered.invokeLowered
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderDefaults
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderHighlight
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderModifier
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Shared lambda class; [c] selects which body runs and [d] holds the captured value.
class l_2(d: Any, c: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val c: Int = c

    @JvmField
    val d: Any = d

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any c other than 1 or 2, including 0, falls through to the Lottie branch, so in that
        // case d must be a LottieCompositionResult.
        return when (c) {
            // Case 1 never returns: every call throws IllegalArgumentException.
            1 -> throw IllegalArgumentException("l_2: case 1 is built by nothing (l_2Unbuilt.kt)")
            2 -> {
                // Case 2 needs d to be a Shape, p1 a Modifier and p2 a Composer, and it ignores
                // p3. A wrong type fails with ClassCastException.
                val shape = d as Shape
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.P(292242522)
                val colorSchemeLocal = p2_2.a
                // Both colours come from the same o2_2 instance, looked up through
                // colorSchemeLocal: G becomes the base colour and p becomes the highlight.
                val color = (composer.Q(colorSchemeLocal) as o2_2).G
                val highlightColor = (composer.Q(colorSchemeLocal) as o2_2).p
                val animationSpec =
                    PlaceholderDefaults.fadeAnimationSpec.value
                val highlight = PlaceholderHighlight(highlightColor, animationSpec)
                val listLambdas = ListLambdas(9)
                val materialLambda = androidx.compose.material.w_2(6)
                val result = ComposedModifierKt.a(
                    modifier, InspectableValueKt.a,
                    PlaceholderModifier(listLambdas, materialLambda, highlight, color, shape)
                )
                composer.J()
                result
            }
            else -> {
                val compositionState: State<*> = d as com.airbnb.lottie.compose.LottieCompositionResult
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                // The animation runs only when s returns true. For flags 16, the second argument
                // is false because 16 and 0x11 equals 16. For flags 17, it is true and the first
                // argument is 1.
                if (composer.s(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    LottieAnimationKt.b(
                        compositionState.value as com.airbnb.lottie.LottieComposition?, SizeKt.k(Modifier.a_2.c, 32), false,
                        false, null, 0.0f, Int.MAX_VALUE, false, false, false, null, false, null, null,
                        null, false, composer, 1572912, 0, 65468
                    )
                } else {
                    // When s returns false, the animation call is skipped and H runs instead; the
                    // branch still returns Unit.
                    composer.H()
                }
                Unit
            }
        }
    }
}
