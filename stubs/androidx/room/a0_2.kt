// Stand-in: the shipped minified name of Room's androidx.room.RoomRawQuery (served by Room 2.8);
// real raw queries flow through it, so it is a typealias.
package androidx.room

typealias a0_2 = RoomRawQuery
