/*
 * Backs a group chat details screen by turning room rows, feature rows, power levels and stored
 * preferences into StateFlows the UI collects. Name and avatar edits are written to the datastore
 * as local echoes first, so roomNameFlow and roomAvatarFlow show them before the background
 * WorkManager job runs. Each permission flow combines the room row, its feature row and the
 * group-chat preference. Avatar edits go through a single pending AvatarEditState, whose onCleared
 * hook runs whenever it is replaced or cleared, including when the ViewModel itself is cleared.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.settings.AvatarEditState
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.database.persistent.matrix.rooms.MemberAction
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport.isSupported
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.GroupChatManagementPref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import java.io.File

/**
 * ViewModel for a group chat's info screen: room members, locally pending name and avatar
 * changes, and whether the user may invite members or edit the room.
 */
class GroupInfoViewModel(
    private val roomId: String,
    roomDao: RoomDao2,
    private val roomStore: RoomFeaturesDao,
    private val permissions: RoomPowerLevelRepository,
    private val dataStore: BooperDataStore,
    private val mediaUploader: ImageTransformer,
    private val application: Application
) : ViewModel() {
    /**
     * Started eagerly with an empty list, so the screen shows no members until the first DAO
     * emission; each emission logs its size.
     */
    val members = roomDao.observeRoomsForChat(roomId).onEach {
        Logger.tag<GroupInfoViewModel>().d("Loaded ${it.size} room members for $roomId")
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Room names set locally but not yet confirmed, keyed by room id.
    private val roomNameEchoMap = dataStore
        .observe(InternalPrefs.roomNameLocalEchoes, PreferenceScope.GlobalScope)
        .map { parseLocalEchoMap(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    /**
     * Null when no echo is stored for this room.
     */
    val roomNameFlow = roomNameEchoMap.map { it[roomId] }
    /**
     * An empty string counts as no name, while hasRoomAvatar only treats null as missing;
     * distinctUntilChanged drops repeated booleans when only other rooms' echoes change.
     */
    val hasRoomName =
        roomNameFlow.map { !it.isNullOrEmpty() }.distinctUntilChanged()

    // Room avatars set locally but not yet confirmed, keyed by room id.
    private val roomAvatarEchoMap = dataStore
        .observe(InternalPrefs.roomAvatarLocalEchoes, PreferenceScope.GlobalScope)
        .map { parseLocalEchoMap(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    val roomAvatarFlow = roomAvatarEchoMap.map { it[roomId] }
    val hasRoomAvatar =
        roomAvatarFlow.map { it != null }.distinctUntilChanged()

    /**
     * Null when the room row is missing or has no featuresId, and also before the first load; the
     * feature row is fetched again on each room emission.
     */
    private val roomFeatures = roomDao.observeRoomById(roomId).map { entities ->
        entities?.featuresId?.let { roomStore.getRoomFeatureRow(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A getter, so each read creates a fresh observe flow, and each permission combine below
     * subscribes to its own copy.
     */
    private val groupChatEnabled
        get() = dataStore.observe(
            GroupChatManagementPref,
            PreferenceScope.GlobalScope
        )

    // Without feature info for the room, the action is not restricted by the bridge.
    val canInviteMembers =
        combine(
            roomDao.observeRoomById(roomId),
            roomFeatures,
            groupChatEnabled
        ) { entities, features, enabled ->
            if (!enabled || entities == null) {
                // With group chat management off or the room row missing, the permission is
                // denied.
                return@combine false
            }
            // Without a senderId there is no user to check power levels for.
            val senderId = entities.senderId ?: return@combine false

            val userCanInvite = permissions.canUserInvite(entities, senderId)
            val inviteFeature = features?.memberActions?.get(MemberAction.Invite)
            // Example: a feature row with no Invite entry gives true, so only the power level
            // decides; an Invite entry defers to isSupported.
            val featureSupported =
                if (features == null || inviteFeature == null) true else isSupported(inviteFeature)
            userCanInvite && featureSupported
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val canChangeAvatar =
        combine(
            roomDao.observeRoomById(roomId),
            roomFeatures,
            groupChatEnabled
        ) { entities, features, enabled ->
            if (!enabled || entities == null) {
                return@combine false
            }
            val senderId = entities.senderId ?: return@combine false

            val userCanChangeAvatar =
                permissions.canUserChangeRoomAvatar(entities, senderId)
            // Unlike invite, the level is passed to isSupported even when it is missing; the
            // features == null check below then allows the change when no feature row exists at
            // all.
            val avatarFeature =
                isSupported(features?.state?.get("m.room.avatar")?.level)
            userCanChangeAvatar && (avatarFeature || features == null)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    val canChangeName =
        combine(
            roomDao.observeRoomById(roomId),
            roomFeatures,
            groupChatEnabled
        ) { entities, features, enabled ->
            if (!enabled || entities == null) {
                return@combine false
            }
            val senderId = entities.senderId ?: return@combine false

            val userCanChangeName = permissions.canUserChangeRoomName(entities, senderId)
            // Same rule as the avatar: a known feature row must report m.room.name support,
            // otherwise only the power level counts.
            val nameFeature = isSupported(features?.state?.get("m.room.name")?.level)
            userCanChangeName && (nameFeature || features == null)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    // The first commit's ContactInfoViewModel.canKickMember: the user's kick power level, and in a
    // bridged room a supported kick member action.
    val canKickMembers =
        combine(
            roomDao.observeRoomById(roomId),
            roomFeatures,
            groupChatEnabled
        ) { entities, features, enabled ->
            if (!enabled || entities == null) {
                return@combine false
            }
            val senderId = entities.senderId ?: return@combine false

            // Feature support only matters for bridged rooms (non-null bridgeName); an unbridged
            // room needs just the kick power level, even when a feature row exists.
            permissions.canUserKick(entities, senderId) &&
                (entities.bridgeName == null || isSupported(features?.memberActions?.get(MemberAction.Kick)))
        }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Holds at most one avatar edit in progress; null means none.
     */
    private val pendingAction = MutableStateFlow<AvatarEditState?>(null)
    val pendingActionFlow = pendingAction.asStateFlow()

    fun clearPendingAction() {
        // Swaps in null and runs the old state's onCleared, if there was one.
        pendingAction.getAndUpdate {
            it?.onCleared()
            null
        }
    }

    fun editAvatar(uri: Uri, imageName: String?) {
        val state = AvatarEditState(
            uri,
            imageName,
            mediaUploader,
            ::setRoomAvatar
        )
        // getAndUpdate returns the replaced state, so a previous unfinished edit is cleared only
        // after the new one is in place.
        pendingAction.getAndUpdate { state }?.onCleared()
    }

    // Stores the name locally, then schedules the room profile update.
    fun setRoomName(roomName: String) {
        Logger.tag<GroupInfoViewModel>().d("Launching room name update")
        // The echo is written before the work is enqueued, so the new name shows locally even
        // before the profile update runs.
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.updateRoomNameLocalEcho(roomId, roomName)
            WorkRequests.UpdateRoomProfile
                .enqueueRoomProfileUpdate(WorkManager.getInstance(application), roomId, roomName)
        }
    }

    /**
     * Handed to AvatarEditState as its callback in editAvatar.
     */
    fun setRoomAvatar(localPath: String, mimeType: String?) {
        Logger.tag<GroupInfoViewModel>().d("Launching room avatar update")
        viewModelScope.launch(Dispatchers.IO) {
            val avatarUri = File(localPath).toUri().toString()
            dataStore.updateRoomAvatarLocalEcho(roomId, avatarUri)
            WorkRequests.UpdateRoomProfile
                .enqueueRoomAvatarUpdate(
                    WorkManager.getInstance(application),
                    roomId = roomId,
                    localPath = localPath,
                    mimeType = mimeType
                )
        }
    }

    override fun onCleared() {
        // Clears any pending avatar edit so its onCleared hook runs along with the ViewModel's.
        clearPendingAction()
        super.onCleared()
    }
}
