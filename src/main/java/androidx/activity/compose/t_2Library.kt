package androidx.activity.compose

import android.database.sqlite.SQLiteDatabase
import androidx.compose.material3.tk_2
import androidx.compose.material3.z6_2
import io.Producer
import java.lang.reflect.Method

// Library branches of the R8-merged holder t_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4, 5, 6, 7, 9, 17, 20 are copies of library factories (activity-compose's back dispatcher
// owner, biometric, material, material3, Room's hidden SQLite method, kotlinx.serialization json,
// runtime state, haze, Koin), which the served artifacts hold; t_2.kt keeps the app's cases.
/**
 * Each c selects a zero-argument factory; values not listed fall through to the else branch.
 */
class t_2Library(@JvmField val c: Int) : Producer {
    override fun invoke(): Any? {
        return when (c) {
            0 -> {
                // Reading u_2.a makes sure that object is initialised; this selector always yields
                // null.
                u_2.a
                null
            }

            1 -> androidx.biometric.internal.data.e_2()

            2 -> {
                androidx.compose.material.b0_2.a
                1.0f
            }

            3 -> z2.IndexedAction(0)

            4 -> n1.DefaultValues.instance

            5 -> {
                tk_2.a
                z6_2.a
            }

            6 -> {
                // Hidden API; stays null where it cannot be reached
                var method: Method? = null
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // Made accessible before being stored, so a non-null result can be invoked at
                    // once.
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                // Null when the lookup or setAccessible threw; callers have to cope with a missing
                // method.
                method
            }

            7 -> aq.Defaults.value

            9 -> androidx.compose.runtime.o_2.k(false)

            17 -> dev.chrisbanes.haze.u_2.a(true)

            // Selector 20 always throws and never produces a value.
            20 ->
                throw IllegalStateException(" should not be used in favor of getKoin()")

            else -> null
        }
    }
}
