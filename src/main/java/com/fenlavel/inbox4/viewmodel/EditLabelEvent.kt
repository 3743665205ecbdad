/*
 * Events the label editor dispatches: three of them change one field each, and PersistEdits asks
 * to save.
 */
package com.fenlavel.inbox4.viewmodel

sealed interface EditLabelEvent {
    data class UpdateName(val name: String) : EditLabelEvent
    data class SelectColor(val colorIndex: Int?) : EditLabelEvent
    data class SelectIcon(val iconId: String) : EditLabelEvent
    data object PersistEdits : EditLabelEvent
}
