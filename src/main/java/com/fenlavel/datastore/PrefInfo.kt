/*
 * Parcelable title and optional description of a preference, both read from inside composition.
 */
package com.fenlavel.datastore

import android.os.Parcelable
import androidx.compose.runtime.Composable

sealed interface PrefInfo: Parcelable {
    @get:Composable
    val title: String

    @get:Composable
    val description: String?
}
