/*
 * Kinds of preference; parcels store the names, so renaming breaks valueOf.
 */
package com.fenlavel.datastore

enum class BeeperPreferenceKind {
    APP_PREFERENCE,
    SDK_PREFERENCE,
    FEATURE_FLAG,
    HARDCODED
}
