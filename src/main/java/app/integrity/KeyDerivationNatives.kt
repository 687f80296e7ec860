/*
 * Passes a signature and four nullable identifiers to Natives.a.c and returns its byte array
 * unchanged.
 */
package app.integrity

import com.aheaditec.talsec_security.security.Natives

object KeyDerivationNatives {
    @JvmStatic
    fun deriveBytes(signature: String, apkHash: String?, dexHashes: String?, packageName: String?, storeName: String?): ByteArray =
        Natives.a.c(signature, apkHash, dexHashes, packageName, storeName)
}
