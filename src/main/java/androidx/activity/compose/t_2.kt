/*
 * Produces a value on demand, and the kind fixed at construction chooses which one. Most kinds
 * yield kotlinx.serialization serializers: for string arrays, string lists, item lists, a
 * string-to-JSON map, the IPC event context and two onboarding destination objects. Some kinds
 * yield Unit. Any kind without its own branch, kind 0 included, falls back to a new
 * x1.IndexedFactory(0).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity.compose

import com.fenlavel.chat.booper.ipc.IPCEventContext
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import io.Producer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonElement

class t_2(@JvmField val c: Int) : Producer<Any?> {
    override fun invoke(): Any? {
        return when (c) {
            8 -> ArraySerializer(String::class, String.serializer())

            10 -> Unit

            // Object serializers carry the type's fully qualified serial name and no annotations.
            // They write no fields and decode to the same singleton.
            11 -> ObjectSerializer(
                "com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination",
                NotificationPermissionDestination,
                emptyArray<Annotation>(),
            )

            12 -> ObjectSerializer(
                "com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination",
                VerifyDestination,
                emptyArray<Annotation>(),
            )

            13 -> Unit

            // Values are kept as raw JsonElement trees keyed by string.
            14 -> MapSerializer(String.serializer(), JsonElement.serializer())

            15 -> Unit

            16 -> IPCEventContext.serializer()

            18 -> ListSerializer(ha.serial.model.types.ItemSerializer.instance)

            19 -> ListSerializer(String.serializer())

            else -> x1.IndexedFactory(0)
        }
    }
}
