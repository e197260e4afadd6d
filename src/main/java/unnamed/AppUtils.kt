/*
 * Gathers top-level helpers for several unrelated areas: a script runtime's value comparison,
 * conversion and argument checks, device and service discovery bookkeeping, building media items
 * for playback with optional DRM, view geometry and insets, and coroutine timeout and channel
 * draining. The discovery helpers share one pattern: compare the services cached for a device with
 * a fresh list, then report lost, added and found events to the DiscoveryManager. The media
 * helpers all route their URL through getMimeType before building a MediaItem. The only shared
 * mutable state is the reflective Canvas barrier cache, which is filled once by
 * setDrawOrderBarrier and read on every later call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils")

package unnamed

import android.content.Context
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.Util
import com.google.common.collect.ImmutableList
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Collections
import java.util.Objects
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.TimeoutCancellationException
import org.apache.thrift.TException

/**
 * Filled once by setDrawOrderBarrier on pre-29 devices; stays null if the lookup failed, which
 * turns later barrier calls into no-ops.
 */
var reorderBarrierMethod: Method? = null
var inorderBarrierMethod: Method? = null
/**
 * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is never
 * retried.
 */
var barrierMethodsResolved = false
val EMPTY_BYTES = ByteArray(0)

/**
 * Values of different runtime classes are never equal; within a class, numbers compare by value,
 * strings by text, symbols by primitive value, and all other kinds by reference.
 */
fun areValuesEqual(a: JsValue, b: JsValue): Boolean {
    if (a.javaClass != b.javaClass) return false

    return when {
        // Undefined and null are always equal to themselves
        a is JsUndefined || a is JsNull -> true

        // Numbers
        a is JsNumber -> {
            // NaN is unequal to everything, itself included, so a NaN number compared with the
            // same instance still gives false.
            if (a.numberValue().isNaN() || b.numberValue().isNaN()) false
            else a.numberValue().equals(b.numberValue())
        }

        // Strings
        a is JsString -> {
            a.stringValue() == b.stringValue()
        }

        // Symbols
        a is JsSymbol -> {
            a.primitiveValue() == b.primitiveValue()
        }

        // Anything else - identity comparison
        else -> {
            a === b
        }
    }
}


/**
 * Reports each known remote device as lost for this request, but only if it carries the route that
 * the request's explorer uses; explorers other than "mdns" and "tcomm" report nothing.
 */
fun handleKnownDevices(
    request: DiscoveryRequest,
    manager: DiscoveryManager,
    registrarInterface: RegistrarInterface
) {
    var devices: ArrayList<Device>? = null
    // A failing registrar is logged and handled the same as an empty device list.
    try {
        devices = registrarInterface.getKnownDevices(null)
    } catch (e: java.lang.Exception) {
        Logger2.error(e, "DiscoveryUtil", "Exception when getting known devices from registrar")
    }
    if (devices == null || devices.isEmpty()) {
        Logger2.debug("DiscoveryUtil", "No known devices present. Not handling devices lost.", null)
        return
    }
    for (device in devices) {
        // The local device is never reported as lost.
        if (DeviceNames.isLocalDevice(device)) {
            continue
        }
        val discoveryType = request.getExplorerId()
        if ("mdns" == discoveryType) {
            if (device == null || device.routes == null || !device.routes.containsKey("inet")) {
                continue
            }
        } else if ("tcomm" == discoveryType) {
            // A "tcomm" device counts only when its "cloud" route has a non-empty address; a
            // "cloud" route with an empty address is skipped.
            if (device == null || device.routes == null || !device.routes.containsKey("cloud") || TextChecks.isEmpty((device.routes.get("cloud") as RouteInfo).address)) {
                continue
            }
        } else {
            continue
        }
        manager.onDeviceLost(request, device)
    }
}

/**
 * Returns the parent's bounds measured from the child's screen origin, sized to the parent.
 * Example: parent at (100,200) sized 400x300 and child at (130,250) give Rect(-30,-50,370,250).
 */
fun getRelativeBounds(child: View?, parent: View): Rect {
    val parentLocation = IntArray(2)
    parent.getLocationOnScreen(parentLocation)
    val parentX = parentLocation[0]
    val parentY = parentLocation[1]
    val childLocation = IntArray(2)
    // A null child throws here.
    child!!.getLocationOnScreen(childLocation)
    val childX = childLocation[0]
    val childY = childLocation[1]
    return Rect(
        parentX - childX,
        parentY - childY,
        parentX - childX + parent.width,
        parentY - childY + parent.height
    )
}

fun dpToPx(context: Context, dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        context.resources.displayMetrics
    )
}

