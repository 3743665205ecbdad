/*
 * Maps each WhatsApp websocket JSON event to sheet state: a pairing code to copy, success closing
 * the sheet, or a fixed error.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun CNDViewModel.handleWhatsAppWebsocketEvent(
    json: JsonObject
) {
    if (json.containsKey("pairing_code")) {
        state.update {
            it.copy(sheetState = SheetState.WhatsApp.CodeCopy(json["pairing_code"]!!.jsonPrimitive.content))
        }
    }
    // success is read as text, so only the string "true", in any letter case, closes the sheet.
    if (json.containsKey("success") && json["success"]!!.jsonPrimitive.content.toBoolean()) {
        state.update { it.copy(sheetState = SheetState.None) }
    }
    // Any error key gives the same fixed timeout error whatever its value, and because this check
    // runs last it overrides a code or success in the same event.
    if (json.containsKey("error")) {
        state.update {
            it.copy(sheetState = SheetState.WhatsApp.Error("websocket", "Timeout"))
        }
    }
}
