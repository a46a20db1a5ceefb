/*
 * Checks whether Google Play services are usable on the device; any result other than SUCCESS,
 * such as missing or outdated services, yields false.
 */
package app.play;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public abstract class PlayServicesUtil {
  public static final boolean isPlayServicesAvailable(Context context) {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
      ConnectionResult.SUCCESS;
  }
}
