// Stand-in for the chat SDK binding's bridges.LocalMatrixEncrypter (the native library can't be
// had): the interface that shared.MegolmBackupKeyEncrypyter implements.
package bridges

interface LocalMatrixEncrypter {
    fun decryptString(cipherText: String?): String?

    fun deterministicEncryptString(value: String?): String?

    fun deterministicEncryptStringHash(value: String?): String?

    fun encryptString(value: String?): String?
}
