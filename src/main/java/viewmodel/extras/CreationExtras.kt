/*
 * Base class whose instances are equal exactly when their extras maps hold the same entries.
 */
package viewmodel.extras

/**
 * A key-value storage of extras.
 */
sealed class CreationExtras {

    @PublishedApi
    internal val extras = mutableMapOf<Any, Any?>()

    /**
     * Empty [CreationExtras]
     */
    object Empty : CreationExtras()

    override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            // Compares map contents only, so a subclass instance with no entries equals Empty.
            return extras == other.extras
        }

        return false
    }

    /**
     * Hashing the map keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"
}
