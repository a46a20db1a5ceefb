package app.ads.network

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

/**
 * Builds a TLS channel on port 443; each call creates a new channel.
 */
object ChannelFactory : () -> ManagedChannel {

    override fun invoke(): ManagedChannel {
        return ManagedChannelBuilder
            .forAddress(
                "ads-api.example",
                443,
            )
            .useTransportSecurity()
            .build()
    }
}
