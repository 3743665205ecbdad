package lazyitems

import androidx.activity.compose.n_2
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.foundation.n1_2
import androidx.compose.foundation.text.d0_2
import androidx.compose.material.u0_2
import androidx.compose.material3.c0_2
import androidx.compose.material3.h_2
import androidx.compose.material3.z9_2
import androidx.compose.runtime.n0_2

internal object CompositionStatics {
    @JvmField
    val navigationHost = n0_2(d0_2(26))

    @JvmField
    val buttonDefaults = n0_2(u0_2(20))

    @JvmField
    val headerColors = n0_2(h_2(26))

    @JvmField
    val cardDefaults = n0_2(c0_2(17))

    @JvmField
    val scrollConfig = n0_2(androidx.navigation3.ui.a_2(24))

    @JvmField
    val textFieldDefaults = n0_2(z9_2(21))

    @JvmField
    val listDefaults = n0_2(n1_2(17))

    @JvmField
    val gestureDefaults = n0_2(f0_2(15))

    @JvmField
    val iconDefaults = n0_2(n_2(18))

    @JvmField
    val biometricDefaults = n0_2(androidx.biometric.internal.data.a_2(22))
}
