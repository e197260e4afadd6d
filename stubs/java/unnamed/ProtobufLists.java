package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for the empty ProtobufList of protobuf-lite as shaded in Play services (protobuf is not
 * served): a repeated field's value before anything is added; it holds nothing and can't change.
 */
public final class ProtobufLists {
    public static final rm6 EMPTY_LIST = new Empty();

    private ProtobufLists() {
    }

    private static final class Empty extends AbstractList implements rm6 {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:0");
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