/**
 * Passes the operation, the limit, the actual count and a message fragment to
 * ArgumentErrors.report when too few arguments are given; the three require helpers differ only in
 * the test and the fragment.
 */
fun requireMinArgs(
    operation: String,
    min: Int,
    args: List<JsValue>
) {
    val argCount = args.size
    if (argCount < min) {
        ArgumentErrors.report(operation, min, argCount, " operation requires at least ")
    }
}

fun requireExactArgs(
    operation: String,
    expected: Int,
    args: List<JsValue>
) {
    val argCount = args.size
    if (argCount != expected) {
        ArgumentErrors.report(operation, expected, argCount, " operation requires ")
    }
}

/**
 * Unlike its siblings, this one takes the limit before the operation name and needs an ArrayList.
 */
fun requireMaxArgs(
    max: Int,
    operation: String,
    args: ArrayList<JsValue>
) {
    val argCount = args.size
    if (argCount > max) {
        ArgumentErrors.report(operation, max, argCount, " operation requires at most ")
    }
}

fun areLongsEqual(
    l1: Long,
    l2: Long
): Boolean {
    return l1 == l2
}

/**
 * The MIME type comes from the URL's extension via getMimeType; a null poster leaves the artwork
 * URI unset.
 */
fun buildMediaItem(contentId: String, mediaUrl: String, streamName: String?, desc: String?, posterUrl: String?): MediaItem {
    val mimeType = getMimeType(mediaUrl)

    val mediaMetaData = MediaMetadata.Builder()
    mediaMetaData.setTitle(streamName)
    mediaMetaData.setArtworkUri(if (posterUrl == null) null else Uri.parse(posterUrl))
    mediaMetaData.setDescription(desc)
    val metadata = mediaMetaData.build()

    val uri: Uri? = Uri.parse(mediaUrl)

    return MediaItem.Builder().setMediaId(contentId).setUri(uri).setMimeType(mimeType)
        .setMediaMetadata(metadata).build()
}

/**
 * A null or empty id goes straight to the error report; otherwise the id is parsed as a decimal
 * integer, so non-numeric text throws NumberFormatException before the lookup.
 */
fun lookupCommand(commandId: String?): JsCommand? {
    val command =
        if (!commandId.isNullOrEmpty()) {
            JsCommand.COMMANDS[commandId.toInt()]
        } else {
            null
        }
    if (command != null) {
        return command
    } else {
        ErrorReporter.illegalArgument(
            "Unsupported commandId $commandId"
        )
    }
    // Reached only when ErrorReporter.illegalArgument returns normally.
    return null
}

// Picks size limits that fit into a packed constraints value
fun packSizeConstraints(
    memoryFlags: Int,
    speedFlags: Int,
    inputSize: Int,
    outputSize: Int
): Long {
    var limit = 262142
    val input = minOf(inputSize, 262142)
    val output = if (outputSize == Int.MAX_VALUE) Int.MAX_VALUE else minOf(outputSize, 262142)
    val total = if (output == Int.MAX_VALUE) input else output

    // Totals below 8191 keep the default limit 262142; larger totals get a smaller limit, and
    // totals of 262143 or more are reported and yield 0.
    if (total >= 8191) {
        if (total < 32767) {
            limit = 65534
        } else if (total < 65535) {
            limit = 32766
        } else {
            if (total >= 262143) {
                ErrorReporter.illegalArgument("Can't represent a size of $total in Constraints")
                return 0L
            }
            limit = 8190
        }
    }

    // Int.MAX_VALUE passes through unchanged for speedFlags, while the memory value is always
    // clamped to the limit.
    val constrainedEfficiency = if (speedFlags != Int.MAX_VALUE) {
        minOf(limit, speedFlags)
    } else {
        Int.MAX_VALUE
    }

    return AppLog.packConstraints(minOf(limit, memoryFlags), constrainedEfficiency, input, output)
}

/**
 * Converts a runtime value to plain JVM data: the no-value marker becomes null, the empty marker
 * becomes "", objects become maps, arrays become lists, non-NaN values become Doubles and all
 * others their string form.
 */
fun unwrapValue(jvalue: JsValue): Any? = when {
    JsValue.NO_VALUE == jvalue -> null
    JsValue.EMPTY_VALUE == jvalue -> ""
    jvalue is JsObject -> convertMap(jvalue)
    // Objects and arrays are matched before the number test, so they are never turned into
    // numbers.
    jvalue is JsArray -> {
        val list = ArrayList<Any>()
        for (i in 0 until jvalue.length()) {
            // Elements that convert to null are dropped, so later elements shift down: [1,
            // NO_VALUE, 3] becomes [1.0, 3.0].
            unwrapValue(jvalue.getElement(i))?.let(list::add)
        }
        list
    }
    !jvalue.numberValue().isNaN() -> jvalue.numberValue()
    else -> jvalue.stringValue()
}

