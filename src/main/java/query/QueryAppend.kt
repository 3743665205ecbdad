package query

/**
 * This route path with "name=value" added to its query ("?" before the first parameter, "&"
 * before the next); a null value leaves the path as it is. The value is added as given, so
 * callers encode it (Uri.encode) first.
 */
fun String.appendQuery(name: String, value: String?): String =
    if (value == null) this else this + (if ('?' in this) "&" else "?") + name + "=" + value
