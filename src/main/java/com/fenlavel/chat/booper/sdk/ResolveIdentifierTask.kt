/*
 * Resolves an identifier for a bridge and remote ID into a parsed
 * LocalBridgeResolveIdentifierResponse. The private starter gives the native call its callback.
 * The suspend function waits through awaitSdkData, decodes the bytes as UTF-8 JSON and wraps the
 * outcome in a Result. Log lines show the identifier and the raw response only as 'redacted'.
 */
package com.fenlavel.chat.booper.sdk

import app.json.Serializers as JsonCodec
import com.fenlavel.chat.booper.bridges.api.LocalBridgeResolveIdentifierResponse

import kotlin.Result
import kotlin.coroutines.cancellation.CancellationException

import shared.Callback
import shared.Handle

import timber.log.Timber

private fun FFIBeeperSdk.startResolveIdentifier(
    bridgeID: String,
    remoteID: String,
    identifier: String,
    callback: Callback,
): Handle {
    return ffiApi.resolveIdentifier(
        bridgeID,
        remoteID,
        identifier,
        callback,
    )
}

internal suspend fun FFIBeeperSdk.resolveIdentifierTask(
    bridgeID: String,
    remoteID: String,
    identifier: String,
): Result<LocalBridgeResolveIdentifierResponse> {
    // Any exception from the FFI call other than cancellation is logged and collapsed to null, so callers get one generic
    // failure instead of the cause.
    val data = runCatching {
        Timber.tag("FFI_DBG").i(
            "FFI.resolveIdentifier() resolving identifier on bridgeID: $bridgeID remoteID: $remoteID identifier: 'redacted'",
        )
        awaitSdkData { callback ->
            startResolveIdentifier(
                bridgeID = bridgeID,
                remoteID = remoteID,
                identifier = identifier,
                callback = callback,
            )
        }
    }.getOrElse {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // turning into a null result.
        if (it is CancellationException) throw it
        Timber.tag("FFI_DBG").i(
            "FFI.resolvedIdentifier() error: $it bridgeID: $bridgeID remoteID: $remoteID identifier: 'redacted'",
        )
        null
    }

    // A null here only means the native call threw; the cause was logged, not kept.
    if (data == null) {
        return Result.failure(Throwable("Error resolving identifier"))
    }

    // If decoding throws, the placeholder text goes on to parsing, which fails and ends in
    // Result.failure.
    val raw = runCatching { data.toString(Charsets.UTF_8) }.getOrDefault("<unreadable>")
    Timber.tag("FFI_DBG").i("FFI.resolveIdentifier() raw response [$bridgeID/$remoteID]: redacted")

    // Unlike call failures, parse failures keep their exception in the returned Result.
    return try {
        Result.success(JsonCodec.primarySerializer.decodeFromString(LocalBridgeResolveIdentifierResponse.serializer(), raw))
    } catch (t: Throwable) {
        Timber.tag("FFI_DBG").e(
            "FFI.resolvedIdentifier() parse error: $t bridgeID: $bridgeID remoteID: $remoteID identifier: 'redacted'",
        )
        Result.failure(t)
    }
}
