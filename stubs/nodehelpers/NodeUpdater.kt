// Stand-in: the outlined key-hash updater under the name the app gives it here (see
// composenode.NodeUpdater).
package nodehelpers

typealias NodeUpdater = composenode.NodeUpdater
