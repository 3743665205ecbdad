package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.settings.appearance.PrefItem
import com.fenlavel.datastore.BeeperPref
import com.fenlavel.datastore.PreferenceKeyProvider

// App case of the R8-merged holder l_2, kept out of the build (excluded.txt): nothing constructs
// l_2 with case 1 (RecoveryContent builds case 3, m_2 l_2Library's case 0), so the appearance
// screen's pref row below is reached by no code of the tree; l_2.kt throws for it and keeps its
// other cases.
class l_2Unbuilt(d: Any, c: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val c: Int = c

    @JvmField
    val d: Any = d

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (c) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onPreviewChanged = d as ((Boolean, Int) -> Unit)?
                val preferenceKeyProvider = p1 as PreferenceKeyProvider
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                // Bits 1-2 (mask 6) describe p1. When they are zero, bit 8 picks whether O or D
                // compares it. The result is recorded as 4 (changed) or 2 (unchanged).
                if ((changedFlags and 6) == 0) {
                    val argChanged = if ((changedFlags and 8) == 0) {
                        composer.O(preferenceKeyProvider)
                    } else {
                        composer.D(preferenceKeyProvider)
                    }
                    changedFlags = changedFlags or (if (argChanged) 4 else 2)
                }
                // The second argument is false only when flags masked with 0x13 equal 18: p1
                // unchanged, bit 16 set, bit 1 clear.
                if (composer.s(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // Only bits 1-3 (0xe) of the flags are forwarded, the ones describing p1.
                    invokeLowered(composer) {
                        (preferenceKeyProvider as BeeperPref).PrefItem(onPreviewChanged, null)
                    }
                } else {
                    composer.H()
                }
                Unit
            }
            else -> throw IllegalArgumentException("l_2Unbuilt holds case 1 only")
        }
    }
}
