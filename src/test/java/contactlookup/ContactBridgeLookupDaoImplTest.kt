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
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource

/** Bridge lookups of an identifier stored, replaced, found by account and deleted through the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactBridgeLookupDaoImplTest {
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
    fun aLookupIsReplacedFoundByAccountAndDeleted() = runBlocking {
        val dao = database.contactDao()
        val lookup = ContactBridgeLookupEntity("tel:+1555", "whatsapp", "acc", null, "Ann", null, true, null, 1, ContactBridgeLookupSource.values().first(), null, null)
        dao.upsertLookup(lookup)
        dao.upsertLookup(lookup.copy(displayName = "Anna", lookupTimestamp = 2))

        assertEquals(lookup.copy(displayName = "Anna", lookupTimestamp = 2), dao.getLookupByAccount("tel:+1555", "acc", "whatsapp"))
        dao.deleteByMatchedIdentifiers(listOf("tel:+1555"))
        assertNull(dao.getLookupByAccount("tel:+1555", "acc", "whatsapp"))
    }
}
