/*
 * Changes the inbox visibility of a network, or of one subspace within it, in the Matrix account
 * data of type im.vector.web.settings. It reads the current settings, merges the new value into
 * their inbox.visibility object and writes the whole settings object back, so the other settings
 * keys are kept. Read, parse and write failures are logged and shown to the user as a long toast
 * on the main thread.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import android.widget.Toast
import com.fenlavel.chat.booper.R
import com.fenlavel.database.persistent.serialization.bson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import logging.LogFactory

internal suspend fun CNDViewModel.updateInboxVisibility(event: CNDViewModel.Event) {
    val logger = LogFactory.logger

    logger.setTag("ChangeInboxVisibility")

    val networkId = (event as CNDViewModel.Event.ChangeInboxVisibility).networkId
    val subspaceId = event.subspaceId
    val inboxVisibility = event.inboxVisibility.asJsonString()

    logger.debug("Params id:$networkId name: $subspaceId visib: $inboxVisibility")

    val getAccountDataResult: String? = try {
        matrixBridge.getAccountData("im.vector.web.settings")
    } catch (e: Exception) {
        logger.error("getAccountData() exception: ${e.message}")
        // An M_NOT_FOUND error means no settings exist yet, so the update starts from an empty
        // object, while any other error yields null and aborts.
        if (e.message?.contains("M_NOT_FOUND") == true) "{}" else null
    }

    if (getAccountDataResult == null) {
        logger.error("couldn't update account data")
        withContext(Dispatchers.Main) {
            Toast.makeText(applicationContext, R.string.notify_inbox_visibility_setting_error, Toast.LENGTH_LONG)
                .show()
        }
        return
    }

    logger.setTag("ChangeInboxVisibility")
    logger.debug("im.vector.web.settings: $getAccountDataResult")

    try {
        val beeperObj = bson.parseToJsonElement(getAccountDataResult).jsonObject
        // A missing inbox.visibility entry starts as an empty object, and an entry that is not an
        // object makes jsonObject throw into the catch below.
        val inboxVisibilityObject = beeperObj["inbox.visibility"] ?: JsonObject(emptyMap())
        val inboxVisibilityJsonObject = inboxVisibilityObject.jsonObject.toMutableMap()

        // Edit inbox.visibility attribute
        if (event.subspaceId != null) {
            // Subspace keys join the network and subspace ids with a dot, so network "n1" with
            // subspace "s1" gives "n1.s1", while otherwise the bare network id is the key, and
            // either way an existing value is overwritten.
            inboxVisibilityJsonObject["$networkId.${event.subspaceId}"] =
                bson.parseToJsonElement(event.inboxVisibility.asJsonString())
        } else {
            inboxVisibilityJsonObject[networkId] = bson.parseToJsonElement(event.inboxVisibility.asJsonString())
        }

        // Edit inbox.visibility in im.vector.web.settings
        val beeperObjMap = beeperObj.toMutableMap()
        beeperObjMap["inbox.visibility"] = JsonObject(inboxVisibilityJsonObject)
        val imVectorJsonObject = JsonObject(beeperObjMap)

        // Updating im.vector.web.settings
        logger.setTag("ChangeInboxVisibility")
        logger.debug("New im.vector.web.settings: $imVectorJsonObject")
        matrixBridge.setAccountData(
            type = "im.vector.web.settings",
            content = bson.encodeToString(JsonObject.serializer(), imVectorJsonObject),
        )
    } catch (e: Exception) {
        // Parse or write failures are logged and reported to the user with a toast.
        logger.setTag("ChangeInboxVisibility")
        logger.error("Error updating inbox visibility: ${e.message}")
        withContext(Dispatchers.Main) {
            Toast.makeText(applicationContext, R.string.notify_inbox_visibility_setting_error, Toast.LENGTH_LONG)
                .show()
        }
    }
}
