package com.fenlavel.conversation.ui.components.details.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The chat info's selected member, with the Matrix profile the app's Koin graph fetches for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomInfoViewModelTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSelectedMemberShowsTheTimezoneTheirProfileShares() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        // A profile with each of the keys UserProfile reads.
        sdk.setProfileField("displayname", JsonPrimitive("Alice")).getOrThrow()
        sdk.setProfileField("avatar_url", JsonPrimitive("mxc://localhost/alice")).getOrThrow()
        sdk.setProfileField("m.tz", JsonPrimitive("Europe/Lisbon")).getOrThrow()
        val alice = sdk.sessionState.value.userId
        koin.get<BooperDataStore>().writePref(LabsPrefs.shareTimezoneInUserProfile, true, PreferenceScope.GlobalScope)
        koin.get<SenderDao>().insertSender(
            MemberEntity(alice, "!room:x", null, "Alice", shouldLinkContacts = false, isAvatarLinked = null, contactDisplayName = null),
        )

        val viewModel = koin.get<RoomInfoViewModel> { parametersOf("!room:x", alice, false, false) }
        withTimeout(10_000) {
            while (viewModel.senderFlow.value?.matrixProfile == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        assertEquals("Europe/Lisbon", viewModel.senderFlow.value!!.matrixProfile!!.timezone)
    }

    @Test
    fun aDirectChatsInfoShowsTheOtherParticipant() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val alice = sdk.sessionState.value.userId
        koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!dm:x", otherDMSenderId = alice))
        koin.get<SenderDao>().insertSender(
            MemberEntity(alice, "!dm:x", null, "Alice", shouldLinkContacts = false, isAvatarLinked = null, contactDisplayName = null),
        )

        // Opened on the direct chat itself, not on a member: no sender id, not from a mention.
        val viewModel = koin.get<RoomInfoViewModel> { parametersOf("!dm:x", null, false, true) }
        withTimeout(10_000) {
            while (viewModel.senderFlow.value == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        assertEquals(alice, viewModel.senderFlow.value!!.sender.id)
    }
}
