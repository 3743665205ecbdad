package androidx.activity.compose

import android.database.sqlite.SQLiteDatabase
import androidx.compose.material3.tk_2
import androidx.compose.material3.z6_2
import com.fenlavel.chat.booper.ipc.IPCEventContext
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import io.Producer
import java.lang.reflect.Method
import zp.ArrayOfSerializer
import zp.KeyValueSerializer
import zp.ListOfSerializer
import zp.MapValueSerializer
import zp.SingletonSerializer
import zp.TextSerializer

/**
 * Each c selects a zero-argument factory; values not listed fall through to the else branch.
 */
class t_2(@JvmField val c: Int) : Producer {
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

            8 -> ArrayOfSerializer(String::class, TextSerializer.instance)

            9 -> androidx.compose.runtime.o_2.k(false)

            10 -> Unit

            11 -> SingletonSerializer(
                "com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination",
                NotificationPermissionDestination,
                emptyArray<Annotation>(),
            )

            12 -> SingletonSerializer(
                "com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination",
                VerifyDestination,
                emptyArray<Annotation>(),
            )

            13 -> Unit

            14 -> KeyValueSerializer(TextSerializer.instance, MapValueSerializer.instance)

            15 -> Unit

            16 -> IPCEventContext.create()

            17 -> dev.chrisbanes.haze.u_2.a(true)

            18 -> ListOfSerializer(ha.serial.model.types.ItemSerializer.instance)

            19 -> ListOfSerializer(TextSerializer.instance)

            // Selector 20 always throws and never produces a value.
            20 ->
                throw IllegalStateException(" should not be used in favor of getKoin()")

            else -> x1.IndexedFactory(0)
        }
    }
}
