/*
 * Groups top-level helpers shared across the app: theme and attribute checks for UI components,
 * color and gradient lists built from hex strings, drawable-to-bitmap conversion, canvas drawing
 * helpers, Custom Tabs package selection, and image request scoping. drawableToBitmap draws into
 * bitmaps taken from a caller's pool while holding a shared lock, and chooses which pool a result
 * goes back to. getCustomTabsPackage stores its answer in the top-level customTabsPackage, and
 * getGlideRequestManager fills and empties the retriever's shared fragment map on each call.
 * obtainThemedAttributes runs checkCompatibleTheme and then checkTextAppearance before it reads
 * attributes. Also present are bit-level validation of a block header with a checksum, coroutine
 * resume helpers, and ad logging.
 */
package com.welsavex.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View

import com.google.android.gms.ads.internal.client.zzbb
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.welsavex.base.net.ApiException
import com.welsavex.base.net.HttpResult
import com.welsavex.whiteborder.R

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import org.xmlpull.v1.XmlPullParser

/**
 * drawableToBitmap passes this pool instead of the caller's when the bitmap came straight from a
 * BitmapDrawable rather than being drawn.
 */
@JvmField
val fallbackPool: FallbackPool = FallbackPool(8)

/**
 * checkTheme throws unless the theme gives a value for every attribute listed here, and
 * checkCompatibleTheme checks this list for every component.
 */
@JvmField
val APPCOMPAT_CHECK_ATTRS: IntArray = intArrayOf(R.attr.colorPrimary)

/**
 * Checked only when the component asks for material enforcement and the theme does not declare
 * itself a material theme.
 */
@JvmField
val MATERIAL_CHECK_ATTRS: IntArray = intArrayOf(R.attr.colorPrimaryVariant)

@JvmField
val bitmapCache: SizedCache = SizedCache(15)

@JvmField
val emptyHolder: EmptyHolder = EmptyHolder(0)

/**
 * Only the Android namespace is searched, so an attribute of the same name without that namespace
 * does not count.
 */
fun XmlPullParser.hasAndroidAttribute(attrName: String): Boolean = getAttributeValue(ANDROID_XMLNS, attrName) != null

fun Resources.obtainAttributes(theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
    // With a theme, references resolve against it and no default style is applied; without one,
    // the attributes come unthemed from the plain resources.
    return theme?.obtainStyledAttributes(set, attrs, 0, 0) ?: obtainAttributes(set, attrs)
}

fun TypedArray.loadComplexColor(parser: XmlPullParser, theme: Resources.Theme?, attrName: String, index: Int): ComplexColor {
    // When the attribute is absent from the XML, nothing is read from the array and the default
    // color 0 is returned.
    val valueAttr: String? = parser.getAttributeValue(ANDROID_XMLNS, attrName)
    if (valueAttr != null) {
        val value = TypedValue()
        getValue(index, value)
        val type = value.type
        // A literal color value is stored directly in data, so it becomes a plain color without
        // any inflation.
        if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ComplexColor(null, null, value.data, 3)
        } else {
            val currentResource: Resources = resources
            val id = getResourceId(index, 0)
            // Any other value is treated as a resource reference; an inflation failure is logged
            // and swallowed, which falls through to the default.
            val complexColor: ComplexColor? = try {
                ComplexColor.inflate(currentResource, id, theme)
            } catch (e: Exception) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                null
            }
            if (complexColor != null) {
                return complexColor
            }
        }
    }
    return ComplexColor(null, null, 0, 3)
}

