/*
 * Runs one of a fixed set of single-argument operations, chosen by an integer code that a
 * constructor stores and invoke switches on. Most codes treat the argument as a SqlDatabase and
 * run one raw SQL statement against the channelmaster, eventmaster, streammaster, SystemIdInfo,
 * WorkProgress or workspec tables. The branch then either steps it once for a DELETE or UPDATE,
 * reads one count or maximum, or copies every row into ChannelMaster objects, androidx.work
 * WorkSpec objects or plain lists. The other codes convert a value passed in directly: a cursor, a
 * map entry, an element, a holder or a CorruptionException. Every cursor a branch opens itself is
 * closed in a finally block, and any throwable raised inside invoke, checked or not, leaves
 * through rethrow unchanged.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Input and output are plain Object, so each branch casts the argument to the type it needs. An
 * argument of the wrong kind for the stored code fails with ClassCastException, which invoke
 * passes on as is. Results are boxed: counts come back as Integer and flags as Boolean.
 */
public final class DatabaseQueryFunction implements Function1<Object, Object> {
    /**
     * Branch selector for invoke, fixed for the life of the instance. Codes 0 to 28 each have
     * their own case; every other value, negatives included, falls to the default workspec query.
     */
    public final int type;

    /**
     * Builds an instance whose code is always 15, so invoke on it throws InvocationError(0)
     * whatever argument it receives.
     */
    public DatabaseQueryFunction(DataFlow dataFlow) {
        this.type = 15;
    }

    /**
     * Used for code 8. Reads every channelmaster row, ordered by ascending channelNumber, into a
     * new list of ChannelMaster objects. An empty table gives an empty list, not null.
     */
    private final Object getAllChannels(Object o) throws Exception {
        // The cursor is created before the try. If rawQuery itself throws, there is nothing to
        // close; once it returns, the finally block closes it on every path.
        SqlCursor cursor = ((SqlDatabase) o).rawQuery("SELECT * FROM channelmaster order by channelNumber asc");
        ArrayList<ChannelMaster> channels;
        try {
            // These twelve positions are computed once, before any row is read, and reused for
            // each row of the loop below.
            int channelIdIndex = i7.h(cursor, "channelId");
            int channelNumberIndex = i7.h(cursor, "channelNumber");
            int channelNameIndex = i7.h(cursor, "channelName");
            int iconUrlIndex = i7.h(cursor, "iconUrl");
            int catchupModeIndex = i7.h(cursor, "catchupMode");
            int subscribedIndex = i7.h(cursor, "subscribed");
            int favoriteIndex = i7.h(cursor, "favorite");
            int pinProtectedIndex = i7.h(cursor, "pin_protected");
            int playbackUrlIndex = i7.h(cursor, "playbackUrl");
            int epgMapIdIndex = i7.h(cursor, "epg_map_id");
            int drmPlatformIndex = i7.h(cursor, "drm_platform");
            int encryptionUrlIndex = i7.h(cursor, "encryption_url");
            channels = new ArrayList<>();
            // The cursor starts before the first row, so the first moveToNext lands on row one. An
            // empty result skips the loop entirely.
            while (cursor.moveToNext()) {
                ChannelMaster channel = new ChannelMaster();
                // channelId and channelNumber are read as long and narrowed to int, which keeps
                // only the low 32 bits. A stored 4294967297 would come back as 1.
                channel.channelId = (int) cursor.getLong(channelIdIndex);
                channel.channelNumber = (int) cursor.getLong(channelNumberIndex);
                // The text columns here and below turn SQL NULL into Java null instead of calling
                // getString on a NULL value.
                channel.channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                channel.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                // The four flag columns are stored as integers, and any nonzero value becomes
                // true. A stored 2 or -1 maps to true just as 1 does.
                channel.catchupMode = (int) cursor.getLong(catchupModeIndex) != 0;
                channel.subscribed = (int) cursor.getLong(subscribedIndex) != 0;
                channel.favorite = (int) cursor.getLong(favoriteIndex) != 0;
                channel.pinProtected = (int) cursor.getLong(pinProtectedIndex) != 0;
                channel.playbackUrl = cursor.isNull(playbackUrlIndex) ? null : cursor.getString(playbackUrlIndex);
                channel.epgMapId = cursor.isNull(epgMapIdIndex) ? null : cursor.getString(epgMapIdIndex);
                channel.drmPlatform = cursor.isNull(drmPlatformIndex) ? null : cursor.getString(drmPlatformIndex);
                channel.encryptionUrl = cursor.isNull(encryptionUrlIndex) ? null : cursor.getString(encryptionUrlIndex);
                // The list keeps cursor order, so callers see channels in ascending channelNumber.
                channels.add(channel);
            }
        } finally {
            // This close runs whether the loop finishes or a getter throws. In the second case the
            // exception still reaches invoke, which rethrows it.
            cursor.close();
        }
        return channels;
    }

