/*
 * Fixed initialization state that reports READY with a success description; it holds no state, so
 * the single shared INSTANCE serves every caller.
 */
package app.ads;

import org.bridavio.ads.callback.InitializationState;
import org.bridavio.ads.callback.InitializationStatus;

public final class ReadyInitState implements InitializationState {
  public static final ReadyInitState INSTANCE = new ReadyInitState();

  @Override
  public final String getDescription() {
    return "Bazaar ads initialized successfully.";
  }

  @Override
  public final InitializationStatus getStatus() {
    return InitializationStatus.READY;
  }
}
