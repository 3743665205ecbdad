package com.fenlavel.chat.migration.incoming

/** Whether [BeeperIncomingAppMigrationManager.start] reached the older app's migration service. */
interface ConnectionCallback {
    fun onConnected()

    fun onConnectionFailed()
}
