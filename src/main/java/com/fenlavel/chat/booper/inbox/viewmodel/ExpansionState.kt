/*
 * Two-state expanded or collapsed flag, held as singleton objects whose toString returns only the
 * state's name.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

sealed class ExpansionState {
    data object Expanded : ExpansionState() {
        override fun toString(): String {
            return "Expanded"
        }
    }

    data object Collapsed : ExpansionState() {
        override fun toString(): String {
            return "Collapsed"
        }
    }
}
