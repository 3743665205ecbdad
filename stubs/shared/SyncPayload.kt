// Stand-in for the chat SDK binding's shared.SyncPayload (the native library can't be had): the
// type that bridges.MatrixSendQueue's send takes; nothing reads its fields.
package shared

class SyncPayload
