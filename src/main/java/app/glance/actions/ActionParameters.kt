/*
 * Sealed parameter container whose subclasses expose their entries as a map keyed by Key.
 */
package app.glance.actions

public sealed class ActionParameters {

    public class Key<T : Any>(public val name: String) {
        override fun equals(other: Any?): Boolean {
            // Keys are equal by name alone, so two keys with one name but different type arguments
            // are equal.
            if (other !is Key<*>) return false
            return name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String = name
    }

    /**
     * Every EmptyKey equals every other EmptyKey, whatever its type argument.
     */
    public class EmptyKey<T : Any> {
        override fun equals(other: Any?): Boolean {
            if (other !is EmptyKey<*>) return false
            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            throw NullPointerException()
        }
    }

    internal abstract fun asMap(): Map<Key<*>, Any>
}
