/*
 * Declares two reads of preferences for a QuerySpec: a Flow and a one-shot List.
 */
package androidx.work.impl.model

import kotlinx.coroutines.flow.Flow
import query.QuerySpec

public interface PreferenceQueries {
    public fun observePreferences(query: QuerySpec): Flow<*>

    public fun getPreferences(query: QuerySpec): List<*>
}
