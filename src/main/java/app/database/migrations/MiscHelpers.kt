/*
 * Rebuilds and then optimizes the Sender_FTS full-text index during database validation. A
 * companion object keeps small stateless string, cursor and class-loading helpers. The helpers
 * share no state, and matrixRoomUri is the only one that calls another, appending
 * buildQueryString's output to the encoded room id.
 */
package app.database.migrations

import android.net.Uri
import app.room.validation.ConnectionValidator
import a8.SqlDatabase
import java.util.Locale
import androidx.sqlite.db.execute

/**
 * Serves as connection validator (the Sender_FTS rebuild) and holds the app's small statics.
 */
class MiscHelpers() : ConnectionValidator {
    override fun validateDatabase(db: SqlDatabase) {
        // Both inserts are FTS special commands rather than rows: rebuild repopulates the index,
        // and optimize then merges the freshly built index.
        db.execute("INSERT INTO Sender_FTS(Sender_FTS) VALUES('rebuild')");
        db.execute("INSERT INTO Sender_FTS(Sender_FTS) VALUES('optimize')");
    }
    companion object {
        @JvmStatic
        fun matrixRoomUri(roomId: String, list: List<String>): String {
            // Strips one leading '!' and percent-encodes the rest with ':' kept literal, so
            // "!abc:host" with ["h1"] gives "matrix:roomid/abc:host?via=h1".
            return "matrix:roomid/" + Uri.encode(roomId.removePrefix("!"), ":") + buildQueryString(list);
        }
        // Joins the non-blank entries, without case-insensitive duplicates, into a "?a&b" query; empty if none remain.
        @JvmStatic
        fun buildQueryString(list: List<String>): String {
            val iterable: Iterable<String> = list;
            val nonBlank: MutableList<String> = (ArrayList());
            for (element in iterable) {
                if (!element.isBlank()) {
                    nonBlank.add(element);
                }
            }
            val seen: MutableSet<String> = (HashSet());
            val distinct: MutableList<String> = (ArrayList());
            for (item in nonBlank) {
                // Dedup compares lowercase forms but keeps the first spelling and the original
                // order, so ["A", " ", "a", "b"] gives "?via=A&via=b".
                if (seen.add((item.lowercase(Locale.ROOT)))) {
                    distinct.add(item);
                }
            }
            val string: String = distinct.joinToString("&") { "via=" + it };
            // An empty join, from an empty or all-blank list, becomes null so the result falls
            // back to "" rather than a bare "?".
            val nullableString: String? = if (string.length > 0) string else null;
            return (if (nullableString != null) ("?" + nullableString) else null) ?: "";
        }
        @JvmStatic
        fun getColumnIndexOrNull(cursor: android.database.Cursor, name: String): kotlin.Int? {
            val index: Int = cursor.getColumnIndex(name);
            // Cursor.getColumnIndex reports a missing column as -1, which becomes null.
            return if (index == -1) null else index;
        }
        @JvmStatic
        fun substringAfterColon(s: String?): String? {
            // Takes the text after the first ':', so "u:a:b" gives "a:b". No colon, or blank text
            // after it, gives null.
            return (s?.let { it.substringAfter(':', "") })?.let { if (!it.isBlank()) it else null };
        }
        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader, fqName: String): java.lang.Class<*>? {
            return try {
                // Passing false loads the class without running its static initializers. Only
                // ClassNotFoundException becomes null, and other loading errors propagate.
                Class.forName(fqName, false, loader);
            } catch (e: ClassNotFoundException) {
                null;
            }
        }
        // Appends the non-blank query to the list unless an entry already matches it.
        @JvmStatic
        fun filterBySubstring(s: String?, list: List<String>): List<String> {
            if (s == null) {
                return list;
            }
            val anyEmpty: kotlin.Boolean = s.isBlank();
            val nonEmptyQuery: String? = if (!anyEmpty) s else null;
            if (nonEmptyQuery == null) {
                return list;
            }
            val iterable: kotlin.collections.Iterable<String> = list;
            var any: kotlin.Boolean;
            val iterator: kotlin.collections.Iterator<String> = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    any = false;
                    break;
                } else {
                    val it: String = iterator.next();
                    if (it.equals(nonEmptyQuery, ignoreCase = true)) {
                        any = true;
                        break;
                    }
                }
            }
            // Matching ignores case, so "Foo" is not appended when "foo" is present. A null or
            // blank query returns the list as given, and otherwise plus returns a new list.
            return if (any) list else list + nonEmptyQuery;
        }
    }
}
