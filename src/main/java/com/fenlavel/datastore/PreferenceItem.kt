/*
 * Parcelable preference entry that lists its dependencies and, in Compose, shows its key's title
 * and description by default.
 */
package com.fenlavel.datastore

import android.os.Parcelable
import androidx.compose.runtime.Composable

sealed interface PreferenceItem : Parcelable, PreferenceKeyProvider {
    val dependencies: List<PrefDependency>

    @Composable
    fun getTitle(): String = preferenceKey.title

    @Composable
    fun getSummary(): String? = preferenceKey.description
}
