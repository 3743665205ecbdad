package screenstate

/**
 * The SMS and contacts permission step: nothing asked yet, SMS refused (once, or for good), SMS
 * granted with contacts still to ask, or everything granted.
 */
sealed interface PermissionScreenState {
    data object Initial : PermissionScreenState

    data object SmsDenied : PermissionScreenState

    data object SmsPermanentlyDenied : PermissionScreenState

    data object ContactsNeeded : PermissionScreenState

    data object AllGranted : PermissionScreenState
}
