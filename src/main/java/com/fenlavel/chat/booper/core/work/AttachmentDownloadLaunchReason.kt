package com.fenlavel.chat.booper.core.work

enum class AttachmentDownloadLaunchReason {
	ATTEMPT_RENDER,
	ATTEMPT_RENDER_AVATAR,
	ATTEMPT_RENDER_INLINE_IMAGE,
	NOTIFICATION_AVATAR,
	// User intervention
	// e.g. clicked on a file attachment
	USER_INTERACTION,
	// e.g. message received
	INCOMING_MESSAGE,
	MEDIA_FORWARD_SEND,
	;
}
