/*
 * Compares release channels: true when this level does not exceed channel's level.
 */
package app.chat

import com.fenlavel.chat.booper.json.UserReleaseChannel

internal fun UserReleaseChannel.hasLevelAtMost(channel: UserReleaseChannel) =
    this.level <= channel.level
