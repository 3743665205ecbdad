package com.fenlavel.chat.booper.core

import app.session2.BooperSession
import com.fenlavel.database.persistent.BeeperRoomDatabase
import org.koin.core.Koin

/**
 * Stores the app's default session for [userId], the row the app's sign-in keeps
 * (UserManager.matrixSignIn). A test signed in only through the SDK stand-in has none, and
 * UserManager, when a definition first makes it, takes an empty session table for a signed-out
 * app and clears the database and data store under the test.
 */
suspend fun Koin.storeSignedInSession(userId: String) {
    get<BeeperRoomDatabase>().sessionDao().upsert(BooperSession(userId, "", "", "", "", "", null, "default", null, null, null))
}
