/*
 * Makes a future stub bound to the client's channel, opening that channel if it is not open yet.
 */
package app.ads.network

import com.ad.adbaz.v1.AdbazServiceGrpc
import com.ad.adbaz.v1.AdbazServiceGrpc.AdbazServiceFutureStub

class FutureStubProvider(
    private val client: AdbazClient
) : () -> AdbazServiceFutureStub {

    override fun invoke(): AdbazServiceFutureStub {
        return AdbazServiceGrpc.newFutureStub(client.channel.value)
    }
}
