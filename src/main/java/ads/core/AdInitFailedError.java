/*
 * Load error with a fixed message saying ad initialization failed; passes null as the second
 * argument.
 */
package ads.core;

import org.bridavio.ads.model.LoadAdError;

public final class AdInitFailedError extends LoadAdError {
    public AdInitFailedError() {
        super("Ad initialization failed. you should call BazaarAds.initialize() before calling load.", null);
    }
}
