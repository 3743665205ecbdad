/*
 * Stores the transform's return value in the shared reference, which is how a value leaves the
 * edit lambda.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

internal class SafeEditMeasureTransform(
    private val result: Ref.ObjectRef<Any?>,
    private val transform: suspend (MutablePreferences) -> Any?,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        result.element = transform(preferences)
    }
}
