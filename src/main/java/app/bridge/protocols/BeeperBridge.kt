package app.bridge.protocols

/** The app's own chat network (a chat with no bridge): the spec DefaultBridge describes. */
typealias BeeperBridge = DefaultBridge
