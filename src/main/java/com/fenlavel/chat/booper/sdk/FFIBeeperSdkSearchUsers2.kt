/*
 * Turns the SDK's callback-based user search into a suspend call that returns a Result.
 * searchUsersHandle starts the request, and awaitSdkData waits for its reply bytes. Those bytes
 * are decoded as UTF-8 and parsed into a SearchUsersResponse.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.bridges.api.SearchUsersResponse
import shared.Callback
import shared.Handle

// Searches users on a bridge account through the SDK and parses the JSON response.
internal suspend fun FFIBeeperSdk.searchUsers(bridgeID: String, accountID: String, query: String): Result<SearchUsersResponse> {
    tlog("FFI_DBG").d { "FFI.searchUsers() searching on bridgeID: $bridgeID accountID: $accountID query: 'redacted'" }
    // Any throwable while waiting is logged and turned into null, so the caller gets a Result
    // failure instead of an exception.
    val resp = try {
        awaitSdkData { cb ->
            searchUsersHandle(bridgeID, accountID, query, cb)
        }
    } catch (e: Throwable) {
        tlog("FFI_DBG").d { "FFI.searchUsers() error: $e bridgeID: $bridgeID accountID: $accountID query: 'redacted'" }
        null
    }
    if (resp == null) {
        return Result.failure(Throwable("Error searching users"))
    }
    // If decoding throws, this placeholder text is not valid JSON, so the call ends in a parse
    // failure.
    val respString = runCatching { resp.toString(Charsets.UTF_8) }.getOrDefault("<unreadable>").also {
        tlog("FFI_DBG").d { "FFI.searchUsers() raw response [$bridgeID/$accountID]: redacted" }
    }

    val parsed = runCatching {
        primarySerializer.decodeFromString(SearchUsersResponse.serializer(), respString)
    }
    // This only logs the error, and the Result is returned unchanged.
    parsed.onFailure { e ->
        tlog("FFI_DBG").e { "FFI.searchUsers() parse error: $e bridgeID: $bridgeID accountID: $accountID query: 'redacted'" }
    }
    return parsed
}

// Starts the SDK user search, reporting the result to the given callback.
private fun FFIBeeperSdk.searchUsersHandle(bridgeID: String, accountID: String, query: String, cb: Callback): Handle {
    return api.searchUsers(bridgeID, accountID, query, cb)
}
