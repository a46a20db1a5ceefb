/*
 * Ad event kinds, each with a fixed integer code held in value.
 */
package ads.core;

public enum AdEventType {
    EVENT_TYPE_UNSPECIFIED(0),
    EVENT_TYPE_IMPRESSION(1),
    EVENT_TYPE_CLICK(2),
    EVENT_TYPE_CLOSE(3);

    public final int value;

    AdEventType(int value) {
        this.value = value;
    }
}
