// Stand-in for the chat SDK binding's async.DoneCallback (the native library can't be had): the
// app calls done() when it has handled what the local SDK handed it (a sync, a backfill, ...).
package async

fun interface DoneCallback {
    fun done()
}
