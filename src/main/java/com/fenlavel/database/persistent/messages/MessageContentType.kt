package com.fenlavel.database.persistent.messages

/**
 * What a stored message holds; the Messages type and editedType columns store the constant's name.
 */
enum class MessageContentType {
    HIDDEN_ACTION_MESSAGE,
    NOTICE,
    LOCATION,
    TRANSCRIPTION,
    STICKER,
    MESSAGE_EXPIRY_SETTING,
    MEMBERSHIP,
    REACTION,
    FILE,
    NAME,
    POLL,
    TEXT,
    AUDIO,
    IMAGE,
    NUDGE,
    STATE,
    VIDEO,
    VOICE,
    TOMBSTONE,
    CALL_ACTION_MESSAGE,
    HIDDEN,
}
