/*
 * Assigns each user release channel a numeric level; PRODUCTION's is highest.
 */
package com.fenlavel.chat.booper.json

enum class UserReleaseChannel(val level: Int) {
    INTERNAL(0),
    NIGHTLY(1),
    PRODUCTION(4),
}
