package com.fenlavel.datastore

object Prefs {
    /**
     * Writes each pref's default back, covering both lists.
     */
    suspend fun resetAllPrefs() {
        // Never assigned, so the call below throws a NullPointerException.
        val store: BooperDataStore? = null
        (prefs + additionalPrefs).forEach {
            store!!.writePref(it as BeeperPreference<Any?>, it.defaultValue, PreferenceScope.Global)
        }
    }

    /**
     * Empty, so resetAllPrefs has nothing to write.
     */
    val prefs: List<BeeperPreference<*>> = emptyList()

    private val additionalPrefs: List<BeeperPreference<*>> = emptyList()

}
