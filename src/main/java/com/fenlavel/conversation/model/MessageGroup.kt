/*
 * Classifies a message's place in a run of equal neighbouring keys by comparing its key with the
 * previous and next keys.
 */
package com.fenlavel.conversation.model

class MessageGroup(prev: String?, current: String?, next: String?) {
    enum class Type {
        Start,
        Middle,
        End,
        Singular
    }

    /**
     * Null keys count as equal, so all three null gives Middle; prev "a", current "b", next "b"
     * gives Start.
     */
    val type =
        if (prev != current && current == next) {
            Type.Start
        } else if (prev == current && current == next) {
            Type.Middle
        } else if (prev == current && current != next) {
            Type.End
        } else {
            Type.Singular
        }
}
