package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppMigrationsTest {
    private fun database(version: Int, create: (SupportSQLiteDatabase) -> Unit): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) = create(db)
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null).callback(callback).build()
        return FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
    }

    private fun SupportSQLiteDatabase.text(sql: String): List<String> =
        query(sql).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }

    @Test
    fun steps264To266AddMergedChatsAndKeepSinglePackSelections() {
        val db = database(264) {
            it.execSQL("CREATE TABLE Chat (id INTEGER PRIMARY KEY)")
            it.execSQL("CREATE TABLE ChatPreview (chatId INTEGER PRIMARY KEY)")
            it.execSQL("CREATE TABLE Messages (id INTEGER PRIMARY KEY, roomId TEXT, timestamp INTEGER, `order` INTEGER, originalId TEXT)")
            it.execSQL("CREATE TABLE ImagePackRoomSelection (roomId TEXT, stateKey TEXT, selectionMode TEXT)")
            it.execSQL("INSERT INTO ImagePackRoomSelection VALUES ('!a', 'k', 'SINGLE_PACK'), ('!b', 'k', 'ALL')")
            it.execSQL("INSERT INTO ChatPreview (chatId) VALUES (1)")
        }
        for (from in 264..265) AppMigrations.migrations.single { it.startVersion == from }.migrate(db)

        assertEquals(listOf("0"), db.text("SELECT isMergedChat FROM ChatPreview"))
        assertEquals(listOf("!a"), db.text("SELECT roomId FROM ImagePackGlobalSelection"))
        assertEquals(emptyList<String>(), db.text("SELECT name FROM sqlite_master WHERE name = 'ImagePackRoomSelection'"))
        assertEquals(listOf("MeltaVik"), db.text("SELECT name FROM sqlite_master WHERE name = 'MeltaVik'"))
    }
}
