package androidx.activity.compose

import com.fenlavel.chat.booper.ipc.IPCEventContext
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import io.Producer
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
            8 -> ArrayOfSerializer(String::class, TextSerializer.instance)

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

            18 -> ListOfSerializer(ha.serial.model.types.ItemSerializer.instance)

            19 -> ListOfSerializer(TextSerializer.instance)

            else -> x1.IndexedFactory(0)
        }
    }
}
