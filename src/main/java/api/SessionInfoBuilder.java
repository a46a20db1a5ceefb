/*
 * Builder for SessionInfo, started from the shared default instance; it adds no setters, so only
 * the base builder operations apply.
 */
package api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * @see SessionInfo#defaultInstance
 */
public final class SessionInfoBuilder extends GeneratedMessageLite.Builder<SessionInfo, SessionInfoBuilder> implements MessageLiteOrBuilder {

  public SessionInfoBuilder() {
    super(SessionInfo.defaultInstance);
  }
}
