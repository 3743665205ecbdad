/*
 * Lists the room versions newest first, so the ordinal grows with age, and pairs each with its
 * string value.
 */
package com.fenlavel.database.persistent.matrix.rooms

/**
 * Matrix room versions.
 */
public enum class RoomVersions(public val value: String) {
    V12("12"),
    V11("11"),
    V10("10"),
    V9("9"),
    V8("8"),
    V7("7"),
    V6("6"),
    V5("5"),
    V4("4"),
    V3("3"),
    V2("2"),
    V1("1"),
    VERY_OLD(""),
    ;

    public companion object
}
