/*
 * Hosts several unrelated jobs in one class, chosen by the constructor used and recorded in mode:
 * median-cut color quantization into swatches, device and service discovery across registered
 * explorers with a connectivity verifier and a background record publisher, a separator-joined
 * operation queue kept in shared preferences, an analytics session flushed as one nested proto
 * event, a circular reveal overlay for a view, image fetching for a Uri, dependency lookups
 * limited to declared keys, and timed caption cues. The five Object fields hold different objects
 * in each role, so a method works only on an instance built by the constructor that stored the
 * types it casts them to. Discovery links two instances: the mode 6 manager keeps a mode 5 manager
 * in fallback, starts it from startExplorers and reads its stored device version in
 * reAnnounceRecords.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette.Swatch;

import com.amazon.whisperlink.util.NotSupportedException;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationDefaultModel;
import com.welvetro.mobile.model.application.ApplicationFavoriteModel;
import com.welvetro.mobile.model.application.ApplicationModel;

import j$.util.DesugarCollections;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.StringReader;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The callback, provider, container and cue interfaces are all served by this one class; which of
 * their methods are usable depends on the constructor, because each method casts the shared fields
 * to the types that constructor stored.
 */
public final class DiscoveryManager implements ResponseCallback, LazyProviderSource, ProviderFactory, DependencyContainer, CueTimeline, DependencyFactory {
    /**
     * Orders the median-cut priority queue, so it decides which box is polled and split next; the
     * quantizing constructor uses it for every queue it builds.
     */
    public static final BoxComparator BOX_COMPARATOR = new BoxComparator(12);
    public static final SwatchFilter DEFAULT_FILTER = new SwatchFilter();
    /**
     * Set by each constructor and never changed afterwards; startExplorers sends mode 5 to
     * refreshState and get uses it to pick which object to build (4, 7 or anything else).
     */
    public int mode;
    /**
     * Role-dependent: the distinct quantized colors (mode 0), the swatch list (1), the handler
     * (2), the reveal view (3), the record publisher (5), the service registry (6), the declared
     * instance keys (8), the preferences (10), the root cue node (13), the context (15) or the
     * analytics sink (17).
     */
    public Object primary;
    /**
     * Role-dependent: the color histogram (0), the service records (5), the channel cache (6), the
     * declared provider keys (8), the preference key (10), the sorted event times (13), the host
     * view (3) or the image hints (15).
     */
    public Object secondary;
    /**
     * Role-dependent: the resulting swatch list (0), the unavailable explorer types (5), the
     * connectivity verifier (6), the queue separator (10), the unrevealed overlay paint (3), the
     * Uri being loaded (15), the session name (17) or the read-only styles map (13).
     */
    public Object tertiary;
    /**
     * Role-dependent: the swatch filters (0), the lock object (5), the current reveal circle (3),
     * the ring of queued operations (10), the running fetch task (15), the current analytics
     * session (17), the regions map (13) or the network call used in crash reports (2).
     */
    public Object extra;
    /**
     * Role-dependent: the HSL scratch array (0), the last published local device version (5), the
     * background manager (6), the delegate container (8), the executor (10), the overlay drawable
     * (3) or the images map (13).
     */
    public Object fallback;
    /** Mode 2: the screen that asked, under the name the failure runnable reads it. Mode 8: the
     * component's published events. */
    public Object owner;
    /** Mode 5: the lock (extra) and the record store (secondary), as endpoint discovery reads them. */
    public Object ready;
    /**
     * Mode 5 only: the same service record object as secondary, so both names read one store.
     */
    public Object deviceConfigs;
    /** Mode 6: the registrar's device store. For the background manager: its discovery store. */
    public Object store;
    /** Mode 6: the background discovery manager that is told which channels are unavailable. */
    public Object delegate;
    /** Guards the background manager's list of unavailable channels (secondary). */
    public final Object lock = new Object();

