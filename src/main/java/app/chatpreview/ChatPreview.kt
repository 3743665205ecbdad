package app.chatpreview

/** An item of ChatPreviewDao.observeUnreadCounts; no caller reads a member of it. */
class ChatPreview
