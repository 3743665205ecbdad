package com.fenlavel.datastore

/**
 * Remote feature flags return NoPrefInfo here because they have no datastore key.
 */
interface PreferenceKeyProvider {
    val preferenceKey: PrefInfo
}
