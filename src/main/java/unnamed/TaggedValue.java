/*
 * Immutable pair of an object and an int index; note that the constructor takes the object first
 * and the index second.
 */
package unnamed;

public final class TaggedValue {

    public final int index;
    public final Object value;

    public TaggedValue(Object obj, int idx) {
        index = idx;
        value = obj;
    }
}
