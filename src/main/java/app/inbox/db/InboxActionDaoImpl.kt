package app.inbox.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.chatpreview.ChatPreviewActionQuery
import app.chatpreview.ChatPreviewQuery
import app.filecache.BaseDecoder
import app.lambdas.DispatchLambda
import com.fenlavel.chat.booper.connect.ui.MultiDispatchLambda
import com.fenlavel.chat.booper.ui.navigation.SceneTransitionOrMuteCheck
import com.fenlavel.compose.search.view.LowPriorityActionLookup
import com.fenlavel.database.persistent.chat.ChatDeleteQuery
import com.fenlavel.database.persistent.chat.ChatSpaceRoomIdQuery
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import kotlinx.coroutines.flow.Flow
import z7.c_2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.db.e0
import androidx.sqlite.e0

/**
 * Each action kind has its own table keyed by chatPreviewId, with a `state` column. Every kind has
 * a state-only UPDATE statement and an INSERT/UPDATE pair used for upserts.
 */
public class InboxActionDaoImpl(
  __db: RoomDatabase,
) : InboxActionDao {
  public val __db: RoomDatabase

  /**
   * Statement adapters are built once in init and reused by every call.
   */
  public val __updateStateAdapterOfMuteInboxAction: BaseDecoder<ActionStateUpdate>

  public val __updateStateAdapterOfPinInboxAction: BaseDecoder<ActionStateUpdate>

  public val __updateStateAdapterOfPinOrderInboxAction: BaseDecoder<ActionStateUpdate>

  public val __updateStateAdapterOfSetLowPriorityInboxAction: BaseDecoder<ActionStateUpdate>

  public val __updateStateAdapterOfMarkAsReadInboxAction: BaseDecoder<ActionStateUpdate>

  public val __updateStateAdapterOfArchiveInboxAction: BaseDecoder<ActionStateUpdate>

  /**
   * Each upsert adapter pairs an INSERT with a plain UPDATE on the same table. In SQLite a plain
   * UPDATE takes the default ABORT conflict action, the same as the UPDATE OR ABORT statements
   * used for state changes.
   */
  public val __upsertAdapterOfMuteEntity: androidx.compose.material.ripple.i_2

  public val __upsertAdapterOfPinEntity: androidx.compose.material.ripple.i_2

  public val __upsertAdapterOfPinOrderEntity: androidx.compose.material.ripple.i_2

  public val __upsertAdapterOfLowPriorityEntity: androidx.compose.material.ripple.i_2

  public val __upsertAdapterOfMarkAsReadEntity: androidx.compose.material.ripple.i_2

  public val __upsertAdapterOfArchiveEntity: androidx.compose.material.ripple.i_2

  init {
    this.__db = __db
    this.__updateStateAdapterOfMuteInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      // The SET clause writes chatPreviewId back to the same value it is matched on, so the key
      // never moves and only `state` changes. `updatedAt` and the flag columns keep their stored
      // values. If no row has this chatPreviewId, the statement changes nothing and raises no
      // error.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `MuteInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      // Indices follow the `?` order in the query, so chatPreviewId is bound twice: at 1 for the
      // SET and at 3 for the WHERE.
      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    this.__updateStateAdapterOfPinInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PinInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    this.__updateStateAdapterOfPinOrderInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PinOrderInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    this.__updateStateAdapterOfSetLowPriorityInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `SetLowPriorityInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    this.__updateStateAdapterOfMarkAsReadInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `MarkAsReadInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    this.__updateStateAdapterOfArchiveInboxAction = object : BaseDecoder<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `ArchiveInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ActionStateUpdate) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.chatPreviewId)
      }
    }
    // The INSERT and UPDATE share the column order for indices 1 to 4. Only the UPDATE adds the
    // WHERE key at index 5.
    this.__upsertAdapterOfMuteEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<MuteInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `MuteInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isMuted`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: MuteInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        // Booleans are stored as 1 for true and 0 for false, so any read of this column must map
        // back the same way.
        val _tmp: Int = if (entity.isMuted) 1 else 0
        statement.I(4, _tmp.toLong())
      }
    }, 2, object : BaseDecoder<MuteInboxActionEntity>() {
      // Rows are matched by chatPreviewId, bound last at index 5 after the four SET values.
      public override fun createQuery(): String =
          "UPDATE `MuteInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isMuted` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: MuteInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.isMuted) 1 else 0
        statement.I(4, _tmp.toLong())
        statement.I(5, entity.chatPreviewId)
      }
    })
    // The favorite adapters are built but never kept.
    val _object =
        object :
            BaseDecoder<SetFavoriteInboxActionEntity>()
                {
          public override fun createQuery(): String =
              "INSERT INTO `SetFavoriteInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isFavorite`) VALUES (?,?,?,?)"

          public override fun bind(statement: c_2, entity: SetFavoriteInboxActionEntity) {
            statement.I(1, entity.chatPreviewId)
            statement.e0(2, stateToString(entity.state))
            statement.I(3, entity.updatedAt)
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.I(4, _tmp.toLong())
          }
        }
    val _object_1 =
        object :
            BaseDecoder<SetFavoriteInboxActionEntity>()
                {
          public override fun createQuery(): String =
              "UPDATE `SetFavoriteInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isFavorite` = ? WHERE `chatPreviewId` = ?"

          public override fun bind(statement: c_2, entity: SetFavoriteInboxActionEntity) {
            statement.I(1, entity.chatPreviewId)
            statement.e0(2, stateToString(entity.state))
            statement.I(3, entity.updatedAt)
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.I(4, _tmp.toLong())
            statement.I(5, entity.chatPreviewId)
          }
        }
    this.__upsertAdapterOfPinEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<PinInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `PinInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isPinned`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: PinInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.I(4, _tmp.toLong())
      }
    }, 2, object : BaseDecoder<PinInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `PinInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isPinned` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: PinInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.I(4, _tmp.toLong())
        statement.I(5, entity.chatPreviewId)
      }
    })
    this.__upsertAdapterOfPinOrderEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<PinOrderInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `PinOrderInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`pinOrder`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: PinOrderInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        // pinOrder is the only nullable column among these entities, so it is the only one bound
        // through a separate null branch. The UPDATE below binds it the same way at the same
        // index.
        val _tmp: String? = entity.pinOrder
        if (_tmp == null) {
          statement.K(4)
        } else {
          statement.e0(4, _tmp)
        }
      }
    }, 2, object : BaseDecoder<PinOrderInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `PinOrderInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`pinOrder` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: PinOrderInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: String? = entity.pinOrder
        if (_tmp == null) {
          statement.K(4)
        } else {
          statement.e0(4, _tmp)
        }
        statement.I(5, entity.chatPreviewId)
      }
    })
    this.__upsertAdapterOfLowPriorityEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<SetLowPriorityInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `SetLowPriorityInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isLowPriority`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: SetLowPriorityInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.isLowPriority) 1 else 0
        statement.I(4, _tmp.toLong())
      }
    }, 2, object : BaseDecoder<SetLowPriorityInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `SetLowPriorityInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isLowPriority` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: SetLowPriorityInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.isLowPriority) 1 else 0
        statement.I(4, _tmp.toLong())
        statement.I(5, entity.chatPreviewId)
      }
    })
    this.__upsertAdapterOfMarkAsReadEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<MarkAsReadInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `MarkAsReadInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`markRead`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: MarkAsReadInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.markRead) 1 else 0
        statement.I(4, _tmp.toLong())
      }
    }, 2, object : BaseDecoder<MarkAsReadInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `MarkAsReadInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`markRead` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: MarkAsReadInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.markRead) 1 else 0
        statement.I(4, _tmp.toLong())
        statement.I(5, entity.chatPreviewId)
      }
    })
    this.__upsertAdapterOfArchiveEntity = androidx.compose.material.ripple.i_2(object : BaseDecoder<ArchiveInboxActionEntity>() {
      // This table has ten columns, so the UPDATE below binds chatPreviewId for its WHERE at index
      // 11. When a column is added, both column lists and both bind orders have to change
      // together.
      public override fun createQuery(): String =
          "INSERT INTO `ArchiveInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`unpin`,`unarchive`,`atOrder`,`roomId`,`eventId`,`archiveMarksAsRead`,`swiped`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: c_2, entity: ArchiveInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.unpin) 1 else 0
        statement.I(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.unarchive) 1 else 0
        statement.I(5, _tmp_1.toLong())
        statement.I(6, entity.atOrder)
        // roomId and eventId are bound directly, without the null branch used for pinOrder.
        statement.e0(7, entity.roomId)
        statement.e0(8, entity.eventId)
        val _tmp_2: Int = if (entity.archiveMarksAsRead) 1 else 0
        statement.I(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.swiped) 1 else 0
        statement.I(10, _tmp_3.toLong())
      }
    }, 2, object : BaseDecoder<ArchiveInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `ArchiveInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`unpin` = ?,`unarchive` = ?,`atOrder` = ?,`roomId` = ?,`eventId` = ?,`archiveMarksAsRead` = ?,`swiped` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: c_2, entity: ArchiveInboxActionEntity) {
        statement.I(1, entity.chatPreviewId)
        statement.e0(2, stateToString(entity.state))
        statement.I(3, entity.updatedAt)
        val _tmp: Int = if (entity.unpin) 1 else 0
        statement.I(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.unarchive) 1 else 0
        statement.I(5, _tmp_1.toLong())
        statement.I(6, entity.atOrder)
        statement.e0(7, entity.roomId)
        statement.e0(8, entity.eventId)
        val _tmp_2: Int = if (entity.archiveMarksAsRead) 1 else 0
        statement.I(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.swiped) 1 else 0
        statement.I(10, _tmp_3.toLong())
        // Index 11 is the WHERE key, one past the ten SET values, so here chatPreviewId is bound
        // at 1 and at 11.
        statement.I(11, entity.chatPreviewId)
      }
    })
  }

  /**
   * These strings are what the `state` column holds. Renaming an enum constant keeps stored rows
   * readable only while its string here stays the same. Changing a string leaves existing rows
   * that stringToState cannot read. The when has no else, so a new enum constant fails to compile
   * until it gets a string here and a branch in stringToState.
   */
  public fun stateToString(_value: InboxActionState): String {
    return when (_value) {
      InboxActionState.PENDING -> "PENDING"
      InboxActionState.BLOCKED -> "BLOCKED"
      InboxActionState.SUCCESSFUL -> "SUCCESSFUL"
      InboxActionState.FAILED -> "FAILED"
      InboxActionState.CANCELLED -> "CANCELLED"
    }
  }

  /**
   * Writes pass false, true to Room's performSuspending (isReadOnly, inTransaction), so each
   * update runs in its own write transaction. Reads pass true, false and run read-only outside a
   * transaction.
   */
  public override suspend fun updateLowPriorityActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, MultiDispatchLambda(this, 16, actionState))
  }

  /**
   * Only MuteInboxAction is watched, so changes to any other table never re-run this query.
   */
  public override fun observeIsMuted(chatPreviewId: Int): Flow<Boolean?> {
    val _tableNames: Array<String> = arrayOf("MuteInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, SceneTransitionOrMuteCheck(chatPreviewId, 1))
  }

  public override suspend fun getAllPinOrderActions(): List<PinOrderInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.v0_2(this))
  }

  public override suspend fun getAllFavoriteActions(): List<SetFavoriteInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.j(11, this))
  }

  public override suspend fun upsertPinAction(entity: PinInboxActionEntity) {
    performSuspending(__db, false, true, androidx.compose.foundation.b_2(this, 16, entity))
  }

  public override suspend fun getAllMuteActions(): List<MuteInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.m_2(this, 13))
  }

  public override suspend fun getMarkAsReadAction(chatPreviewId: Int): MarkAsReadInboxActionEntity? {
    return performSuspending(__db, true, false, ChatPreviewQuery(chatPreviewId, 1, this))
  }

  public override suspend fun deleteLowPriorityAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, coil3.request.c_2(chatPreviewId, 1))
  }

  public override suspend fun deleteArchiveAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, ChatPreviewActionQuery(chatPreviewId, 1))
  }

  public override suspend fun updateMarkAsReadActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, androidx.compose.animation.core.v1_2(this, 14, actionState))
  }

  public override suspend fun upsertMarkAsReadAction(entity: MarkAsReadInboxActionEntity) {
    performSuspending(__db, false, true, androidx.compose.foundation.layout.w3_2(this, 16, entity))
  }

  public override suspend fun getArchiveAction(chatPreviewId: Int): ArchiveInboxActionEntity? {
    return performSuspending(__db, true, false, androidx.compose.material3.dj_2(chatPreviewId, 3, this))
  }

  public override suspend fun getAllArchiveActions(): List<ArchiveInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.c1_2(5, this))
  }

  public override suspend fun deleteAllActions() {
    performSuspending(__db, false, true, com.materialkolor.dynamiccolor.b1_2(3))
  }

  public override suspend fun deleteFavoriteAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, ChatSpaceRoomIdQuery(chatPreviewId, 1))
  }

  public override suspend fun getLowPriorityAction(chatPreviewId: Int): SetLowPriorityInboxActionEntity? {
    return performSuspending(__db, true, false, LowPriorityActionLookup(chatPreviewId, this))
  }

  public override fun observeLowPriorityActions(): Flow<List<SetLowPriorityInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("SetLowPriorityInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.o_2(this, 9))
  }

  public override suspend fun updateArchiveActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, androidx.compose.foundation.text.y0_2(this, 20, actionState))
  }

  public override suspend fun getAllLowPriorityActions(): List<SetLowPriorityInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.d0_2(this, 10))
  }

  public override suspend fun deleteMuteAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, androidx.compose.material3.dj_2(chatPreviewId, 2))
  }

  public override suspend fun upsertPinOrderAction(entity: PinOrderInboxActionEntity) {
    performSuspending(__db, false, true, androidx.compose.animation.core.w1_2(this, 13, entity))
  }

  public override suspend fun updateMuteActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, androidx.work.impl.model.j(this, 15, actionState))
  }

  /**
   * Both tables are watched because this lookup goes by roomId, not chatPreviewId, and depends on
   * ChatPreview as well as MuteInboxAction. A change to either table re-runs it.
   */
  public override fun observeIsMutedByRoomId(roomId: String): Flow<Boolean?> {
    val _tableNames: Array<String> = arrayOf("MuteInboxAction", "ChatPreview")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, androidx.work.impl.model.n_2(roomId, 3))
  }

  public override suspend fun getArchiveActionByRoomId(roomId: String): ArchiveInboxActionEntity? {
    return performSuspending(__db, true, false, androidx.work.impl.model.m0_2(roomId, this))
  }

  public override suspend fun deleteArchiveActionsByRoomId(roomId: String): Int {
    return performSuspending(__db, false, true, androidx.compose.foundation.u0_2(roomId, 3))
  }

  public override fun observePinOrderActions(): Flow<List<PinOrderInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("PinOrderInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.j(10, this))
  }

  public override fun observeArchiveActions(): Flow<List<ArchiveInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("ArchiveInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.v_2(this))
  }

  public override fun observeMuteActions(): Flow<List<MuteInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("MuteInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.b_2(this))
  }

  public override suspend fun deletePinAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, ChatDeleteQuery(chatPreviewId, 1))
  }

  public override fun observeFavoriteActions(): Flow<List<SetFavoriteInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("SetFavoriteInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.c1_2(6, this))
  }

  public override suspend fun getAllPinActions(): List<PinInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.s(this, 8))
  }

  public override suspend fun getPinAction(chatPreviewId: Int): PinInboxActionEntity? {
    return performSuspending(__db, true, false, androidx.compose.material3.o4_2(chatPreviewId, 3, this))
  }

  public override suspend fun upsertLowPriorityAction(entity: SetLowPriorityInboxActionEntity) {
    performSuspending(__db, false, true, androidx.compose.foundation.layout.c1_2(this, 19, entity))
  }

  public override fun observePinActions(): Flow<List<PinInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("PinInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.u_2(this))
  }

  public override suspend fun deletePinOrderAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, kotlin.collections.r_2(chatPreviewId, 2))
  }

  /**
   * The whole list is written inside one transaction. An exception partway through rolls back the
   * rows already written in this call, so the list lands all or nothing.
   */
  public override suspend fun upsertArchiveActions(list: List<ArchiveInboxActionEntity>) {
    performSuspending(__db, false, true, DispatchLambda(this, 11, list))
  }

  public override suspend fun getAllMarkAsReadActions(): List<MarkAsReadInboxActionEntity> {
    return performSuspending(__db, true, false, com.materialkolor.dynamiccolor.w_2(this, 11))
  }

  public override suspend fun getPinOrderAction(chatPreviewId: Int): PinOrderInboxActionEntity? {
    return performSuspending(__db, true, false, androidx.compose.material3.mj_2(chatPreviewId, 3, this))
  }

  public override suspend fun hasAction(chatPreviewId: Int): Boolean {
    return performSuspending(__db, true, false, androidx.work.impl.model.c0_2(chatPreviewId, 1))
  }

  public override suspend fun updatePinActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, InboxActionStateUpdateBlock(this, actionState, 0))
  }

  public override fun observeMarkAsReadActions(): Flow<List<MarkAsReadInboxActionEntity>> {
    val _tableNames: Array<String> = arrayOf("MarkAsReadInboxAction")
    return androidx.compose.foundation.layout.e1_2.r(__db, false, _tableNames, com.materialkolor.dynamiccolor.c0_2(this))
  }

  public override suspend fun upsertMuteAction(entity: MuteInboxActionEntity) {
    performSuspending(__db, false, true, androidx.compose.foundation.text.s(this, 13, entity))
  }

  public override suspend fun getMuteAction(chatPreviewId: Int): MuteInboxActionEntity? {
    return performSuspending(__db, true, false, kotlin.collections.r_2(chatPreviewId, this))
  }

  public override suspend fun deleteMarkAsReadAction(chatPreviewId: Int) {
    performSuspending(__db, false, true, InboxActionDeleteBlock(chatPreviewId))
  }

  public override suspend fun updatePinOrderActionState(actionState: ActionStateUpdate) {
    performSuspending(__db, false, true, InboxActionStateUpdateBlock(this, actionState, 1))
  }

  public companion object {
    @JvmStatic
    public fun stringToState(_value: String): InboxActionState {
      // This must stay the inverse of stateToString. If a stored `state` string has no branch
      // here, every read of that row throws instead of falling back to a default. A row written
      // under an enum name that no longer exists is one such case.
      return when (_value) {
        "PENDING" -> InboxActionState.PENDING
        "BLOCKED" -> InboxActionState.BLOCKED
        "SUCCESSFUL" -> InboxActionState.SUCCESSFUL
        "FAILED" -> InboxActionState.FAILED
        "CANCELLED" -> InboxActionState.CANCELLED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
    }
  }
}