/**
 * Keys are copied into a list before reading so the property map is not iterated while values are
 * converted; properties that convert to null are left out of the result.
 */
fun convertMap(map: JsObject): HashMap<String, Any> {
    val gbvs = HashMap<String, Any>()
    val targetList = ArrayList(map.properties.keys)
    for (k in targetList) {
        val key = k as String
        val value = unwrapValue(map.getProperty(key))
        if (value != null) { gbvs[key] = value }
    }
    return gbvs
}


/**
 * Calls the block with the receiver and the constant 1.
 */
fun startCoroutine(receiver: CoroutineReceiver, block: BlockFunction) {
    block.invoke(receiver, 1)
}

/**
 * Inserts a reorder barrier when insert is true and an inorder barrier otherwise. API 29 and above
 * use the public Canvas call; older versions look up the hidden Canvas methods once by reflection
 * and reuse them.
 */
fun setDrawOrderBarrier(canvas: Canvas, insert: Boolean) {
    when {
        Build.VERSION.SDK_INT >= 29 -> {
            CanvasApi29.IMPL.setBarrier(canvas, insert)
            return
        }
        !barrierMethodsResolved -> {
            try {
                // On API 28 getDeclaredMethod is itself fetched and invoked reflectively, and that
                // call then looks up the two Canvas methods.
                if (Build.VERSION.SDK_INT == 28) {
                    val getDeclaredMethod =
                        Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            arrayOf<Class<*>>().javaClass
                        )
                    reorderBarrierMethod = getDeclaredMethod
                        .invoke(
                            Canvas::class.java,
                            "insertReorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                    inorderBarrierMethod = getDeclaredMethod
                        .invoke(
                            Canvas::class.java,
                            "insertInorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                } else {
                    reorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                        "insertReorderBarrier",
                        *arrayOfNulls<Class<*>>(0)
                    )
                    inorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                        "insertInorderBarrier",
                        *arrayOfNulls<Class<*>>(0)
                    )
                }
                // Lookup errors are swallowed; the methods may stay null, and the safe calls below
                // then do nothing.
                reorderBarrierMethod?.setAccessible(true)
                inorderBarrierMethod?.setAccessible(true)
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            } catch (ignored: NoSuchMethodException) {
            }
            barrierMethodsResolved = true
        }
    }
    // Invocation failures are swallowed too, so a failed barrier leaves the canvas unchanged and
    // the call returns normally.
    try {
        if (insert) {
            reorderBarrierMethod?.invoke(canvas, *arrayOfNulls<Any>(0))
        }
        if (!insert) {
            inorderBarrierMethod?.invoke(canvas, *arrayOfNulls<Any>(0))
        }
    } catch (ignored: IllegalAccessException) {
    } catch (ignored: InvocationTargetException) {
    }
}

/**
 * Loads the service list stored under the device's service hash and reconciles it with the
 * services cached for the device. Returns null when no stored list can be obtained; otherwise
 * returns a record of the device with the stored services.
 */
