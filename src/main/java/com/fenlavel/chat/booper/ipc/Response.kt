/*
 * Defines a serializable reply for the IPC channel: an integer id plus one flat set of optional
 * result fields shared by every kind of reply. When encoded polymorphically as an IPCMessage,
 * kotlinx.serialization uses "response" as its type name.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the data key is absent when decoding, the default empty Data is used, so callers get all-null
 * fields rather than a null object.
 */
@Serializable
@SerialName("response")
class Response(
    val id: Int,
    val data: Data = Data(),
) : IPCMessage() {
    /**
     * Every field is nullable and defaults to null, so a reply may carry any subset of keys; the
     * wire keys come from the SerialName annotations, not the Kotlin property names.
     */
    @Serializable
    data class Data(
        val ok: Boolean? = null,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("event_ids") val eventIds: List<String>? = null,
        val status: String? = null,
        val gateway: String? = null,
        val sms: String? = null,
        @SerialName("force_sent_sms") val forceSendSms: Boolean? = null,
        @SerialName("force_sent_sms_reason") val forceSendSmsReason: String? = null,
        @SerialName("test_success") val testSuccess: Boolean? = null,
        @SerialName("can_phone_register") val canPhoneRegister: Boolean? = null,
        @SerialName("room_id") val roomId: String? = null,
        @SerialName("not_found") val notFound: List<String>? = null,
        val found: List<String>? = null,
        @SerialName("failed_to_parse") val failedToParse: List<String>? = null,
        @SerialName("apns_connected") val apnsConnected: Boolean? = null,
        val handles: List<String>? = null,
        @SerialName("default_handle") val defaultHandle: String? = null,
        val profiles: List<BridgeInfoProfile>? = null,
        @SerialName("phone_number") val phoneNumber: String? = null,
        val password: String? = null,
        val fixed: Boolean? = null,
    )
}
