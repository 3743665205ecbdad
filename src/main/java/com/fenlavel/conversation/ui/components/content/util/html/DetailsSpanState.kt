package com.fenlavel.conversation.ui.components.content.util.html

/**
 * Marks the state of the details span.
 */
enum class DetailsSpanState {
    /**
     * Declaration order fixes each ordinal, so reordering these values changes ordinal and
     * compareTo results.
     */
    DORMANT_CLOSE,
    DORMANT_OPEN,
    CLOSED,
    OPENED,
}
