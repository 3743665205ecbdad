package app.glance.actions

public object ParameterUtils {
    /**
     * No arguments give an empty MapParameters; all pairs share the null key, so at most one entry
     * results.
     */
    public fun parametersOf(
        vararg parameterPairs: ActionParameters.EmptyKey<*>
    ): MapParameters {
        // Empty keys carry neither key nor value, so each one adds a null-to-null entry.
        val arrayMap = linkedMapOf<ActionParameters.Key<*>?, Any?>(
            *parameterPairs.map { null to null }.toTypedArray()
        )
        @Suppress("UNCHECKED_CAST")
        return MapParameters(arrayMap as LinkedHashMap<ActionParameters.Key<*>, Any>)
    }
}
