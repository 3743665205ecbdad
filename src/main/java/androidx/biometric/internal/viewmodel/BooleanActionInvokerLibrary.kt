package androidx.biometric.internal.viewmodel

import android.app.Activity
import androidx.compose.foundation.text.input.internal.m_2
import androidx.compose.material.t2_2
import androidx.compose.material3.mh_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.k_2
import androidx.compose.ui.unit.Density
import java.lang.reflect.Modifier

// Library branches of the R8-merged holder BooleanActionInvoker, kept out of the build
// (excluded.txt): cases 0-5 and 10 are copies of library lambdas (biometric's
// AuthenticationViewModel, foundation text input's and material's sheet callbacks, material3's
// Density conversion, window's extension check, WorkManager's DAO, lottie-compose's animatable
// value), which the served artifacts hold; BooleanActionInvoker.kt keeps the app's cases.
class BooleanActionInvokerLibrary(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AuthenticationViewModel.c_2(target as AuthenticationViewModel)
            1 -> {
                (target as m_2).w.i(true)
                // This branch always returns true after the call.
                true
            }
            2 -> {
                (target as t2_2).dismiss()
                // This branch always returns true after the call.
                true
            }
            // Converts mh_2.a to pixels using the target Density.
            3 -> (target as Density).toPx(mh_2.a)
            4 -> {
                val window = target as androidx.window.layout.e_2
                val adapter = window.b
                // listenerClass stays null only when loading throws ClassNotFoundException, and
                // that gives false.
                var listenerClass: Class<*>? = null
                try {
                    listenerClass = adapter.loadListenerClass()
                } catch (e: ClassNotFoundException) {
                    // a missing listener class means the listener methods are not supported
                }
                if (listenerClass != null) {
                    val windowClass = window.b()
                    // Only ClassNotFoundException is caught. If either method is missing,
                    // NoSuchMethodException propagates.
                    val method = windowClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, listenerClass)
                    val removeMethod = windowClass.getMethod("removeWindowLayoutInfoListener", listenerClass)
                    // True only if both the add and remove methods are public.
                    Modifier.isPublic(method.modifiers) && Modifier.isPublic(removeMethod.modifiers)
                } else {
                    false
                }
            }
            5 -> k_2(target as WorkDatabase_Impl)
            // The value may be any Number and is narrowed to Float.
            10 -> ((target as com.airbnb.lottie.compose.c_2).value as Number).toFloat()
            else -> null
        }
    }
}
