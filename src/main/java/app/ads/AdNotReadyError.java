/*
 * Load error for a load attempted while initialization is still in progress.
 */
package app.ads;

import org.bridavio.ads.model.LoadAdError;

public final class AdNotReadyError extends LoadAdError {
  public AdNotReadyError() {
    super("Ad initialization not completed yet. you should call load() after initialization completed.", null);
  }
}
