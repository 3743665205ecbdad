/*
 * Lets implementations act as read-only delegates for by-delegated properties.
 */
package property

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
