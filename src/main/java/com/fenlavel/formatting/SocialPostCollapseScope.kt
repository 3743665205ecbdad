/*
 * Lists how much of a message a matched social post link collapses.
 */
package com.fenlavel.formatting

enum class SocialPostCollapseScope {
    WHOLE_MESSAGE,
    LINK_PREVIEW_ONLY,
    MESSAGE_STACK,
}
