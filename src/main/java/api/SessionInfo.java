package api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfoBuilder>
    implements MessageLiteOrBuilder {
  public String sessionId;
  public static final SessionInfo defaultInstance;

  public SessionInfo() {
    this.sessionId = "";
  }

  static {
    defaultInstance = new SessionInfo();
    registerDefaultInstance(SessionInfo.class, defaultInstance);
  }

  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
    switch (methodToInvoke) {
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(defaultInstance, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"sessionId"});
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case GET_PARSER:
        DefaultInstanceBasedParser<SessionInfo> parser;
        if ((parser = SessionInfo.parser) == null) {
          synchronized (SessionInfo.class) {
            if ((parser = SessionInfo.parser) == null) {
              SessionInfo.parser = parser = new DefaultInstanceBasedParser<>(defaultInstance);
            }
          }
        }

        return parser;
      case NEW_MUTABLE_INSTANCE:
        return new SessionInfo();
      case NEW_BUILDER:
        return new SessionInfoBuilder();
      case GET_MEMOIZED_IS_INITIALIZED:
        return ((byte) 1);
      default:
      throw new UnsupportedOperationException();
    }
  }

  public static volatile DefaultInstanceBasedParser<SessionInfo> parser;
}
