/*
 * Load error for a load attempted before initialization was ever called.
 */
package app.ads;

import org.bridavio.ads.model.LoadAdError;

public final class AdInitFailedError extends LoadAdError {
  public AdInitFailedError() {
    super("Ad initialization failed. you should call BazaarAds.initialize() before calling load.", null);
  }
}
