/*
 * Names each rich-text formatting feature by the key that kotlinx.serialization reads and writes,
 * taken from its @SerialName string. Renaming a Kotlin constant leaves that format unchanged,
 * while editing a string changes which input decodes to it.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rich text formatting capabilities
 */
@Serializable
enum class FormattingFeature {
    @SerialName("bold")
    Bold,

    @SerialName("italic")
    Italic,

    @SerialName("underline")
    Underline,

    @SerialName("strikethrough")
    Strikethrough,

    @SerialName("inline_code")
    InlineCode,

    @SerialName("code_block")
    CodeBlock,

    /**
     * The dotted string is one flat literal key, so serialization matches it whole and never
     * treats it as a nested path under code_block.
     */
    @SerialName("code_block.syntax_highlighting")
    SyntaxHighlighting,

    @SerialName("blockquote")
    Blockquote,

    @SerialName("inline_link")
    InlineLink,

    @SerialName("user_link")
    UserLink,

    @SerialName("room_link")
    RoomLink,

    @SerialName("event_link")
    EventLink,

    @SerialName("at_room_mention")
    AtRoomMention,

    @SerialName("unordered_list")
    UnorderedList,

    @SerialName("ordered_list")
    OrderedList,

    @SerialName("ordered_list.start")
    ListStart,

    @SerialName("ordered_list.jump_value")
    ListJumpValue,

    @SerialName("custom_emoji")
    CustomEmoji,

    @SerialName("spoiler")
    Spoiler,

    @SerialName("spoiler.reason")
    SpoilerReason,

    /**
     * Both colour constants share the color. prefix, with no plain color entry, so each must be
     * matched by its full string.
     */
    @SerialName("color.foreground")
    TextForegroundColor,

    @SerialName("color.background")
    TextBackgroundColor,

    @SerialName("horizontal_line")
    HorizontalLine,

    @SerialName("headers")
    Headers,

    @SerialName("superscript")
    Superscript,

    @SerialName("subscript")
    Subscript,

    @SerialName("math")
    Math,

    @SerialName("details_summary")
    DetailsSummary,

    @SerialName("table")
    Table
}