    /**
     * Quantizes the pixels into a 15 bit histogram and reduces the distinct colors
     * to at most {@code maxColors} swatches by median cut.
     */
    public DiscoveryManager(int[] pixels, int maxColors, SwatchFilter[] filters) {
        // Mode 0 is the color quantizer; the constructor does all the work and leaves its swatches
        // in tertiary.
        this.mode = 0;
        int index = 0;
        // One three-element buffer is reused for every HSL conversion below, so the histogram pass
        // allocates no array per color.
        this.fallback = new float[3];
        this.extra = filters;
        // 32768 is 2^15, one slot per color with 5 bits per channel, indexed directly by the
        // packed quantized value.
        int[] histogram = new int[32768];
        this.secondary = histogram;
        // The caller's pixel array is overwritten with the quantized values. Example: red 200,
        // green 100, blue 50 become 25, 12 and 6 after the 8-to-5 bit shift, packed as 25<<10 |
        // 12<<5 | 6 = 25990.
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = modifyWordWidth(Color.red(pixel), 8, 5);
            int green = modifyWordWidth(Color.green(pixel), 8, 5);
            int quantized = modifyWordWidth(Color.blue(pixel), 8, 5) | (red << 10 | green << 5);
            pixels[i] = quantized;
            histogram[quantized]++;
        }
        int distinctCount = 0;
        // Each used slot is expanded back to 8 bits per channel and tested in HSL; excluded colors
        // are zeroed so the counting and collecting passes skip them.
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                // Widening only shifts, so the low bits dropped earlier stay zero: a red of 205
                // quantizes to 25 and comes back as 200.
                int rgb = Color.rgb(modifyWordWidth(color >> 10 & 0x1f, 5, 8), modifyWordWidth(color >> 5 & 0x1f, 5, 8),
                        modifyWordWidth(color & 0x1f, 5, 8));
                float[] hsl = (float[]) this.fallback;
                ThreadLocal tempArray = ColorConversions.TEMP_ARRAY;
                ColorConversions.rgbToHsl(Color.red(rgb), Color.green(rgb), Color.blue(rgb), hsl);
                if (isExcludedColor(hsl)) {
                    histogram[color] = 0;
                }
            }
            if (histogram[color] > 0) {
                distinctCount++;
            }
        }
        // Filled in ascending order of packed value, so each box below is a contiguous index range
        // of this array.
        int[] colors = new int[distinctCount];
        this.primary = colors;
        int colorIndex = 0;
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                colors[colorIndex] = color;
                colorIndex++;
            }
        }
        // Median cut runs only when there are more distinct colors than requested; otherwise every
        // distinct color becomes its own swatch further down, with no second exclusion test
        // because excluded colors were already zeroed.
        if (distinctCount > maxColors) {
            PriorityQueue queue = new PriorityQueue<>(maxColors, BOX_COMPARATOR);
            // The first box spans every distinct color, from index 0 to the last one.
            queue.offer(new ColorBox(this, 0, ((int[]) this.primary).length - 1));
            // Each pass polls one box, splits it in two and puts both halves back, so the queue
            // grows by one box per pass until it holds maxColors boxes.
            while (queue.size() < maxColors) {
                ColorBox box = (ColorBox) queue.poll();
                if (box == null) {
                    break;
                }
                int upper = box.upperIndex;
                int splitIndex = box.lowerIndex;
                // A box holding a single color cannot be split; because it was chosen first by the
                // comparator, the whole loop stops and fewer than maxColors swatches may result.
                if (upper + 1 - splitIndex <= 1) {
                    break;
                }
                DiscoveryManager quantizer = box.quantizer;
                if (upper + 1 - splitIndex <= 1) {
                    Checks.failState("Can not split a box with only 1 color");
                    throw null;
                }
                // The channel with the widest range in the box decides the cut; ties go to red,
                // then green. The codes -3, -2 and -1 are the ones rotateChannels reads.
                int redLength = box.maxRed - box.minRed;
                int greenLength = box.maxGreen - box.minGreen;
                int blueLength = box.maxBlue - box.minBlue;
                int longestDimension;
                if (redLength >= greenLength && redLength >= blueLength) {
                    longestDimension = -3;
                } else if (greenLength >= redLength && greenLength >= blueLength) {
                    longestDimension = -2;
                } else {
                    longestDimension = -1;
                }
                int[] boxColors = (int[]) quantizer.primary;
                int[] boxHistogram = (int[]) quantizer.secondary;
                // Sorting the packed ints orders them by the top 5 bits first, so rotating the
                // chosen channel to the top, sorting and rotating back sorts the range by that
                // channel; each rotation only swaps two channels, so applying it twice restores
                // the colors.
                rotateChannels(boxColors, longestDimension, splitIndex, upper);
                Arrays.sort(boxColors, splitIndex, box.upperIndex + 1);
                rotateChannels(boxColors, longestDimension, splitIndex, box.upperIndex);
                // The split aims at half the box's pixel count, not half its number of colors.
                int midPoint = box.population / 2;
                int populationSum = 0;
                int i = splitIndex;
                // Pixel counts are summed in sorted order until the midpoint is reached. Example:
                // counts 10, 1, 1 at indexes 4 to 6 give a total of 12 and a midpoint of 6; index
                // 4 already reaches it, so the split index is min(5, 4) = 4.
                while (true) {
                    int boxUpper = box.upperIndex;
                    if (i > boxUpper) {
                        break;
                    }
                    populationSum += boxHistogram[boxColors[i]];
                    if (populationSum >= midPoint) {
                        // Capping the split at upper - 1 keeps at least one color in the new box:
                        // with counts 1, 1, 10 at indexes 4 to 6 the midpoint is first reached at
                        // index 6, yet the split index becomes min(5, 6) = 5.
                        boxUpper--;
                        splitIndex = Math.min(boxUpper, i);
                        break;
                    }
                    i++;
                }
                // The new box takes everything after the split index and the polled box keeps the
                // rest; the shrunk box is refit before both go back into the queue.
                ColorBox newBox = new ColorBox(quantizer, splitIndex + 1, box.upperIndex);
                box.upperIndex = splitIndex;
                box.fitBox();
                queue.offer(newBox);
                queue.offer(box);
            }
            // Each remaining box becomes one swatch whose color is the pixel-count-weighted mean
            // of its members and whose population is their total pixel count.
            ArrayList list = new ArrayList<>(queue.size());
            for (ColorBox box : (PriorityQueue<ColorBox>) queue) {
                DiscoveryManager quantizer = box.quantizer;
                int[] boxColors = (int[]) quantizer.primary;
                int[] boxHistogram = (int[]) quantizer.secondary;
                int i = box.lowerIndex;
                int redSum = 0;
                int population = 0;
                int greenSum = 0;
                int blueSum = 0;
                for (; i <= box.upperIndex; i++) {
                    int color = boxColors[i];
                    int colorPopulation = boxHistogram[color];
                    population += colorPopulation;
                    // Channel sums are weighted by pixel counts. Example: red 10 with 3 pixels and
                    // red 20 with 1 pixel give (30 + 20) / 4 = 12.5, rounded to 13 and widened to
                    // 104.
                    redSum = (color >> 10 & 0x1f) * colorPopulation + redSum;
                    greenSum = (color >> 5 & 0x1f) * colorPopulation + greenSum;
                    blueSum += colorPopulation * (color & 0x1f);
                }
                // Every box covers at least one color with a nonzero count, so the divisor is
                // never zero.
                float total = population;
                int red = Math.round(redSum / total);
                int green = Math.round(greenSum / total);
                int blue = Math.round(blueSum / total);
                Swatch swatch = new Swatch(Color.rgb(modifyWordWidth(red, 5, 8), modifyWordWidth(green, 5, 8),
                        modifyWordWidth(blue, 5, 8)), population);
                // An averaged color can land in an excluded range even when none of its member
                // colors did; such swatches are left out of the result.
                if (!isExcludedColor(swatch.getHsl())) {
                    list.add(swatch);
                }
            }
            tertiary = list;
            return;
        }
        tertiary = new ArrayList<>();
        for (; index < distinctCount; index++) {
            int color = colors[index];
            ((ArrayList) tertiary)
                    .add(new Swatch(Color.rgb(modifyWordWidth(color >> 10 & 0x1f, 5, 8),
                            modifyWordWidth(color >> 5 & 0x1f, 5, 8), modifyWordWidth(color & 0x1f, 5, 8)),
                    histogram[color]));
        }
    }

    /**
     * Shifts left when widening and right when narrowing, then masks to the target width. Example:
     * 255 from 8 to 5 bits gives 31, and 31 from 5 to 8 bits gives 248, not 255.
     */
    public static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        return (targetWidth > currentWidth ? value << targetWidth - currentWidth : value >> currentWidth - targetWidth)
                & (1 << targetWidth) - 1;
    }

    /**
     * Reached through startExplorers in mode 5: it publishes the current local device, records its
     * version in fallback so reAnnounceRecords can tell when it changes, and empties the
     * unavailable type list under the lock shared with addListener.
     */
    private final void refreshState() {
        Device localDevice = DeviceFactory.getLocalDevice();
        ((RecordPublisher) primary).updateDevice(localDevice);
        fallback = localDevice.version;
        synchronized (extra) {
            ((ArrayList) tertiary).clear();
            return;
        }
    }

    /**
     * A null list means every registered explorer. Each id is tried even after a failure; unknown
     * ids and explorers whose startSearch throws are gathered and reported together by
     * failIfNotEmpty.
     */
    public static void startSearch(List explorerIds, boolean allChannels) {
        List ids = explorerIds == null ? explorerIds() : explorerIds;
        HashSet failedIds = new HashSet<>();
        for (String explorerId : (List<String>) ids) {
            DiscoveryRequest explorer = findExplorer(explorerId);
            if (explorer != null) {
                try {
                    explorer.startSearch();
                    continue;
                } catch (Throwable th) {
                    DiscoveryLog.debug("DiscoveryManager", "Fail to search on explorer, explorer id=" + explorer.getId(), null);
                    failedIds.add(explorer.getId());
                    continue;
                }
            }
            failedIds.add(explorerId);
        }
        failIfNotEmpty(failedIds, "Start search");
    }

    /**
     * Asks each listed explorer, or all of them when the list is null, to stop searching; unknown
     * ids and failures are collected, and the aggregate exception names the action "Stop search".
     */
    public static void markDiscoverable(List explorerIds) {
        List ids = explorerIds == null ? explorerIds() : explorerIds;
        HashSet failedIds = new HashSet<>();
        for (String explorerId : (List<String>) ids) {
            DiscoveryRequest explorer = findExplorer(explorerId);
            if (explorer != null) {
                try {
                    explorer.stopSearch();
                    continue;
                } catch (Throwable th) {
                    DiscoveryLog.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + explorerId, th);
                    failedIds.add(explorerId);
                    continue;
                }
            }
            failedIds.add(explorerId);
        }
        failIfNotEmpty(failedIds, "Stop search");
    }

    /**
     * Throws only after every explorer has been tried. Example message: "Start search failed on
     * explorers, explorers ids=[a, b]".
     */
    public static void failIfNotEmpty(HashSet failedIds, String actionName) {
        if (!failedIds.isEmpty()) {
            throw new IllegalStateException(actionName + " failed on explorers, explorers ids=" + failedIds);
        }
    }

    /**
     * A kind 2 record starts a fresh session: any current one is flushed first and replaced by a
     * new session that is not begun here. Other kinds join the current session or one created and
     * begun by getOrCreateState.
     */
    public static void addRecord(DiscoveryManager state, SessionEvent record) {
        int kind = record.kind;
        if (kind == 2 && (AnalyticsSession) state.extra != null) {
            state.flushSession();
        }
        if (kind == 2) {
            AnalyticsSink sink = (AnalyticsSink) state.primary;
            String name = (String) state.tertiary;
            state.extra = new AnalyticsSession(sink, name);
        } else {
            state.extra = state.getOrCreateState();
        }
        AnalyticsSession session = (AnalyticsSession) state.extra;
        Guards.notNull(session);
        // The session start becomes the record's base time; flushSession later writes time minus
        // base time as the event offset.
        record.baseTime = session.startMillis;
        session.events.add(record);
    }

    /**
     * Unlike startSearch, failures are returned, not thrown, and a null list is not replaced. With
     * allChannels true, found explorers are left untouched, so only unknown ids can appear in the
     * result.
     */
    public static HashSet resumeExplorers(List explorerIds, boolean allChannels) {
        HashSet failedIds = new HashSet<>();
        for (String explorerId : (List<String>) explorerIds) {
            DiscoveryRequest explorer = findExplorer(explorerId);
            if (explorer != null) {
                if (allChannels) {
                    continue;
                }
                try {
                    explorer.resume();
                    continue;
                } catch (Throwable th) {
                    DiscoveryLog.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + explorerId, th);
                    failedIds.add(explorerId);
                    continue;
                }
            }
            failedIds.add(explorerId);
        }
        return failedIds;
    }

    /**
     * Creates a queue backed by the given preferences and loads the stored operations.
     */
    public static DiscoveryManager createTopicQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        // Mode 10 queue: the preference key is "topic_operation_queue" and items are joined with
        // ",".
        DiscoveryManager queue = new DiscoveryManager(preferences, executor);
        // The deque is cleared and refilled while its own monitor is held, the same monitor
        // peekQueue and removeFromQueue take.
        synchronized ((ArrayDeque) queue.extra) {
            ((ArrayDeque) queue.extra).clear();
            String stored = ((SharedPreferences) queue.primary).getString((String) queue.secondary, "");
            // A value that does not contain the separator leaves the queue empty. Example: "a,b,"
            // splits with limit -1 into "a", "b" and "", and the empty entry is skipped, giving a
            // queue of two items.
            if (TextUtils.isEmpty(stored) || !stored.contains((String) queue.tertiary)) {
                return queue;
            }
            String[] items = stored.split((String) queue.tertiary, -1);
            if (items.length == 0) {
                Log.e("FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    ((ArrayDeque) queue.extra).add(item);
                }
            }
        }
        return queue;
    }

    /**
     * Returns a new list of ids in the registry map's iteration order; callers use it when given a
     * null id list.
     */
    public static ArrayList explorerIds() {
        Collection explorers = allExplorers();
        ArrayList ids = new ArrayList<>(explorers.size());
        for (DiscoveryRequest explorer : (Collection<DiscoveryRequest>) explorers) {
            ids.add(explorer.getId());
        }
        return ids;
    }

    /**
     * A null or empty id returns null without touching the registry; any other id is looked up in
     * the registry's explorer map.
     */
    public static DiscoveryRequest findExplorer(String explorerId) {
        if (StringChecks.isEmpty(explorerId)) {
            return null;
        }
        return (DiscoveryRequest) ServiceRegistry.getInstance().explorers.get(explorerId);
    }

    public static Collection allExplorers() {
        return ServiceRegistry.getInstance().explorers.values();
    }

    /**
     * Matches by exact, case-sensitive type; the set is sized at twice the explorer count, and
     * type must be non-null since equals is called on it.
     */
    public static HashSet explorersOfType(String type) {
        Collection explorers = allExplorers();
        HashSet matching = new HashSet<>(explorers.size() * 2);
        for (DiscoveryRequest explorer : (Collection<DiscoveryRequest>) explorers) {
            if (type.equals(explorer.getType())) {
                matching.add(explorer);
            }
        }
        return matching;
    }

    /**
     * Reorders the 5 bit channels of each color so that the given dimension becomes the most
     * significant one: -2 swaps red and green, -1 swaps red and blue, -3 keeps red first.
     */
    public static void rotateChannels(int[] colors, int dimension, int lower, int upper) {
        // Any code other than -2 or -1, including -3, leaves the range unchanged. Example for -2:
        // red 1, green 2, blue 3 packed as 1<<10 | 2<<5 | 3 becomes 2<<10 | 1<<5 | 3.
        if (dimension != -2) {
            if (dimension == -1) {
                for (; lower <= upper; lower++) {
                    int color = colors[lower];
                    colors[lower] = color >> 10 & 0x1f | ((color & 0x1f) << 10 | (color >> 5 & 0x1f) << 5);
                }
            }
        } else {
            for (; lower <= upper; lower++) {
                int color = colors[lower];
                colors[lower] = color & 0x1f | ((color >> 5 & 0x1f) << 10 | (color >> 10 & 0x1f) << 5);
            }
        }
    }

    /**
     * Returns the head item without removing it, or null when the queue is empty; the deque's
     * monitor serializes it with loading and removal.
     */
    public String peekQueue() {
        synchronized ((ArrayDeque) extra) {
            return (String) ((ArrayDeque) extra).peek();
        }
    }

    /**
     * Re-announces the discovery records when the local device version changed,
     * then asks every explorer to re-announce.
     */
    public void reAnnounceRecords() {
        // Runs on the mode 6 manager: fallback holds the mode 5 manager whose stored device
        // version decides whether records are republished.
        String message = "reAnnounceDiscoveryRecords() update=" + ((ServiceRegistryImpl) primary).stateTracker.snapshot();
        DiscoveryRequest devClient = null;
        DiscoveryLog.debug("DiscoveryManager", message, null);
        DiscoveryManager state = (DiscoveryManager) this.fallback;
        String previousVersion = (String) state.fallback;
        Device localDevice = DeviceFactory.getLocalDevice();
        String currentVersion = localDevice.version;
        // The new version is stored before the comparison, so the next call compares against this
        // one.
        state.fallback = currentVersion;
        if (!StringChecks.areEqual(previousVersion, currentVersion)) {
            for (DiscoveryRequest explorer : (Collection<DiscoveryRequest>) ServiceRegistry.getInstance().explorers.values()) {
                // Only the first explorer with id "tcomm" is refreshed, before the records are
                // republished.
                if ("tcomm".equals(explorer.getId())) {
                    devClient = explorer;
                    break;
                }
            }
            if (devClient != null) {
                devClient.refresh();
            }
            Object lock;
            lock = state.extra;
            // Taken on the same lock object as addListener and refreshState, so the device update
            // and the republished services are not interleaved with those writers.
            synchronized (lock) {
                ((RecordPublisher) state.primary).updateDevice(localDevice);
                ArrayList serviceUpdates = ((ClickCallback2) state.secondary).getAllServices();
                if (!serviceUpdates.isEmpty()) {
                    ((RecordPublisher) state.primary).publish(serviceUpdates);
                }
            }
        }
        // Runs whether or not the version changed; an exception from one explorer is logged under
        // its id and the loop goes on to the rest.
        for (DiscoveryRequest explorer : (Collection<DiscoveryRequest>) allExplorers()) {
            try {
                explorer.reAnnounce();
            } catch (Exception e) {
                Objects.toString(explorer);
                DiscoveryLog.error(e, "DiscoveryManager", explorer.getId());
            }
        }
    }

    /**
     * Removes the first equal item; only a successful removal schedules a QueueSyncTask on the
     * executor, and the result tells the caller whether anything was removed.
     */
    public boolean removeFromQueue(Object item) {
        synchronized ((ArrayDeque) extra) {
            boolean remove = ((ArrayDeque) extra).remove(item);
            if (remove) {
                ((ScheduledThreadPoolExecutor) fallback).execute(new QueueSyncTask(this));
            }
            return remove;
        }
    }

    /**
     * Builds an event record from the engine's two clocks, the transport name and the transformed
     * payload, then runs it on the scheduler's executor. A null transformer goes to
     * Checks.failNull before anything is built.
     */
    public void sendTransformed(TransportEvent event, ScheduleCallback callback) {
        TransportEngine engine = (TransportEngine) this.fallback;
        TransportTarget target = (TransportTarget) this.primary;
        String name = (String) this.secondary;
        PayloadTransformer transformer = (PayloadTransformer) this.extra;
        if (transformer != null) {
            PayloadEncoding encoding = (PayloadEncoding) this.tertiary;
            EventScheduler scheduler = engine.scheduler;
            // The target is rebuilt with the event's own priority before it is handed to the task.
            TransportTarget prioritized = target.withPriority(event.priority);
            EventRecordBuilder builder = new EventRecordBuilder();
            builder.metadata = new HashMap<>();
            builder.eventMillis = engine.eventClock.getTime();
            builder.uptimeMillis = engine.uptimeClock.getTime();
            builder.transportName = name;
            // The payload is run through the transformer and tagged with the encoding kept in
            // tertiary.
            builder.encodedPayload = new EncodedData(encoding, (byte[]) transformer.apply(event.payload));
            builder.code = event.code;
            ProductInfo productInfo = event.productData;
            // The product id is copied only when the event carries product data.
            if (productInfo != null) {
                builder.productId = productInfo.productId;
            }
            EventRecord record = builder.build();
            scheduler.executor.execute(new TaskRunner(scheduler, prioritized, callback, record, 2));
            return;
        }
        Checks.failNull("Null transformer");
    }

    /**
     * The service is cached for the source device in every case; the registry is notified only
     * when the device's access level against the local device permits this service, otherwise the
     * skip is just logged.
     */
    public void onServiceAdded(DiscoveryRequest explorer, ServiceInfo service, Device sourceDevice) {
        ((ChannelCache) secondary).addService(service, sourceDevice);
        ServiceRegistryImpl registry = (ServiceRegistryImpl) this.primary;
        if (DeviceFactory.canAccess(service, DeviceFactory.accessLevel(sourceDevice, DeviceFactory.getLocalDevice()))) {
            String explorerId = explorer.getId();
            ServiceInfo localService = ServiceRegistryImpl.LOCAL_SERVICE;
            registry.notifyServiceAdded(new ClickCallback2(sourceDevice, service, explorerId, 29, false));
            return;
        }
        DiscoveryLog.debug("RegistrarService",
                "Service :" + service + ": from device :" + DeviceFactory.describe(sourceDevice)
                + " to be accessed from this device. Skipping serviceAdded callback", null);
    }

    /**
     * Removal happens under the cache's monitor; the registry hears of the loss only when the
     * cache actually dropped the service, so a repeated loss report notifies nothing.
     */
    public void onServiceLost(DiscoveryRequest explorer, ServiceInfo service, Device sourceDevice) {
        DiscoveryLog.debug("DiscoveryManager", "serviceLost: device=" + sourceDevice.uuid + ", service=" + service.serviceId
                + ", explorer=" + explorer.getId(), null);
        ChannelCache cache = (ChannelCache) this.secondary;
        String deviceUuid = sourceDevice.uuid;
        String serviceId = service.serviceId;
        boolean lost;
        synchronized (cache) {
            lost = cache.entryFor(deviceUuid).removeService(serviceId);
        }
        if (lost) {
            ((ServiceRegistryImpl) this.primary).notifyServiceLost(explorer, service, sourceDevice);
        }
    }

    /**
     * The drawable is painted by drawOverlay, centered on the reveal circle; invalidating the host
     * view schedules that redraw.
     */
    public void setDrawable(Drawable drawable) {
        this.fallback = drawable;
        ((ViewGroup) secondary).invalidate();
    }

    /**
     * Sets the color of the overlay rectangle drawn by drawOverlay; a fully transparent color
     * means that rectangle is not drawn at all.
     */
    public void setColor2(int color) {
        ((Paint) tertiary).setColor(color);
        ((ViewGroup) secondary).invalidate();
    }

    /**
     * Wraps the class in a key and applies the set-instance check of getInstanceSet.
     */
    public Set getInstanceSetOf(Class type) {
        return getInstanceSet(DependencyKey.of(type));
    }

    /**
     * Null clears the circle. The first state builds a new RevealCircle from the argument; later
     * states overwrite the stored circle's center and radius in place.
     */
    public void setCircleRevealState(RevealCircle reveal) {
        View view = (ViewGroup) this.secondary;
        if (reveal == null) {
            this.extra = null;
        } else {
            RevealCircle current = (RevealCircle) this.extra;
            if (current == null) {
                this.extra = new RevealCircle(reveal);
            } else {
                float centerX = reveal.centerX;
                float centerY = reveal.centerY;
                float radius = reveal.radius;
                current.centerX = centerX;
                current.centerY = centerY;
                current.radius = radius;
            }
            // A radius reaching the farthest corner, within 0.0001, is stored as Float.MAX_VALUE,
            // the value drawOverlay, getCircle and shouldReveal treat as fully revealed. Example:
            // in a 300 by 400 view centered at 0, 0 the farthest corner is 500 away, so a radius
            // of 499.99995 qualifies.
            if (reveal.radius + 0.0001F >= Geometry.furthestCornerDistance(reveal.centerX, reveal.centerY, view.getWidth(),
                    view.getHeight())) {
                ((RevealCircle) this.extra).radius = Float.MAX_VALUE;
            }
        }
        view.invalidate();
    }

    /**
     * A null or empty filter array turns every test off. Otherwise the lightness and hue limits
     * apply: HSL 20, 0.5, 0.5 is excluded by the hue rule, while 20, 0.9, 0.5 is kept because its
     * saturation exceeds 0.82.
     */
    public boolean isExcludedColor(float[] hsl) {
        SwatchFilter[] filters = (SwatchFilter[]) this.extra;
        if (filters != null && filters.length > 0) {
            for (SwatchFilter filter : filters) {
                // Too light, too dark, or close to the skin tone range
                float lightness = hsl[2];
                if (lightness >= 0.95F || lightness <= 0.05F) {
                    return true;
                }
                float hue = hsl[0];
                if (hue >= 10.0F && hue <= 37.0F && hsl[1] <= 0.82F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mode 5 only refreshes its device state. Any other mode starts the verifier once, starts the
     * background manager held in fallback, then starts every registered explorer with this object
     * as its callback.
     */
    public void startExplorers() {
        switch (mode) {
            case 5:
                refreshState();
                return;
            default:
                {
                    DiscoveryLog.debug("DiscoveryManager", "starting explorers", null);
                    ConnectivityVerifier connectivityVerifier = (ConnectivityVerifier) this.tertiary;
                    // The started flag keeps a second verification thread from being created when
                    // this is called again.
                    if (connectivityVerifier.started) {
                        DiscoveryLog.warn("ConnectivityVerifier", "Already started, don't start again", null);
                    } else {
                        VerificationScheduler scheduler = connectivityVerifier.scheduler;
                        // The state change and thread start happen under the scheduler's monitor,
                        // and the new thread is stored on the scheduler.
                        synchronized (scheduler) {
                            ((StateFlag) scheduler.signal).setState(1);
                            Thread thread = new VerificationThread(scheduler, (DiscoveryManager) scheduler.owner,
                                    (StateFlag) scheduler.signal);
                            scheduler.thread = thread;
                            thread.start();
                        }
                        connectivityVerifier.validator.start();
                        connectivityVerifier.started = true;
                    }
                    ((DiscoveryManager) fallback).startExplorers();
                    // Explorers that fail with NotSupportedException are collected and removed
                    // only after the loop, so the registry map is not changed while its values are
                    // being iterated; other exceptions propagate.
                    ArrayList explorersToRemove = new ArrayList<>();
                    DiscoveryLog.debug("DiscoveryManager", "update=" + ((ServiceRegistryImpl) this.primary).stateTracker.snapshot(), null);
                    for (DiscoveryRequest explorer : (Collection<DiscoveryRequest>) allExplorers()) {
                        try {
                            if (false) {
                                throw (NotSupportedException) null;
                            }
                            explorer.start(this, (ServiceRegistryImpl) this.primary);
                        } catch (NotSupportedException e) {
                            DiscoveryLog.error(e, "DiscoveryManager", "Failed to start an explorer: " + explorer.getId());
                            explorersToRemove.add(explorer);
                        }
                    }
                    ServiceRegistry registry = ServiceRegistry.getInstance();
                    int size = explorersToRemove.size();
                    int i = 0;
                    while (i < size) {
                        Object o = explorersToRemove.get(i);
                        i++;
                        String explorerId = ((DiscoveryRequest) o).getId();
                        ((DiscoveryRequest) registry.explorers.remove(explorerId)).stop();
                    }
                    return;
                }
        }
    }

    /**
     * Fails through Checks.failState until startExplorers has started the verifier. A null or
     * empty list is only logged. Otherwise the validator's devices are replaced under its lock,
     * the validator resumes and a check is triggered at once.
     */
    public void markDiscoverableList(List devicesToVerify) {
        ConnectivityVerifier connectivityVerifier = (ConnectivityVerifier) this.tertiary;
        if (connectivityVerifier.started) {
            if (devicesToVerify != null && !devicesToVerify.isEmpty()) {
                DeviceValidator validator = connectivityVerifier.validator;
                synchronized (validator) {
                    HashSet devices = DeviceValidator.toDeviceSet(devicesToVerify);
                    validator.devices.clear();
                    validator.devices.addAll(devices);
                }
                connectivityVerifier.validator.resume();
                connectivityVerifier.scheduler.triggerNow();
                return;
            }
            DiscoveryLog.info(null, "ConnectivityVerifier", "No devices to verifiy, return");
            return;
        }
        Checks.failState("Can't check devices before validator is started");
    }

    /**
     * Null cancels any load. The same Uri as the current one does nothing, so a running load is
     * not restarted; a different Uri cancels the old task before the new one starts on the shared
     * thread pool.
     */
    public void loadImage(Uri uri) {
        Context context = (Context) this.primary;
        if (uri == null) {
            cancelLoad();
            return;
        }
        if (!uri.equals((Uri) this.tertiary)) {
            cancelLoad();
            this.tertiary = uri;
            ImageHints imageHints = (ImageHints) this.secondary;
            int width = imageHints.getWidthInPixels();
            int height;
            // The hint size is used only when both width and height are nonzero; otherwise the
            // task is created with 0, 0.
            if (width != 0 && (height = imageHints.getHeightInPixels()) != 0) {
                this.extra = new ImageFetchTask(context, width, height, this);
            } else {
                this.extra = new ImageFetchTask(context, 0, 0, this);
            }
            AsyncTask task = (ImageFetchTask) this.extra;
            Guards.notNull(task);
            Uri target = (Uri) this.tertiary;
            Guards.notNull(target);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{target});
        }
    }

    /**
     * Cancels with interruption allowed and forgets the Uri, so a later loadImage with the same
     * Uri starts a fresh fetch.
     */
    public void cancelLoad() {
        AsyncTask task = (ImageFetchTask) this.extra;
        if (task != null) {
            task.cancel(true);
            this.extra = null;
        }
        tertiary = null;
    }

    /**
     * Creates and begins a session only when none exists; otherwise the current session is
     * returned unchanged.
     */
    public AnalyticsSession getOrCreateState() {
        if ((AnalyticsSession) extra == null) {
            AnalyticsSink sink = (AnalyticsSink) this.primary;
            String name = (String) this.tertiary;
            AnalyticsSession session = new AnalyticsSession(sink, name);
            extra = session;
            session.begin(1);
        }
        return (AnalyticsSession) extra;
    }

    /**
     * Builds the session event from the collected data, hands it to the logger and
     * drops the current session.
     */
    public void flushSession() {
        AnalyticsSession session = (AnalyticsSession) this.extra;
        if (session != null) {
            // The listener and the session are detached from each other before the event is built.
            SessionListener listener = session.listener;
            if (listener != null) {
                listener.session = null;
                session.listener = null;
            }
            long sessionId = session.sessionId;
            ProtoBuilder eventBuilder = SessionEventProto.newBuilder();
            eventBuilder.copyOnWrite();
            SessionEventProto.setSessionId((SessionEventProto) eventBuilder.instance, sessionId);
            String castSessionId = session.castSessionId;
            if (castSessionId != null) {
                eventBuilder.copyOnWrite();
                SessionEventProto.setCastSessionId((SessionEventProto) eventBuilder.instance, castSessionId);
            }
            ProtoBuilder receiverBuilder = ReceiverInfoProto.newBuilder();
            // A non-empty application id is written both to the session event and to the receiver
            // info.
            if (!TextUtils.isEmpty(session.applicationId)) {
                String applicationId = session.applicationId;
                eventBuilder.copyOnWrite();
                SessionEventProto.setApplicationId((SessionEventProto) eventBuilder.instance, applicationId);
                String receiverApplicationId = session.applicationId;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setApplicationId((ReceiverInfoProto) receiverBuilder.instance, receiverApplicationId);
            }
            if (!TextUtils.isEmpty(session.receiverModel)) {
                String receiverModel = session.receiverModel;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setReceiverModel((ReceiverInfoProto) receiverBuilder.instance, receiverModel);
            }
            if (!TextUtils.isEmpty(session.receiverManufacturer)) {
                String receiverManufacturer = session.receiverManufacturer;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setReceiverManufacturer((ReceiverInfoProto) receiverBuilder.instance, receiverManufacturer);
            }
            if (!TextUtils.isEmpty(session.receiverFirmware)) {
                String receiverFirmware = session.receiverFirmware;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setReceiverFirmware((ReceiverInfoProto) receiverBuilder.instance, receiverFirmware);
            }
            if (!TextUtils.isEmpty(session.receiverVersion)) {
                String receiverVersion = session.receiverVersion;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setReceiverVersion((ReceiverInfoProto) receiverBuilder.instance, receiverVersion);
            }
            if (!TextUtils.isEmpty(session.receiverBuild)) {
                String receiverBuild = session.receiverBuild;
                receiverBuilder.copyOnWrite();
                ReceiverInfoProto.setReceiverBuild((ReceiverInfoProto) receiverBuilder.instance, receiverBuild);
            }
            int category = session.deviceCategory;
            // Categories 1 to 5 map to 2 to 6; any other value, including 0, maps to 1.
            int mappedCategory = category != 1 ? category != 2 ? category != 3 ? category != 4 ? category != 5 ? 1 : 6 : 5 : 4 : 3 : 2;
            receiverBuilder.copyOnWrite();
            ReceiverInfoProto.setDeviceCategory((ReceiverInfoProto) receiverBuilder.instance, mappedCategory);
            ReceiverInfoProto receiverInfo = (ReceiverInfoProto) receiverBuilder.build();
            eventBuilder.copyOnWrite();
            SessionEventProto.setReceiverInfo((SessionEventProto) eventBuilder.instance, receiverInfo);
            ProtoBuilder clientBuilder = ClientInfoProto.newBuilder();
            String sdkVersion = AnalyticsSession.SDK_VERSION;
            clientBuilder.copyOnWrite();
            ClientInfoProto.setSdkVersion((ClientInfoProto) clientBuilder.instance, sdkVersion);
            String clientId = session.clientId;
            clientBuilder.copyOnWrite();
            ClientInfoProto.setClientId((ClientInfoProto) clientBuilder.instance, clientId);
            ClientInfoProto clientInfo = (ClientInfoProto) clientBuilder.build();
            eventBuilder.copyOnWrite();
            SessionEventProto.setClientInfo((SessionEventProto) eventBuilder.instance, clientInfo);
            ValueSupplier installIdSource = session.installIdSource;
            ProtoBuilder detailBuilder = SessionDetailProto.newBuilder();
            // Install info is attached only when the supplier yields a non-null id.
            String installId = (String) installIdSource.getValue();
            if (installId != null) {
                ProtoBuilder installBuilder = InstallInfoProto.newBuilder();
                installBuilder.copyOnWrite();
                InstallInfoProto.setInstallId((InstallInfoProto) installBuilder.instance, installId);
                InstallInfoProto installInfo = (InstallInfoProto) installBuilder.build();
                detailBuilder.copyOnWrite();
                SessionDetailProto.setInstallInfo((SessionDetailProto) detailBuilder.instance, installInfo);
            }
            String receiverSessionId = session.receiverSessionId;
            if (receiverSessionId != null) {
                long hash;
                try {
                    // Dashes are removed and at most the first 16 hex digits are parsed, then
                    // truncated to a signed long. Example: "12345678-9abc-def0-..." becomes
                    // 0x123456789abcdef0. An empty or non-hex id logs a warning and yields 0.
                    String digits = receiverSessionId.replace("-", "");
                    String prefix = digits.substring(0, Math.min(16, digits.length()));
                    hash = new BigInteger(prefix, 16).longValue();
                } catch (NumberFormatException e) {
                    LogFormatter log = AnalyticsSession.LOG;
                    Object[] args = {receiverSessionId};
                    Log.w(log.tag, log.format("receiverSessionId %s is not valid for hash", args), e);
                    hash = 0L;
                }
                detailBuilder.copyOnWrite();
                SessionDetailProto.setReceiverSessionHash((SessionDetailProto) detailBuilder.instance, hash);
            }
            List events = session.events;
            if (!events.isEmpty()) {
                ArrayList list = new ArrayList<>();
                for (SessionEvent event : (List<SessionEvent>) events) {
                    ProtoBuilder itemBuilder = EventProto.newBuilder();
                    int kind = event.kind;
                    itemBuilder.copyOnWrite();
                    EventProto.setKind((EventProto) itemBuilder.instance, kind);
                    // Both offset fields get the same value, the event time minus its session base
                    // time, truncated to an int.
                    int offset = (int) (event.time - event.baseTime);
                    itemBuilder.copyOnWrite();
                    EventProto.setStartOffset((EventProto) itemBuilder.instance, offset);
                    itemBuilder.copyOnWrite();
                    EventProto.setOffset((EventProto) itemBuilder.instance, offset);
                    Integer code = event.code;
                    if (code != null) {
                        int intValue = code;
                        itemBuilder.copyOnWrite();
                        EventProto.setCode((EventProto) itemBuilder.instance, intValue);
                    }
                    Boolean success = event.success;
                    if (success != null) {
                        boolean booleanValue = success;
                        itemBuilder.copyOnWrite();
                        EventProto.setSuccess((EventProto) itemBuilder.instance, booleanValue);
                    }
                    list.add((EventProto) itemBuilder.build());
                }
                detailBuilder.copyOnWrite();
                SessionDetailProto.setEvents((SessionDetailProto) detailBuilder.instance, list);
            }
            List pendingItems = session.pendingItems;
            if (!pendingItems.isEmpty()) {
                ArrayList list = new ArrayList<>();
                Iterator iterator = pendingItems.iterator();
                // No entry of this list can be converted
                if (iterator.hasNext()) {
                    throw Failures.castFailure(iterator);
                }
                detailBuilder.copyOnWrite();
                SessionDetailProto.setPendingItems((SessionDetailProto) detailBuilder.instance, list);
            }
            List commands = session.commands;
            if (!commands.isEmpty()) {
                ArrayList list = new ArrayList<>();
                for (CommandRecord command : (List<CommandRecord>) commands) {
                    String name = command.name;
                    ProtoBuilder itemBuilder = CommandProto.newBuilder();
                    int commandType;
                    // Known command names map to fixed codes, for example "seek" to 6 and "launch"
                    // to 22; any unlisted name maps to 1.
                    switch (name) {
                        case "queueInsert":
                            commandType = 13;
                            break;
                        case "launch":
                            commandType = 22;
                            break;
                        case "queueRemove":
                            commandType = 15;
                            break;
                        case "queueFetchItems":
                            commandType = 19;
                            break;
                        case "setPlaybackDevices":
                            commandType = 23;
                            break;
                        case "volume-mute":
                            commandType = 9;
                            break;
                        case "skipAd":
                            commandType = 21;
                            break;
                        case "status":
                            commandType = 10;
                            break;
                        case "queueUpdate":
                            commandType = 14;
                            break;
                        case "volume":
                            commandType = 7;
                            break;
                        case "setPlaybackRate":
                            commandType = 20;
                            break;
                        case "load":
                            commandType = 2;
                            break;
                        case "mute":
                            commandType = 8;
                            break;
                        case "play":
                            commandType = 3;
                            break;
                        case "seek":
                            commandType = 6;
                            break;
                        case "stop":
                            commandType = 5;
                            break;
                        case "pause":
                            commandType = 4;
                            break;
                        case "queueFetchItemRange":
                            commandType = 18;
                            break;
                        case "queueReorder":
                            commandType = 16;
                            break;
                        case "trackStyle":
                            commandType = 12;
                            break;
                        case "activeTracks":
                            commandType = 11;
                            break;
                        case "queueFetchItemIds":
                            commandType = 17;
                            break;
                        default:
                            commandType = 1;
                            break;
                    }
                    itemBuilder.copyOnWrite();
                    CommandProto.setCommandType((CommandProto) itemBuilder.instance, commandType);
                    // The request id is narrowed to an int; start and end offsets are measured
                    // from the command's own base time.
                    int requestId = (int) command.requestId;
                    itemBuilder.copyOnWrite();
                    CommandProto.setRequestId((CommandProto) itemBuilder.instance, requestId);
                    int status = command.status;
                    itemBuilder.copyOnWrite();
                    CommandProto.setStatus((CommandProto) itemBuilder.instance, status);
                    int startOffset = (int) (command.startTime - command.baseTime);
                    itemBuilder.copyOnWrite();
                    CommandProto.setStartOffset((CommandProto) itemBuilder.instance, startOffset);
                    int endOffset = (int) (command.endTime - command.baseTime);
                    itemBuilder.copyOnWrite();
                    CommandProto.setEndOffset((CommandProto) itemBuilder.instance, endOffset);
                    list.add((CommandProto) itemBuilder.build());
                }
                detailBuilder.copyOnWrite();
                SessionDetailProto.setCommands((SessionDetailProto) detailBuilder.instance, list);
            }
            if (session.connection != null) {
                ArrayList list = new ArrayList<>();
                ConnectionRecord connection = session.connection;
                int state = connection.state;
                ProtoBuilder itemBuilder = ConnectionProto.newBuilder();
                // Connection states 1 to 4 map to 2 to 5; any other state maps to 1. Only the
                // single current connection is written.
                int mappedState = state != 1 ? state != 2 ? state != 3 ? state != 4 ? 1 : 5 : 4 : 3 : 2;
                itemBuilder.copyOnWrite();
                ConnectionProto.setState((ConnectionProto) itemBuilder.instance, mappedState);
                int offset = (int) (connection.time - connection.baseTime);
                itemBuilder.copyOnWrite();
                ConnectionProto.setOffset((ConnectionProto) itemBuilder.instance, offset);
                list.add((ConnectionProto) itemBuilder.build());
                detailBuilder.copyOnWrite();
                SessionDetailProto.setConnections((SessionDetailProto) detailBuilder.instance, list);
            }
            Map channels = session.channels;
            if (!channels.isEmpty()) {
                ArrayList list = new ArrayList<>();
                // One entry per channel in the map's value order, with the current message count
                // and first and last offsets from each channel's base time.
                for (ChannelStats stats : (Collection<ChannelStats>) channels.values()) {
                    ProtoBuilder itemBuilder = ChannelProto.newBuilder();
                    int channelType = stats.channelType;
                    itemBuilder.copyOnWrite();
                    ChannelProto.setChannelType((ChannelProto) itemBuilder.instance, channelType);
                    int messageCount = stats.messageCount.get();
                    itemBuilder.copyOnWrite();
                    ChannelProto.setMessageCount((ChannelProto) itemBuilder.instance, messageCount);
                    int firstOffset = (int) (stats.firstTime - stats.baseTime);
                    itemBuilder.copyOnWrite();
                    ChannelProto.setFirstOffset((ChannelProto) itemBuilder.instance, firstOffset);
                    int lastOffset = (int) (stats.lastTime - stats.baseTime);
                    itemBuilder.copyOnWrite();
                    ChannelProto.setLastOffset((ChannelProto) itemBuilder.instance, lastOffset);
                    list.add((ChannelProto) itemBuilder.build());
                }
                detailBuilder.copyOnWrite();
                SessionDetailProto.setChannels((SessionDetailProto) detailBuilder.instance, list);
            }
            int errorCount = session.errorCount;
            detailBuilder.copyOnWrite();
            SessionDetailProto.setErrorCount((SessionDetailProto) detailBuilder.instance, errorCount);
            SessionDetailProto detail = (SessionDetailProto) detailBuilder.build();
            eventBuilder.copyOnWrite();
            SessionEventProto.setSessionDetail((SessionEventProto) eventBuilder.instance, detail);
            SessionEventProto sessionEvent = (SessionEventProto) eventBuilder.build();
            // After the event is handed to the session's logger the session is dropped, so the
            // next record starts a new one.
            session.logger.log(sessionEvent, 233);
            this.extra = null;
        }
    }

    /**
     * Only declared types are served. An EventPublisher request returns a new GuardedPublisher
     * wrapping the delegate's instance and the published events. An undeclared type goes to
     * Errors.fail.
     */
    @Override
    public Object getInstance(Class type) {
        // Only keys in the declared instance set are served. The EventPublisher key exists only
        // when the component publishes events, and its instance is wrapped so it carries the
        // published event set.
        if (((Set) primary).contains(DependencyKey.of(type))) {
            Object instance = ((DependencyContainer) fallback).getInstance(type);
            if (!type.equals(EventPublisher.class)) {
                return instance;
            }
            EventPublisher publisher = (EventPublisher) instance;
            return new GuardedPublisher((Set) owner, publisher);
        }
        Errors.fail(type, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Consults the set-instance keys in extra before delegating.
     */
    @Override
    public Set getInstanceSet(DependencyKey key) {
        if (((Set) extra).contains(key)) {
            return ((DependencyContainer) fallback).getInstanceSet(key);
        }
        Errors.fail(key, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /**
     * The index returned by ceilIndex is used only when it lies inside the array; past the end
     * there is no later event time and -1 is returned.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.secondary;
        int index = ArraySearch.ceilIndex(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * The array was filled in ascending order from a TreeSet, so indexes from
     * getNextEventTimeIndex map straight to these times.
     */
    @Override
    public long getEventTime(int index) {
        return ((long[]) secondary)[index];
    }

    @Override
    public InstanceProvider getProvider(Class type) {
        return getKeyedProvider(DependencyKey.of(type));
    }

    /**
     * The five keys stored at construction are passed, in field order, with the container to the
     * registrar's component factory.
     */
    @Override
    public Object create(DiscoveryManager container) {
        return FirebaseAuthRegistrar._lambda$getComponents$0((DependencyKey) primary, (DependencyKey) secondary,
                (DependencyKey) tertiary, (DependencyKey) extra, (DependencyKey) fallback, container);
    }

    /**
     * Consults the deferred keys in tertiary before delegating.
     */
    @Override
    public DeferredInstance getKeyedDeferred(DependencyKey key) {
        if (((Set) tertiary).contains(key)) {
            return ((DependencyContainer) fallback).getKeyedDeferred(key);
        }
        Errors.fail(key, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    /**
     * Every call builds a new object from its five sources: an EventScheduler for mode 4, an
     * UploadCoordinator for mode 7, and a WorkInitializer for any other mode, whose first source
     * is a constant value and not a supplier.
     */
    @Override
    public Object get() {
        switch (mode) {
            case 4:
                {
                    Executor executor = (Executor) ((InstanceSource) this.primary).get();
                    BackendLookup backends = (BackendLookup) ((InstanceSource) secondary).get();
                    ClickCallback2 workScheduler = (ClickCallback2) ((LazyInstance) tertiary).get();
                    StoreGuard store = (StoreGuard) ((InstanceSource) extra).get();
                    StoreGuard guard = (StoreGuard) ((InstanceSource) fallback).get();
                    return new EventScheduler(executor, backends, workScheduler, store, guard);
                }
            case 7:
                {
                    TimeSource timeSource = (TimeSource) ((InstanceSupplier) this.primary).get();
                    RecordStore recordStore = (RecordStore) ((InstanceSupplier) secondary).get();
                    BackendConfig backendConfig = (BackendConfig) ((InstanceSupplier) tertiary).get();
                    UploadPolicy uploadPolicy = (UploadPolicy) ((InstanceSupplier) extra).get();
                    RetryTracker retryTracker = (RetryTracker) ((InstanceSupplier) fallback).get();
                    return new UploadCoordinator(timeSource, recordStore, backendConfig, uploadPolicy, retryTracker);
                }
            default:
                {
                    HostContext hostContext = (HostContext) ((ConstantSource) this.primary).value;
                    RecordStore recordStore = (RecordStore) ((InstanceSupplier) secondary).get();
                    WorkQueue workQueue = (WorkQueue) ((InstanceSupplier) tertiary).get();
                    SyncLock syncLock = (SyncLock) ((InstanceSupplier) extra).get();
                    ClockPair clocks = (ClockPair) ((InstanceSupplier) fallback).get();
                    return new WorkInitializer(hostContext, recordStore, workQueue, syncLock, clocks);
                }
        }
    }

    /**
     * Image cues come first, then one text cue per region in the TreeMap's key order. Both collect
     * passes and the style pass start at the root's own region id.
     */
    @Override
    public List getCues(long timeUs) {
        TimedNode root = (TimedNode) this.primary;
        Map styles = (Map) this.tertiary;
        HashMap regions = (HashMap) this.extra;
        HashMap images = (HashMap) this.fallback;
        ArrayList imageRegions = new ArrayList<>();
        root.collectImages(timeUs, root.regionId, imageRegions);
        TreeMap regionOutputs = new TreeMap<>();
        root.collectText(timeUs, false, root.regionId, regionOutputs);
        root.applyStyles(timeUs, styles, regions, root.regionId, regionOutputs);
        ArrayList cues = new ArrayList<>();
        int size = imageRegions.size();
        int i = 0;
        while (i < size) {
            Object o = imageRegions.get(i);
            i++;
            Pair pair = (Pair) o;
            // Image regions whose image id has no entry are skipped; the others are decoded from
            // Base64 into a bitmap and placed using the region's position, line, width, height and
            // vertical type. Each image region id must be present in the regions map.
            String encodedImage = (String) images.get(pair.second);
            if (encodedImage == null) {
                continue;
            }
            byte[] imageBytes = Base64.decode(encodedImage, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            TextRegion region = (TextRegion) regions.get(pair.first);
            float position = region.position;
            float line = region.line;
            int lineType = region.lineType;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            cues.add(new CaptionCue(null, null, null, bitmap, line, 0, lineType, position, 0, Integer.MIN_VALUE, -3.4028235E38F,
                    width, height, false, -16777216, verticalType, 0.0F, 0));
        }
        for (Map.Entry entry : (Set<Map.Entry>) regionOutputs.entrySet()) {
            TextRegion region = (TextRegion) regions.get(entry.getKey());
            CaptionCueBuilder cueBuilder = (CaptionCueBuilder) entry.getValue();
            CharSequence text = cueBuilder.text;
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            // Text under deleted-text spans is removed before whitespace is normalized.
            for (DeletedTextSpan span : builder.getSpans(0, builder.length(), DeletedTextSpan.class)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces and trim spaces around line breaks
            for (int j = 0; j < builder.length(); j++) {
                if (builder.charAt(j) == ' ') {
                    int end;
                    int start = end = j + 1;
                    // Example: " a  \n b \n" collapses to " a \n b \n", loses its leading space,
                    // then the spaces after and before each newline, then the trailing newline,
                    // ending as "a\nb".
                    for (; end < builder.length() && builder.charAt(end) == ' '; end++) {}
                    int spaceCount = end - start;
                    if (spaceCount > 0) {
                        builder.delete(j, spaceCount + j);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }
            for (int j = 0; j < builder.length() - 1; j++) {
                if (builder.charAt(j) == '\n') {
                    int next = j + 1;
                    if (builder.charAt(next) == ' ') {
                        builder.delete(next, j + 2);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                builder.delete(builder.length() - 1, builder.length());
            }
            for (int j = 0; j < builder.length() - 1; j++) {
                if (builder.charAt(j) == ' ') {
                    int next = j + 1;
                    if (builder.charAt(next) == '\n') {
                        builder.delete(j, next);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            // The builder takes the region's layout, size and text size before it is built, so
            // every cue in a region shares that placement.
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            cueBuilder.line = line;
            cueBuilder.lineType = lineAnchor;
            cueBuilder.lineAnchor = region.lineType;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    /**
     * Consults the declared provider keys in secondary before delegating.
     */
    @Override
    public InstanceProvider getKeyedProvider(DependencyKey key) {
        if (((Set) secondary).contains(key)) {
            return ((DependencyContainer) fallback).getKeyedProvider(key);
        }
        Errors.fail(key, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    /**
     * Same declared-key check as getInstance, but EventPublisher instances are returned without
     * the wrapper.
     */
    @Override
    public Object getKeyedInstance(DependencyKey key) {
        if (((Set) primary).contains(key)) {
            return ((DependencyContainer) fallback).getKeyedInstance(key);
        }
        Errors.fail(key, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Wraps the class in a key and applies the deferred-key check of getKeyedDeferred.
     */
    @Override
    public DeferredInstance getDeferred(Class type) {
        return getKeyedDeferred(DependencyKey.of(type));
    }

    /**
     * A report of the local device is logged and rejected with false. Otherwise the cached devices
     * are snapshotted under the cache lock and searched without it for the first one whose cdsId
     * matches case-insensitively.
     */
    public boolean onDeviceFound(DiscoveryRequest explorer, Device sourceDevice) {
        boolean local = DeviceFactory.isLocal(sourceDevice);
        int index = 0;
        if (local) {
            DiscoveryLog.error(null, "DiscoveryManager", "Local device re-discovered again! This should not happen");
            return false;
        }
        ChannelCache cache = (ChannelCache) this.secondary;
        ArrayList allDevices;
        synchronized (cache) {
            allDevices = new ArrayList<>(cache.devices.size());
            for (Map.Entry entry : (Set<Map.Entry>) cache.devices.entrySet()) {
                Device cachedDevice = cache.deviceOf(entry);
                if (cachedDevice != null) {
                    allDevices.add(cachedDevice);
                }
            }
        }
        String sourceCdsId = sourceDevice.cdsId;
        Device duplicate = null;
        if (!StringChecks.isEmpty(sourceCdsId) && allDevices.size() != 0) {
            int size = allDevices.size();
            while (index < size) {
                Object o = allDevices.get(index);
                index++;
                Device candidate = (Device) o;
                String cdsId = candidate.cdsId;
                if (!StringChecks.isEmpty(cdsId) && sourceCdsId.equalsIgnoreCase(cdsId)) {
                    DiscoveryLog.debug("WPDeviceUtil", "Found CdsId in list:".concat(DeviceFactory.describe(candidate)), null);
                    duplicate = candidate;
                    break;
                }
            }
        }
        List transferredServices;
        if (duplicate != null) {
            // Only a duplicate of device type 5 is replaced: its services are read first, then it
            // is reported lost, which notifies the loss of each of its services. Duplicates of
            // other types are logged and kept.
            if (duplicate.deviceType == 5) {
                DiscoveryLog.info(null, "DiscoveryManager",
                        "Found duplicate WhisperCast device - removing and transferring services");
                // Read before onDeviceLost changes the duplicate's cache entry.
                transferredServices = ((ChannelCache) this.secondary).servicesOf(duplicate.uuid);
                onDeviceLost(explorer, duplicate);
            } else {
                DiscoveryLog.debug("DiscoveryManager",
                        "Found CDS Duplicate that is not a WhisperCastDisplay! New Device=" + DeviceFactory.describe(sourceDevice)
                        + " duplicate=" + DeviceFactory.describe(duplicate), null);
                transferredServices = null;
            }
        } else {
            transferredServices = null;
        }
        boolean updated = ((ChannelCache) this.secondary).addDevice(explorer, sourceDevice);
        DiscoveryLog.info(null, "DiscoveryManager", "deviceFound(): uuid=" + DeviceFactory.describe(sourceDevice) + " explorer="
                + explorer.getId() + " updated=" + updated);
        // The captured services are re-added under the new device only when addDevice reports a
        // change; the return value is that same flag.
        if (updated && transferredServices != null) {
            for (ServiceInfo service : (List<ServiceInfo>) transferredServices) {
                DiscoveryLog.debug("DiscoveryManager", "service transferred: device=" + DeviceFactory.describe(sourceDevice)
                        + ", service=" + service.serviceId, null);
                onServiceAdded(explorer, service, sourceDevice);
            }
        }
        return updated;
    }

    public void onDeviceLost(DiscoveryRequest explorer, Device sourceDevice) {
        // Services are read before the explorer is removed from the device's entry. An unknown
        // uuid counts as no change, and nothing is reported in that case.
        List lostServices = ((ChannelCache) this.secondary).servicesOf(sourceDevice.uuid);
        ChannelCache cache = (ChannelCache) this.secondary;
        boolean updated;
        synchronized (cache) {
            String deviceUuid = sourceDevice.uuid;
            if (cache.devices.containsKey(deviceUuid)) {
                updated = ((CacheEntry) cache.devices.get(deviceUuid)).removeExplorer(explorer);
            } else {
                updated = false;
            }
        }
        DiscoveryLog.debug("DiscoveryManager", "deviceLost(): uuid=" + DeviceFactory.describe(sourceDevice) + " explorer="
                + explorer.getId() + " updated=" + updated, null);
        if (updated && lostServices != null) {
            for (ServiceInfo service : (List<ServiceInfo>) lostServices) {
                ((ServiceRegistryImpl) this.primary).notifyServiceLost(explorer, service, sourceDevice);
            }
        }
    }

    /**
     * The failure text is posted to the handler, so it is handled on the handler's thread rather
     * than on the calling thread.
     */
    @Override
    public void onFailure(String response) {
        ((Handler) primary).post(new DispatchRunnable(37, this, response));
    }

    /**
     * Needs at least three default entries: favorites from index 0, categories from index 1 and
     * apps from index 2. Any parse or lookup exception is reported with the call's request URL,
     * and malformed JSON also carries the raw response.
     */
    @Override
    public void onSuccess(String response) {
        retrofit2.Call owner = (retrofit2.Call) this.extra;
        try {
            ApplicationModel applicationModel = (ApplicationModel) new Gson()
                    .fromJson(new StringReader(response), TypeToken.get(ApplicationModel.class));
            ArrayList listOfCategorizedApps = new ArrayList<>();
            if (((ApplicationDefaultModel) applicationModel.getDefaults().get(1)).getCategories().size() > 0
                    && ((ApplicationDefaultModel) applicationModel.getDefaults().get(0)).getFavorites().size() > 0) {
                // Every favorite is checked against every app by case-insensitive id; each match
                // gets the favorites text as its category and is added in favorite order.
                for (ApplicationFavoriteModel favorite : ((ApplicationDefaultModel) applicationModel.getDefaults().get(0))
                        .getFavorites()) {
                    for (ApplicationAppModel app : ((ApplicationDefaultModel) applicationModel.getDefaults().get(2)).getApps()) {
                        if (app.getAppId().equalsIgnoreCase(favorite.getAppId())) {
                            app.setAppCategoryName(applicationModel.getFavoritesText());
                            listOfCategorizedApps.add(app);
                        }
                    }
                }
                // Results are posted to the handler only when something matched; an empty match
                // list ends silently with no post and no report.
                if (listOfCategorizedApps.size() > 0) {
                    Handler handler = (Handler) this.primary;
                    String category = (String) this.secondary;
                    ApplicationAppModel appModel = (ApplicationAppModel) this.tertiary;
                    handler.post(new TaskRunner(1, this, appModel, listOfCategorizedApps, category));
                    return;
                }
            }
        } catch (JsonSyntaxException ex) {
            CrashReporter.report(owner.request().url().toString(), new Exception(ex.getMessage() + " Res:" + response));
        } catch (Exception ex) {
            CrashReporter.report(owner.request().url().toString(), ex);
        }
    }

    /**
     * Counts distinct event times, since the constructor removed duplicates through the TreeSet.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) secondary).length;
    }

    /**
     * The single-element list is built before locking. Under the shared lock, services from an
     * explorer whose type is marked unavailable are dropped; for the rest, only the updates
     * returned by the record store are published, and only when there are any.
     */
    public void addListener(DiscoveryRequest explorer, ServiceRecord service) {
        ArrayList list = new ArrayList<>();
        list.add(service);
        synchronized (extra) {
            if (!((ArrayList) tertiary).contains(explorer.getType())) {
                ArrayList matchingServices = ((ClickCallback2) secondary).addServices(explorer, list);
                if (!matchingServices.isEmpty()) {
                    ((RecordPublisher) primary).publish(matchingServices);
                }
                return;
            }
        }
    }

    /**
     * For each service record, the services of every unavailable type are removed; each record
     * that lost any becomes one update with its description, and all updates are published in one
     * batch.
     */
    public void notifyServices() {
        if (!((ArrayList) this.tertiary).isEmpty()) {
            ClickCallback2 callbacks = (ClickCallback2) this.secondary;
            ArrayList types = (ArrayList) this.tertiary;
            ArrayList updates = new ArrayList<>();
            // Both locks are held while the records are changed, the outer lock first and then the
            // record lock.
            synchronized (callbacks.outerLock) {
                synchronized (callbacks.recordLock) {
                    for (RecordHolder holder : (Collection<RecordHolder>) ((HashMap) callbacks.records).values()) {
                        DialogState update = new DialogState();
                        int size = types.size();
                        int i = 0;
                        while (i < size) {
                            Object o = types.get(i);
                            i++;
                            String type = (String) o;
                            if (holder.record.servicesByType.remove(type) != null) {
                                DialogState.addRemoved(update, type);
                            }
                        }
                        if (update.removedTypes != null) {
                            update.description = ClickCallback2.describe(holder);
                            updates.add(update);
                        }
                    }
                }
            }
            if (!updates.isEmpty()) {
                ((RecordPublisher) primary).publish(updates);
                return;
            }
        }
    }

    /**
     * The content is drawn first, then the full-view rectangle in the unrevealed paint if its
     * color has any alpha, then the drawable.
     */
    public void drawOverlay(Canvas canvas) {
        Paint unrevealedPaint = (Paint) this.tertiary;
        View view = (ViewGroup) this.secondary;
        RevealCircle circle = (RevealCircle) this.extra;
        int fullyRevealed = circle != null && circle.radius != Float.MAX_VALUE ? 0 : 1;
        RevealView revealView = (RevealView) this.primary;
        if (fullyRevealed == 0) {
            revealView.drawContent(canvas);
            if (Color.alpha(unrevealedPaint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), unrevealedPaint);
            }
        } else {
            revealView.drawContent(canvas);
            if (Color.alpha(unrevealedPaint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), unrevealedPaint);
            }
        }
        Drawable drawable = (Drawable) this.fallback;
        // The drawable is centered on the circle by translating the canvas and then undoing the
        // translation, so later drawing is not offset. Example: 40 by 40 bounds at center 100, 200
        // translate by 80, 180.
        if (drawable != null && (RevealCircle) this.extra != null) {
            Rect bounds = drawable.getBounds();
            float dx = ((RevealCircle) this.extra).centerX - bounds.width() / 2.0F;
            float dy = ((RevealCircle) this.extra).centerY - bounds.height() / 2.0F;
            canvas.translate(dx, dy);
            ((Drawable) this.fallback).draw(canvas);
            canvas.translate(-dx, -dy);
        }
    }

    /**
     * Returns a new RevealCircle built from the stored one, or null. The fully revealed marker
     * Float.MAX_VALUE is swapped for the real farthest-corner distance so callers always get a
     * finite radius.
     */
    public RevealCircle getCircle() {
        RevealCircle circle = (RevealCircle) this.extra;
        if (circle == null) {
            return null;
        }
        RevealCircle target = new RevealCircle(circle);
        if (target.radius == Float.MAX_VALUE) {
            float centerX = target.centerX;
            float centerY = target.centerY;
            View view = (ViewGroup) this.secondary;
            target.radius = Geometry.furthestCornerDistance(centerX, centerY, view.getWidth(), view.getHeight());
        }
        return target;
    }

    /**
     * True only when the content is opaque and the circle is either absent or fully revealed.
     */
    public boolean shouldReveal() {
        if (((RevealView) primary).isContentOpaque()) {
            RevealCircle circle = (RevealCircle) this.extra;
            if ((circle != null && circle.radius != Float.MAX_VALUE ? 0 : 1) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores five values in field order under the given mode; used by the roles whose methods only
     * read those fields.
     */
    public DiscoveryManager(Object o, Object o2, Object o3, Object o4, Object o5, int mode) {
        this.mode = mode;
        primary = o;
        secondary = o2;
        tertiary = o3;
        extra = o4;
        fallback = o5;
    }

    /**
     * Mode 17 analytics state: sessions read the sink and name; none exists until addRecord or
     * getOrCreateState creates one.
     */
    public DiscoveryManager(AnalyticsSink sink, SessionOptions options, String name) {
        mode = 17;
        this.primary = sink;
        this.secondary = options;
        this.tertiary = name;
        fallback = new CallbackRelay(this, 19);
    }

    /**
     * The getClass calls throw on a null resolver or generator, and an empty pattern map fails the
     * argument check.
     */
    public DiscoveryManager(BaseResolver resolver, KeyGenerator generator, HashMap patterns) {
        mode = 16;
        primary = new ConcurrentHashMap<>();
        resolver.getClass();
        this.secondary = resolver;
        generator.getClass();
        this.tertiary = generator;
        this.fallback = patterns;
        Conditions.checkArgument(!patterns.isEmpty());
        extra = Defaults.EMPTY;
    }

    /**
     * Hints with zero width and height, so fetches are created with 0, 0.
     */
    public DiscoveryManager(Context context) {
        this(context, new ImageHints(-1, 0, 0));
    }

    public DiscoveryManager(Context context, ImageHints hints) {
        mode = 15;
        this.primary = context;
        this.secondary = hints;
        // Resets the task and Uri fields so the first loadImage always starts a fetch.
        cancelLoad();
    }

    public DiscoveryManager(Context context, ExecutionContext executionContext) {
        this.mode = 11;
        // Each component gets the application context, which requireNonNull rejects when null; the
        // three components differ only in their final index.
        ContextComponent first = new ContextComponent(java.util.Objects.requireNonNull(context.getApplicationContext()), executionContext, 0);
        ContextComponent second = new ContextComponent(java.util.Objects.requireNonNull(context.getApplicationContext()), executionContext, 1);
        int sdkInt = Build.VERSION.SDK_INT;
        LegacyComponent legacy;
        // The legacy component exists only below API 28, with a separate class from API 24 on;
        // from API 28 it is null.
        if (sdkInt < 28) {
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            String tag = LegacySupport.TAG;
            legacy = sdkInt >= 24 ? new LegacyComponentApi24(applicationContext, executionContext)
                    : new LegacyComponentBase(applicationContext, executionContext);
        } else {
            legacy = null;
        }
        ContextComponent third = new ContextComponent(java.util.Objects.requireNonNull(context.getApplicationContext()), executionContext, 2);
        this.primary = context;
        this.secondary = first;
        tertiary = second;
        extra = legacy;
        fallback = third;
    }

    /**
     * Restricts the delegate container to the dependencies declared by the component.
     */
    public DiscoveryManager(ComponentSpec component, DependencyContainer delegate) {
        // Each declared dependency is sorted by injection and kind. Injection 0 goes to instances,
        // or to set instances when kind is 2; injection 2 goes to deferred; any other injection
        // goes to providers, or to set providers when kind is 2.
        this.mode = 8;
        HashSet instances = new HashSet<>();
        HashSet providers = new HashSet<>();
        HashSet deferred = new HashSet<>();
        HashSet setInstances = new HashSet<>();
        HashSet setProviders = new HashSet<>();
        Set dependencies = component.dependencies;
        Set publishedEvents = component.publishedEvents;
        for (DependencySpec dependency : (Set<DependencySpec>) dependencies) {
            int injection = dependency.injection;
            int kind = dependency.kind;
            int direct = injection == 0 ? 1 : 0;
            DependencyKey key = dependency.key;
            if (direct != 0) {
                if (kind == 2) {
                    setInstances.add(key);
                    continue;
                }
                instances.add(key);
                continue;
            }
            if (injection == 2) {
                deferred.add(key);
                continue;
            }
            if (kind == 2) {
                setProviders.add(key);
                continue;
            }
            providers.add(key);
        }
        // Publishing any event adds the EventPublisher key, which lets getInstance serve and wrap
        // the publisher.
        if (!publishedEvents.isEmpty()) {
            instances.add(DependencyKey.of(EventPublisher.class));
        }
        this.primary = DesugarCollections.unmodifiableSet(instances);
        this.secondary = DesugarCollections.unmodifiableSet(providers);
        tertiary = DesugarCollections.unmodifiableSet(deferred);
        extra = DesugarCollections.unmodifiableSet(setInstances);
        DesugarCollections.unmodifiableSet(setProviders);
        this.fallback = delegate;
        this.owner = publishedEvents;
    }

    public DiscoveryManager(TimedNode root, HashMap styles, HashMap regions, HashMap images) {
        // Mode 13 cue source: styles are stored as a read-only view.
        mode = 13;
        this.primary = root;
        this.extra = regions;
        this.fallback = images;
        tertiary = DesugarCollections.unmodifiableMap(styles);
        TreeSet eventTimeSet = new TreeSet<>();
        int i = 0;
        // The TreeSet sorts the times and removes duplicates, so the array is strictly ascending.
        root.collectEventTimes(eventTimeSet, false);
        long[] eventTimes = new long[eventTimeSet.size()];
        Iterator iterator = eventTimeSet.iterator();
        while (iterator.hasNext()) {
            eventTimes[i] = (Long) iterator.next();
            i++;
        }
        secondary = eventTimes;
    }

    public DiscoveryManager(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        mode = 10;
        extra = new ArrayDeque<>();
        this.primary = preferences;
        secondary = "topic_operation_queue";
        tertiary = ",";
        this.fallback = executor;
    }

    /**
     * Mode 5 background manager: fallback starts null and receives the device version in
     * refreshState.
     */
    public DiscoveryManager(RecordPublisher publisher) {
        mode = 5;
        secondary = new ClickCallback2();
        tertiary = new ArrayList<>();
        extra = new Object();
        fallback = null;
        this.primary = publisher;
        // These aliases point at the same lock and record store as extra and secondary.
        ready = extra;
        deviceConfigs = secondary;
    }

    public DiscoveryManager(ServiceRegistryImpl registry, RecordPublisher publisher) {
        // Mode 6 discovery manager: both secondary and store point at the registry's channel
        // cache.
        mode = 6;
        this.primary = registry;
        this.secondary = registry.channelCache;
        this.store = registry.channelCache;
        ConnectivityVerifier verifier = new ConnectivityVerifier();
        // The scheduler refers back to this manager, and the validator is built from this manager
        // and that scheduler; the verifier stays unstarted until startExplorers.
        VerificationScheduler scheduler = verifier.scheduler = new VerificationScheduler(this);
        DeviceValidator validator = new DeviceValidator(this, scheduler);
        VerificationScheduler currentScheduler = verifier.scheduler;
        verifier.validator = validator;
        verifier.scheduler = currentScheduler;
        verifier.started = false;
        tertiary = verifier;
        extra = DesugarCollections.synchronizedSet(new HashSet<>());
        // A new mode 5 manager sharing the publisher receives the start and re-announce work
        // described above.
        fallback = new DiscoveryManager(publisher);
    }

    public DiscoveryManager() {
        // Mode 14 sets nothing else; its fields stay null.
        mode = 14;
    }

    public DiscoveryManager(RevealView revealView) {
        mode = 3;
        this.primary = revealView;
        View hostView;
        View view = hostView = (View) revealView;
        secondary = (ViewGroup) hostView;
        // A view group skips its own drawing by default, so this is needed for drawOverlay to run.
        view.setWillNotDraw(false);
        new Path();
        new Paint(7);
        // Flag 1 is anti-aliasing; color 0 is fully transparent, so no overlay rectangle is drawn
        // until setColor2 sets a visible color.
        Paint unrevealedPaint = new Paint(1);
        tertiary = unrevealedPaint;
        unrevealedPaint.setColor(0);
    }

    public DiscoveryManager(ArrayList targets, List swatches) {
        // Mode 1: the dominant swatch is the one with the largest population.
        mode = 1;
        this.primary = swatches;
        this.secondary = targets;
        this.extra = new SparseBooleanArray();
        int i = 0;
        tertiary = new IndexedMap(0);
        int count = swatches.size();
        int maxPopulation = Integer.MIN_VALUE;
        Swatch dominant = null;
        for (; i < count; i++) {
            Swatch swatch = (Swatch) swatches.get(i);
            int population = swatch.getPopulation();
            // The strict comparison keeps the first of equally populated swatches; an empty list
            // leaves the dominant swatch null.
            if (population > maxPopulation) {
                dominant = swatch;
                maxPopulation = population;
            }
        }
        fallback = dominant;
    }

    public DiscoveryManager(OwnerActivity host, Handler handler, String category, ApplicationAppModel appModel, retrofit2.Call owner) {
        // Mode 2 response handler: the host is stored twice, and the call in extra supplies the
        // URL for crash reports in onSuccess.
        mode = 2;
        this.fallback = host;
        this.owner = host;
        this.primary = handler;
        this.secondary = category;
        this.tertiary = appModel;
        this.extra = owner;
    }

    /**
     * Background manager: the channels listed in secondary are unavailable; its discovery store
     * keeps them. Called with lock held.
     */
    public void applyChannels() {
        ((BackgroundDiscoveryExplorer) store).setUnavailableChannels((ArrayList) secondary);
    }

    /**
     * Runs the same checks as markDiscoverableList, including its failure before the verifier has
     * started.
     */
    public void verifyConnectivity(List devices) {
        markDiscoverableList(devices);
    }

    /**
     * Same lookup as findExplorer: an empty or null id returns null.
     */
    public static DiscoveryRequest getExplorer(String explorerId) {
        return findExplorer(explorerId);
    }

    /**
     * The channel name is compared with each explorer's type, exactly and case-sensitively.
     */
    public static HashSet explorersForChannel(String channel) {
        return explorersOfType(channel);
    }
}
