package api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder<ClientInfo, ClientInfoBuilder> implements MessageLiteOrBuilder {

  /**
   * Starts on the shared default; copyOnWrite copies it before the first change.
   */
  public ClientInfoBuilder() {
    super(ClientInfo.defaultInstance);
  }

  // The setters only check the value for null; the message keeps no field for it.
  public final ClientInfoBuilder setAppId(String value) {
    copyOnWrite();

    // A null value throws NullPointerException here, after the copy is already made.
    value.getClass();

    return this;
  }

  public final ClientInfoBuilder setSdkVersion(String value) {
    this.copyOnWrite();

    value.getClass();

    return this;
  }

  public final ClientInfoBuilder setGpsAdId(String value) {
    this.copyOnWrite();

    value.getClass();

    return this;
  }
}
