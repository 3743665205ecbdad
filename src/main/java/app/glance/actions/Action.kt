package app.glance.actions

/** A Glance widget action (served). */
typealias Action = androidx.glance.action.Action
