/*
 * Keeps saved values in a mutable map seeded from initialState. putValue writes a key and, through
 * an unchecked cast, pushes the value into any flow registered for that key in valueFlows or
 * savedFlows, skipping keys with no flow; handle is built from this store.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateStore(initialState: Map<String, Any?>) {
    val values = initialState.toMutableMap()

    val keyHistory = mutableMapOf<String, Any?>()

    val valueFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    val savedFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    val handle = SavedStateHandle(this)

    @Suppress("UNCHECKED_CAST")
    fun <S : Any?> putValue(
        key: String,
        value: S,
    ) {
        values[key] = value
        (valueFlows[key] as MutableStateFlow<S>?)?.value = value
        (savedFlows[key] as MutableStateFlow<S>?)?.value = value
    }

}
