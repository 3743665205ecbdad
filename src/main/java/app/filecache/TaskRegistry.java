/*
 * Static map of keyed tasks; KeyRemovalOnResult and KeyRemovalOnError remove a key when its task
 * succeeds or fails.
 */
package app.filecache;

import java.util.HashMap;

public final class TaskRegistry {
    public static final HashMap tasks = new HashMap();
}
