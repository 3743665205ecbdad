/*
 * Groups preferences; parcels store the constant names, so renaming one breaks reading.
 */
package com.fenlavel.datastore

enum class BeeperPreferenceCategory {
    GENERAL,
    APPEARANCE,
    LABS,
    DEV,
    SDK,
    HIDDEN
}