    /**
     * Used for code 13. Counts streammaster rows and returns the count as an Integer, or 0 if the
     * cursor yields no row.
     */
    private final Object countStreams(Object o) throws Exception {
        SqlCursor cursor = ((SqlDatabase) o).rawQuery("SELECT count(*) FROM streammaster");
        try {
            // COUNT(*) yields a single row, so only one moveToNext is checked before column 0 is
            // read. The long count is narrowed to int.
            return cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Used for code 16. Yields Boolean.TRUE exactly when the argument is null and Boolean.FALSE
     * otherwise, without looking at the argument's type.
     */
    private final Object isNullValue(Object o) {
        return o == null;
    }

    /**
     * Used for code 17. Lists each distinct work_spec_id from SystemIdInfo as a string, in the
     * order the query returns them. An empty table gives an empty list.
     */
    private final Object getDistinctWorkSpecIds(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // DISTINCT collapses repeats, so an id stored in several SystemIdInfo rows appears only
        // once in the list.
        SqlCursor cursor = database.rawQuery("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
        ArrayList<String> ids;
        try {
            ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Used for code 18. Advances the caller's cursor by one row and reports whether a row is now
     * current. It neither reads nor closes the cursor, so the caller keeps ownership and each call
     * consumes one row.
     */
    private final Object hasNextRow(Object o) {
        SqlCursor cursor = (SqlCursor) o;
        return cursor.moveToNext();
    }

    /**
     * Used for code 19. Reads column 0 from every remaining row of a caller-supplied cursor,
     * starting after its current position, and passes the collected ints to
     * DataConverter.fromIntList. The cursor is left exhausted and still open for its owner to
     * close.
     */
    private final Object readIntColumn(Object o) {
        SqlCursor cursor = (SqlCursor) o;
        tv3 values = new tv3();
        while (cursor.moveToNext()) {
            // Each long is narrowed to int before being added, so a stored 4294967297 would be
            // collected as 1.
            values.add((int) cursor.getLong(0));
        }
        return DataConverter.fromIntList(values);
    }

    /**
     * Used for code 20. getClass() reports the runtime class, so a subclass of ObjectHolder yields
     * its own simple name. A null argument throws NullPointerException, which invoke rethrows.
     */
    private final Object getSimpleClassName(Object o) {
        ObjectHolder holder = (ObjectHolder) o;
        return holder.getClass().getSimpleName();
    }

    /**
     * Returns Unit.INSTANCE, whereas the channel, event and stream deletes in invoke return null.
     */
    private final Object deleteWorkProgress(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // The DELETE goes through rawQuery like the queries do. The moveToNext below is the only
        // step taken on the statement, and its boolean result is ignored.
        SqlCursor cursor = database.rawQuery("DELETE FROM WorkProgress");
        try {
            cursor.moveToNext();
        } finally {
            cursor.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for code 22. Copies every workspec row whose state column equals 1 into WorkSpec
     * objects. The query has no ORDER BY, so the list order is whatever the database returns.
     */
    private final Object getRunningWorkSpecs(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        SqlCursor cursor = database.rawQuery("SELECT * FROM workspec WHERE state=1");
        ArrayList<WorkSpec> workSpecs;
        try {
            // Thirty-three column positions are resolved once, before the loop, and reused for
            // every row. The other three workspec readers in this class repeat the same set of
            // columns and the same row mapping.
            int idIndex = i7.h(cursor, "id");
            int stateIndex = i7.h(cursor, "state");
            int workerClassNameIndex = i7.h(cursor, "worker_class_name");
            int inputMergerClassNameIndex = i7.h(cursor, "input_merger_class_name");
            int inputIndex = i7.h(cursor, "input");
            int outputIndex = i7.h(cursor, "output");
            int initialDelayIndex = i7.h(cursor, "initial_delay");
            int intervalDurationIndex = i7.h(cursor, "interval_duration");
            int flexDurationIndex = i7.h(cursor, "flex_duration");
            int runAttemptCountIndex = i7.h(cursor, "run_attempt_count");
            int backoffPolicyIndex = i7.h(cursor, "backoff_policy");
            int backoffDelayDurationIndex = i7.h(cursor, "backoff_delay_duration");
            int lastEnqueueTimeIndex = i7.h(cursor, "last_enqueue_time");
            int minimumRetentionDurationIndex = i7.h(cursor, "minimum_retention_duration");
            int scheduleRequestedAtIndex = i7.h(cursor, "schedule_requested_at");
            int runInForegroundIndex = i7.h(cursor, "run_in_foreground");
            int outOfQuotaPolicyIndex = i7.h(cursor, "out_of_quota_policy");
            int periodCountIndex = i7.h(cursor, "period_count");
            int generationIndex = i7.h(cursor, "generation");
            int nextScheduleTimeOverrideIndex = i7.h(cursor, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationIndex = i7.h(cursor, "next_schedule_time_override_generation");
            int stopReasonIndex = i7.h(cursor, "stop_reason");
            int traceTagIndex = i7.h(cursor, "trace_tag");
            int backoffOnSystemInterruptionsIndex = i7.h(cursor, "backoff_on_system_interruptions");
            int requiredNetworkTypeIndex = i7.h(cursor, "required_network_type");
            int requiredNetworkRequestIndex = i7.h(cursor, "required_network_request");
            int requiresChargingIndex = i7.h(cursor, "requires_charging");
            int requiresDeviceIdleIndex = i7.h(cursor, "requires_device_idle");
            int requiresBatteryNotLowIndex = i7.h(cursor, "requires_battery_not_low");
            int requiresStorageNotLowIndex = i7.h(cursor, "requires_storage_not_low");
            int triggerContentUpdateDelayIndex = i7.h(cursor, "trigger_content_update_delay");
            int triggerMaxContentDelayIndex = i7.h(cursor, "trigger_max_content_delay");
            int contentUriTriggersIndex = i7.h(cursor, "content_uri_triggers");
            workSpecs = new ArrayList<>();
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                // Four enum-like columns are stored as integers: state, backoff_policy,
                // out_of_quota_policy and required_network_type. Each is narrowed to int and
                // passed to a te0 call whose declared result is the matching androidx.work type.
                WorkInfo.State state = te0.x((int) cursor.getLong(stateIndex));
                String workerClassName = cursor.getString(workerClassNameIndex);
                String inputMergerClassName = cursor.getString(inputMergerClassNameIndex);
                // input and output are stored as blobs, and each is turned into androidx.work Data
                // by its own DataConverter.toData call.
                byte[] inputBlob = cursor.getBlob(inputIndex);
                Data emptyData = Data.EMPTY;
                Data input = DataConverter.toData(inputBlob);
                Data output = DataConverter.toData(cursor.getBlob(outputIndex));
                // Delays, durations, timestamps and next_schedule_time_override are kept as full
                // longs. Only counters such as run_attempt_count, period_count, generation and
                // stop_reason are narrowed to int.
                long initialDelay = cursor.getLong(initialDelayIndex);
                long intervalDuration = cursor.getLong(intervalDurationIndex);
                long flexDuration = cursor.getLong(flexDurationIndex);
                int runAttemptCount = (int) cursor.getLong(runAttemptCountIndex);
                BackoffPolicy backoffPolicy = te0.u((int) cursor.getLong(backoffPolicyIndex));
                long backoffDelayDuration = cursor.getLong(backoffDelayDurationIndex);
                long lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex);
                long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationIndex);
                long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtIndex);
                // run_in_foreground, like the requires_* columns below, becomes true for any
                // nonzero integer.
                boolean runInForeground = (int) cursor.getLong(runInForegroundIndex) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = te0.w((int) cursor.getLong(outOfQuotaPolicyIndex));
                int periodCount = (int) cursor.getLong(periodCountIndex);
                int generation = (int) cursor.getLong(generationIndex);
                long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideIndex);
                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(nextScheduleTimeOverrideGenerationIndex);
                int stopReason = (int) cursor.getLong(stopReasonIndex);
                // trace_tag is nullable and stays null when the column holds SQL NULL.
                boolean traceTagIsNull = cursor.isNull(traceTagIndex);
                Boolean backoffOnSystemInterruptions = null;
                String traceTag = traceTagIsNull ? null : cursor.getString(traceTagIndex);
                Number number;
                // backoff_on_system_interruptions has three values. SQL NULL leaves the Boolean
                // null, 0 gives false, and any other integer gives true. For example, a stored 1
                // sets number to 1 and ends as Boolean.TRUE.
                if (cursor.isNull(backoffOnSystemInterruptionsIndex)) {
                    number = null;
                } else {
                    number = (int) cursor.getLong(backoffOnSystemInterruptionsIndex);
                }
                if (number != null) {
                    backoffOnSystemInterruptions = number.intValue() != 0;
                }
                NetworkType requiredNetworkType = te0.v((int) cursor.getLong(requiredNetworkTypeIndex));
                // required_network_request is read as a blob and converted by te0.R into an ar2
                // value, which becomes the first Constraints argument.
                ar2 requiredNetworkRequest = te0.R(cursor.getBlob(requiredNetworkRequestIndex));
                boolean requiresCharging = (int) cursor.getLong(requiresChargingIndex) != 0;
                boolean requiresDeviceIdle = (int) cursor.getLong(requiresDeviceIdleIndex) != 0;
                boolean requiresBatteryNotLow = (int) cursor.getLong(requiresBatteryNotLowIndex) != 0;
                boolean requiresStorageNotLow = (int) cursor.getLong(requiresStorageNotLowIndex) != 0;
                long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayIndex);
                long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex);
                // content_uri_triggers is also a blob. The set built from it is a LinkedHashSet,
                // which keeps its elements in insertion order.
                LinkedHashSet contentUriTriggers = te0.d(cursor.getBlob(contentUriTriggersIndex));
                // These arguments are positional. The four requires_* booleans sit next to each
                // other, as do the two trigger delays, so swapping any pair would still compile
                // but attach a value to the wrong constraint.
                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                // The WorkSpec constructor also takes its many long and int values by position.
                // For instance, initialDelay, intervalDuration and flexDuration are three adjacent
                // longs, so their order here must match the constructor's.
                workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                        nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
            }
        } finally {
            cursor.close();
        }
        // An empty result set yields an empty list.
        return workSpecs;
    }

    /**
     * Used for code 23. Collects the id of every workspec row whose state is not 2, 3 or 5,
     * reading column 0 with no ordering applied.
     */
    private final Object getUnfinishedWorkIds(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // NOT IN compares the stored integer directly, so rows holding 0, 1, 4 or any other value
        // outside 2, 3 and 5 are all returned.
        SqlCursor cursor = database.rawQuery("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
        ArrayList<String> ids;
        try {
            ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Used for code 24. Selects rows with state 0, schedule_requested_at equal to -1 and a
     * non-empty content_uri_triggers value, oldest last_enqueue_time first. Rows are mapped
     * exactly as in getRunningWorkSpecs.
     */
    private final Object getContentTriggerWorkSpecs(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // In SQL, LENGTH(NULL) is NULL and NULL<>0 is not true. So rows whose content_uri_triggers
        // is NULL are excluded, as well as rows where it has length 0.
        SqlCursor cursor = database.rawQuery("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
        ArrayList<WorkSpec> workSpecs;
        try {
            int idIndex = i7.h(cursor, "id");
            int stateIndex = i7.h(cursor, "state");
            int workerClassNameIndex = i7.h(cursor, "worker_class_name");
            int inputMergerClassNameIndex = i7.h(cursor, "input_merger_class_name");
            int inputIndex = i7.h(cursor, "input");
            int outputIndex = i7.h(cursor, "output");
            int initialDelayIndex = i7.h(cursor, "initial_delay");
            int intervalDurationIndex = i7.h(cursor, "interval_duration");
            int flexDurationIndex = i7.h(cursor, "flex_duration");
            int runAttemptCountIndex = i7.h(cursor, "run_attempt_count");
            int backoffPolicyIndex = i7.h(cursor, "backoff_policy");
            int backoffDelayDurationIndex = i7.h(cursor, "backoff_delay_duration");
            int lastEnqueueTimeIndex = i7.h(cursor, "last_enqueue_time");
            int minimumRetentionDurationIndex = i7.h(cursor, "minimum_retention_duration");
            int scheduleRequestedAtIndex = i7.h(cursor, "schedule_requested_at");
            int runInForegroundIndex = i7.h(cursor, "run_in_foreground");
            int outOfQuotaPolicyIndex = i7.h(cursor, "out_of_quota_policy");
            int periodCountIndex = i7.h(cursor, "period_count");
            int generationIndex = i7.h(cursor, "generation");
            int nextScheduleTimeOverrideIndex = i7.h(cursor, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationIndex = i7.h(cursor, "next_schedule_time_override_generation");
            int stopReasonIndex = i7.h(cursor, "stop_reason");
            int traceTagIndex = i7.h(cursor, "trace_tag");
            int backoffOnSystemInterruptionsIndex = i7.h(cursor, "backoff_on_system_interruptions");
            int requiredNetworkTypeIndex = i7.h(cursor, "required_network_type");
            int requiredNetworkRequestIndex = i7.h(cursor, "required_network_request");
            int requiresChargingIndex = i7.h(cursor, "requires_charging");
            int requiresDeviceIdleIndex = i7.h(cursor, "requires_device_idle");
            int requiresBatteryNotLowIndex = i7.h(cursor, "requires_battery_not_low");
            int requiresStorageNotLowIndex = i7.h(cursor, "requires_storage_not_low");
            int triggerContentUpdateDelayIndex = i7.h(cursor, "trigger_content_update_delay");
            int triggerMaxContentDelayIndex = i7.h(cursor, "trigger_max_content_delay");
            int contentUriTriggersIndex = i7.h(cursor, "content_uri_triggers");
            workSpecs = new ArrayList<>();
            // Each row produces one WorkSpec with its own Constraints object. The loop ends when
            // moveToNext reports no further row.
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                WorkInfo.State state = te0.x((int) cursor.getLong(stateIndex));
                String workerClassName = cursor.getString(workerClassNameIndex);
                String inputMergerClassName = cursor.getString(inputMergerClassNameIndex);
                byte[] inputBlob = cursor.getBlob(inputIndex);
                Data emptyData = Data.EMPTY;
                Data input = DataConverter.toData(inputBlob);
                Data output = DataConverter.toData(cursor.getBlob(outputIndex));
                long initialDelay = cursor.getLong(initialDelayIndex);
                long intervalDuration = cursor.getLong(intervalDurationIndex);
                long flexDuration = cursor.getLong(flexDurationIndex);
                int runAttemptCount = (int) cursor.getLong(runAttemptCountIndex);
                BackoffPolicy backoffPolicy = te0.u((int) cursor.getLong(backoffPolicyIndex));
                long backoffDelayDuration = cursor.getLong(backoffDelayDurationIndex);
                long lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex);
                long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationIndex);
                long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtIndex);
                boolean runInForeground = (int) cursor.getLong(runInForegroundIndex) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = te0.w((int) cursor.getLong(outOfQuotaPolicyIndex));
                int periodCount = (int) cursor.getLong(periodCountIndex);
                int generation = (int) cursor.getLong(generationIndex);
                long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideIndex);
                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(nextScheduleTimeOverrideGenerationIndex);
                int stopReason = (int) cursor.getLong(stopReasonIndex);
                boolean traceTagIsNull = cursor.isNull(traceTagIndex);
                Boolean backoffOnSystemInterruptions = null;
                String traceTag = traceTagIsNull ? null : cursor.getString(traceTagIndex);
                Number number;
                if (cursor.isNull(backoffOnSystemInterruptionsIndex)) {
                    number = null;
                } else {
                    number = (int) cursor.getLong(backoffOnSystemInterruptionsIndex);
                }
                if (number != null) {
                    backoffOnSystemInterruptions = number.intValue() != 0;
                }
                NetworkType requiredNetworkType = te0.v((int) cursor.getLong(requiredNetworkTypeIndex));
                ar2 requiredNetworkRequest = te0.R(cursor.getBlob(requiredNetworkRequestIndex));
                boolean requiresCharging = (int) cursor.getLong(requiresChargingIndex) != 0;
                boolean requiresDeviceIdle = (int) cursor.getLong(requiresDeviceIdleIndex) != 0;
                boolean requiresBatteryNotLow = (int) cursor.getLong(requiresBatteryNotLowIndex) != 0;
                boolean requiresStorageNotLow = (int) cursor.getLong(requiresStorageNotLowIndex) != 0;
                long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayIndex);
                long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex);
                LinkedHashSet contentUriTriggers = te0.d(cursor.getBlob(contentUriTriggersIndex));
                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                        nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
            }
        } finally {
            cursor.close();
        }
        return workSpecs;
    }

    /**
     * Used for code 25. Counts workspec rows with non-empty content_uri_triggers whose state is
     * not 2, 3 or 5. Unlike getContentTriggerWorkSpecs, it does not require state 0 or
     * schedule_requested_at -1, so the two results can differ.
     */
    private final Object countContentTriggerWork(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        SqlCursor cursor = database.rawQuery("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
        int count;
        try {
            // A cursor with no row gives 0 here rather than reading column 0.
            count = cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Used for code 26. Yields Boolean.TRUE when at least one workspec row has a state other than
     * 2, 3 or 5.
     */
    private final Object hasUnfinishedWork(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // COUNT(*) > 0 evaluates to 1 or 0 in a single result row, so LIMIT 1 does not change the
        // result. With three matching rows the column holds 1 and the method returns true.
        SqlCursor cursor = database.rawQuery("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
        boolean hasWork;
        try {
            // hasWork starts false, and only a present row holding a nonzero value sets it, so an
            // empty cursor reports false.
            boolean hasRow = cursor.moveToNext();
            hasWork = false;
            if (hasRow && (int) cursor.getLong(0) != 0) {
                hasWork = true;
            }
        } finally {
            cursor.close();
        }
        return hasWork;
    }

    /**
     * Used for code 27. Returns at most 200 workspec rows with state 0, oldest last_enqueue_time
     * first, mapped as in getRunningWorkSpecs.
     */
    private final Object getEnqueuedWorkSpecs(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // LIMIT ? takes its value from the binding below, not from literal text in the query.
        SqlCursor cursor = database.rawQuery("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
        ArrayList<WorkSpec> workSpecs;
        try {
            // The placeholder is bound to 200 inside the try and before the first moveToNext, so
            // at most 200 WorkSpec objects are built. If binding throws, the cursor is still
            // closed.
            cursor.bindLong(1, 200L);
            int idIndex = i7.h(cursor, "id");
            int stateIndex = i7.h(cursor, "state");
            int workerClassNameIndex = i7.h(cursor, "worker_class_name");
            int inputMergerClassNameIndex = i7.h(cursor, "input_merger_class_name");
            int inputIndex = i7.h(cursor, "input");
            int outputIndex = i7.h(cursor, "output");
            int initialDelayIndex = i7.h(cursor, "initial_delay");
            int intervalDurationIndex = i7.h(cursor, "interval_duration");
            int flexDurationIndex = i7.h(cursor, "flex_duration");
            int runAttemptCountIndex = i7.h(cursor, "run_attempt_count");
            int backoffPolicyIndex = i7.h(cursor, "backoff_policy");
            int backoffDelayDurationIndex = i7.h(cursor, "backoff_delay_duration");
            int lastEnqueueTimeIndex = i7.h(cursor, "last_enqueue_time");
            int minimumRetentionDurationIndex = i7.h(cursor, "minimum_retention_duration");
            int scheduleRequestedAtIndex = i7.h(cursor, "schedule_requested_at");
            int runInForegroundIndex = i7.h(cursor, "run_in_foreground");
            int outOfQuotaPolicyIndex = i7.h(cursor, "out_of_quota_policy");
            int periodCountIndex = i7.h(cursor, "period_count");
            int generationIndex = i7.h(cursor, "generation");
            int nextScheduleTimeOverrideIndex = i7.h(cursor, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationIndex = i7.h(cursor, "next_schedule_time_override_generation");
            int stopReasonIndex = i7.h(cursor, "stop_reason");
            int traceTagIndex = i7.h(cursor, "trace_tag");
            int backoffOnSystemInterruptionsIndex = i7.h(cursor, "backoff_on_system_interruptions");
            int requiredNetworkTypeIndex = i7.h(cursor, "required_network_type");
            int requiredNetworkRequestIndex = i7.h(cursor, "required_network_request");
            int requiresChargingIndex = i7.h(cursor, "requires_charging");
            int requiresDeviceIdleIndex = i7.h(cursor, "requires_device_idle");
            int requiresBatteryNotLowIndex = i7.h(cursor, "requires_battery_not_low");
            int requiresStorageNotLowIndex = i7.h(cursor, "requires_storage_not_low");
            int triggerContentUpdateDelayIndex = i7.h(cursor, "trigger_content_update_delay");
            int triggerMaxContentDelayIndex = i7.h(cursor, "trigger_max_content_delay");
            int contentUriTriggersIndex = i7.h(cursor, "content_uri_triggers");
            workSpecs = new ArrayList<>();
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                WorkInfo.State state = te0.x((int) cursor.getLong(stateIndex));
                String workerClassName = cursor.getString(workerClassNameIndex);
                String inputMergerClassName = cursor.getString(inputMergerClassNameIndex);
                byte[] inputBlob = cursor.getBlob(inputIndex);
                Data emptyData = Data.EMPTY;
                Data input = DataConverter.toData(inputBlob);
                Data output = DataConverter.toData(cursor.getBlob(outputIndex));
                long initialDelay = cursor.getLong(initialDelayIndex);
                long intervalDuration = cursor.getLong(intervalDurationIndex);
                long flexDuration = cursor.getLong(flexDurationIndex);
                int runAttemptCount = (int) cursor.getLong(runAttemptCountIndex);
                BackoffPolicy backoffPolicy = te0.u((int) cursor.getLong(backoffPolicyIndex));
                long backoffDelayDuration = cursor.getLong(backoffDelayDurationIndex);
                long lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex);
                long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationIndex);
                long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtIndex);
                boolean runInForeground = (int) cursor.getLong(runInForegroundIndex) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = te0.w((int) cursor.getLong(outOfQuotaPolicyIndex));
                int periodCount = (int) cursor.getLong(periodCountIndex);
                int generation = (int) cursor.getLong(generationIndex);
                long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideIndex);
                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(nextScheduleTimeOverrideGenerationIndex);
                int stopReason = (int) cursor.getLong(stopReasonIndex);
                boolean traceTagIsNull = cursor.isNull(traceTagIndex);
                Boolean backoffOnSystemInterruptions = null;
                String traceTag = traceTagIsNull ? null : cursor.getString(traceTagIndex);
                Number number;
                if (cursor.isNull(backoffOnSystemInterruptionsIndex)) {
                    number = null;
                } else {
                    number = (int) cursor.getLong(backoffOnSystemInterruptionsIndex);
                }
                if (number != null) {
                    backoffOnSystemInterruptions = number.intValue() != 0;
                }
                NetworkType requiredNetworkType = te0.v((int) cursor.getLong(requiredNetworkTypeIndex));
                ar2 requiredNetworkRequest = te0.R(cursor.getBlob(requiredNetworkRequestIndex));
                boolean requiresCharging = (int) cursor.getLong(requiresChargingIndex) != 0;
                boolean requiresDeviceIdle = (int) cursor.getLong(requiresDeviceIdleIndex) != 0;
                boolean requiresBatteryNotLow = (int) cursor.getLong(requiresBatteryNotLowIndex) != 0;
                boolean requiresStorageNotLow = (int) cursor.getLong(requiresStorageNotLowIndex) != 0;
                long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayIndex);
                long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex);
                LinkedHashSet contentUriTriggers = te0.d(cursor.getBlob(contentUriTriggersIndex));
                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                        nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
            }
        } finally {
            cursor.close();
        }
        return workSpecs;
    }

    /**
     * Used for code 28. Sets schedule_requested_at to -1 on every workspec row whose state is not
     * 2, 3 or 5. The Integer it returns comes from DeviceFactory.countResetRows.
     */
    private final Object resetScheduleRequests(Object o) throws Exception {
        SqlDatabase database = (SqlDatabase) o;
        // Rows that already hold -1 still match when their state qualifies, so the statement is
        // not limited to rows whose value actually changes.
        SqlCursor cursor = database.rawQuery("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
        int updatedRows;
        try {
            // The single step is taken before countResetRows is called. That call receives the
            // database, not the cursor, and runs while the statement is still open.
            cursor.moveToNext();
            updatedRows = DeviceFactory.countResetRows(database);
        } finally {
            cursor.close();
        }
        return updatedRows;
    }

    // The type chosen at construction selects which query or callback body runs.
    @Override
    public final Object invoke(Object o) {
        // Every branch runs inside this try. That lets checked exceptions from the helpers, which
        // declare throws Exception, leave invoke even though Function1.invoke declares none.
        try {
            int type = this.type;
            switch (type) {
                // Case 0 acts as a type filter. The argument is returned unchanged when it is a
                // TypedElement and null otherwise, including when the argument itself is null.
                case 0:
                    {
                        BaseElement element = (BaseElement) o;
                        return element instanceof TypedElement ? (TypedElement) element : null;
                    }
                case 1:
                    {
                        // Case 1 formats a map entry. The key must be a String or the cast throws
                        // ClassCastException. Text is started by TextBuilders.of with the key and
                        // " : ", and then the value is appended.
                        Map.Entry entry = (Map.Entry) o;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        StringBuilder builder = TextBuilders.of(key, " : ");
                        // Only Object[] values are expanded: a String[] holding "a" and "b" is
                        // appended as "[a, b]". An int[] is not an Object[], so it is appended
                        // through its default toString, and a null value is appended as "null".
                        if (value instanceof Object[]) {
                            value = Arrays.toString((Object[]) value);
                        }
                        return builder.append(value).toString();
                    }
                case 2:
                    {
                        // Case 2 clears channelmaster with a single step. The cursor is closed
                        // even if that step throws.
                        SqlCursor cursor = ((SqlDatabase) o).rawQuery("DELETE FROM channelmaster");
                        try {
                            cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        return null;
                    }
                case 3:
                    {
                        // Case 3 reads only channels whose subscribed column equals 1, in
                        // descending channelName order, with the same column mapping as
                        // getAllChannels.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT * FROM channelmaster  where subscribed=1 order by channelName desc");
                        ArrayList<ChannelMaster> channels;
                        try {
                            int channelIdIndex = i7.h(cursor, "channelId");
                            int channelNumberIndex = i7.h(cursor, "channelNumber");
                            int channelNameIndex = i7.h(cursor, "channelName");
                            int iconUrlIndex = i7.h(cursor, "iconUrl");
                            int catchupModeIndex = i7.h(cursor, "catchupMode");
                            int subscribedIndex = i7.h(cursor, "subscribed");
                            int favoriteIndex = i7.h(cursor, "favorite");
                            int pinProtectedIndex = i7.h(cursor, "pin_protected");
                            int playbackUrlIndex = i7.h(cursor, "playbackUrl");
                            int epgMapIdIndex = i7.h(cursor, "epg_map_id");
                            int drmPlatformIndex = i7.h(cursor, "drm_platform");
                            int encryptionUrlIndex = i7.h(cursor, "encryption_url");
                            channels = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                ChannelMaster channel = new ChannelMaster();
                                channel.channelId = (int) cursor.getLong(channelIdIndex);
                                channel.channelNumber = (int) cursor.getLong(channelNumberIndex);
                                channel.channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                                channel.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                                channel.catchupMode = (int) cursor.getLong(catchupModeIndex) != 0;
                                channel.subscribed = (int) cursor.getLong(subscribedIndex) != 0;
                                channel.favorite = (int) cursor.getLong(favoriteIndex) != 0;
                                channel.pinProtected = (int) cursor.getLong(pinProtectedIndex) != 0;
                                channel.playbackUrl = cursor.isNull(playbackUrlIndex) ? null : cursor.getString(playbackUrlIndex);
                                channel.epgMapId = cursor.isNull(epgMapIdIndex) ? null : cursor.getString(epgMapIdIndex);
                                channel.drmPlatform = cursor.isNull(drmPlatformIndex) ? null : cursor.getString(drmPlatformIndex);
                                channel.encryptionUrl = cursor.isNull(encryptionUrlIndex) ? null : cursor.getString(encryptionUrlIndex);
                                channels.add(channel);
                            }
                        } finally {
                            cursor.close();
                        }
                        return channels;
                    }
                case 4:
                    {
                        // Case 4 reads channels whose favorite column equals 1, in ascending
                        // channelNumber order. The subscribed flag is not checked, so an
                        // unsubscribed favorite is included.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT * FROM channelmaster  where favorite=1 order by channelNumber asc");
                        ArrayList<ChannelMaster> channels;
                        try {
                            int channelIdIndex = i7.h(cursor, "channelId");
                            int channelNumberIndex = i7.h(cursor, "channelNumber");
                            int channelNameIndex = i7.h(cursor, "channelName");
                            int iconUrlIndex = i7.h(cursor, "iconUrl");
                            int catchupModeIndex = i7.h(cursor, "catchupMode");
                            int subscribedIndex = i7.h(cursor, "subscribed");
                            int favoriteIndex = i7.h(cursor, "favorite");
                            int pinProtectedIndex = i7.h(cursor, "pin_protected");
                            int playbackUrlIndex = i7.h(cursor, "playbackUrl");
                            int epgMapIdIndex = i7.h(cursor, "epg_map_id");
                            int drmPlatformIndex = i7.h(cursor, "drm_platform");
                            int encryptionUrlIndex = i7.h(cursor, "encryption_url");
                            channels = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                ChannelMaster channel = new ChannelMaster();
                                channel.channelId = (int) cursor.getLong(channelIdIndex);
                                channel.channelNumber = (int) cursor.getLong(channelNumberIndex);
                                channel.channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                                channel.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                                channel.catchupMode = (int) cursor.getLong(catchupModeIndex) != 0;
                                channel.subscribed = (int) cursor.getLong(subscribedIndex) != 0;
                                channel.favorite = (int) cursor.getLong(favoriteIndex) != 0;
                                channel.pinProtected = (int) cursor.getLong(pinProtectedIndex) != 0;
                                channel.playbackUrl = cursor.isNull(playbackUrlIndex) ? null : cursor.getString(playbackUrlIndex);
                                channel.epgMapId = cursor.isNull(epgMapIdIndex) ? null : cursor.getString(epgMapIdIndex);
                                channel.drmPlatform = cursor.isNull(drmPlatformIndex) ? null : cursor.getString(drmPlatformIndex);
                                channel.encryptionUrl = cursor.isNull(encryptionUrlIndex) ? null : cursor.getString(encryptionUrlIndex);
                                channels.add(channel);
                            }
                        } finally {
                            cursor.close();
                        }
                        return channels;
                    }
                case 5:
                    {
                        // Case 5 matches case 3 except that channelName is sorted ascending.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT * FROM channelmaster  where subscribed=1 order by channelName asc");
                        ArrayList<ChannelMaster> channels;
                        try {
                            int channelIdIndex = i7.h(cursor, "channelId");
                            int channelNumberIndex = i7.h(cursor, "channelNumber");
                            int channelNameIndex = i7.h(cursor, "channelName");
                            int iconUrlIndex = i7.h(cursor, "iconUrl");
                            int catchupModeIndex = i7.h(cursor, "catchupMode");
                            int subscribedIndex = i7.h(cursor, "subscribed");
                            int favoriteIndex = i7.h(cursor, "favorite");
                            int pinProtectedIndex = i7.h(cursor, "pin_protected");
                            int playbackUrlIndex = i7.h(cursor, "playbackUrl");
                            int epgMapIdIndex = i7.h(cursor, "epg_map_id");
                            int drmPlatformIndex = i7.h(cursor, "drm_platform");
                            int encryptionUrlIndex = i7.h(cursor, "encryption_url");
                            channels = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                ChannelMaster channel = new ChannelMaster();
                                channel.channelId = (int) cursor.getLong(channelIdIndex);
                                channel.channelNumber = (int) cursor.getLong(channelNumberIndex);
                                channel.channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                                channel.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                                channel.catchupMode = (int) cursor.getLong(catchupModeIndex) != 0;
                                channel.subscribed = (int) cursor.getLong(subscribedIndex) != 0;
                                channel.favorite = (int) cursor.getLong(favoriteIndex) != 0;
                                channel.pinProtected = (int) cursor.getLong(pinProtectedIndex) != 0;
                                channel.playbackUrl = cursor.isNull(playbackUrlIndex) ? null : cursor.getString(playbackUrlIndex);
                                channel.epgMapId = cursor.isNull(epgMapIdIndex) ? null : cursor.getString(epgMapIdIndex);
                                channel.drmPlatform = cursor.isNull(drmPlatformIndex) ? null : cursor.getString(drmPlatformIndex);
                                channel.encryptionUrl = cursor.isNull(encryptionUrlIndex) ? null : cursor.getString(encryptionUrlIndex);
                                channels.add(channel);
                            }
                        } finally {
                            cursor.close();
                        }
                        return channels;
                    }
                case 6:
                    {
                        // Case 6 reads subscribed channels in ascending channelNumber order, the
                        // same ordering getAllChannels uses for all channels.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT * FROM channelmaster where subscribed=1 order by channelNumber asc");
                        ArrayList<ChannelMaster> channels;
                        try {
                            int channelIdIndex = i7.h(cursor, "channelId");
                            int channelNumberIndex = i7.h(cursor, "channelNumber");
                            int channelNameIndex = i7.h(cursor, "channelName");
                            int iconUrlIndex = i7.h(cursor, "iconUrl");
                            int catchupModeIndex = i7.h(cursor, "catchupMode");
                            int subscribedIndex = i7.h(cursor, "subscribed");
                            int favoriteIndex = i7.h(cursor, "favorite");
                            int pinProtectedIndex = i7.h(cursor, "pin_protected");
                            int playbackUrlIndex = i7.h(cursor, "playbackUrl");
                            int epgMapIdIndex = i7.h(cursor, "epg_map_id");
                            int drmPlatformIndex = i7.h(cursor, "drm_platform");
                            int encryptionUrlIndex = i7.h(cursor, "encryption_url");
                            channels = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                ChannelMaster channel = new ChannelMaster();
                                channel.channelId = (int) cursor.getLong(channelIdIndex);
                                channel.channelNumber = (int) cursor.getLong(channelNumberIndex);
                                channel.channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                                channel.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                                channel.catchupMode = (int) cursor.getLong(catchupModeIndex) != 0;
                                channel.subscribed = (int) cursor.getLong(subscribedIndex) != 0;
                                channel.favorite = (int) cursor.getLong(favoriteIndex) != 0;
                                channel.pinProtected = (int) cursor.getLong(pinProtectedIndex) != 0;
                                channel.playbackUrl = cursor.isNull(playbackUrlIndex) ? null : cursor.getString(playbackUrlIndex);
                                channel.epgMapId = cursor.isNull(epgMapIdIndex) ? null : cursor.getString(epgMapIdIndex);
                                channel.drmPlatform = cursor.isNull(drmPlatformIndex) ? null : cursor.getString(drmPlatformIndex);
                                channel.encryptionUrl = cursor.isNull(encryptionUrlIndex) ? null : cursor.getString(encryptionUrlIndex);
                                channels.add(channel);
                            }
                        } finally {
                            cursor.close();
                        }
                        return channels;
                    }
                case 7:
                    {
                        // Case 7 returns the number of subscribed channels as an Integer, or 0
                        // when no row comes back.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT count(*) FROM channelmaster where subscribed=1 order by channelNumber asc");
                        try {
                            return cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
                        } finally {
                            cursor.close();
                        }
                    }
                // Case 8 delegates to getAllChannels, which ignores both the subscribed and
                // favorite flags.
                case 8:
                    return getAllChannels(o);
                case 9:
                    {
                        // Case 9 returns only the channelNumber values of subscribed channels, in
                        // ascending order, as a list of Integer.
                        SqlCursor cursor = ((SqlDatabase) o)
                                .rawQuery("SELECT channelNumber FROM channelmaster where subscribed=1 order by channelNumber asc");
                        ArrayList<Integer> channelNumbers;
                        try {
                            channelNumbers = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // A NULL channelNumber is kept as a null element rather than
                                // skipped, so the list length always equals the number of matching
                                // rows.
                                channelNumbers.add(cursor.isNull(0) ? null : Integer.valueOf((int) cursor.getLong(0)));
                            }
                        } finally {
                            cursor.close();
                        }
                        return channelNumbers;
                    }
                case 10:
                    {
                        // Case 10 returns the largest eventStart in eventmaster as a Long, or 0L
                        // when the cursor yields no row. The value is not narrowed to int.
                        SqlCursor cursor = ((SqlDatabase) o).rawQuery("SELECT max(eventStart) FROM eventmaster");
                        try {
                            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
                        } finally {
                            cursor.close();
                        }
                    }
                case 11:
                    {
                        // Case 11 clears eventmaster with the same single-step pattern as case 2.
                        SqlCursor cursor = ((SqlDatabase) o).rawQuery("DELETE FROM eventmaster");
                        try {
                            cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        return null;
                    }
                case 12:
                    {
                        // Case 12 clears streammaster the same way.
                        SqlCursor cursor = ((SqlDatabase) o).rawQuery("DELETE FROM streammaster");
                        try {
                            cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        return null;
                    }
                case 13:
                    // Case 13 counts the rows of the table that case 12 clears.
                    return countStreams(o);
                case 14:
                    {
                        // Case 14 takes a datastore CorruptionException. It logs the exception at
                        // warning level and returns FallbackValues.SESSION_CONFIGS instead of
                        // passing the exception on.
                        CorruptionException exception = (CorruptionException) o;
                        Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                        return FallbackValues.SESSION_CONFIGS;
                    }
                case 15:
                    // Case 15, the code set by the DataFlow constructor, throws for any argument.
                    // The catch below passes the InvocationError on unchanged.
                    throw new InvocationError(0);
                case 16:
                    // Cases 16 to 28 each delegate to one private helper above, which casts the
                    // argument itself.
                    return isNullValue(o);
                case 17:
                    return getDistinctWorkSpecIds(o);
                case 18:
                    return hasNextRow(o);
                case 19:
                    return readIntColumn(o);
                case 20:
                    return getSimpleClassName(o);
                case 21:
                    return deleteWorkProgress(o);
                case 22:
                    return getRunningWorkSpecs(o);
                case 23:
                    return getUnfinishedWorkIds(o);
                case 24:
                    return getContentTriggerWorkSpecs(o);
                case 25:
                    return countContentTriggerWork(o);
                case 26:
                    return hasUnfinishedWork(o);
                case 27:
                    return getEnqueuedWorkSpecs(o);
                case 28:
                    return resetScheduleRequests(o);
                // The default branch serves every code above 28 and every negative code. It maps
                // rows with state 0 whose schedule_requested_at is not -1, with no ORDER BY.
                default:
                    {
                        SqlDatabase database = (SqlDatabase) o;
                        // schedule_requested_at<>-1 also drops rows where that column is NULL,
                        // because a comparison with NULL is never true.
                        SqlCursor cursor = database.rawQuery("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                        ArrayList<WorkSpec> workSpecs;
                        try {
                            int idIndex = i7.h(cursor, "id");
                            int stateIndex = i7.h(cursor, "state");
                            int workerClassNameIndex = i7.h(cursor, "worker_class_name");
                            int inputMergerClassNameIndex = i7.h(cursor, "input_merger_class_name");
                            int inputIndex = i7.h(cursor, "input");
                            int outputIndex = i7.h(cursor, "output");
                            int initialDelayIndex = i7.h(cursor, "initial_delay");
                            int intervalDurationIndex = i7.h(cursor, "interval_duration");
                            int flexDurationIndex = i7.h(cursor, "flex_duration");
                            int runAttemptCountIndex = i7.h(cursor, "run_attempt_count");
                            int backoffPolicyIndex = i7.h(cursor, "backoff_policy");
                            int backoffDelayDurationIndex = i7.h(cursor, "backoff_delay_duration");
                            int lastEnqueueTimeIndex = i7.h(cursor, "last_enqueue_time");
                            int minimumRetentionDurationIndex = i7.h(cursor, "minimum_retention_duration");
                            int scheduleRequestedAtIndex = i7.h(cursor, "schedule_requested_at");
                            int runInForegroundIndex = i7.h(cursor, "run_in_foreground");
                            int outOfQuotaPolicyIndex = i7.h(cursor, "out_of_quota_policy");
                            int periodCountIndex = i7.h(cursor, "period_count");
                            int generationIndex = i7.h(cursor, "generation");
                            int nextScheduleTimeOverrideIndex = i7.h(cursor, "next_schedule_time_override");
                            int nextScheduleTimeOverrideGenerationIndex = i7.h(cursor, "next_schedule_time_override_generation");
                            int stopReasonIndex = i7.h(cursor, "stop_reason");
                            int traceTagIndex = i7.h(cursor, "trace_tag");
                            int backoffOnSystemInterruptionsIndex = i7.h(cursor, "backoff_on_system_interruptions");
                            int requiredNetworkTypeIndex = i7.h(cursor, "required_network_type");
                            int requiredNetworkRequestIndex = i7.h(cursor, "required_network_request");
                            int requiresChargingIndex = i7.h(cursor, "requires_charging");
                            int requiresDeviceIdleIndex = i7.h(cursor, "requires_device_idle");
                            int requiresBatteryNotLowIndex = i7.h(cursor, "requires_battery_not_low");
                            int requiresStorageNotLowIndex = i7.h(cursor, "requires_storage_not_low");
                            int triggerContentUpdateDelayIndex = i7.h(cursor, "trigger_content_update_delay");
                            int triggerMaxContentDelayIndex = i7.h(cursor, "trigger_max_content_delay");
                            int contentUriTriggersIndex = i7.h(cursor, "content_uri_triggers");
                            workSpecs = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String id = cursor.getString(idIndex);
                                WorkInfo.State state = te0.x((int) cursor.getLong(stateIndex));
                                String workerClassName = cursor.getString(workerClassNameIndex);
                                String inputMergerClassName = cursor.getString(inputMergerClassNameIndex);
                                byte[] inputBlob = cursor.getBlob(inputIndex);
                                Data emptyData = Data.EMPTY;
                                Data input = DataConverter.toData(inputBlob);
                                Data output = DataConverter.toData(cursor.getBlob(outputIndex));
                                long initialDelay = cursor.getLong(initialDelayIndex);
                                long intervalDuration = cursor.getLong(intervalDurationIndex);
                                long flexDuration = cursor.getLong(flexDurationIndex);
                                int runAttemptCount = (int) cursor.getLong(runAttemptCountIndex);
                                BackoffPolicy backoffPolicy = te0.u((int) cursor.getLong(backoffPolicyIndex));
                                long backoffDelayDuration = cursor.getLong(backoffDelayDurationIndex);
                                long lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex);
                                long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationIndex);
                                long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtIndex);
                                boolean runInForeground = (int) cursor.getLong(runInForegroundIndex) != 0;
                                OutOfQuotaPolicy outOfQuotaPolicy = te0.w((int) cursor.getLong(outOfQuotaPolicyIndex));
                                int periodCount = (int) cursor.getLong(periodCountIndex);
                                int generation = (int) cursor.getLong(generationIndex);
                                long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideIndex);
                                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(nextScheduleTimeOverrideGenerationIndex);
                                int stopReason = (int) cursor.getLong(stopReasonIndex);
                                // trace_tag and backoff_on_system_interruptions are decoded inline
                                // here, but by the same rules as in getRunningWorkSpecs.
                                String traceTag = cursor.isNull(traceTagIndex) ? null : cursor.getString(traceTagIndex);
                                Number number;
                                if (cursor.isNull(backoffOnSystemInterruptionsIndex)) {
                                    number = null;
                                } else {
                                    number = (int) cursor.getLong(backoffOnSystemInterruptionsIndex);
                                }
                                // null stays null, 0 becomes Boolean.FALSE and any other integer
                                // becomes Boolean.TRUE, matching the two-step form in the helpers.
                                Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(number.intValue() != 0) : null;
                                NetworkType requiredNetworkType = te0.v((int) cursor.getLong(requiredNetworkTypeIndex));
                                ar2 requiredNetworkRequest = te0.R(cursor.getBlob(requiredNetworkRequestIndex));
                                boolean requiresCharging = (int) cursor.getLong(requiresChargingIndex) != 0;
                                boolean requiresDeviceIdle = (int) cursor.getLong(requiresDeviceIdleIndex) != 0;
                                boolean requiresBatteryNotLow = (int) cursor.getLong(requiresBatteryNotLowIndex) != 0;
                                boolean requiresStorageNotLow = (int) cursor.getLong(requiresStorageNotLowIndex) != 0;
                                long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayIndex);
                                long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex);
                                LinkedHashSet contentUriTriggers = te0.d(cursor.getBlob(contentUriTriggersIndex));
                                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                                workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                                        periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                            }
                        } finally {
                            cursor.close();
                        }
                        return workSpecs;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw in front only lets the compiler treat this
            // catch as ending the method without a return value.
            throw rethrow(thrown);
        }
    }

    /**
     * Accepts any int without checking it. The value is only interpreted when invoke switches on
     * it.
     */
    public DatabaseQueryFunction(int type) {
        this.type = type;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
