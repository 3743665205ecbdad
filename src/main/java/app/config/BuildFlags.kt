/*
 * Process-wide mutable switches, defaulting to the production channel with debug off.
 */
package app.config

import com.fenlavel.chat.booper.json.UserReleaseChannel

object BuildFlags {
    var releaseChannel: UserReleaseChannel = UserReleaseChannel.PRODUCTION
    var debugEnabled: Boolean = false
}
