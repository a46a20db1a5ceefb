package api;

/**
 * A stub to allow clients to do asynchronous rpc calls.
 */
public final class ServiceFutureStub
    extends io.grpc.stub.AbstractFutureStub<ServiceFutureStub> {
  public ServiceFutureStub(
      io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * AbstractStub calls this when deriving copies with new options, so they stay future stubs.
   */
  @java.lang.Override
  public final ServiceFutureStub build(
      io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    return new ServiceFutureStub(channel, callOptions);
  }
}
