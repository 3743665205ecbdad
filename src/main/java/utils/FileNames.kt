package utils

/**
 * The string as one file or directory name: path separators and the characters file systems
 * refuse become '_' (a Matrix room id "!a:b.c" gives "!a_b.c").
 */
fun String.sanitizeFileName(): String = replace(Regex("[/\\\\:*?\"<>|\\u0000-\\u001f]"), "_")
