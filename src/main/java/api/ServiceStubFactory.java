/*
 * Lets gRPC's stub machinery create ServiceFutureStub instances bound to a given channel and call
 * options.
 */
package api;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

/** A factory for creating future stubs. */
public final class ServiceStubFactory implements AbstractStub.StubFactory<ServiceFutureStub> {
  @Override
  public final ServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
    // Each call builds a fresh stub; nothing is cached.
    return new ServiceFutureStub(channel, callOptions);
  }
}
