// Stand-in: the name the app's shipped code gives Koin's class-name lookup (org.koin.ext.getFullName,
// served): a_2.a hands on to it.
package es

import kotlin.reflect.KClass
import org.koin.ext.getFullName

object a_2 {
    @JvmStatic
    fun a(type: KClass<*>): String = type.getFullName()
}
