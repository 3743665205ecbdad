/*
 * PrefInfo built from fixed strings: the composable getters return the stored fields unchanged,
 * and description may be null.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HardcodedPrefInfo(
    val titleField: String,
    val descriptionField: String?
) : PrefInfo {
    @get:Composable
    override val title: String
        get() = titleField

    @get:Composable
    override val description: String?
        get() = descriptionField
}
