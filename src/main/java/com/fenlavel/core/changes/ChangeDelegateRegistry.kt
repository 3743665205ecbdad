/*
 * Keeps one delegate set per channel and passes change sets on to them. Channels are visited in
 * enum order, MAIN then ATTACHMENT, and each gets only its own changes. Each access to a set is
 * synchronized on that set, so registering and notifying can run on different threads.
 */
package com.fenlavel.core.changes

import kotlin.synchronized

object ChangeDelegateRegistry {
    internal val mainDelegates = hashSetOf<DataChangeDelegate>()
    internal val attachmentDelegates = hashSetOf<DataChangeDelegate>()

    internal fun withChannelDelegates(channel: DelegateChannel, block: (HashSet<DataChangeDelegate>) -> Unit) {
        val delegates = when (channel) {
            DelegateChannel.MAIN -> mainDelegates
            DelegateChannel.ATTACHMENT -> attachmentDelegates
        }
        synchronized(delegates) {
            block(delegates)
        }
    }

    internal suspend fun notifyChange(change: Change2) = notifyAll(setOf(change))

    internal suspend fun notifyAll(changes: Set<Change2>) {
        DelegateChannel.entries.forEach { channel ->
            notifyAllForChannel(changes, channel)
        }
    }

    private suspend fun notifyAllForChannel(changes: Set<Change2>, channel: DelegateChannel) {
        // Changes that are not Channeled count as MAIN, so a set of one plain change and one
        // ATTACHMENT change splits one per channel.
        val filteredChanges = changes.filter { (it as? Change2.Channeled)?.channel ?: DelegateChannel.MAIN == channel }.toSet()

        if (filteredChanges.isEmpty()) return

        val delegates = when (channel) {
            DelegateChannel.MAIN -> mainDelegates
            DelegateChannel.ATTACHMENT -> attachmentDelegates
        }
        // The set is copied under the lock and the delegates are called outside it, so a
        // suspending delegate holds no monitor.
        val snapshot = synchronized(delegates) {
            delegates.toList()
        }
        snapshot.forEach { dataChangeDelegate ->
            dataChangeDelegate.notify(filteredChanges)
        }
    }
}
