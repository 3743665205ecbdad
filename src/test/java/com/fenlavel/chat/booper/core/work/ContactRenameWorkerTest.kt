package com.fenlavel.chat.booper.core.work

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.annotation.Config
import timber.log.Timber

/** The contact rename worker's rename and revert, built by the app's worker factory over the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactRenameWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theRevertClearsTheContactsNameAndAvatarAndKeepsTheSendersOwn() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val database = koin.get<BeeperRoomDatabase>()
        val dao = database.senderDao()
        // UserManager (which the worker's room repository brings up) wipes every table when no session
        // is stored: the sender below comes after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        // A sender as the sync stores it (SenderRepository: its avatar in the avatarUrl column), then
        // linked to an address book contact by an earlier rename.
        val synced = MemberEntity("@u:x", "!r:x", null, "U", shouldLinkContacts = true, isAvatarLinked = false, contactDisplayName = "mxc://x/a")
        dao.insertSender(synced)
        database.openHelper.writableDatabase.execSQL(
            "UPDATE Sender SET linkedContactId = ?, contactDisplayName = ?, contactAvatarUrl = ? WHERE id = ?",
            arrayOf("42", "Mum", "content://contacts/42/photo", "@u:x"),
        )
        assertEquals("Mum", dao.getSenderById("@u:x")?.resolvedDisplayName())

        val worker = TestListenableWorkerBuilder<ContactRenameWorker>(context)
            .setInputData(workDataOf("revert" to true)).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertEquals(synced, dao.getSenderById("@u:x"))
        assertEquals(emptyList<MemberEntity>(), dao.getAllSenderRecords())
    }

    @Test
    fun theRenameLinksASyncedSenderToItsContactsName() = runBlocking {
        // The address book: contact 42, Mum, holds the sender's e-mail address.
        val dao = renameSenderKnownBy("mailto:mum@x") { args -> if (args?.toList() == listOf("mum@x")) arrayOf("42", "Mum", null, "k42") else null }
        val linked = dao.getSenderById("@u:x")
        assertEquals("42", linked?.linkedContactId)
        assertEquals("Mum", linked?.resolvedDisplayName())
    }

    @Test
    fun aPhoneNumberWithNoContactLeavesTheSenderUnlinked() = runBlocking {
        // A phone number that no address book contact holds.
        val dao = renameSenderKnownBy("tel:+15550100") { null }
        assertEquals(null, dao.getSenderById("@u:x")?.linkedContactId)
    }

    /**
     * An iMessage room whose sender, as the sync stores it (no contact data yet), has [identifier];
     * the address book answers a lookup with [contactRow] for its arguments (no row for null). Runs
     * the rename, which must succeed, and returns the sender table.
     */
    private suspend fun renameSenderKnownBy(identifier: String, contactRow: (Array<String>?) -> Array<Any?>?): SenderDao {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val database = koin.get<BeeperRoomDatabase>()
        val dao = database.senderDao()
        awaitOwnWipe { koin.get<UserManager>() }
        dao.insertSender(MemberEntity("@u:x", "!r:x", null, "U", shouldLinkContacts = true, isAvatarLinked = false, contactDisplayName = "mxc://x/a"))
        database.openHelper.writableDatabase.execSQL("INSERT INTO Rooms (roomId, protocol) VALUES (?, ?)", arrayOf("!r:x", "imessagego"))
        database.openHelper.writableDatabase.execSQL("INSERT INTO SenderIdentifier VALUES (?, ?, ?)", arrayOf("!r:x", "@u:x", identifier))
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection).apply { contactRow(args)?.let { addRow(it) } }
            override fun getType(uri: Uri) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })

        val worker = TestListenableWorkerBuilder<ContactRenameWorker>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        return dao
    }
}