fun drawableToBitmap(bitmapPool: BitmapStore, drawable: Drawable, width: Int, height: Int): com.bumptech.glide.load.resource.bitmap.BitmapResource? {
    // Set only when the bitmap was drawn into one taken from bitmapPool.
    var drewBitmap = false
    // A BitmapDrawable's existing bitmap is reused as it is, an Animatable yields null, and every
    // other drawable is rasterized into a bitmap from bitmapPool.
    val bitmap: Bitmap? = when (val current = drawable.current) {
        is BitmapDrawable -> {
            current.bitmap
        }
        is Animatable -> {
            null
        }
        else -> {
            drewBitmap = true
            when {
                // Int.MIN_VALUE means no target size was given; with no intrinsic size either
                // there is nothing to draw, so the result is null.
                width == Int.MIN_VALUE && current.intrinsicWidth <= 0 -> {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        current.toString()
                    }
                    null
                }
                height == Int.MIN_VALUE && current.intrinsicHeight <= 0 -> {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        current.toString()
                    }
                    null
                }
                else -> {
                    // Intrinsic size wins over the requested one: a 48x48 drawable asked for at
                    // 200x100 is drawn at 48x48, while one reporting width -1 takes the 200.
                    val _width = if (current.intrinsicWidth > 0) current.intrinsicWidth else width
                    val _height = if (current.intrinsicHeight > 0) current.intrinsicHeight else height
                    // Drawing happens under the shared BitmapResources lock, which is released in
                    // finally so a throwing draw does not leave it held.
                    val lock = BitmapResources.lock
                    lock.lock()
                    val bitmap: Bitmap = bitmapPool.get(_width, _height, Bitmap.Config.ARGB_8888)
                    try {
                        val canvas = Canvas(bitmap)
                        current.setBounds(0, 0, _width, _height)
                        current.draw(canvas)
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                    bitmap
                }
            }
        }
    }
    // A null bitmap is passed through to obtain; bitmapPool is chosen only for bitmaps drawn here,
    // and fallbackPool otherwise.
    return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, if (drewBitmap) bitmapPool else fallbackPool)
}

fun buildGradientDrawables(variable: Array<Array<String>>): ArrayList<GradientItem> {
    val orientation = GradientDrawable.Orientation.TOP_BOTTOM
    // Builds one item per row, in input order, and every item starts hidden; Color.parseColor
    // throws IllegalArgumentException on a malformed string, which aborts the whole build.
    return ArrayList<GradientItem>(variable.size)
            .also { list ->
                variable.forEach { hexColors ->
                    val colors = hexColors.map { hex -> Color.parseColor(hex) }
                    list.add(
                            GradientItem(colors.toIntArray(), 0)
                                    .apply { visible = false }
                    )
                }
            }
}

fun buildPieGradientColors(variable: Array<Array<String>>): ArrayList<SymmetricModel> {
    // Parses rows the same way as buildGradientDrawables, but each row becomes a PIE symmetry
    // model.
    return ArrayList<SymmetricModel>(variable.size).also { list ->
        variable.forEach {
            list.add(
                    SymmetricModel(
                            it.map { hex -> Color.parseColor(hex) }.toIntArray(),
                            SymmetryType.PIE
                    )
            )
        }
    }
}

fun Canvas.flipCanvasVertically(width: Float, height: Float) {
    // Scaling y by -1 about the centre mirrors top and bottom: with height 100, y 10 maps to 90,
    // and x is unchanged.
    scale(1.0f, -1.0f, width / 2.0f, height / 2.0f)
}

fun Canvas.drawBitmapCenterCrop(src: Bitmap) {
    val canvasWidth = width
    val canvasHeight = height
    val bitmapWidth = src.width
    val bitmapHeight = src.height
    // The larger scale makes the bitmap cover the whole canvas, and the overflow is centred.
    // Example: a 100x100 canvas and a 200x100 bitmap give scale max(0.5, 1) = 1, dx = (100 - 200)
    // / 2 = -50 and dy = 0, so 50 px are cut from each side.
    val matrix = Matrix().apply {
        val scaleX = canvasWidth.toFloat() / bitmapWidth.toFloat()
        val scaleY = canvasHeight.toFloat() / bitmapHeight.toFloat()
        val scale = Math.max(scaleX, scaleY)
        val dx = (canvasWidth.toFloat() - bitmapWidth.toFloat() * scale) / 2.0f
        val dy = (canvasHeight.toFloat() - bitmapHeight.toFloat() * scale) / 2.0f
        setScale(scale, scale)
        postTranslate(dx, dy)
    }
    drawBitmap(src, matrix, null)
}

