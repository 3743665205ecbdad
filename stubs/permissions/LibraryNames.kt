// Stand-in: names the app's code gives served library types in package permissions; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package permissions

typealias PermissionState = com.google.accompanist.permissions.PermissionState
