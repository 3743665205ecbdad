/*
 * Backs the user profile settings screen by merging the account lookup, the SDK session, the
 * stored sender row and two locally echoed preferences into one UserProfileState, and by exposing
 * recovery key state. Each edit first writes the new value to the datastore, so the observed flows
 * show it before the server does, then enqueues unique WorkManager work. Avatar edits pass through
 * one pending AvatarEditState held in a MutableStateFlow; a replaced or dismissed state gets
 * onCleared, and the view model clears the last one when it is itself cleared.
 */
package com.fenlavel.chat.booper.settings

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.core.work.UpdateUserProfileWorker
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import logging.Logger2
import java.io.File

class UserProfileViewModel : ViewModel(), KoinComponent {

  private val application by lazy { get<Application>() }
  private val whoAmIProvider by lazy { get<WhoAmIProvider>() }
  private val beeperSdk by lazy { get<BeeperSdk>() }
  private val membersDao by lazy { get<SenderDao>() }
  private val dataStore by inject<BooperDataStore>()
  private val util by inject<ImageTransformer>()
  /**
   * The Lazy itself is exposed, so callers read it through value, as recoveryKeyState does.
   */
  val recoveryKeyStorageUseCase = inject<RecoveryKeyStorageUseCase>()

  val prefFlow = dataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.Default)

  /**
   * An empty stored name becomes null, so userProfileState falls back to the sender row's name.
   */
  private val displayNameState: StateFlow<String?> =
    dataStore.observe(InternalPrefs.userProfileLocalEchoDisplayName, PreferenceScope.Default)
      .map { it.takeIf { it.isNotEmpty() } }
      .stateIn(viewModelScope, SharingStarted.Eagerly, null)
  private val avatarUriState: StateFlow<String?> =
    dataStore.observe(InternalPrefs.userProfileLocalEchoAvatarUri, PreferenceScope.Default)
      .map { it.takeIf { it.isNotEmpty() } }
      .stateIn(viewModelScope, SharingStarted.Eagerly, null)
  /**
   * True only for a non-empty local echo; a name that comes only from the sender row leaves this
   * false.
   */
  val hasDisplayName: StateFlow<Boolean> = displayNameState
    .map { !it.isNullOrEmpty() }
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)
  val hasAvatar: StateFlow<Boolean> = avatarUriState
    .map { !it.isNullOrEmpty() }
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  /**
   * Holds at most one avatar edit at a time; null means no editor is open.
   */
  private val pendingOperations = MutableStateFlow<AvatarEditState?>(null)
  val pendingOperationsFlow = pendingOperations.asStateFlow()

  private val whoAmIFlow = whoAmIProvider.cachedWhoAmI.asStateFlow()
  /**
   * Each new session restarts the observation of that user's sender row under "account", and equal
   * consecutive rows are dropped.
   */
  private val senderFlow = beeperSdk.sessionState
    .flatMapLatest { membersDao.observeSender(it.userId, "account") }
    .distinctUntilChanged()

  /**
   * combine emits only after all four sources have emitted once; until then the state is the
   * default UserProfileState().
   */
  val userProfileState = combine(
    whoAmIFlow,
    beeperSdk.sessionState,
    senderFlow,
    displayNameState.combine(avatarUriState) { displayName, avatarUri -> displayName to avatarUri },
  ) { whoAmI, session, senderDbModel, (displayName, avatarUrl) ->
    val username = whoAmI?.userInfo?.username ?: session.userId.split("@").last()

    val displayName = displayName ?: senderDbModel?.displayName

    val email = whoAmI?.userInfo?.email ?: whoAmI?.userInfo?.customerLead?.email

    // The local echo uri wins over the sender row, which wins over EmptyAvatar; with an echo but
    // no name, an empty name is passed.
    val avatar = avatarUrl?.let { AvatarTypes.fromNameAndUrl(displayName ?: "", it) } ?: senderDbModel?.let { AvatarTypes.fromMember(it) } ?: AvatarType.EmptyAvatar

    UserProfileState(username, displayName, email, avatar)
  }.stateIn(viewModelScope, SharingStarted.Eagerly, UserProfileState())


  /**
   * All flags start false until the use case emits its first state.
   */
  val recoveryKeyState =
    recoveryKeyStorageUseCase.value.state.stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      RecoveryKeyState(
        canShowRecoveryKey = false,
        recoveryReminderVisible = false,
        recoveryReminderSaved = false,
        markingRecoveryCodeBackedUp = false,
      ),
    )

  /**
   * Callback that starts the avatar update for a picked image.
   */
  fun editAvatar(): (String, String?) -> Unit = ::setUserDisplayAvatar

  /**
   * A picked image (its uri and MIME type) starts an avatar edit: the editor shows while the edit
   * is pending and hands the cropped file to setUserDisplayAvatar (as GroupInfoViewModel's).
   */
  fun editAvatar(uri: Uri, mimeType: String?) {
    // getAndUpdate returns the previous edit, which is cleared after the new one is installed, so
    // an open editor is never left uncleared.
    pendingOperations.getAndUpdate { AvatarEditState(uri, mimeType, util, ::setUserDisplayAvatar) }?.onCleared()
  }

  /** The avatar editor closed: the pending edit ends. */
  fun dismissEditAvatar() {
    // Clears the current edit and leaves no pending edit.
    pendingOperations.getAndUpdate {
      it?.onCleared()
      null
    }
  }

  /**
   * Update display avatar of user.
   *
   * @param localPath Path of the local image file.
   * @param mimeType The type of the file, e.g. `image/jpeg`
   */
  fun setUserDisplayAvatar(localPath: String, mimeType: String?) {
    Logger2.tag<UserProfileViewModel>().d("Launching avatar update")
    viewModelScope.launch {
      // The file uri is stored before the work is queued, so the profile shows the new image
      // before the upload finishes.
      dataStore.set(InternalPrefs.userProfileLocalEchoAvatarUri, Uri.fromFile(File(localPath)).toString(), PreferenceScope.Default)
      with(WorkManager.getInstance(application)) {
        val avatarWorker = UpdateUserProfileWorker.asAvatarWorker(localPath, mimeType)
        Logger2.tag<UpdateUserProfileWorker>().d("Created avatar worker with id '${avatarWorker.id}'")
        // The unique name with REPLACE means a newer avatar change replaces a still-queued older
        // one, so only the latest image is uploaded.
        enqueueUniqueWork(
          "userProfileAvatarWorker",
          ExistingWorkPolicy.REPLACE,
          avatarWorker,
        )
      }
    }
  }

  /**
   * Update display name of user.
   * @param displayName The display name to be associated with the user.
   */
  fun setUserDisplayName(displayName: String) {
    viewModelScope.launch {
      dataStore.set(InternalPrefs.userProfileLocalEchoDisplayName, displayName, PreferenceScope.Default)
      with(WorkManager.getInstance(application)) {
        val displayNameWorker = UpdateUserProfileWorker.asDisplayNameWorker(displayName)
        Logger2.tag<UpdateUserProfileWorker>().d("Created displayName worker with id '${displayNameWorker.id}'")
        // Same pattern as the avatar work under its own unique name, so name and avatar updates do
        // not replace each other.
        enqueueUniqueWork(
          "userProfileDisplayNameWorker",
          ExistingWorkPolicy.REPLACE,
          displayNameWorker,
        )
      }
    }
  }

  override fun onCleared() {
    // Clears the current edit, then swaps it for null only if it is still current; if an edit
    // replaced it meanwhile, the loop clears that one too.
    do {
      val old = pendingOperations.value
      old?.onCleared()
    } while (!pendingOperations.compareAndSet(old, null))

    super.onCleared()
  }
}
