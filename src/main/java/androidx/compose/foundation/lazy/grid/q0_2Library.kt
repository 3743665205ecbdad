package androidx.compose.foundation.lazy.grid

import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.text.b0_2
import collectionutil.ListUtils
import com.fenlavel.chat.booper.connect.ui.`ComposableSingletons$AddAccountScreenKt`
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import saveable.ScopeReceiver
import textstyle.LineSpacingStyle
import textstyle.StyleValue
import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.lazy.grid.lowered.*
import androidx.compose.material3.lowered.*

// Library branches of the R8-merged holder q0_2, kept out of the build (excluded.txt): cases 0, 2,
// 3 are copies of library lambdas (lazy grid's LazyGridState saver, text style savers), which the
// served artifacts hold; q0_2.kt keeps the app's cases.
/**
 * Function object whose behaviour is fixed by slot. Slots 0 through 21 each have a branch, and any
 * other value, negative ones included, runs the final else branch. Each branch casts p1 and p2 to
 * the types it expects, so passing other types throws ClassCastException.
 */
class q0_2Library(@JvmField val slot: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects slot 20, whatever is passed.
    constructor(slot: Int) : this(20, 0)

    /**
     * The slot never changes after construction, so one instance always runs the same branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (slot) {
        // Slot 0 ignores p1 and returns a two-element list built from the grid state.
        0 -> (p2 as LazyGridState).let { state ->
            ListUtils.listOf(state.g(), state.h())
        }
        // Slot 2 returns three entries in the fixed order alignment, trim, mode. Each is paired
        // one to one with the key D, E or F.
        2 -> (p1 as ScopeReceiver).let { scope ->
            (p2 as LineSpacingStyle).let { style ->
                ListUtils.arrayListOf(
                    b0_2.a(LineSpacingStyle.Alignment(style.alignment), b0_2.D, scope),
                    b0_2.a(LineSpacingStyle.Trim(style.trim), b0_2.E, scope),
                    b0_2.a(LineSpacingStyle.Mode(style.mode), b0_2.F, scope),
                )
            }
        }
        // The scope argument is cast but not used. Only the wrapped value is returned.
        3 -> (p1 as ScopeReceiver).let { scope ->
            (p2 as StyleValue).value
        }
    }
}
