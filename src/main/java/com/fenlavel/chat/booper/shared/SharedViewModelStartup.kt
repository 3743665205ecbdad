/*
 * Runs the chat list migration and then the theme migration, one after the other, in that fixed
 * order.
 */
package com.fenlavel.chat.booper.shared

internal suspend fun SharedViewModel.runOneTimeMigrations() {
    runOneTimeChatListMigration()
    runOneTimeThemeMigration()
}
