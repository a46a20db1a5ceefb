/*
 * Holds the gRPC descriptor for a call that takes ClientInfo and returns SessionInfo; it is
 * volatile so every thread sees its assignment.
 */
package api;

import io.grpc.MethodDescriptor;

public abstract class ServiceMethods {
  public static volatile MethodDescriptor<ClientInfo, SessionInfo> initMethod;
}