fun Context.getCustomTabsPackage(): String? {
    // Only a non-null answer is cached, so when no package qualifies the package manager is
    // queried again on every call.
    if (customTabsPackage != null) {
        return customTabsPackage
    }
    // The generic web VIEW intent lists every activity that handles it, and each of those packages
    // is then probed for a Custom Tabs service.
    val viewIntent = Intent("android.intent.action.VIEW", Uri.parse("https://www.example.com"))
    val pm = packageManager
    val defaultViewHandlerInfo = pm.resolveActivity(viewIntent, 0)?.activityInfo
    val defaultViewHandlerPackageName = defaultViewHandlerInfo?.packageName
    val resolvedActivityList = pm.queryIntentActivities(viewIntent, 0)
    val packagesSupportingCustomTabs = ArrayList<String>()

    for (info in resolvedActivityList) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.`package` = info.activityInfo.packageName
        if (pm.resolveService(serviceIntent, 0) != null) {
            packagesSupportingCustomTabs.add(info.activityInfo.packageName)
        }
    }
    // Preference order: no candidates gives null and a single candidate wins. Next comes the
    // default VIEW handler, if it supports Custom Tabs and no specialized link handler exists.
    // After that, three fixed package names are tried in order, and if none is present the result
    // is null.
    customTabsPackage = if (packagesSupportingCustomTabs.isEmpty()) {
        null
    } else if (packagesSupportingCustomTabs.size == 1) {
        packagesSupportingCustomTabs[0]
    } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
            && !pm.hasAppLinkHandler(viewIntent)
            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
    ) {
        defaultViewHandlerPackageName
    } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
        "com.android.chrome"
    } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
        "com.chrome.beta"
    } else {
        if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            "com.chrome.dev"
        } else null
    }
    return customTabsPackage
}

@JvmField
var customTabsPackage: String? = null

private fun PackageManager.hasAppLinkHandler(intent: Intent): Boolean {
    try {
        // GET_RESOLVED_FILTER is requested so that each result carries the intent filter inspected
        // below.
        val resolvedActivityList = queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        if (resolvedActivityList.isNullOrEmpty()) {
            return false
        }
        for (info in resolvedActivityList) {
            val filter = info.filter
            val activity = info.activityInfo
            // Only a filter naming at least one data authority and at least one data path counts
            // as a specialized handler.
            if (filter == null || filter.countDataAuthorities() == 0
                    || filter.countDataPaths() == 0
            ) continue
            if (activity == null) continue
            return true
        }
    } catch (e: RuntimeException) {
        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
    }
    return false
}

private const val ANDROID_XMLNS: String = "http://schemas.android.com/apk/res/android"

fun View.getGlideRequestManager(): ImageRequests {
    val retriever: RequestRetriever = com.bumptech.glide.Glide.get(context).requestManagerRetriever
    val requestManager: RequestController
    // Off the main thread, an application-scoped manager is returned whatever the view's host.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        requestManager = retriever.forContext(context.applicationContext)
    } else {
        Guard.checkNotNull("Unable to obtain a request manager for a view without a Context", context)
        val activity: Activity? = RequestRetriever.findActivity(context)
        // With no activity, or an activity that is not a HostActivity, the application context
        // scope is also used.
        if (activity == null) {
            requestManager = retriever.forContext(context.applicationContext)
        } else if (activity is HostActivity) {
            val viewFragments = retriever.viewFragments
            // The shared fragment map is cleared before it is filled and again after the walk, so
            // the next call sees no stale entries and no views stay referenced.
            viewFragments.clear()
            RequestRetriever.collectViewFragments(activity.getFragmentHost().store.allFragments(), viewFragments)
            val content: View? = activity.findViewById(android.R.id.content)
            // Walk up from this view until a view owned by a fragment is found.
            var view: View = this
            var fragment: HostFragment? = null
            // The walk stops at the content view, at the first view that belongs to a fragment, or
            // where the parent is not a View. A fragment found there scopes the manager; otherwise
            // the activity does.
            while (view != content) {
                fragment = viewFragments.get(view) as HostFragment?
                if (fragment != null || view.parent !is View) {
                    break
                }
                view = view.parent as View
            }
            viewFragments.clear()
            requestManager = if (fragment != null) retriever.forFragment(fragment) else retriever.forActivity(activity)
        } else {
            requestManager = retriever.forContext(context.applicationContext)
        }
    }
    return requestManager as ImageRequests
}

