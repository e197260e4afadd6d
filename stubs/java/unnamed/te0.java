package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.LinkedHashSet;

/**
 * Stand-in for WorkManager's WorkTypeConverters (R8 name te0) as a newer WorkManager has it: the
 * int and blob converters of the workspec columns. The served WorkManager 2.9.1 does the work; it
 * has no network-request column, so R gives a request holding the stored bytes.
 */
public final class te0 {
    private te0() {
    }

    /** intToState */
    public static WorkInfo.State x(int value) {
        return WorkTypeConverters.intToState(value);
    }

    /** intToBackoffPolicy */
    public static BackoffPolicy u(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    /** intToOutOfQuotaPolicy */
    public static OutOfQuotaPolicy w(int value) {
        return WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    /** intToNetworkType */
    public static NetworkType v(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    /** toNetworkRequest */
    public static ar2 R(byte[] bytes) {
        return new ar2(bytes);
    }

    /** byteArrayToSetOfTriggers */
    public static LinkedHashSet d(byte[] bytes) {
        return new LinkedHashSet<>(WorkTypeConverters.byteArrayToSetOfTriggers(bytes));
    }
}
