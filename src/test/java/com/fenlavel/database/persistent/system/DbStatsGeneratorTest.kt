package com.fenlavel.database.persistent.system

import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The row counts of the stats dialog, over a DAO that answers the generator's reads. */
class DbStatsGeneratorTest {
    @Test
    fun rowsAreCountedForEachTableOfTheDatabase() = runBlocking {
        val queries = mutableListOf<String>()
        val dao = Proxy.newProxyInstance(DbStatsDao::class.java.classLoader, arrayOf(DbStatsDao::class.java)) { _, method, args ->
            when (method.name) {
                "getTableNames" -> listOf("Chat")
                "getRecoveryClients" -> listOf("web")
                "countRows" -> 3L.also { queries += (args[0] as SupportSQLiteQuery).sql }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as DbStatsDao

        assertEquals(mapOf("Chat" to 3L), DbStatsGenerator(dao).getAllRowCounts())
        assertEquals(listOf("SELECT COUNT(*) FROM `Chat`"), queries)
    }
}
