package com.fenlavel.chat.booper.core

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app database's SupportSQLiteDatabase as its timing wrapper hands it on: each call goes to
 * [delegate] (the wrapper's timed calls are lambdas that R8 merged into other holders).
 */
class TimingSupportSqliteDatabase(@JvmField val delegate: SupportSQLiteDatabase) : SupportSQLiteDatabase by delegate
