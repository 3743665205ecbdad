/*
 * Records which auth fields have values, a null pair meaning unsupplied, and checks both maps for
 * required gaps; keys absent from a map are never checked.
 */
package com.fenlavel.chat.booper.connect.model

import app.auth.AuthRequirements.AuthField
import kotlinx.serialization.Serializable

@Serializable
data class DynamicAuthData(
    val fields: Map<AuthField, Pair<String, String>?> = emptyMap(),
    val extraFields: Map<AuthField, Pair<String, String>?> = emptyMap(),
) : BridgeAuthData {

    override fun hasAllRequiredInfo(): Boolean {
        val requiredFields = fields.filter { it.key.required }
        if (requiredFields.isEmpty()) return true
        return requiredFields.all { it.value != null }
    }

    fun findMissingAuthFields(): Set<AuthField> {
        // Yields exactly the keys that make hasAllRequiredInfo false.
        return fields.filter { (field, info) -> info == null && field.required }.keys
    }

    fun shouldCheckForExtraFields(): Boolean {
        return extraFields.isNotEmpty()
    }

    fun hasAllExtraInfo(): Boolean {
        if (extraFields.isEmpty()) return true
        // A required extra field with a null pair fails; optional ones pass.
        return extraFields.all { (field, info) -> info != null || !field.required }
    }

}
