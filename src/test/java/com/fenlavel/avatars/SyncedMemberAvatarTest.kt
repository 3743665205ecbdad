package com.fenlavel.avatars

import android.app.Application
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** A chat member's own photo, as the sync stores the member, is the avatar the app draws for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class SyncedMemberAvatarTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
    }

    @Test
    fun aSyncedMembersPhotoIsTheirAvatar() = runBlocking {
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { this@SyncedMemberAvatarTest.bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.awaitSdkJson { bob.setAvatar(null, "mxc://localhost/bobface", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
        sdk.awaitSdkString { bob.joinRoom(room, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        val member = awaitValue { koin.get<BeeperRoomDatabase>().senderDao().observeSender("@bob:localhost", room).first() }!!
        assertEquals("mxc://localhost/bobface", (AvatarTypes.fromMember(member) as? AvatarType.URLAvatar)?.avatarUrl)
    }
}
