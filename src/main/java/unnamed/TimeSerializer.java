/*
 * Decodes and encodes a je4 holding three long elements against one descriptor built in the static
 * block. Reading records which elements arrived in a bitmask passed to the je4 constructor.
 * Writing always emits element 0 and omits elements 1 and 2 when they equal values computed from
 * element 0.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for the `com.google.firebase.sessions.Time` type.
 */
public final class TimeSerializer implements si1 {

    public static final TimeSerializer INSTANCE = new TimeSerializer();

    private static final ut3 descriptor;

    static {
        f43 generatedDescriptor = new f43("com.google.firebase.sessions.Time", INSTANCE, 3);
        generatedDescriptor.k("", false);
        generatedDescriptor.k("", true);
        generatedDescriptor.k("seconds", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object a(DeviceRefreshTask decoder) {
        ut3 serialDescriptor = descriptor;
        DeviceRefreshTask decoder2 = decoder.beginRead(serialDescriptor);
        boolean reading = true;
        // Bitmask of elements read: 1 for index 0, 2 for index 1 and 4 for index 2. A payload with
        // indexes 0 and 2 gives seen = 5, and unread elements stay 0.
        int seen = 0;
        long first = 0;
        long second = 0;
        long third = 0;

        while (reading) {
            int index = decoder2.nextElementIndex(serialDescriptor);
            // nextElementIndex returning -1 ends the loop; an index outside 0 to 2 throws
            // UnknownFieldException.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    first = decoder2.readLongElement(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    second = decoder2.readLongElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    third = decoder2.readLongElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        decoder2.endRead(serialDescriptor);
        return new je4(seen, first, second, third);
    }

    @Override
    public final void b(mv0 encoder, Object value) {
        je4 time = (je4) value;
        ut3 serialDescriptor = descriptor;
        mv0 encoder2 = encoder.a(serialDescriptor);
        long first = time.a;
        long third = time.c;
        long second = time.b;
        encoder2.e(serialDescriptor, 0, first);
        // Derived values are only written when they differ from the default computed from the first one.
        if (encoder2.n(serialDescriptor) || second != first * 1000) {
            encoder2.e(serialDescriptor, 1, second);
        }
        if (encoder2.n(serialDescriptor) || third != first / 1000) {
            encoder2.e(serialDescriptor, 2, third);
        }
        encoder2.k(serialDescriptor);
    }

    @Override
    public final mz1[] c() {
        m82 longSerializer = m82.a;
        // One m82.a per element, in index order, matching the three longs.
        return new mz1[]{longSerializer, longSerializer, longSerializer};
    }

    @Override
    public final ut3 d() {
        return descriptor;
    }
}