fun blockLength(id: Int, input: ByteReader): Int {
    // Maps an id to a length. 1 gives 192, 2 to 5 give 576 shl (id - 2) (id 3 gives 1152), and 8
    // to 15 give 256 shl (id - 8) (id 9 gives 512). 6 and 7 read a value from input and add one,
    // and any other id gives -1.
    return when (id) {
        1 -> 192
        2, 3, 4, 5 -> 576 shl (id - 2)
        6 -> input.readInt() + 1
        7 -> input.nextInt() + 1
        8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (id - 8)
        else -> -1
    }
}

fun doubleToMantissaBits(d: Double): Long {
    // getExponent is at most 1023 for every finite double, so infinities and NaN fail the argument
    // check.
    NetworkUtils.checkArgument("not a normal value", isNormalDouble(d))
    val exponent: Int = Math.getExponent(d)
    // Keeps the 52 stored fraction bits of the IEEE 754 value.
    val bits: Long = java.lang.Double.doubleToRawLongBits(d) and 0xfffffffffffffL
    // Zero and subnormals (exponent -1023) have no implicit leading bit, so their fraction is
    // doubled; normal values get bit 52 set. Example: 1.0 has fraction 0 and yields 1 shl 52.
    return if (exponent == -1023) bits + bits else bits or 0x10000000000000L
}

fun isNormalDouble(d: Double): Boolean {
    // getExponent returns 1024 only for infinity and NaN, so zero and subnormal values also pass.
    return Math.getExponent(d) <= 1023
}

fun requireNonNullEntry(s: String, vh: EntryValue?) {
    // Throws a NullPointerException whose message names the key when the value is null, and
    // returns quietly otherwise.
    if (vh == null) {
        val message: String = "null value in entry: $s=null"
        throw NullPointerException(message)
    }
}

// Validates a block header that starts with startPos and checks the trailing checksum byte.
fun checkBlock(input: ByteReader, iz: StreamInfo, startPos: Int, fz: NumberHolder): Boolean {
    // Remembered so that the checksum later covers every byte read from here on.
    var position: Int = input.position
    val header: Long = input.readLong()
    // After the low 16 bits are dropped, the rest must equal startPos. Of those low bits, bits
    // 12-15 give the length id, 8-11 the rate id, 4-7 the type, 1-3 the mode, and bit 0 must be
    // clear; bit 16 selects variable block size.
    val shiftedHeader: Long = header ushr 16
    if (shiftedHeader == startPos.toLong()) {
        val variableBlockSize: Boolean = (shiftedHeader and 1L) == 1L
        val blockSizeBits: Long = header shr 12
        val id: Long = header shr 8
        val modeBits: Long = header shr 1
        val reservedBit: Long = header and 1L
        val typeBits: Int = (header shr 4 and 0xfL).toInt()
        // A type up to 7 must equal the stream mode minus 1; types 8 to 10 are accepted only when
        // the stream mode is 2; anything above 10 is rejected.
        if (if (typeBits <= 7) typeBits == iz.mode - 1 else typeBits <= 10 && iz.mode == 2) {
            val mode: Int = (modeBits and 7L).toInt()
            // Mode 0 matches any stream; any other mode must equal hashIndex.
            if ((mode == 0 || mode == iz.hashIndex) && reservedBit != 1L) {
                // A malformed number rejects the block instead of propagating the exception.
                val number: Long = try {
                    input.readNumber()
                } catch (e: NumberFormatException) {
                    return false
                }
                // fz is written before the later checks, even for a block that ends up rejected.
                // With a fixed block size the number is multiplied by scale (5 with scale 4096
                // gives 20480); with a variable size it is kept as read.
                fz.value = if (!variableBlockSize) number * iz.scale else number
                val length: Int = blockLength((blockSizeBits and 0xfL).toInt(), input)
                // Rejects unknown length ids and any length above scale.
                if (length != -1 && length <= iz.scale) {
                    val rate: Int = iz.rate
                    val rateId: Int = (id and 0xfL).toInt()
                    // Rate id 0 skips the check, and 1 to 11 must equal type. For 12, the value
                    // read times 1000 must equal rate; for 13 the value read must equal rate; for
                    // 14 it is multiplied by 10, so rate 44100 needs 4410. 15 is rejected.
                    if (rateId != 0) {
                        if (rateId <= 11) {
                            if (rateId != iz.type) {
                                return false
                            }
                        } else if (rateId == 12) {
                            if (input.readInt() * 1000 != rate) {
                                return false
                            }
                        } else {
                            if (rateId > 14) {
                                return false
                            }
                            val value: Int = input.nextInt()
                            if ((if (rateId == 14) value * 10 else value) != rate) {
                                return false
                            }
                        }
                    }
                    // The checksum runs through CodecUtil.crcTable over the bytes from the start
                    // position up to, but not including, the last byte read.
                    val crcValue: Int = input.readInt()
                    val data: ByteArray = input.data
                    val last: Int = input.position - 1
                    var checksum = 0
                    while (position < last) {
                        checksum = CodecUtil.crcTable[checksum xor (data[position].toInt() and 0xff)]
                        position++
                    }
                    if (crcValue == checksum) {
                        return true
                    }
                }
            }
        }
    }
    return false
}

