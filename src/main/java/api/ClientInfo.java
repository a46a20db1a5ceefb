package api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * @see ClientInfoBuilder#setAppId(String)
 * @see ClientInfoBuilder#setGpsAdId(String)
 * @see ClientInfoBuilder#setSdkVersion(String)
 */
public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfoBuilder>
    implements MessageLiteOrBuilder {
  public static final ClientInfo defaultInstance;

  public ClientInfo() {
    MapFieldLite.emptyMapField();
  }

  static {
    defaultInstance = new ClientInfo();
    registerDefaultInstance(ClientInfo.class, defaultInstance);
  }

  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
    switch (methodToInvoke) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return ((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            defaultInstance,
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u00042",
            new Object[] {"appId_", "sdkVersion_", "gpsAdId_", "metadata_", MapEntryDefaults.defaultEntry}
        );
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_PARSER:
        DefaultInstanceBasedParser<ClientInfo> parser;
        if ((parser = ClientInfo.parser) == null) {
          synchronized (ClientInfo.class) {
            if ((parser = ClientInfo.parser) == null) {
              ClientInfo.parser = parser = new DefaultInstanceBasedParser<>(defaultInstance);
            }
          }
        }

        return parser;
      case NEW_MUTABLE_INSTANCE:
        return new ClientInfo();
      case NEW_BUILDER:
        return new ClientInfoBuilder();
      default:
      throw new UnsupportedOperationException();
    }
  }

  public static ClientInfoBuilder newBuilder() {
    return defaultInstance.createBuilder();
  }

  public static volatile DefaultInstanceBasedParser<ClientInfo> parser;
}
