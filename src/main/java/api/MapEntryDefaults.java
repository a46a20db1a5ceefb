/*
 * Holds the shared string-to-string map-entry prototype that ClientInfo's message schema lists
 * beside its metadata field.
 */
package api;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
  public static final MapEntryLite defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
