/*
 * Gathers an app record and a store name from two StoreClient callbacks and serves them through
 * the DeviceInfoSource getters. The constructor fires both requests, and each callback stores its
 * value and counts down a shared latch. A getter waits on that latch only while its own field is
 * still null. If setting up the client throws, the latch is drained so that waiting getters return
 * null instead of blocking.
 */
package app.integrity

import android.content.Context
import store.AppRecord
import store.StoreClient
import store.StoreSource
import java.util.concurrent.CountDownLatch

/**
 * Singleton collecting identifiers from two asynchronous callbacks;
 * the getters block until the callbacks have delivered.
 */
class SecurityInfoProvider(context: Context) : DeviceInfoSource {

    private var info: AppRecord? = null
    private var name: String? = null
    /**
     * Starts at two, one count per callback, and every await returns once it reaches zero.
     */
    private val readyLatch: CountDownLatch = CountDownLatch(2)

    companion object {
        @Volatile
        private var instance: SecurityInfoProvider? = null

        // Only the first call's context is used, and later contexts are ignored. The inner check
        // stops two racing threads from both constructing an instance.
        fun getOrCreate(context: Context): SecurityInfoProvider {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) instance = SecurityInfoProvider(context)
                }
            }
            return instance!!
        }
    }

    init {
        try {
            val client = StoreClient.create(context)
            val cloudRef = StoreSource.CLOUD
            client.requestAppRecord(cloudRef, { info = it; readyLatch.countDown() })
            client.requestStoreName(cloudRef) {
                name = it
                readyLatch.countDown()
            }
        } catch (ignored: Exception) {
            val detail = StringCodec.decode("7948A5F034D81E0670F6C3C6111F80B778")
            val tag = StringCodec.decode(
                "6843B2FB3BD877167AB8D0CA035683AC65061AD88BBA692E77EF8C9AC952FED35C43B0FC79"
            )
            // Release any getters waiting on the latch
            for (i in 0..readyLatch.count) readyLatch.countDown()
        }
    }

    override fun getSignature(): String? {
        // When info is null this waits for both callbacks, not just the record's. If the record
        // never arrives, the result is null.
        if (info == null) readyLatch.await()
        return info?.signature
    }

    override fun getPackageName(): String? {
        if (info == null) readyLatch.await()
        return info?.packageName
    }

    override fun getStoreName(): String? {
        // A null name after the latch opens means the callback delivered null or setup failed.
        if (name == null) readyLatch.await()
        return name
    }

    /**
     * Calls all three getters, so building the text can block just as they do.
     */
    override fun toString(): String {
        return buildString {
            append(StringCodec.decode("1F49B6EF3EDE322B71BA8DD47D56C5E52B415F889AA664326CE39AF3C41EB785"))
            append(getSignature() ?: StringCodec.xorDecode(StringCodec.hexToBytes("10")))
            append(StringCodec.xorDecode(StringCodec.hexToBytes("1F01D9B9779D774235BADACA131F8481790C5D90D9")))
            append(getPackageName() ?: StringCodec.xorDecode(StringCodec.hexToBytes("10")))
            append(StringCodec.xorDecode(StringCodec.hexToBytes("1F01D9B9779D774235BAD1C6191180B77B1316C48F9E336239A8")))
            append(getStoreName() ?: StringCodec.xorDecode(StringCodec.hexToBytes("10")))
            append(StringCodec.xorDecode(StringCodec.hexToBytes("1F27")))
        }
    }
}
