package app.storage

/**
 * A store of values keyed by strings.
 */
interface KeyValueStore {

    suspend fun getValue(key: String): Any?

    suspend fun fetchValue(key: String): Any?

    fun setValue(key: String)

    /**
     * Unlike the two getters, this check does not suspend.
     */
    fun containsKey(key: String): Boolean

    fun remove(key: String)

    fun clear()
}
