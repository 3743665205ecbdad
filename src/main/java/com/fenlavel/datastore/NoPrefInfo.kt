/*
 * Singleton PrefInfo with an empty title and a null description, for preferences without shown
 * text.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize

@Parcelize
data object NoPrefInfo : PrefInfo {
    @get:Composable
    override val title: String
        get() = ""

    @get:Composable
    override val description: String?
        get() = null
}