fun getAttrOrDefault(context: Context, attr: Int, default: Int): Int {
    val themeValue = TypedValue()
    context.theme.resolveAttribute(attr, themeValue, true)
    // When the theme maps the attribute to a resource, the attribute id itself is returned, not
    // the resolved resource. An unresolved attribute, or a value with no resource id, gives
    // default.
    return if (themeValue.resourceId != 0) attr else default
}

fun Array<String>.toColorStateList(): ArrayList<ColorSlot> {
    // Each string becomes a slot holding the parsed color, 0 and false, in input order; a string
    // that cannot be parsed throws.
    return ArrayList<ColorSlot>(this.size).also { list ->
        for (colorStr in this) {
            list.add(ColorSlot(Color.parseColor(colorStr), 0, false))
        }
    }
}

fun suspendCoroutine(w: DispatchTask, continuation: Continuation<Any?>, tryCatch: Boolean) {
    // The task state read through STATE decides the outcome: a non-null exceptional cause becomes
    // a FailureResult, otherwise the successful value is used.
    val state: Any? = DispatchTask.STATE.get(w)
    val cause: Throwable? = w.exceptionalResult(state)
    val result: Any? = if (cause != null) {
        FailureResult(cause)
    } else {
        w.successfulResult(state)
    }
    if (tryCatch) {
        // With tryCatch the continuation must be a DispatchContinuation, and its delegate is
        // resumed directly with the delegate's thread context installed.
        val dispatched = continuation as DispatchContinuation
        val delegate = dispatched.delegate
        val countOrElement: Any? = dispatched.countOrElement
        val context = delegate.context
        val oldValue: Any? = ThreadContexts.update(context, countOrElement)
        // updateUndispatched runs only when update returned a previous value other than
        // NO_ELEMENTS.
        if (oldValue !== ThreadContexts.NO_ELEMENTS) {
            Completions.updateUndispatched(delegate, context)
        }
        try {
            // The result object is handed on as it is; Result.success does not wrap it.
            delegate.resumeWith(Result.success(result))
        } finally {
            // The previous thread context is restored even when resumeWith throws.
            ThreadContexts.restore(context, oldValue)
        }
        return
    }
    continuation.resumeWith(Result.success(result))
}

suspend fun throwException(exception: Exception) {
    // The continuation goes to a TaskRunnable on the background dispatcher, and returning
    // COROUTINE_SUSPENDED keeps the caller suspended until that task resumes it.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        DispatcherHolder.background.dispatch(continuation.context, TaskRunnable(continuation, 14, exception))
        COROUTINE_SUSPENDED
    }
}

