package com.fenlavel.messages

/**
 * Where the absolute offset on a paged message header came from.
 */
public enum class PagingMessagesOffsetSource {
    /** Absolute offset proven contiguous from an exact index/window read. */
    EXACT,

    /** Absolute offset taken from a preloaded adjacent window. */
    PRELOADED,

    /**
     * Bottom/live probe fallback.
     * The reported value is the preceding-message count, not inherently an absolute offset.
     */
    BOTTOM_PROBE,
}
