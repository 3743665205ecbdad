package com.fenlavel.datastore

/**
 * Falls back to defaultValue whenever parse yields null for the stored value.
 */
fun <T> BeeperPreference<T>.getPrefValue(getPref: (BeeperPreference<*>) -> Any?): T {
    return parse(getPref(this)) ?: defaultValue
}
