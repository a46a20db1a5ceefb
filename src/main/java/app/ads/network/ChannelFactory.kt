package app.ads.network

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

/**
 * Builds a TLS channel on port 443; each call creates a new channel. The system property
 * bazaar.ads.server (host:port) points it at another server, in plaintext, such as a stand-in on
 * this machine.
 */
object ChannelFactory : () -> ManagedChannel {

    override fun invoke(): ManagedChannel {
        System.getProperty("bazaar.ads.server")?.let {
            return ManagedChannelBuilder.forTarget(it).usePlaintext().build()
        }
        return ManagedChannelBuilder
            .forAddress(
                "ads-api.example",
                443,
            )
            .useTransportSecurity()
            .build()
    }
}
