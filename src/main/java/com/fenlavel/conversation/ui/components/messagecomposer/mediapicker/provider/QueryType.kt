/*
 * Selects which kinds of media MediaFetchers.getFetchers returns fetchers for.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

enum class QueryType {
    All,
    Picture,
    Video;
}