fun syncServicesByHash(
    device: Device,
    hash: String,
    discoveryStore: ChannelCache,
    discoveryManager: DiscoveryManager,
    discoveryRequest: DiscoveryRequest,
    forceUpdate: Boolean
): ServiceRecord? {
    var serviceList: List<ServiceDescription>?
    if (TextChecks.isEmpty(hash)) {
        serviceList = Collections.emptyList()
    } else {
        val registry = ServiceRegistry.getInstance()
        val hashStore = if (registry != null) {
            (registry.getComponent(HashComponent::class.java) as HashComponent).config.hashStore
        } else {
            null
        }
        if (hashStore != null) {
            var cursor: Cursor? = null
            serviceList = try {
                cursor = hashStore.database.query(
                    "hashservices", HashServicesStore.COLUMNS, "hash=?",
                    arrayOf(hash), null, null, null
                )
                var found: List<ServiceDescription>? = Collections.emptyList()
                if (cursor != null && cursor.moveToFirst()) {
                    // Column 1 of HashServicesStore.COLUMNS holds the serialized service list; a
                    // null or zero-length blob leaves the list empty.
                    val blob = cursor.getBlob(1)
                    if (blob != null && blob.size != 0) {
                        try {
                            found = ServiceCodec.decode(blob)
                        } catch (e: TException) {
                            Logger2.error(e, "AndroidHashServicesProvider", "Failed to de-serialize services hash data")
                            // A blob that fails to decode is deleted from the store, so the next
                            // lookup for this hash finds no row.
                            hashStore.deleteHash(hash)
                        }
                    }
                }
                found
            } catch (e: Exception) {
                Logger2.error(e, "AndroidHashServicesProvider", "Fail to query database")
                Collections.emptyList()
            } finally {
                cursor?.close()
            }
            if (serviceList == null) {
                serviceList = Collections.emptyList()
            }
        } else {
            serviceList = Collections.emptyList()
        }
    }
    if (serviceList!!.isEmpty()) {
        Logger2.warn("DiscoveryUtil", "Service hash not present in database for Device: " + DeviceNames.describe(device), null)
        return null
    }
    // The cached list is sorted in place with SERVICE_ORDER before the comparison, so equality
    // depends on the stored list using the same order.
    val currentServiceList = discoveryStore.getServices(device.id)
    when {
        currentServiceList == null -> Logger2.error(
            null,
            "DiscoveryStore",
            "Invalid input null services, can't sort"
        )
        else -> Collections.sort(currentServiceList, ChannelCache.SERVICE_ORDER)
    }
    // When the lists match, handleServicesFound decides whether anything is reported. Otherwise
    // the device is reported found, cached services missing from the stored list are reported
    // lost, and every stored service is reported added. Example: cached {A,B,C} and stored {B,C,D}
    // report A lost and B, C, D added.
    if (currentServiceList == serviceList) {
        handleServicesFound(device, discoveryStore, discoveryManager, discoveryRequest, forceUpdate)
    } else {
        discoveryManager.onDeviceFound(
            discoveryRequest,
            device
        )
        val hashSet = HashSet<ServiceDescription>()
        if (currentServiceList != null && !currentServiceList.isEmpty()) {
            hashSet.addAll(currentServiceList)
            hashSet.removeAll(serviceList)
            Logger2.debug(
                "DiscoveryUtil",
                "Remove Service Size: " + hashSet.size,
                null
            )
            for (service in hashSet) {
                discoveryManager.onServiceLost(
                    discoveryRequest,
                    service,
                    device
                )
            }
        }
        for (service in serviceList) {
            discoveryManager.onServiceAdded(
                discoveryRequest,
                service,
                device
            )
        }
    }
    return ServiceRecord(device, serviceList)
}

/**
 * Prefers the window's content container; otherwise falls back to the root view when it is a
 * ViewGroup other than the view itself, and returns null when neither applies.
 */
fun getRootViewGroup(view: View): ViewGroup? {
    val rootView = view.rootView
    var contentView = rootView.findViewById<ViewGroup>(android.R.id.content)
    if (contentView != null) {
        return contentView
    }
    if (rootView != view && rootView is ViewGroup) {
        contentView = rootView
    } else {
        contentView = null
    }
    return contentView
}

/**
 * Saves the view's current relative padding so the insets listener can apply insets on top of the
 * original values rather than on padding it already changed.
 */
fun applyWindowInsets(view: View, applier: InsetsListener) {
    val defColId = view.paddingStart
    val defColRow = view.paddingTop
    val defRowSpan = view.paddingEnd
    val defRowId = view.paddingBottom
    val initialState = Padding()
    initialState.start = defColId
    initialState.top = defColRow
    initialState.end = defRowSpan
    initialState.bottom = defRowId
    val listener0 = HandlerHolder(20, applier, initialState)
    InsetsCompat.setListener(view, listener0)

    // Insets are dispatched only to attached views, so a detached view asks for them again once it
    // is attached.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(RequestInsetsOnAttach())
    }
}

/**
 * Increments the script instruction counter stored under "runtime.counter" and stops once the
 * count would pass one million. Example: a stored 1000000 gives 1000001, which is reported and not
 * stored, so the stored count never goes above 1000000.
 */
fun incrementCounter(context: ExecutionContext) {
    // toInt32 wraps the sum, and NaN becomes 0, so a missing or non-numeric counter restarts at 1.
    val newCount: Int = toInt32(context.lookup("runtime.counter").numberValue() + 1.0)
    if (newCount > 1000000) {
        ErrorReporter.illegalState("Instructions allowed exceeded")
    } else {
        context.assign(
            "runtime.counter",
            JsNumber(newCount.toDouble())
        )
    }
}

/**
 * Builds a bare item with an empty media id and no metadata, clipping or DRM.
 */
fun buildPlaybackItem(uri: String): MediaItem {
    AppLog.info("PLAYBACK_URL ->" + uri)

    val parsedUri: Uri? = Uri.parse(uri)
    val mimeType = getMimeType(uri)

    return MediaItem.Builder().setMediaId("").setUri(parsedUri).setMimeType(mimeType).build()
}

