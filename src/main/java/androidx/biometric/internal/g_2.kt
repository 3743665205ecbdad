/*
 * Normalises an authentication error code, then either takes an early path through c() or reports
 * the error through b and runs f. Recognised codes map to themselves, 18 and 21 map to 1, and
 * every other code maps to 8, so the later check and report only ever see that fixed set.
 */
package androidx.biometric.internal

import android.content.Context
import androidx.activity.compose.d0_2
import androidx.biometric.internal.viewmodel.AuthenticationViewModel
import authentication.request.AuthenticationCallback
import com.fenlavel.android.R
import settings.AuthenticationSettings
import java.util.concurrent.Executor

internal class g_2(
    context: Context,
    viewModel: AuthenticationViewModel,
    executor: Executor,
    callback: AuthenticationCallback,
    settings: AuthenticationSettings,
    cancelAction: () -> Any?
) : v_2(context, viewModel, executor, callback, settings, cancelAction) {

    override fun a(code: Int, errString: CharSequence?) {
        // Known codes pass through; 18 and 21 become 1, anything else becomes 8
        val effectiveCode = when (code) {
            1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 20, 22 -> code
            18, 21 -> 1
            else -> 8
        }

        // Works on the normalised code: for example, code 6 is not in the pass-through list, so it
        // arrives here as 8. When both checks hold, the error is neither reported nor followed by
        // f.
        if (d0_2.E(effectiveCode) && p_2.b(a, b.c.d())) {
            c()
            return
        }

        // A null message falls back to the default error string resource. On every path that gets
        // this far, b runs before f.
        val finalErrString = errString ?: a.getString(R.string.default_error_msg)
        b(effectiveCode, finalErrString)
        f.invoke()
    }
}
