package com.fenlavel.chat.booper.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The API server's answer to AuthRepository.checkReregister. */
@Serializable
data class ReregisterCheck(
    @SerialName("reregister_requested") val reregisterRequested: Boolean? = null,
)
