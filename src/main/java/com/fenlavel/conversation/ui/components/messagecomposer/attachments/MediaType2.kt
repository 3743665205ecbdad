/*
 * Tells image media apart from video media, which also carries a duration.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

sealed class MediaType2 {
    object Image2 : MediaType2()
    data class Video(val duration: Long) : MediaType2()
}
