package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.platform.lowered.InspectableValueKt
import app.media.util.StringResources
import com.airbnb.lottie.compose.LottieAnimationKt
import com.fenlavel.chat.booper.connect.ui.list.ListLambdas
import com.fenlavel.chat.booper.settings.appearance.NewAppearanceSettingsScreenKt
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderDefaults
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderHighlight
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderModifier
import com.fenlavel.datastore.PreferenceKeyProvider
import io.StickerPackDetailViewModel
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Library branch of the R8-merged holder l_2, kept out of the build (excluded.txt): case 0 is a
// copy of foundation's text field semantics selection action (the node m_2, a copy of the text
// field's semantics modifier node), which the served foundation artifact holds; l_2.kt keeps the
// app's cases.
class l_2Library(d: Any, c: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val c: Int = c

    @JvmField
    val d: Any = d

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (c) {
            0 -> {
                val node = d as m_2
                var start = p1 as Int
                var end = p2 as Int
                val alreadyMapped = p3 as Boolean
                // When p3 is false, both offsets go through node.v.a first; when true, they are
                // used as given.
                if (!alreadyMapped) {
                    start = node.v.a(start)
                }
                if (!alreadyMapped) {
                    end = node.v.a(end)
                }
                val changed: Boolean
                // Nothing happens unless node.s is set; the call then reports false.
                if (node.s) {
                    // The selection is packed as start in the high 32 bits and end in the low 32 bits.
                    val selection = node.g.b
                    // A range equal to the current selection is not applied again and reports
                    // false.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // The range may be reversed, e.g. 5,2 on "hello" passes as min 2, max 5.
                        // Out-of-range ends hide the handles and report false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.g.a.d.length) {
                            // Only a non-empty range from unmapped offsets calls w.m(true). A
                            // collapsed range or mapped offsets clear the handles.
                            if (!alreadyMapped && start != end) {
                                node.w.m(true)
                            } else {
                                val manager: TextFieldSelectionManager = node.w
                                manager.B(false)
                                manager.y(HandleState.None)
                            }
                            // Keeps the text and replaces the selection with start..end. The
                            // composition is passed as null.
                            node.n.v.invoke(
                                androidx.compose.ui.text.input.TextFieldValue(node.g.a, StringResources.range(start, end), null)
                            )
                            changed = true
                        } else {
                            val manager: TextFieldSelectionManager = node.w
                            manager.B(false)
                            manager.y(HandleState.None)
                            changed = false
                        }
                    } else {
                        changed = false
                    }
                } else {
                    changed = false
                }
                changed
            }
            else -> Unit
        }
    }
}
