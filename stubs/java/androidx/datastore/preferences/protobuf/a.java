package androidx.datastore.preferences.protobuf;

/**
 * Stand-in for the protobuf-lite message base of androidx.datastore-preferences (not served) under
 * its obfuscated name.
 */
public abstract class a {
}
