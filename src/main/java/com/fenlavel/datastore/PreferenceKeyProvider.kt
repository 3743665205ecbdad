package com.fenlavel.datastore

/**
 * Remote feature flags return NotApplicable here because they have no datastore key.
 */
interface PreferenceKeyProvider {
    fun getPreferenceKey(): PreferenceKey
}
