package app.settings.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.g1_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.ButtonLabelContent

/**
 * Full-width label item showing the given text.
 */
@Composable
fun labelText(
modifier: Modifier = Modifier,
text: String,
) {
// Only the w and x fields of the current style are passed on.
val textStyle = p2_2.a.current
// The label takes the full width (fraction 1.0) with 12 and 8 padding.
n1_2.a(
r2_2.g(SizeKt.e(modifier, 1.0f), 12, 8),
null,
g1_2.a(textStyle.w, textStyle.x),
null,
null,
{ ButtonLabelContent(text, 2) },
)
}
