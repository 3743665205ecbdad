/*
 * Listens to a shared bus of incoming nudges and emits a Unit pulse on nudgeEvents for each nudge
 * in an allowed room while nudges are enabled. When another user's nudge arrives before the global
 * hasSeenFirstNudge flag is set, it also raises the first-nudge prompt. sendNudge records when it
 * ran, pulses locally, then posts an m.notice message with a nudge marker to the current room. The
 * recorded time lets the collector drop this client's own echo for five seconds. All work runs on
 * the supplied scope.
 */
package com.fenlavel.conversation.usecase

import app.json.Serializers
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.json.accountdata.EnableNudgesAccountData
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import java.util.concurrent.CancellationException

class NudgeUseCase(
    private val scope: CoroutineScope,
    private val nudgesEnabled: StateFlow<Boolean>,
    private val allowedRoomIds: StateFlow<List<String>>,
    private val roomId: StateFlow<String>,
) : KoinComponent {

    /**
     * Resolved eagerly from Koin with the "nudgeEvents" qualifier, so construction fails without
     * that binding; each emission is a set handled nudge by nudge.
     */
    private val changesBus: BeeperReactiveData<Set<Change2.RoomEvent.MessageEvent.NudgeReceived>> = get(
        named("nudgeEvents"),
    )
    private val sdk: BeeperSdk by inject()
    private val whoAmI: WhoAmIProvider by inject()
    private val dataStore: BooperDataStore by inject()

    /**
     * With no collectors, pulses are dropped; otherwise up to four wait in the buffer before emit
     * suspends the sender.
     */
    private val _nudgeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
    val nudgeEvents: SharedFlow<Unit> = _nudgeEvents

    /** Whether the first-nudge prompt shows; the screen clears it once acknowledged. */
    val showFirstNudgePrompt = MutableStateFlow(false)
    val nudgeVisible: StateFlow<Boolean> = showFirstNudgePrompt

    /**
     * Volatile because sendNudge's coroutine writes it while the collector reads it; only the
     * latest send is kept.
     */
    @Volatile private var lastNudgeTime: Long? = null

    init {
        scope.launch {
            changesBus.data.collect { events ->
                for (nudge in events) {
                    // Both filters read the flows' current values when the nudge arrives, not when
                    // it was sent.
                    if (nudge.roomId in allowedRoomIds.value && nudgesEnabled.value) {
                        val lastTime = lastNudgeTime
                        // Ignore the echo of a nudge this client sent within the last few seconds
                        if (nudge.senderIsSelf && lastTime != null && System.currentTimeMillis() - lastTime < 5000L) {
                            continue
                        }
                        _nudgeEvents.emit(Unit)
                        if (!nudge.senderIsSelf) {
                            // Reads the stored flag once; this path only raises the prompt and
                            // never clears it.
                            val hasSeen = dataStore.observe(InternalPrefs.hasSeenFirstNudge, PreferenceScope.GlobalScope).first()
                            if (!hasSeen) {
                                showFirstNudgePrompt.value = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only persists the flag; showFirstNudgePrompt is left for the screen to reset.
     */
    fun markFirstNudgePromptShown() {
        scope.launch {
            dataStore.set(InternalPrefs.hasSeenFirstNudge, true, PreferenceScope.GlobalScope)
        }
    }

    fun disableNudges() {
        scope.launch {
            // The local preference is written first, so it stays false even if the server push
            // below fails.
            dataStore.set(LabsPrefs.enableNudges, false, PreferenceScope.GlobalScope)
            try {
                val value = Serializers.primarySerializer.encodeToString(EnableNudgesAccountData.serializer(), EnableNudgesAccountData(false))
                sdk.setAccountData("com.fenlavel.enable_nudges", value)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Timber.tag("CVNudge").e(e, "Failed to push enable_nudges = false to server")
            }
        }
    }

    fun sendNudge() {
        // The check and room capture happen before launch, so a room switch afterwards does not
        // redirect this nudge.
        if (!nudgesEnabled.value) return
        val rid = roomId.value

        scope.launch {
            // Set before the send so the server echo of this nudge falls inside the collector's
            // five-second window.
            lastNudgeTime = System.currentTimeMillis()
            _nudgeEvents.emit(Unit)

            // A failed lookup only loses the sender's name
            val whoAmIData = try {
                whoAmI.getWhoAmI()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                null
            }
            // Falls back from full name to username to "Someone" when the lookup failed or fields
            // are null.
            val name = whoAmIData?.userInfo?.fullName ?: whoAmIData?.userInfo?.username ?: "Someone"
            val content = buildJsonObject {
                put("msgtype", JsonPrimitive("m.notice"))
                put("body", JsonPrimitive("$name sent you a nudge"))
                put("com.fenlavel.nudge", JsonPrimitive(true))
            }
            val ipcEvent = IPCEvent(
                type = "m.room.message",
                roomId = rid,
                content = content,
            )
            try {
                // A failure here or in sendEvent is only logged; the local pulse has already
                // fired.
                val txnId = sdk.generateEventId(rid, "m.room.message")
                sdk.sendEvent(ipcEvent, txnId)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Timber.tag("CVNudge").e(e, "Failed to send nudge")
            }
        }
    }
}