/**
 * Maps a URL to a MIME type: an explicit HLS format marker wins; otherwise the text after the last
 * dot, cut at "?", is matched case-insensitively against .mpd, .m3u8 and .mp4. Example:
 * "…/video.M3U8?token=1" gives ".M3U8" and so HLS.
 */
fun getMimeType(url: String?): String {
    try {
        if (url!!.contains("(format=m3u8-aapl-v3)")) {
            return "application/x-mpegURL"
        } else if (url.contains(".")) {
            // The last dot anywhere in the URL is used, including one inside a query string or
            // host name.
            var ext = url.substring(url.lastIndexOf("."))
            if (ext.contains("?")) {
                ext = ext.substring(0, ext.indexOf("?"))
            }
            if (ext.equals(".mpd", ignoreCase = true)) {
                return "application/dash+xml"
            } else if (ext.equals(".m3u8", ignoreCase = true)) {
                return "application/x-mpegURL"
            } else if (ext.equals(".mp4", ignoreCase = true)) {
                return "application/mp4"
            } else {
                return when (Util.inferContentType(
                    Uri.parse("file:///$url")
                )) {
                    0 -> "application/dash+xml"
                    2 -> "application/x-mpegURL"
                    else -> "application/mp4"
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return "application/mp4"
}

/**
 * Builds a full item with metadata, whole-source clipping and optional DRM, then returns null
 * after reporting an error if cleartext HTTP is not permitted for it or if the device lacks the
 * DRM scheme.
 */
fun createMediaItem(
    url: String?,
    name: String?,
    licenseUrl: String?,
    drmScheme: String?,
    desc: String?,
    poster: String?
): MediaItem? {
    AppLog.debug(
        "createMediaItem -> URL== " + url)
    var configProperties: MediaItem.DrmConfiguration? = null
    val uri: Uri? = if (url == null) null else Uri.parse(url)
    val mimeType: String = getMimeType(url)

    val mediaMetaData = MediaMetadata.Builder()
    mediaMetaData.setTitle(name)
    mediaMetaData.setArtworkUri(if (poster == null) null else Uri.parse(poster))
    mediaMetaData.setDescription(desc)
    val metadata = mediaMetaData.build()

    val positionProperties = MediaItem.ClippingConfiguration.Builder()
    positionProperties.setStartPositionMs(0L)
    positionProperties.setEndPositionMs(C.TIME_END_OF_SOURCE)

    val sourceProperties = positionProperties.build()
    AppLog.debug("populateDrmPropertiesFromIntent $licenseUrl ==>$drmScheme")
    // A scheme name that media3 cannot map to a UUID results in an item without DRM and no error.
    if (drmScheme != null) {
        val drmSchemeUuid: UUID? = Util.getDrmUuid(drmScheme)
        AppLog.debug("populateDrmPropertiesFromIntent $drmSchemeUuid")
        if (drmSchemeUuid != null) {
            val schemeProperties = MediaItem.DrmConfiguration.Builder(drmSchemeUuid)
            schemeProperties.setLicenseUri(if (licenseUrl == null) null else Uri.parse(licenseUrl))
            // The license server is always the given URL, even if the media carries its own
            // license URL; the empty track-type list adds no forced sessions.
            schemeProperties.setForceDefaultLicenseUri(true)
            schemeProperties.setForcedSessionTrackTypes(ImmutableList.of())
            configProperties = schemeProperties.build()
        }
    }

    val item = MediaItem.Builder().setMediaId("").setUri(uri).setMimeType(mimeType)
        .setClippingConfiguration(sourceProperties).setDrmConfiguration(configProperties)
        .setMediaMetadata(metadata).build()
    val playbackType = arrayOf(item)

    // media3 checks whether any of the given items uses http while the app disallows cleartext
    // traffic.
    val cleartextPermitted = Util.checkCleartextTrafficPermitted(*playbackType)
    if (cleartextPermitted) {
        val drmConfiguration = item.localConfiguration?.drmConfiguration
        if (drmConfiguration != null) {
            val schemeUuid = drmConfiguration.scheme
            // Older API levels only know the legacy Clearkey UUID
            val checkedUuid = if (Build.VERSION.SDK_INT < 27 && Objects.equals(schemeUuid, C.CLEARKEY_UUID)) {
                C.COMMON_PSSH_UUID
            } else {
                schemeUuid
            }
            if (!MediaDrm.isCryptoSchemeSupported(checkedUuid)) {
                AppLog.debug("This device does not support the required DRM scheme")
                ErrorReporter.reportError("This device does not support the required DRM scheme")
                return null
            }
        }
        return item
    }
    AppLog.debug("Cleartext HTTP traffic not permitted.")
    ErrorReporter.reportError(
        "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted"
    )
    return null
}

/**
 * Runs the block with a deadline and returns its result, or suspends if the block does. A
 * non-positive time throws TimeoutCancellationException before the block starts.
 */
suspend fun withTimeout(timeMillis: Long, block: BlockFunction): Any? {
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = TimeoutCoroutine(timeMillis, uCont)
        // Schedule the timeout and release it once the coroutine completes
        val handle = Delays.of(coroutine.uCont.context).scheduleTimeout(coroutine.time, coroutine, coroutine.jobContext)
        Checks.attachCompletion(coroutine, true, DisposeHandler(handle))
        var result: Any? = try {
            // Compiled lambdas are called directly; other blocks go through Undispatched.start.
            // Either way, an exception is turned into a failed result instead of escaping.
            if (block !is CompiledLambda) {
                Undispatched.start(block, coroutine, coroutine)
            } else {
                block.invoke(coroutine, coroutine)
            }
        } catch (e: Throwable) {
            FailedResult(e, false)
        }
        if (result === COROUTINE_SUSPENDED) {
            return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
        }
        val state = coroutine.completeWith(result)
        // The block returned, but the coroutine still waits for child jobs, so the caller suspends
        // until they finish.
        if (state === JobStates.WAITING_CHILDREN) {
            return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
        }
        if (state is FailedResult) {
            val cause = state.cause
            // Failures other than this coroutine's own timeout are rethrown as-is. On its own
            // timeout, a block that itself failed rethrows the block's exception; otherwise the
            // block's return value is returned.
            if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                throw cause
            }
            if (result is FailedResult) {
                throw result.cause
            }
        } else {
            result = JobStates.unbox(state)
        }
        result
    }
}

/**
 * Reads a Serializable map from the bundle and copies its Int entries into an unmodifiable map; a
 * missing key gives the shared empty map.
 */
fun getIntegerMapFromBundle(key: String, bundle: Bundle): Map<*, *> {
    val intMap = bundle.getSerializable(key) as Map<*, *>?
    if (intMap == null) {
        return FixedMaps.EMPTY
    }

    val map: MutableMap<Int, Int> = HashMap()
    for (entry in intMap.entries) {
        // Entries with a null key or value are skipped; a non-Int key or value throws
        // ClassCastException.
        if (entry != null && entry.key != null && entry.value != null) {
            map.put(entry.key as Int, entry.value as Int)
        }
    }
    return Collections.unmodifiableMap(map)
}

/**
 * Forwards every element of the channel to the collector. A collector already closed with an error
 * throws that error before anything is read.
 */
suspend fun consumeChannel(
    collector: ValueCollector, channel: ValueChannel, consume: Boolean
) {
    if (collector is ClosedValue) throw collector.error
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            collector.emit(iterator.next())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // When consume is set the channel is always cancelled: without a cause on success, with a
        // failure that is a CancellationException as-is, and with any other failure wrapped in a
        // new CancellationException.
        if (consume) {
            if (cause == null) {
                channel.cancel(null)
            } else {
                var abortException = cause as? CancellationException
                if (abortException == null) {
                    abortException = CancellationException("Channel was consumed, consumer had failed")
                    abortException.initCause(cause)
                }
                channel.cancel(abortException)
            }
        }
    }
}

/**
 * Exchanges service lists with a remote device, making up to three attempts. The first successful
 * reply is cached and reconciled against the previously cached list; after three failures the
 * device is reported lost and null is returned.
 */
fun exchangeServices(device: Device, manager: DiscoveryManager, routeId: String, request: DiscoveryRequest, store: ChannelCache): ServiceRecord? {
    manager.onDeviceFound(request, device)
    // Read once before the loop, so the comparison uses the list cached before this exchange
    // stores the new one.
    val list = store.getServices(device.id)
    for (attempt in 0..2) {
        Logger2.debug("DiscoveryUtil", "Exchange services Attempt: $attempt", null)
        var serviceRecord: ServiceRecord? = null
        var connection: DeviceConnection? = null
        try {
            connection = DeviceNames.connect(device)
            val routeKey = request.getRouteKey()
            val route = device.routes.get(routeKey) as RouteInfo?
            val filterRequest = ConnectionOptions()
            filterRequest.type = "FILTERED_CHANNELS"
            filterRequest.routeInfo = route
            // The client is obtained while holding the connection's lock.
            val client = synchronized(connection) {
                connection.getClient(filterRequest)
            } as ServiceRemoteClient
            val localDevice = DeviceNames.getLocalDevice()
            val routes = localDevice.routes
            // The local description sent to the peer leaves out its "cloud" route.
            if (routes.containsKey("cloud")) {
                Logger2.debug("DiscoveryUtil", "Stripping Tcomm Route", null)
                routes.remove("cloud")
                localDevice.routes = routes
            } else {
                Logger2.debug("DiscoveryUtil", "No Tcomm Route to Strip", null)
            }
            serviceRecord = client.exchangeServices(
                ServiceRecord(localDevice, ServiceRegistry.getInstance().getLocalDescription().serviceStore.listServices()),
                request.getExplorerId()
            )
            if (serviceRecord != null) {
                val remoteDevice = serviceRecord.device
                // The reply's device keeps only the route named by routeId, taken from the
                // discovered device; that route may be null.
                remoteDevice.routes = null
                remoteDevice.addRoute(routeId, device.routes.get(routeId) as RouteInfo?)
            }
        } catch (exception: Exception) {
            Logger2.error(
                exception,
                "DiscoveryUtil",
                "Failed to obtain device information for :" + device.id + ". Adding to failed devices list"
            )
            serviceRecord = null
        } finally {
            connection?.release()
        }
        if (serviceRecord != null) {
            ChannelCache.putServices(device.id, serviceRecord.services)
            val remoteServices = serviceRecord.services
            val set = HashSet<ServiceDescription>()
            // Services cached before but absent from the reply are reported lost; when the reply
            // is empty or null, all of them are.
            if (list != null && !list.isEmpty()) {
                set.addAll(list)
                if (remoteServices != null && !remoteServices.isEmpty()) {
                    set.removeAll(remoteServices)
                }
                Logger2.debug("DiscoveryUtil", "toRemove size=" + set.size, null)
                for (service in set) {
                    manager.onServiceLost(request, service, device)
                }
            }
            if (remoteServices != null && !remoteServices.isEmpty()) {
                for (service in remoteServices) {
                    manager.onServiceAdded(request, service, device)
                }
            }
            Logger2.info(
                null as Throwable?,
                "DiscoveryUtil",
                String.format(
                    "Succeed in exchanging services. Remote device: %s; Remote Service: %s",
                    DeviceNames.describe(device),
                    serviceRecord.services
                )
            )
            return serviceRecord
        }
    }
    Logger2.info(
        null as Throwable?,
        "DiscoveryUtil",
        "Failed in exchanging services. Remote device: " + DeviceNames.describe(device)
    )
    manager.onDeviceLost(request, device)
    return null
}

/**
 * True for non-negative whole numbers; -0.0 and positive infinity also pass, since neither is
 * below zero and both equal their floor.
 */
fun isNonNegativeInteger(value: JsValue?): Boolean {
    if (value == null) {
        return false
    }
    val d = value.numberValue()
    return if (d.isNaN() || d < 0) {
        false
    } else d == floor(d)
}

/**
 * Truncates toward zero while keeping the sign: -2.7 gives -2.0. NaN gives 0.0, and infinities and
 * both zeros are returned unchanged.
 */
fun toInteger(d: Double): Double {
    return when {
        d.isNaN() -> 0.0
        d.isInfinite() || d == 0.0 -> d
        else -> (if (d > 0) 1 else -1) * floor(abs(d))
    }
}

/**
 * Truncates, wraps modulo 2^32 and then narrows to Int, so values past Int range turn negative.
 * Example: 3e9 gives -1294967296. NaN, infinities and zero give 0, and a negative input negates
 * the wrapped result.
 */
fun toInt32(d: Double): Int {
    return when {
        d.isNaN() || d.isInfinite() || d == 0.0 -> 0
        else -> (if (d > 0) 1 else -1) * (floor(abs(d)) % 4.294967296E9).toLong().toInt()
    }
}

/**
 * Maps with 25 or more entries go to SortedMaps.build; smaller ones become parallel key and value
 * arrays sorted by KEY_ORDER. Example: {b=2, a=1} gives keys [a, b] and values [1, 2].
 */
fun createSortedMap(map: HashMap<Any, Any>): Map2 {
    val targetSize = map.size
    val keyComparator = Comparators.KEY_ORDER
    return when {
        targetSize >= 25 -> {
            val keys: ArrayList<Any> = ArrayList<Any>(map.keys)
            SortedMaps.build(keys, map, keyComparator)
        }

        else -> {
            val targetList = ArrayList(map.keys)
            Collections.sort(targetList, keyComparator)
            val arrKeys = arrayOfNulls<Any>(targetList.size)
            val arrValues = arrayOfNulls<Any>(targetList.size)
            var index = 0
            for (key in targetList) {
                arrKeys[index] = key
                arrValues[index] = map[key]
                index++
            }
            ArrayBackedMap(keyComparator, arrKeys, arrValues)
        }
    }
}

// Walks from one key to the other, taking the farthest reachable step each time
fun getValuesInRange(holder: SortedMapHolder, from: Int, to: Int): List<Any>? {
    if (from == to) {
        return emptyList()
    }
    val ascending: Boolean = to > from
    var index: Int = from
    val list = ArrayList<Any>()
    // Example: from 1 to 5 with bucket 1 = {2,4,7} and bucket 4 = {5}: 7 is past the target, so 4
    // is taken and then 5, giving the values for 4 and 5.
    while (if (ascending) index < to else index > to) {
        val buckets = holder.buckets as LinkedHashMap<Int, TreeMap<Int, Any>?>
        val candidates: KeyedMap?
        if (ascending) {
            val map = buckets[index]
            candidates = if (map != null) KeyedMap(map, map.descendingKeySet()) else null
        } else {
            val map = buckets[index]
            candidates = if (map != null) KeyedMap(map, map.keys) else null
        }
        if (candidates == null) {
            return null
        }
        val values = candidates.map as Map<*, *>
        val iterator = (candidates.keys as Iterable<*>).iterator()
        var valueFound = false
        while (iterator.hasNext()) {
            val key = (iterator.next() as Number).toInt()
            if (if (ascending) index + 1 > key || key > to else to > key || key >= index) {
                continue
            }
            // A null value stored under a chosen key throws here.
            list.add(values[key]!!)
            valueFound = true
            index = key
            break
        }
        if (!valueFound) {
            return null
        }
    }
    return list
}

/**
 * Checks the string length before parsing and rejects results whose scale is 10000 or more in
 * magnitude. Example: "1E-10000" parses to scale 10000 and is rejected.
 */
fun parseBigDecimal(v: String): BigDecimal {
    validateNumberLength(v)
    val d = BigDecimal(v)
    if (abs(d.scale().toLong()) >= 10000L) {
        throw NumberFormatException("Number has unsupported scale: $v")
    }
    return d
}

fun validateNumberLength(value: String) {
    if (value.length > 10000) {
        // Only the first 30 characters go into the message; the length check above guarantees
        // there are that many.
        val v: String = value.substring(0, 30) + "..."
        throw NumberFormatException("Number string too large: $v")
    }
}

fun isRtl(view: View): Boolean {
    return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * True only when both radii of all four corners equal the top-left x radius.
 */
fun hasUniformCorners(rect: RoundedRect): Boolean {
    val topLeft = rect.topLeft
    val bottomLeft = rect.bottomLeft
    val bottomRight = rect.bottomRight
    val topRight = rect.topRight
    val x = CornerValues.x(topLeft)
    return x == CornerValues.y(topLeft) && CornerValues.x(topLeft) == CornerValues.x(topRight) &&
        CornerValues.x(topLeft) == CornerValues.y(topRight) && CornerValues.x(topLeft) == CornerValues.x(bottomRight) &&
        CornerValues.x(topLeft) == CornerValues.y(bottomRight) && CornerValues.x(topLeft) == CornerValues.x(bottomLeft) &&
        CornerValues.x(topLeft) == CornerValues.y(bottomLeft)
}

/**
 * Re-announces every cached service for the device. onDeviceFound's result says whether the device
 * brought new information; when it did not and no update is forced, nothing is announced.
 */
fun handleServicesFound(device: Device, store: ChannelCache, manager: DiscoveryManager, request: DiscoveryRequest, forceUpdate: Boolean) {
    if (!manager.onDeviceFound(request, device) && !forceUpdate) {
        Logger2.info(
            null,
            "DiscoveryUtil",
            "Device found did not have new information. Skipping service found update for :" + device.id
        )
        return
    }
    val list = store.getServices(device.id)
    // Assumes the store holds a service list for this device.
    Logger2.info(null, "DiscoveryUtil", "Device found with known services. Services Count: ${list.size}")
    val iterator: Iterator<ServiceDescription> = list.iterator()
    while (iterator.hasNext()) {
        val service: ServiceDescription = iterator.next()
        manager.onServiceAdded(request, service, device)
    }
}

/**
 * Indices outside the six listed ones return the caller's default.
 */
fun toPorterDuffMode(index: Int, defaultValue: PorterDuff.Mode): PorterDuff.Mode {
    return when (index) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultValue
    }
}

inline val currentThreadId: Long get() = Thread.currentThread().id
