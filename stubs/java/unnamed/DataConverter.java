package unnamed;

import androidx.work.Data;

import java.util.List;

/**
 * Stand-in for WorkManager's and Room's small converters that R8 merged under the name
 * DataConverter: a work Data from its stored bytes, and an int list as an int array.
 */
public final class DataConverter {
    private DataConverter() {
    }

    public static Data toData(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    public static int[] fromIntList(List<Integer> values) {
        int[] out = new int[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }
}
