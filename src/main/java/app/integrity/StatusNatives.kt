/*
 * Static pass-throughs to three Natives.a members, returning their boolean or string-array results
 * unchanged.
 */
package app.integrity

import com.aheaditec.talsec_security.security.Natives

object StatusNatives {
    @JvmStatic
    fun verifyArguments(arguments: Array<String>): Boolean =
        Natives.a.b(arguments)

    @JvmStatic
    fun getValues(): Array<String> =
        Natives.a.i()

    @JvmStatic
    fun isActive(): Boolean =
        Natives.a.j()
}
