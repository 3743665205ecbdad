// Stand-in: the shipped minified name of androidx.core's ContextCompat (served) as the notifier
// calls it: a(context, permission) is checkSelfPermission, handed on to the served class.
package r3

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
