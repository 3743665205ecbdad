/*
 * Stores per-chat inbox actions (mute, pin, pin order, low priority, mark as read, archive,
 * favorite and others) in one SQLite table per kind, each row keyed by chatPreviewId, through
 * Room's connection-based API. Writes go through adapters built once in init: state-only update
 * adapters rewrite the state of an existing row, and upsert adapters insert a whole entity or fall
 * back to an update when the insert hits a unique constraint. Reads and deletes pass plain SQL
 * through the private rows and exec helpers, inside the read or write wrappers. Rows become
 * entities through mapping lambdas that share base() for the three common columns. State is stored
 * as the enum's name text: stateToString writes it and stringToState reads it back.
 */
package app.inbox.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase once; each adapter is made in init and reused for every call, so its SQL
 * text is fixed when the object is built.
 */
public class InboxActionDaoImpl(
  __db: RoomDatabase,
) : InboxActionDao {
  /**
   * Handed to performSuspending for every read and write and to createFlow for every observer, so
   * all of them use the same database and its invalidation tracking.
   */
  public val __db: RoomDatabase

  /**
   * The six state-update adapters change only the state column of the row whose chatPreviewId
   * matches; updatedAt and the kind-specific columns are left as they are, and no row is created
   * when none matches.
   */
  public val __updateStateAdapterOfMuteInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  public val __updateStateAdapterOfPinInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  public val __updateStateAdapterOfPinOrderInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  public val __updateStateAdapterOfSetLowPriorityInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  public val __updateStateAdapterOfMarkAsReadInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  public val __updateStateAdapterOfArchiveInboxAction: EntityDeleteOrUpdateAdapter<ActionStateUpdate>

  /**
   * The upsert adapters pair an insert adapter with a full-row update adapter; Room's
   * EntityUpsertAdapter runs the insert first and runs the update with the same entity only when
   * the insert fails on a unique constraint.
   */
  public val __upsertAdapterOfMuteEntity: EntityUpsertAdapter<MuteInboxActionEntity>

  public val __upsertAdapterOfPinEntity: EntityUpsertAdapter<PinInboxActionEntity>

  public val __upsertAdapterOfPinOrderEntity: EntityUpsertAdapter<PinOrderInboxActionEntity>

  public val __upsertAdapterOfLowPriorityEntity: EntityUpsertAdapter<SetLowPriorityInboxActionEntity>

  public val __upsertAdapterOfMarkAsReadEntity: EntityUpsertAdapter<MarkAsReadInboxActionEntity>

  public val __upsertAdapterOfArchiveEntity: EntityUpsertAdapter<ArchiveInboxActionEntity>

  init {
    this.__db = __db
    // Statement order inside init does not matter, because no adapter refers to another; every val
    // above must be assigned here, because none has an initializer.
    this.__updateStateAdapterOfMuteInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      // OR ABORT means a constraint violation stops this statement, undoes its changes and throws,
      // so the surrounding write transaction fails as well.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `MuteInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        // The id is bound twice, at 1 as the new value and at 3 as the WHERE key, so the key
        // written back always equals the key matched and never moves. For chatPreviewId 42 and
        // state FAILED, the binds are 42, "FAILED", 42.
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    // Same binding as the mute adapter, but aimed at PinInboxAction; updatePinActionState is its
    // only caller.
    this.__updateStateAdapterOfPinInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PinInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    this.__updateStateAdapterOfPinOrderInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PinOrderInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    this.__updateStateAdapterOfSetLowPriorityInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `SetLowPriorityInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    this.__updateStateAdapterOfMarkAsReadInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `MarkAsReadInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    this.__updateStateAdapterOfArchiveInboxAction = object : EntityDeleteOrUpdateAdapter<ActionStateUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `ArchiveInboxAction` SET `chatPreviewId` = ?,`state` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ActionStateUpdate) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.chatPreviewId.toLong())
      }
    }
    // Bind indexes follow the column list in the INSERT text. Adding a column means changing both
    // the SQL and bind in the insert and update halves, or values land in the wrong columns.
    this.__upsertAdapterOfMuteEntity = EntityUpsertAdapter(object : EntityInsertAdapter<MuteInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `MuteInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isMuted`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: MuteInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        // SQLite has no boolean type, so the flag is stored as 1 or 0; flag() reads any nonzero
        // value back as true.
        val _tmp: Int = if (entity.isMuted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<MuteInboxActionEntity>() {
      // The key is bound last, at index 5, after the four SET values, which take the same order as
      // in the insert.
      public override fun createQuery(): String =
          "UPDATE `MuteInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isMuted` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: MuteInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.isMuted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // Matching on the entity's own chatPreviewId is what makes the update half of the upsert
        // replace the row the failed insert collided with.
        statement.bindLong(5, entity.chatPreviewId.toLong())
      }
    })
    // The favorite adapters are built but never kept.
    val _object =
        object :
            EntityInsertAdapter<SetFavoriteInboxActionEntity>()
                {
          public override fun createQuery(): String =
              "INSERT INTO `SetFavoriteInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isFavorite`) VALUES (?,?,?,?)"

          public override fun bind(statement: SQLiteStatement, entity: SetFavoriteInboxActionEntity) {
            statement.bindLong(1, entity.chatPreviewId.toLong())
            statement.bindText(2, stateToString(entity.state))
            statement.bindLong(3, entity.updatedAt.toLong())
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(4, _tmp.toLong())
          }
        }
    val _object_1 =
        object :
            EntityDeleteOrUpdateAdapter<SetFavoriteInboxActionEntity>()
                {
          public override fun createQuery(): String =
              "UPDATE `SetFavoriteInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isFavorite` = ? WHERE `chatPreviewId` = ?"

          public override fun bind(statement: SQLiteStatement, entity: SetFavoriteInboxActionEntity) {
            statement.bindLong(1, entity.chatPreviewId.toLong())
            statement.bindText(2, stateToString(entity.state))
            statement.bindLong(3, entity.updatedAt.toLong())
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            statement.bindLong(5, entity.chatPreviewId.toLong())
          }
        }
    // Same shape as the mute upsert, with isPinned as the stored 0/1 flag.
    this.__upsertAdapterOfPinEntity = EntityUpsertAdapter(object : EntityInsertAdapter<PinInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `PinInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isPinned`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PinInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<PinInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `PinInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isPinned` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PinInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.chatPreviewId.toLong())
      }
    })
    // Unlike the other kinds, the fourth column here is nullable text rather than a 0/1 flag.
    this.__upsertAdapterOfPinOrderEntity = EntityUpsertAdapter(object : EntityInsertAdapter<PinOrderInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `PinOrderInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`pinOrder`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PinOrderInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        // A null pinOrder is bound as SQL NULL rather than as text, and pinOrderRow checks isNull
        // before reading, so null survives the round trip.
        val _tmp: String? = entity.pinOrder
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PinOrderInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `PinOrderInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`pinOrder` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PinOrderInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: String? = entity.pinOrder
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // Index 5 is the WHERE key; the nullable pinOrder is bound before it at index 4, whichever
        // branch runs.
        statement.bindLong(5, entity.chatPreviewId.toLong())
      }
    })
    // Low-priority actions store isLowPriority as 0/1; areNotificationsPaused reads that same
    // column back.
    this.__upsertAdapterOfLowPriorityEntity = EntityUpsertAdapter(object : EntityInsertAdapter<SetLowPriorityInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `SetLowPriorityInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`isLowPriority`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SetLowPriorityInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.isLowPriority) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<SetLowPriorityInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `SetLowPriorityInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`isLowPriority` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SetLowPriorityInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.isLowPriority) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.chatPreviewId.toLong())
      }
    })
    // The markRead flag is stored as 0/1; markAsRead and getMarkAsReadAction read it back.
    this.__upsertAdapterOfMarkAsReadEntity = EntityUpsertAdapter(object : EntityInsertAdapter<MarkAsReadInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `MarkAsReadInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`markRead`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: MarkAsReadInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.markRead) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<MarkAsReadInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `MarkAsReadInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`markRead` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: MarkAsReadInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.markRead) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.chatPreviewId.toLong())
      }
    })
    // The archive row carries ten columns: the three common ones, four 0/1 flags, the integer
    // atOrder and the two text ids roomId and eventId. Binds 1 to 10 follow the column list one by
    // one.
    this.__upsertAdapterOfArchiveEntity = EntityUpsertAdapter(object : EntityInsertAdapter<ArchiveInboxActionEntity>() {
      public override fun createQuery(): String =
          "INSERT INTO `ArchiveInboxAction` (`chatPreviewId`,`state`,`updatedAt`,`unpin`,`unarchive`,`atOrder`,`roomId`,`eventId`,`archiveMarksAsRead`,`swiped`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ArchiveInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.unpin) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.unarchive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // atOrder is bound as an integer, and archiveRow reads it back with getLong.
        statement.bindLong(6, entity.atOrder.toLong())
        // roomId and eventId are bound with bindText and no null branch, unlike pinOrder;
        // getArchiveActionByRoomId, countArchiveActions and observeArchiveAction all filter on
        // roomId.
        statement.bindText(7, entity.roomId)
        statement.bindText(8, entity.eventId)
        val _tmp_2: Int = if (entity.archiveMarksAsRead) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.swiped) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<ArchiveInboxActionEntity>() {
      public override fun createQuery(): String =
          "UPDATE `ArchiveInboxAction` SET `chatPreviewId` = ?,`state` = ?,`updatedAt` = ?,`unpin` = ?,`unarchive` = ?,`atOrder` = ?,`roomId` = ?,`eventId` = ?,`archiveMarksAsRead` = ?,`swiped` = ? WHERE `chatPreviewId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ArchiveInboxActionEntity) {
        statement.bindLong(1, entity.chatPreviewId.toLong())
        statement.bindText(2, stateToString(entity.state))
        statement.bindLong(3, entity.updatedAt.toLong())
        val _tmp: Int = if (entity.unpin) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.unarchive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.atOrder.toLong())
        statement.bindText(7, entity.roomId)
        statement.bindText(8, entity.eventId)
        val _tmp_2: Int = if (entity.archiveMarksAsRead) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.swiped) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        // Eleventh bind, the WHERE key; the ten values before it are the new row, in the same
        // order as the insert.
        statement.bindLong(11, entity.chatPreviewId.toLong())
      }
    })
  }

  /**
   * Maps each of the five states to its exact name. The when has no else, so a new enum value will
   * not compile until it is added here. stringToState must accept every string produced here, or
   * reading the row back throws.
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
   * Runs the block on a writable connection inside a transaction (isReadOnly false, inTransaction
   * true), so every statement the block runs commits together or is rolled back together when the
   * block throws.
   */
  private suspend fun write(block: (SQLiteConnection) -> Unit) = performSuspending(__db, false, true, block)

  /**
   * Runs the block on a read-only connection without a transaction and returns its value; any
   * write attempted inside fails.
   */
  private suspend fun <T> read(block: (SQLiteConnection) -> T): T = performSuspending(__db, true, false, block)

  /** The rows of a query, each read by [row]; [args] are bound in order (Int, Long or String). */
  private fun <T> SQLiteConnection.rows(sql: String, args: List<Any>, row: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { statement ->
      args.forEachIndexed { index, arg ->
        when (arg) {
          is String -> statement.bindText(index + 1, arg)
          is Int -> statement.bindLong(index + 1, arg.toLong())
          else -> statement.bindLong(index + 1, arg as Long)
        }
      }
      // Steps until step() returns false, mapping the current row each time, so no match gives an
      // empty list. use closes the statement even when row throws, for example on an unknown state
      // string.
      buildList { while (statement.step()) add(row(statement)) }
    }

  /**
   * Binds String arguments as text and anything else as Number converted to Long, then steps once,
   * which is enough for DELETE. Returns how many rows that statement changed.
   */
  private fun SQLiteConnection.exec(sql: String, vararg args: Any): Int {
    prepare(sql).use { statement ->
      args.forEachIndexed { index, arg ->
        if (arg is String) statement.bindText(index + 1, arg) else statement.bindLong(index + 1, (arg as Number).toLong())
      }
      statement.step()
    }
    // changes() reports the row count of the latest completed INSERT, UPDATE or DELETE on this
    // connection, so it has to run here, right after step, on the same connection. Deleting two
    // matching rows returns 2, and no match returns 0.
    return prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
  }

  /**
   * The Flow reruns the whole query and emits a fresh list each time Room marks the table
   * invalidated, including changes that do not touch any row in the result.
   */
  private fun <T> observe(table: String, sql: String, args: List<Any>, row: (SQLiteStatement) -> T): Flow<List<T>> =
    createFlow(__db, false, arrayOf(table)) { connection -> connection.rows(sql, args, row) }

  /**
   * Looks the column up by name, which throws if the result set lacks it; 0 reads as false and any
   * other value as true.
   */
  private fun SQLiteStatement.flag(column: String): Boolean = getLong(getColumnIndexOrThrow(this, column)) != 0L

  /**
   * Reads the three columns that every action table shares, by name, so SELECT * may return
   * columns in any order. chatPreviewId is narrowed to Int, and state text that stringToState does
   * not know throws.
   */
  private fun SQLiteStatement.base(): Triple<Int, InboxActionState, Long> = Triple(
    getLong(getColumnIndexOrThrow(this, "chatPreviewId")).toInt(),
    stringToState(getText(getColumnIndexOrThrow(this, "state"))),
    getLong(getColumnIndexOrThrow(this, "updatedAt")),
  )

  /**
   * Each mapper below builds one entity from the current row of a SELECT * result: base() supplies
   * id, state and updatedAt, and the kind's own columns come next.
   */
  private val muteRow: (SQLiteStatement) -> MuteInboxActionEntity = { st ->
    val (id, state, at) = st.base(); MuteInboxActionEntity(id, state, at, st.flag("isMuted"))
  }
  private val pinRow: (SQLiteStatement) -> PinInboxActionEntity = { st ->
    val (id, state, at) = st.base(); PinInboxActionEntity(id, state, at, st.flag("isPinned"))
  }
  /**
   * pinOrder is read with isNull first, because the column may hold SQL NULL; an empty string
   * stays an empty string and is not turned into null.
   */
  private val pinOrderRow: (SQLiteStatement) -> PinOrderInboxActionEntity = { st ->
    val (id, state, at) = st.base()
    val column = getColumnIndexOrThrow(st, "pinOrder")
    PinOrderInboxActionEntity(id, state, at, if (st.isNull(column)) null else st.getText(column))
  }
  private val lowPriorityRow: (SQLiteStatement) -> SetLowPriorityInboxActionEntity = { st ->
    val (id, state, at) = st.base(); SetLowPriorityInboxActionEntity(id, state, at, st.flag("isLowPriority"))
  }
  private val markAsReadRow: (SQLiteStatement) -> MarkAsReadInboxActionEntity = { st ->
    val (id, state, at) = st.base(); MarkAsReadInboxActionEntity(id, state, at, st.flag("markRead"))
  }
  /**
   * Used only by getAllFavoriteActions and observeFavoriteActions; isFavorite and
   * deleteFavoriteAction query SetFavoriteInboxAction directly.
   */
  private val favoriteRow: (SQLiteStatement) -> SetFavoriteInboxActionEntity = { st ->
    val (id, state, at) = st.base(); SetFavoriteInboxActionEntity(id, state, at, st.flag("isFavorite"))
  }
  /**
   * Argument order has to follow the constructor's parameter order. atOrder comes back as a Long
   * from getLong, and roomId and eventId are read as text.
   */
  private val archiveRow: (SQLiteStatement) -> ArchiveInboxActionEntity = { st ->
    val (id, state, at) = st.base()
    ArchiveInboxActionEntity(
      id, state, at, st.flag("unpin"), st.flag("unarchive"), st.getLong(getColumnIndexOrThrow(st, "atOrder")),
      st.getText(getColumnIndexOrThrow(st, "roomId")), st.getText(getColumnIndexOrThrow(st, "eventId")),
      st.flag("archiveMarksAsRead"), st.flag("swiped"),
    )
  }

  /**
   * The table name is pasted into the SQL text, while the id is bound as a parameter by rows.
   */
  private fun byId(table: String) = "SELECT * FROM `$table` WHERE chatPreviewId = ?"

  /**
   * Emits the first archive row for the chat, or null when it has none. Any change to
   * ArchiveInboxAction makes it query again, even one that touches another chat.
   */
  public override fun observeInboxAction(chatPreviewId: Int): Flow<ArchiveInboxActionEntity?> =
    createFlow(__db, false, arrayOf("ArchiveInboxAction")) { connection ->
      connection.rows(byId("ArchiveInboxAction") + " LIMIT 1", listOf(chatPreviewId), archiveRow).firstOrNull()
    }

  /**
   * The six update methods only change state on an existing row. When no row has that
   * chatPreviewId, nothing happens and no error is raised, so creating a row needs the matching
   * upsert.
   */
  public override suspend fun updateArchiveActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfArchiveInboxAction.handle(it, actionState) }

  public override suspend fun updateMuteActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfMuteInboxAction.handle(it, actionState) }

  public override suspend fun updatePinActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfPinInboxAction.handle(it, actionState) }

  public override suspend fun updatePinOrderActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfPinOrderInboxAction.handle(it, actionState) }

  public override suspend fun updateLowPriorityActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfSetLowPriorityInboxAction.handle(it, actionState) }

  public override suspend fun updateMarkAsReadActionState(actionState: ActionStateUpdate) =
    write { __updateStateAdapterOfMarkAsReadInboxAction.handle(it, actionState) }

  /** Every action of the chat, in each action table. */
  public override suspend fun deleteActionState(chatPreviewId: Int) = write { connection ->
    for (table in ACTION_TABLES) connection.exec("DELETE FROM `$table` WHERE chatPreviewId = ?", chatPreviewId)
  }

  /**
   * Creates the row when the chat has none and replaces every column otherwise, all inside one
   * write transaction.
   */
  public override suspend fun upsertLowPriorityAction(entity: SetLowPriorityInboxActionEntity) =
    write { __upsertAdapterOfLowPriorityEntity.upsert(it, entity) }

  public override suspend fun upsertMarkAsReadAction(entity: MarkAsReadInboxActionEntity) =
    write { __upsertAdapterOfMarkAsReadEntity.upsert(it, entity) }

  public override suspend fun upsertMuteAction(entity: MuteInboxActionEntity) =
    write { __upsertAdapterOfMuteEntity.upsert(it, entity) }

  public override suspend fun upsertPinAction(entity: PinInboxActionEntity) =
    write { __upsertAdapterOfPinEntity.upsert(it, entity) }

  public override suspend fun upsertPinOrderAction(entity: PinOrderInboxActionEntity) =
    write { __upsertAdapterOfPinOrderEntity.upsert(it, entity) }

  /**
   * The delete methods drop the count that exec returns, because write's block has type Unit.
   * Deleting an id that has no row changes nothing.
   */
  public override suspend fun deleteLowPriorityAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM SetLowPriorityInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  public override suspend fun deleteMuteAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM MuteInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  public override suspend fun deleteFavoriteAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM SetFavoriteInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  public override suspend fun deletePinAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM PinInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  public override suspend fun deletePinOrderAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM PinOrderInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  public override suspend fun deleteMarkAsReadAction(chatPreviewId: Int) =
    write { it.exec("DELETE FROM MarkAsReadInboxAction WHERE chatPreviewId = ?", chatPreviewId) }

  /**
   * The parameter is named previewId, but it is matched against the chatPreviewId column like the
   * others.
   */
  public override suspend fun deleteArchiveAction(previewId: Int) =
    write { it.exec("DELETE FROM ArchiveInboxAction WHERE chatPreviewId = ?", previewId) }

  /** A flag of the chat's action row; false while the chat has none. */
  private suspend fun flagOf(table: String, column: String, chatPreviewId: Int): Boolean = read { connection ->
    connection.rows("SELECT `$column` FROM `$table` WHERE chatPreviewId = ?", listOf(chatPreviewId)) { it.getLong(0) != 0L }
      .firstOrNull() ?: false
  }

  /**
   * Reads the isLowPriority flag of SetLowPriorityInboxAction; a missing row gives false, the same
   * as a stored 0.
   */
  public override suspend fun areNotificationsPaused(chatPreviewId: Int): Boolean =
    flagOf("SetLowPriorityInboxAction", "isLowPriority", chatPreviewId)

  /**
   * Gives false both when the mute row holds 0 and when the chat has no mute row; observeIsMuted
   * keeps those two cases apart by emitting null for a missing row.
   */
  public override suspend fun areNotificationsMuted(chatPreviewId: Int): Boolean =
    flagOf("MuteInboxAction", "isMuted", chatPreviewId)

  /**
   * Only reads the markRead flag and writes nothing; a chat with no row gives false.
   */
  public override suspend fun markAsRead(chatPreviewId: Int): Boolean =
    flagOf("MarkAsReadInboxAction", "markRead", chatPreviewId)

  public override suspend fun isFavorite(chatPreviewId: Int): Boolean =
    flagOf("SetFavoriteInboxAction", "isFavorite", chatPreviewId)

  public override suspend fun isPinned(chatPreviewId: Int): Boolean =
    flagOf("PinInboxAction", "isPinned", chatPreviewId)

  /**
   * The getters return the first matching row, or null when the chat has no row of that kind.
   */
  public override suspend fun getPinOrderAction(chatPreviewId: Int): PinOrderInboxActionEntity? =
    read { it.rows(byId("PinOrderInboxAction"), listOf(chatPreviewId), pinOrderRow).firstOrNull() }

  public override suspend fun getMarkAsReadAction(chatPreviewId: Int): MarkAsReadInboxActionEntity? =
    read { it.rows(byId("MarkAsReadInboxAction"), listOf(chatPreviewId), markAsReadRow).firstOrNull() }

  public override suspend fun getMuteAction(chatPreviewId: Int): MuteInboxActionEntity? =
    read { it.rows(byId("MuteInboxAction"), listOf(chatPreviewId), muteRow).firstOrNull() }

  public override suspend fun getPinAction(chatPreviewId: Int): PinInboxActionEntity? =
    read { it.rows(byId("PinInboxAction"), listOf(chatPreviewId), pinRow).firstOrNull() }

  public override suspend fun getLowPriorityAction(chatPreviewId: Int): SetLowPriorityInboxActionEntity? =
    read { it.rows(byId("SetLowPriorityInboxAction"), listOf(chatPreviewId), lowPriorityRow).firstOrNull() }

  public override suspend fun getArchiveAction(chatPreviewId: Int): ArchiveInboxActionEntity? =
    read { it.rows(byId("ArchiveInboxAction"), listOf(chatPreviewId), archiveRow).firstOrNull() }

  /**
   * All entities are upserted inside one transaction: if any one throws, the ones before it are
   * rolled back too. An empty list opens and commits a transaction that runs no statement.
   */
  public override suspend fun upsertArchiveActions(list: List<ArchiveInboxActionEntity>) =
    write { connection -> list.forEach { __upsertAdapterOfArchiveEntity.upsert(connection, it) } }

  /**
   * The getAll queries have no ORDER BY, so SQLite does not guarantee any row order; callers that
   * need an order have to sort.
   */
  public override suspend fun getAllLowPriorityActions(): List<SetLowPriorityInboxActionEntity> =
    read { it.rows("SELECT * FROM SetLowPriorityInboxAction", emptyList(), lowPriorityRow) }

  public override suspend fun getAllArchiveActions(): List<ArchiveInboxActionEntity> =
    read { it.rows("SELECT * FROM ArchiveInboxAction", emptyList(), archiveRow) }

  public override suspend fun getAllMuteActions(): List<MuteInboxActionEntity> =
    read { it.rows("SELECT * FROM MuteInboxAction", emptyList(), muteRow) }

  public override suspend fun getAllPinActions(): List<PinInboxActionEntity> =
    read { it.rows("SELECT * FROM PinInboxAction", emptyList(), pinRow) }

  public override suspend fun getAllPinOrderActions(): List<PinOrderInboxActionEntity> =
    read { it.rows("SELECT * FROM PinOrderInboxAction", emptyList(), pinOrderRow) }

  public override suspend fun getAllMarkAsReadActions(): List<MarkAsReadInboxActionEntity> =
    read { it.rows("SELECT * FROM MarkAsReadInboxAction", emptyList(), markAsReadRow) }

  public override suspend fun getAllFavoriteActions(): List<SetFavoriteInboxActionEntity> =
    read { it.rows("SELECT * FROM SetFavoriteInboxAction", emptyList(), favoriteRow) }

  /**
   * The observe methods each watch one table and emit its full contents again after every change
   * to that table.
   */
  public override fun observeArchiveActions(): Flow<List<ArchiveInboxActionEntity>> =
    observe("ArchiveInboxAction", "SELECT * FROM ArchiveInboxAction", emptyList(), archiveRow)

  public override fun observeMuteActions(): Flow<List<MuteInboxActionEntity>> =
    observe("MuteInboxAction", "SELECT * FROM MuteInboxAction", emptyList(), muteRow)

  public override fun observePinActions(): Flow<List<PinInboxActionEntity>> =
    observe("PinInboxAction", "SELECT * FROM PinInboxAction", emptyList(), pinRow)

  public override fun observePinOrderActions(): Flow<List<PinOrderInboxActionEntity>> =
    observe("PinOrderInboxAction", "SELECT * FROM PinOrderInboxAction", emptyList(), pinOrderRow)

  public override fun observeLowPriorityActions(): Flow<List<SetLowPriorityInboxActionEntity>> =
    observe("SetLowPriorityInboxAction", "SELECT * FROM SetLowPriorityInboxAction", emptyList(), lowPriorityRow)

  public override fun observeFavoriteActions(): Flow<List<SetFavoriteInboxActionEntity>> =
    observe("SetFavoriteInboxAction", "SELECT * FROM SetFavoriteInboxAction", emptyList(), favoriteRow)

  public override fun observeMarkAsReadActions(): Flow<List<MarkAsReadInboxActionEntity>> =
    observe("MarkAsReadInboxAction", "SELECT * FROM MarkAsReadInboxAction", emptyList(), markAsReadRow)

  /**
   * More than one archive row can share a roomId, which countArchiveActions can report. With no
   * ORDER BY, which of them comes back is not defined, and null is returned when none matches.
   */
  public override suspend fun getArchiveActionByRoomId(roomId: String): ArchiveInboxActionEntity? =
    read { it.rows("SELECT * FROM ArchiveInboxAction WHERE roomId = ?", listOf(roomId), archiveRow).firstOrNull() }

  /**
   * COUNT always yields exactly one row, so first() does not throw; a roomId with no match gives
   * 0.
   */
  public override suspend fun countArchiveActions(roomId: String): Int =
    read { it.rows("SELECT COUNT(1) FROM ArchiveInboxAction WHERE roomId = ?", listOf(roomId)) { st -> st.getLong(0).toInt() }.first() }

  /**
   * Same lookup as getArchiveActionByRoomId, kept live: emits null while no archive row has the
   * roomId and queries again on every change to ArchiveInboxAction.
   */
  public override fun observeArchiveAction(roomId: String): Flow<ArchiveInboxActionEntity?> =
    createFlow(__db, false, arrayOf("ArchiveInboxAction")) { connection ->
      connection.rows("SELECT * FROM ArchiveInboxAction WHERE roomId = ?", listOf(roomId), archiveRow).firstOrNull()
    }

  /** Archive actions whose chat has no preview any more. */
  public override suspend fun deleteObsoleteArchiveActions() = write {
    // Keeps only archive rows whose chatPreviewId appears as a chatId in ChatPreview. Under SQL
    // rules, if the subquery returns any NULL chatId, NOT IN matches no row and nothing is
    // deleted.
    it.exec("DELETE FROM ArchiveInboxAction WHERE chatPreviewId NOT IN (SELECT chatId FROM ChatPreview)")
  }

  /** Actions of every kind whose chat has no preview any more. */
  public override suspend fun deleteObsoleteActionState() = write { connection ->
    for (table in ACTION_TABLES) {
      // One DELETE per table, each with the same NOT IN rule, all in the write transaction, so a
      // failure in any table undoes the deletes already made in the others.
      connection.exec("DELETE FROM `$table` WHERE chatPreviewId NOT IN (SELECT chatId FROM ChatPreview)")
    }
  }

  /** The state of each chat's action; the archive action stands for a chat that has one. */
  public override suspend fun inbox__getPreviewStates(previewIds: List<Int>): Map<Int, InboxActionState> = read { connection ->
    val states = LinkedHashMap<Int, InboxActionState>()
    // Tables are visited in reverse, and a later hit overwrites an earlier one, so the earlier a
    // table is in ACTION_TABLES, the higher its precedence. If chat 7 has a Pin row in FAILED and
    // an Archive row in PENDING, Pin writes FAILED first, then Archive overwrites it with PENDING.
    for (table in ACTION_TABLES.reversed()) {
      // Runs one query per table and id, so ten ids cost eighty queries. An id repeated in
      // previewIds is queried again with the same result.
      for (id in previewIds) {
        connection.rows("SELECT state FROM `$table` WHERE chatPreviewId = ?", listOf(id)) { stringToState(it.getText(0)) }
          .firstOrNull()?.let { states[id] = it }
      }
    }
    // Ids that have no row in any table are left out of the map. Keys keep the order of their
    // first insertion, because overwriting a value does not move its key.
    states
  }

  /** Whether the chat has an action of any kind. */
  public suspend fun hasAction(chatPreviewId: Int): Boolean = read { connection ->
    ACTION_TABLES.any { table -> connection.rows(byId(table), listOf(chatPreviewId)) { true }.isNotEmpty() }
  }

  /**
   * Empties every table in ACTION_TABLES in one transaction; if any DELETE throws, all of them are
   * rolled back.
   */
  public suspend fun deleteAllActions() = write { connection ->
    for (table in ACTION_TABLES) connection.exec("DELETE FROM `$table`")
  }

  /**
   * Calls performSuspending directly rather than write, so the Int row count from exec reaches the
   * caller; write's block returns Unit and would drop it.
   */
  public suspend fun deleteArchiveActionsByRoomId(roomId: String): Int =
    performSuspending(__db, false, true) { it.exec("DELETE FROM ArchiveInboxAction WHERE roomId = ?", roomId) }

  /** The chat's mute action's flag, null while it has none. */
  public fun observeIsMuted(chatPreviewId: Int): Flow<Boolean?> =
    createFlow(__db, false, arrayOf("MuteInboxAction")) { connection ->
      connection.rows("SELECT isMuted FROM MuteInboxAction WHERE chatPreviewId = ?", listOf(chatPreviewId)) { it.getLong(0) != 0L }
        .firstOrNull()
    }

  /**
   * The join needs both tables, so both are watched and a change to either one reruns the query.
   * Emits null when no preview has the roomId or that preview has no mute row, and the first match
   * when several do.
   */
  public fun observeIsMutedByRoomId(roomId: String): Flow<Boolean?> =
    createFlow(__db, false, arrayOf("MuteInboxAction", "ChatPreview")) { connection ->
      connection.rows(
        "SELECT MuteInboxAction.isMuted FROM MuteInboxAction JOIN ChatPreview ON ChatPreview.chatId = MuteInboxAction.chatPreviewId WHERE ChatPreview.roomId = ?",
        listOf(roomId),
      ) { it.getLong(0) != 0L }.firstOrNull()
    }

  /**
   * Holds the table list and the text-to-state parser, which the instance methods share.
   */
  public companion object {
    /**
     * The order matters in two places: in inbox__getPreviewStates, tables earlier in the list win,
     * with ArchiveInboxAction first; and hasAction stops at the first table that has a row.
     * deleteActionState, deleteObsoleteActionState and deleteAllActions go through all eight
     * tables.
     */
    private val ACTION_TABLES = listOf(
      "ArchiveInboxAction", "MuteInboxAction", "PinInboxAction", "PinOrderInboxAction",
      "SetLowPriorityInboxAction", "MarkAsReadInboxAction", "SetFavoriteInboxAction", "LeaveInboxAction",
    )

    /**
     * Reverses stateToString, matching exactly and case-sensitively, so "pending" throws
     * IllegalArgumentException. Because every row mapper calls this through base(), one bad state
     * value makes the whole read or flow emission fail, not only that row.
     */
    @JvmStatic
    public fun stringToState(_value: String): InboxActionState {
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
