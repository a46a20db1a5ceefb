/*
 * Load error with a fixed message for a load attempted before initialization has completed.
 */
package ads.core;

import org.bridavio.ads.model.LoadAdError;

public final class AdNotInitializedError extends LoadAdError {
    public AdNotInitializedError() {
        super("Ad initialization not completed yet. you should call load() after initialization completed.", null);
    }
}
