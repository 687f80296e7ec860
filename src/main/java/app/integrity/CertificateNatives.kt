/*
 * Three static pass-throughs that hand a context and a string array to Natives.a members and
 * return their results unchanged.
 */
package app.integrity

import android.content.Context
import android.util.Pair
import com.aheaditec.talsec_security.security.Natives
import java.security.cert.X509Certificate

object CertificateNatives {
    /**
     * Returns null whenever the delegate does, so callers must handle a missing pair.
     */
    @JvmStatic
    fun loadCertificates(context: Context, chain: Array<String>): Pair<String, X509Certificate>? =
        Natives.a.a(context, chain)

    @JvmStatic
    fun getDigest(context: Context, signature: Array<String>): String? =
        Natives.a.d(context, signature)

    @JvmStatic
    fun getFingerprint(context: Context, signature: Array<String>): String =
        Natives.a.e(context, signature)
}
