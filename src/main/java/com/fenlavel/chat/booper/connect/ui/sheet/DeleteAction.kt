/*
 * Names the three removal choices: cloud, local, and all local.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

enum class DeleteAction {
    DELETE_CLOUD,
    DELETE_LOCAL,
    DELETE_ALL_LOCAL
}
