package lazyitems

import androidx.compose.foundation.gestures.f0_2
import androidx.compose.material3.c0_2
import androidx.compose.material3.h_2
import androidx.compose.material3.z9_2
import androidx.compose.runtime.n0_2

// Composition locals of CompositionStatics that nothing reads, kept out of the build
// (excluded.txt): their default factories are merged holders that no file of the tree holds
// (material3's h_2, c0_2 and z9_2, foundation.gestures' f0_2, biometric.internal.data's a_2).
// CompositionStatics.kt keeps the locals the inbox reads.
internal object CompositionStaticsUnbuilt {

    @JvmField
    val headerColors = n0_2(h_2(26))

    @JvmField
    val cardDefaults = n0_2(c0_2(17))

    @JvmField
    val textFieldDefaults = n0_2(z9_2(21))

    @JvmField
    val gestureDefaults = n0_2(f0_2(15))

    @JvmField
    val biometricDefaults = n0_2(androidx.biometric.internal.data.a_2(22))
}
