/*
 * Initialization state that always reports READY with a fixed success description.
 */
package ads.core;

import org.bridavio.ads.callback.InitializationState;
import org.bridavio.ads.callback.InitializationStatus;

public final class InitializedState implements InitializationState {
    /**
     * The class holds no fields, so this one shared instance can serve every caller.
     */
    public static final InitializedState SUCCESS = new InitializedState();

    @Override
    public InitializationStatus getStatus() {
        return InitializationStatus.READY;
    }

    @Override
    public String getDescription() {
        return "Bazaar ads initialized successfully.";
    }
}
