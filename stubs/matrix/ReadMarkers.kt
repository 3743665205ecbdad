// Stand-in for the chat SDK binding's matrix.ReadMarkers (the native library can't be had): the
// type that matrix.Archive's read markers have; nothing reads its fields.
package matrix

class ReadMarkers
