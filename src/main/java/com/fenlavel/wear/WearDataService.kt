@file:OptIn(com.google.android.horologist.annotations.ExperimentalHorologistApi::class)

package com.fenlavel.wear

import androidx.lifecycle.lifecycleScope
import com.fenlavel.android.WearServiceGrpcKt.WearServiceCoroutineImplBase
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.LocaleFormatters
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.ReadReceiptsRepository
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.datalayer.grpc.server.BaseGrpcDataService
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionDao

/**
 * Data layer gRPC service that exposes a [WearService] to connected nodes.
 *
 * Dependencies are resolved lazily from the DI container, on first use.
 */
class WearDataService : BaseGrpcDataService<WearServiceCoroutineImplBase>(),
    KoinComponent {

    private val beeperSdk by inject<BeeperSdk>()
    private val mediaStore by inject<AttachmentRepository>()
    private val messageStore by inject<MessageDao4>()
    private val roomStore by inject<RoomDao2>()
    private val memberStore by inject<SenderDao>()
    private val messageRepository by inject<ReadReceiptsRepository>()
    private val dataStore by inject<BooperDataStore>()
    private val settingsStore by inject<SessionDao>()
    private val userManager by inject<UserManager>()

    init {
        // The tag is set right before each log call, as the roomCallback lambda also does.
        Logger2.tag("WearDataService")
        Logger2.log("Instantiating service")
    }

    /**
     * Every dependency except beeperSdk is resolved when this runs, because it is passed as a
     * value. beeperSdk is read only inside roomCallback, so it is not resolved until the first
     * pagination request.
     */
    override fun buildService(): WearService {
        return WearService(
            applicationContext,
            timeFormatter = LocaleFormatters(db_2.x(applicationContext)),
            attachmentRepository = mediaStore,
            roomDao = roomStore,
            senderDao = memberStore,
            messageDao = messageStore,
            roomCallback = { roomId ->
                Logger2.tag("WearDataService")
                Logger2.log("Paginating $roomId")
                beeperSdk.backfillRoom(roomId)
            },
            readReceiptsRepository = messageRepository,
            booperDataStore = dataStore,
            sessionDao = settingsStore,
            userManager = userManager,
        )
    }

    /**
     * Lazy because applicationContext is not yet available while a Service is being constructed.
     * Coroutines launched on lifecycleScope are cancelled when the service is destroyed.
     */
    override val registry: WearDataLayerRegistry by lazy {
        WearDataLayerRegistry.fromContext(
            application = applicationContext,
            coroutineScope = lifecycleScope,
        )
    }
}
