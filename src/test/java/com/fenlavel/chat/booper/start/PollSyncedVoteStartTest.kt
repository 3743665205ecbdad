package com.fenlavel.chat.booper.start

import android.app.Application
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** Bob's vote on his poll and his end of it reach Alice's opened chat through the sync: the poll counts the vote, then shows it ended. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class PollSyncedVoteStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { bob?.stop() }
    }

    @Test
    fun anotherUsersVoteAndEndShow() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val text = "org.matrix.msc1767.text"
        val (room, pollId) = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            val start = """{"question":{"$text":"Lunch where?"},"kind":"org.matrix.msc3381.poll.disclosed","max_selections":1,""" +
                """"answers":[{"id":"a","$text":"Pizza place"},{"id":"b","$text":"Sushi bar"}]}"""
            val poll = """{"room_id":"$room","type":"org.matrix.msc3381.poll.start","content":{"org.matrix.msc3381.poll.start":$start,"$text":"Lunch where?"}}"""
            val sent = sdk.awaitSdkJson { bob.sendEvent(poll.toByteArray(), null, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "0 votes" in texts(it) }
        val reference = """"m.relates_to":{"rel_type":"m.reference","event_id":"$pollId"}"""
        runBlocking {
            val vote = """{"room_id":"$room","type":"org.matrix.msc3381.poll.response","content":{$reference,"org.matrix.msc3381.poll.response":{"answers":["b"]}}}"""
            sdk.awaitSdkJson { bob!!.sendEvent(vote.toByteArray(), null, it) }
        }
        awaitNode(decor) { "1 vote" in texts(it) }
        runBlocking {
            val end = """{"room_id":"$room","type":"org.matrix.msc3381.poll.end","content":{$reference,"org.matrix.msc3381.poll.end":{},"$text":"Poll ended"}}"""
            sdk.awaitSdkJson { bob!!.sendEvent(end.toByteArray(), null, it) }
        }
        awaitNode(decor) { "1 vote (Poll ended)" in texts(it) }
    }
}
