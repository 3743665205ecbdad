/*
 * A document of 1 gives wrong-document; every other value, such as 2, gives hierarchy-request.
 */
package app.credentials.errors

class WrongDocumentHierarchyError(document: Int) : CredentialError(
    when (document) {
        1 -> "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
        else -> "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
    }
)