fun logAdLoadFailure(errorCode: Int, tag: String, throwable: Throwable?) {
    zzo.zzi("Ad failed to load : $errorCode")
    zze.zzb(tag, throwable)
    // Error code 3 skips only the final report; the two calls above log every code.
    if (errorCode == 3) return
    zzv.zzp().g(tag, throwable)
}

fun checkCompatibleTheme(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    // Index 1 of the enforcement array turns on the material check, and the array is recycled
    // before either check can throw.
    val array = context.obtainStyledAttributes(set, AttrArrays.themeEnforcement, defStyleAttr, defStyleRes)
    val enforceMaterialTheme = array.getBoolean(1, false)
    array.recycle()
    if (enforceMaterialTheme) {
        val value = TypedValue()
        // The material check runs only when the theme does not resolve isMaterialTheme or resolves
        // it to boolean false.
        if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true)
                || value.type == TypedValue.TYPE_INT_BOOLEAN && value.data == 0
        ) {
            checkTheme(context, MATERIAL_CHECK_ATTRS, "Theme.MaterialComponents")
        }
    }
    // Runs for every component, whether or not enforcement is on.
    checkTheme(context, APPCOMPAT_CHECK_ATTRS, "Theme.AppCompat")
}

fun checkTextAppearance(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        defStyleAttr: Int,
        defStyleRes: Int,
        vararg textAppearanceResIndices: Int
) {
    val array = context.obtainStyledAttributes(set, AttrArrays.themeEnforcement, defStyleAttr, defStyleRes)
    // Index 2 turns this check on; when it is off, nothing more is read.
    if (!array.getBoolean(2, false)) {
        array.recycle()
        return
    }
    var valid = false
    // When indices are given, each must hold a resource id in the component's own attributes;
    // without indices, index 0 of the enforcement array must hold one.
    if (textAppearanceResIndices.isNotEmpty()) {
        val themeArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        valid = true
        for (index in textAppearanceResIndices) {
            if (themeArray.getResourceId(index, -1) == -1) {
                valid = false
                break
            }
        }
        themeArray.recycle()
    } else if (array.getResourceId(0, -1) != -1) {
        valid = true
    }
    array.recycle()
    // Both arrays are already recycled when this throws.
    if (!valid) {
        throw IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
    }
}

fun checkTheme(context: Context, attrs: IntArray, themeName: String) {
    val array = context.obtainStyledAttributes(attrs)
    // Throws on the first attribute without a value, after recycling the array.
    for (i in attrs.indices) {
        if (!array.hasValue(i)) {
            array.recycle()
            throw IllegalArgumentException("The style on this component requires your app theme to be $themeName (or a descendant).")
        }
    }
    array.recycle()
}

fun unwrapResult(result: HttpResult<*>): Any? {
    // Any non-zero code is a failure, thrown as an ApiException that carries msg; with code 0 the
    // data is returned even if it is null.
    if (result.code != 0) {
        throw ApiException(result.msg)
    }
    return result.data
}

fun isAtLeastQ(): Boolean {
    // API levels 29, 30 and 33 correspond to Android 10, 11 and 13.
    return Build.VERSION.SDK_INT >= 29
}

fun isAtLeastR(): Boolean {
    return Build.VERSION.SDK_INT >= 30
}

fun isAtLeastT(): Boolean {
    return Build.VERSION.SDK_INT >= 33
}

fun obtainThemedAttributes(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        defStyleAttr: Int,
        defStyleRes: Int,
        vararg textAppearanceResIndices: Int
): TypedArray {
    // The theme checks come first, so a mismatch throws before any attributes are obtained; the
    // caller owns the returned array and must recycle it.
    checkCompatibleTheme(context, set, defStyleAttr, defStyleRes)
    checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, *textAppearanceResIndices)
    return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
}

fun logTestDeviceInfo(context: Context, isTestDevice: Boolean) {
    // A test device logs one message and stops; any other device logs a hint built from the
    // identifier string returned for this context.
    if (isTestDevice) {
        zzo.zzi("This request is sent from a test device.")
        return
    }
    zzbb.zzb()
    zzo.zzi("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" + zzf.zzD(context)
            + "\")) to get test ads on this device.")
}
