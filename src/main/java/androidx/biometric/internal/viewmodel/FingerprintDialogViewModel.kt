package androidx.biometric.internal.viewmodel

import androidx.biometric.internal.ui.FingerprintDialogState
import androidx.biometric.internal.y_2
import androidx.lifecycle.ViewModel
import com.fenlavel.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FingerprintDialogViewModel : ViewModel() {

    /** Used by the ViewModel to perform pre-authentication checks. */
    val fingerprintPreAuthChecker: (y_2) -> Int = y_2::checkPreAuthentication

    /** A flag set as true when the ViewModel is used for the first authentication attempt. */
    var d: Boolean = true

    private val f = MutableStateFlow(false)
    /**
     * Emits only once f becomes true; the initial false is dropped.
     */
    val g = f_2(f, 0)

    /**
     * Previous state, read by C0 to pick the icon and the help flag; p starts from it as NONE.
     */
    private var n: FingerprintDialogState = FingerprintDialogState.NONE
    private val p = MutableStateFlow(n)
    val s_2: StateFlow<FingerprintDialogState> = p

    private val t = MutableStateFlow<Pair<CharSequence?, Boolean>>(Pair("", false))
    val v: StateFlow<Pair<CharSequence?, Boolean>> = t

    private val w = MutableStateFlow(0)
    val x: StateFlow<Int> = w

    private val y = MutableStateFlow(false)
    val z: StateFlow<Boolean> = y

    fun C0(newState: FingerprintDialogState, message: CharSequence?) {
        // Update the message visuals.
        p.value = newState
        // The flag marks the message as an error only in FINGERPRINT_ERROR.
        t.value = Pair(message, newState == FingerprintDialogState.FINGERPRINT_ERROR)

        // Update the icon.
        var iconRes = 0

        // n is still the previous state here and is replaced only at the end of C0, so these
        // checks see the transition. Any other pair, such as FINGERPRINT to FINGERPRINT, leaves
        // iconRes at 0.
        if (n == FingerprintDialogState.NONE && newState == FingerprintDialogState.FINGERPRINT) {
            iconRes = R.drawable.fingerprint_dialog_fp_icon
        } else if (n == FingerprintDialogState.FINGERPRINT && newState == FingerprintDialogState.FINGERPRINT_ERROR) {
            iconRes = R.drawable.ic_error_24dp
        } else if (n == FingerprintDialogState.FINGERPRINT_ERROR && newState == FingerprintDialogState.FINGERPRINT) {
            iconRes = R.drawable.fingerprint_dialog_fp_icon
        } else if (n == FingerprintDialogState.FINGERPRINT && newState == FingerprintDialogState.FINGERPRINT_AUTHENTICATED) {
            iconRes = R.drawable.fingerprint_dialog_fp_icon
        }
        w.value = iconRes

        // Update the flag for whether the help text is visible.
        // Transition from FINGERPRINT to ERROR or from ERROR to FINGERPRINT.
        y.value = (n == FingerprintDialogState.FINGERPRINT && newState == FingerprintDialogState.FINGERPRINT_ERROR) || (n == FingerprintDialogState.FINGERPRINT_ERROR && newState == FingerprintDialogState.FINGERPRINT)

        // Store the new state so we have it for next time.
        n = newState
    }
}
