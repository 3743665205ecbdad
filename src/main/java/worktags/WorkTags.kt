package worktags

/**
 * The values of the work tags that start with [prefix] (the prefix removed), each passed through
 * [transform]; e.g. "unblocks=2" with prefix "unblocks=" gives transform("2").
 */
fun <R> mapTagsWithPrefix(tags: Set<String>, prefix: String, transform: (String) -> R): List<R> =
    tags.filter { it.startsWith(prefix) }.map { transform(it.removePrefix(prefix)) }
