package androidx.compose.material3.internal

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.gk_2
import androidx.compose.ui.semantics.SemanticsActions
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import androidx.compose.material3.lowered.*

// Library branches of the R8-merged holder c0_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (material3's tooltip state), which the served artifacts hold; c0_2.kt
// keeps the app's cases.
/**
 * Each instance runs one of six branches picked by c, and d, f and g mean different things in
 * each. A holder whose fields don't match its branch fails with ClassCastException on the first
 * invoke.
 */
class c0_2Library(
    val d: Any?,
    val c: Int,
    val f: Any?,
    val g: Any?,
) : (Any?) -> Any? {

    /**
     * The order is rearranged on purpose: value goes to d, access to f and repository to g, which
     * is the layout branch 1 casts back.
     */
    constructor(access: BridgeApiAccess, value: String, repository: CloudChatNetworkRepository) :
        this(value, 1, access, repository)

    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                val label = d as String
                val scope = f as kotlinx.coroutines.CoroutineScope
                val callback = g as gk_2
                val receiver = o as androidx.compose.ui.semantics.c0_2
                val action = d0_2(callback, scope)
                // Registers the label together with an action built from the callback and scope
                // under SemanticsActions.c on the receiver.
                receiver.a(SemanticsActions.c, androidx.compose.ui.semantics.a_2(label, action))
                return Unit
            }
        }
        return Unit
    }
}
