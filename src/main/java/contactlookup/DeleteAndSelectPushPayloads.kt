/*
 * Puts two unrelated SQL statements behind one invoke taking an SQLiteConnection, chosen by kind.
 * The one-argument constructor sets kind 0, which deletes AddressBookContactIdentifier rows whose
 * lookupTs differs from the given value. The two-argument constructor sets kind 1, which reads
 * PushPayload rows with at most three retries and an inputTimestamp at or after the given minimum,
 * mapping each row to a PushPayloadEntity. Both branches close their statement in a finally block,
 * so it is closed even when execution or row mapping throws.
 */
package contactlookup

import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.database.dao.PushPayloadDaoImpl
import app.sync.entities.PushPayloadEntity
import kotlinx.coroutines.g0_2
import app.util.InteropUtils
import androidx.sqlite.SQLiteConnection

// Kind 0 deletes stale contact identifiers; kind 1 selects push payloads that may be retried.
class DeleteAndSelectPushPayloads : l_2 {
    /**
     * Picks the branch in invoke; only the two constructors set it, to 0 or 1.
     */
    private val kind: Int
    /**
     * Holds the lookupTs for kind 0 and the minimum inputTimestamp for kind 1.
     */
    private val timestamp: Long

    constructor(
        lookupTs: Long,
    ) {
        this.kind = 0
        this.timestamp = lookupTs
    }

    constructor(
        minTimestamp: Long,
        dao: PushPayloadDaoImpl,
    ) {
        this.kind = 1
        this.timestamp = minTimestamp
    }

    /**
     * The argument must be an SQLiteConnection, otherwise the cast throws ClassCastException
     * before any SQL runs.
     */
    override operator fun invoke(value: Any): Any? {
        // Any kind other than 0 falls through to the push payload query.
        if (kind == 0) {
            // The lookupTs != ? clause targets every identifier not stamped with the given
            // timestamp; when the second placeholder is NULL the parenthesised key filter is true
            // for every row, so it does not narrow the delete.
            val stmt = (value as SQLiteConnection).G2(
                "DELETE FROM AddressBookContactIdentifier WHERE lookupTs != ? AND (? IS NULL OR contactLookupKey = ?)"
            )
            try {
                stmt.I(1, timestamp)
                stmt.K(2)
                stmt.K(3)
                stmt.D2()
                return g0_2.y(value)
            } finally {
                stmt.close()
            }
        }
        // Rows with retries up to and including 3 qualify: a payload retried 3 times is returned,
        // one retried 4 times is not.
        val maxRetries = 3L
        // Least-retried payloads come first and, among equal retries, the newest inputTimestamp;
        // for example (retries 0, ts 50) precedes (0, 40), which precedes (1, 90).
        val _stmt = (value as SQLiteConnection).G2(
            """
        SELECT *
        FROM PushPayload
        WHERE retries <= ?
        AND inputTimestamp >= ?
        ORDER BY retries ASC, inputTimestamp DESC
    """,
        )
        try {
            var _argIndex = 1
            _stmt.I(_argIndex, maxRetries)
            _argIndex = 2
            _stmt.I(_argIndex, timestamp)
            val _columnIndexOfId = db_2.G(_stmt, "id")
            val _columnIndexOfFcmId = db_2.G(_stmt, "fcmId")
            val _columnIndexOfFcmSentTime = db_2.G(_stmt, "fcmSentTime")
            val _columnIndexOfPushData = db_2.G(_stmt, "pushData")
            val _columnIndexOfContentAvailableSources = db_2.G(_stmt, "contentAvailableSources")
            val _columnIndexOfInputTimestamp = db_2.G(_stmt, "inputTimestamp")
            val _columnIndexOfRetries = db_2.G(_stmt, "retries")
            val _columnIndexOfError = db_2.G(_stmt, "error")
            val _result = mutableListOf<PushPayloadEntity>()
            while (_stmt.D2()) {
                val _item: PushPayloadEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpFcmId: String?
                if (_stmt.isNull(_columnIndexOfFcmId)) {
                    _tmpFcmId = null
                } else {
                    _tmpFcmId = _stmt.Z1(_columnIndexOfFcmId)
                }
                val _tmpFcmSentTime: Long?
                if (_stmt.isNull(_columnIndexOfFcmSentTime)) {
                    _tmpFcmSentTime = null
                } else {
                    _tmpFcmSentTime = _stmt.getLong(_columnIndexOfFcmSentTime)
                }
                val _tmpPushData: String
                _tmpPushData = _stmt.Z1(_columnIndexOfPushData)
                val _tmpContentAvailableSources: List<String>?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfContentAvailableSources)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.Z1(_columnIndexOfContentAvailableSources)
                }
                // contentAvailableSources is stored as text and rebuilt by
                // InteropUtils.deserializeList; if that yields null, error throws
                // IllegalStateException, aborting the whole read, and the finally block still
                // closes the statement.
                _tmpContentAvailableSources = InteropUtils.deserializeList(_tmp)
                if (_tmpContentAvailableSources == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                }
                val _tmpInputTimestamp: Long
                _tmpInputTimestamp = _stmt.getLong(_columnIndexOfInputTimestamp)
                val _tmpRetries: Int
                // The column is read as a Long and narrowed to Int to fit the entity's retries
                // field.
                _tmpRetries = _stmt.getLong(_columnIndexOfRetries).toInt()
                val _tmpError: String?
                if (_stmt.isNull(_columnIndexOfError)) {
                    _tmpError = null
                } else {
                    _tmpError = _stmt.Z1(_columnIndexOfError)
                }
                _item =
                    PushPayloadEntity(
                        id = _tmpId,
                        fcmId = _tmpFcmId,
                        fcmSentTime = _tmpFcmSentTime,
                        pushData = _tmpPushData,
                        contentAvailableSources = _tmpContentAvailableSources,
                        inputTimestamp = _tmpInputTimestamp,
                        retries = _tmpRetries,
                        error = _tmpError,
                    )
                _result.add(_item)
            }
            // When no row qualifies the result is an empty list, not null.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
