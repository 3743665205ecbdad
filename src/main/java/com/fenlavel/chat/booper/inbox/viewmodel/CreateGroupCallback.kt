/*
 * Accepts a map of FailedParticipantInfo keyed by string and does nothing with it.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.bridges.api.FailedParticipantInfo

internal val createGroupCallback: suspend (Map<String, FailedParticipantInfo>) -> Unit = {}
