package app.velsavio

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Inbox labels as the app database's label DAO keeps them (the label editor reads them whole). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpaceDaoTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val labels = koin.get<BeeperRoomDatabase>().spaceLabelDao()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aLabelIsReadWithItsChatsAndAccounts() = runBlocking {
        labels.upsertLabel(SpaceLabelEntity("!work:x", name = "Work"))
        // An existing label is kept as it is by insertLabel.
        labels.insertLabel(SpaceLabelEntity("!work:x", name = "Other"))
        labels.assignChat("!work:x", "!a:x")
        labels.assignChat("!work:x", "!b:x")
        labels.insertChildAccount(SpaceLabelChildAccountEntity("!work:x", "wa", isDeleted = false, isLocalEcho = true))
        labels.unassignChat("!work:x", "!b:x")

        val work = labels.getLabelWithChildren("!work:x")!!
        assertEquals("Work", work.label.name)
        assertEquals(listOf("!a:x" to false, "!b:x" to true), work.spaceChildrenIncludingPendingRemoval.map { it.entity.childRoomId to it.entity.isDeleted })
        assertEquals(listOf("wa"), labels.getChildAccountIds("!work:x"))
        assertEquals(1, labels.getLabelCount("!work:x"))
    }

    @Test
    fun aCreatedLabelTakesOverItsPendingLabelsChatsAndAccounts() = runBlocking {
        labels.upsertLabel(SpaceLabelEntity("!pending", name = "Work", localEchoFlags = 1L))
        labels.assignChat("!pending", "!a:x")
        labels.insertChildAccount(SpaceLabelChildAccountEntity("!pending", "wa", isDeleted = false, isLocalEcho = true))
        assertEquals(listOf("!pending"), labels.getPendingLabels().map { it.roomId })

        labels.copySpaceChildren("!pending", "!created:x")
        labels.deleteSpaceChildren("!pending")
        labels.copyLabelRooms("!pending", "!created:x")
        labels.deleteLabelRooms("!pending")

        assertEquals(listOf("!created:x" to "!a:x"), labels.getPendingSpaceChildren().map { it.parentRoomId to it.childRoomId })
        assertEquals(listOf("wa"), labels.getChildAccountIds("!created:x"))
        assertEquals(emptyList<String>(), labels.getChildAccountIds("!pending"))
    }
}
