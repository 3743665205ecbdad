package com.fenlavel.chat.booper.ui.navigation.inbox4

import kotlinx.serialization.Serializable

@Serializable
data class EditLabelArgs(
    val labelId: String,
    val isNewLabel: Boolean,
) {
    /**
     * The string is labelled "LabelKey" and includes both fields, so a new and an existing label
     * with the same ID print differently.
     */
    override fun toString(): String = "LabelKey(labelId=$labelId, isNewLabel=$isNewLabel)"

    /** The label's id under the names its users give it: the key of its edit state. */
    val editId: String get() = labelId
    val labelID: String get() = labelId
}
