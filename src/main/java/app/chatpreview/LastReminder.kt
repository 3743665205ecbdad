package app.chatpreview

/** What ChatPreviewDao.getLastReminder returns; no caller reads a member of it. */
class LastReminder
