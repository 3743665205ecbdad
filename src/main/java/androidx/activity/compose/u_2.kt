/*
 * Finds the OnBackPressedDispatcherOwner for the current composition by trying three sources in
 * order. It reads the composition local a first. If that is null, it walks up from the current
 * view reading a view tag. If that also fails, it unwraps the Context chain through base contexts.
 * It returns null when no source yields an owner.
 */
package androidx.activity.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.n0_2
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.android.R

object u_2 {
    @JvmField
    val a = n0_2(t_2(0))

    @JvmStatic
    fun a(composer: androidx.compose.runtime.Composer): OnBackPressedDispatcherOwner? {
        // The composition local is read first; the fallback sources are used only if it gives
        // null.
        var owner = composer.Q(a) as OnBackPressedDispatcherOwner?
        if (owner == null) {
            // Each outcome calls P with its own constant and then J, so every path makes the same
            // pairing of calls.
            composer.P(1208426157)
            // Fallback to searching the view tree
            var view: View? = composer.Q(AndroidCompositionLocals_androidKt.f) as View
            while (view != null) {
                // A missing tag, or a tag of another type, gives null and the walk moves to the
                // parent. The walk ends at the first parent that is not a View.
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) {
                    break
                }
                view = view.parent as? View
            }
            composer.J()
        } else {
            composer.P(1208423708)
            composer.J()
        }
        if (owner == null) {
            composer.P(1208428160)
            // Fallback to finding an OnBackPressedDispatcherOwner from the Context
            var context = composer.Q(AndroidCompositionLocals_androidKt.b) as Context?
            var found: OnBackPressedDispatcherOwner? = null
            // Only ContextWrapper instances are checked. The loop stops at the first one that is
            // an owner, or when the base context is no longer a wrapper.
            while (context is ContextWrapper) {
                if (context is OnBackPressedDispatcherOwner) {
                    found = context
                    break
                }
                context = context.baseContext
            }
            composer.J()
            // found stays null if the chain ends without an owner.
            return found
        }
        composer.P(1208423789)
        composer.J()
        return owner
    }
}
