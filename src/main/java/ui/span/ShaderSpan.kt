/*
 * Applies this span's alpha and a shader to the text paint each time the spanned text is drawn.
 * The shader comes from a state holder built with this span, and a size state is kept alongside
 * it.
 */
package ui.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.activity.e_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.h1_2
import geometry.MediaSize
import utils.ListUtils

class ShaderSpan(val brush: h1_2, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    // Starts unspecified: both packed dimensions are NaN
    val sizeState: MutableState<MediaSize> = o_2.k(MediaSize(9205357640488583168L))
    val shaderState: h0_2<Shader> = o_2.g(e_2(this, 21))

    override fun updateDrawState(paint: TextPaint) {
        ListUtils.setAlpha(paint, alpha)
        // The nullable cast lets an absent shader pass through as null, which removes any shader
        // from the paint.
        paint.setShader((shaderState.getValue() as Shader?))
    }
}
