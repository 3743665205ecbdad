package contactlookup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import kotlinx.coroutines.flow.first

/** An address book sync through the app database: rows of an older lookup dropped, then everything cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressBookContactDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun contactsOfAnOlderLookupAreDroppedAndClearingEmptiesBothTables() = runBlocking {
        val dao = database.addressBookDao()
        dao.insertContacts(listOf(AddressBookContactEntity(1, "k1", "Ann", null, 10), AddressBookContactEntity(2, "k2", "Bob", null, 20)))
        dao.insertIdentifiers(listOf(AddressBookContactIdentifierEntity("k1", "tel:1", null, null, 10), AddressBookContactIdentifierEntity("k2", "tel:2", null, null, 20)))

        assertEquals(20L, dao.getMaxTimestamp())
        assertEquals(1, dao.deleteIdentifiersExcept(20))
        assertEquals(1, dao.deleteContactsExcept(20))
        assertEquals(setOf("k2"), dao.collectAll().keys)
        assertEquals(mapOf("tel:2" to AddressBookContactEntity(2, "k2", "Bob", null, 20)), dao.observeByIds(listOf("tel:1", "tel:2")).first())

        dao.clearIdentifiers()
        dao.clearContacts()
        assertNull(dao.getMaxTimestamp())
    }
}
