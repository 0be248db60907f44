// RecyclerView, CollapsingToolbarLayout and uCrop members below are package-private or private in
// those libraries; the roles that use them are library internals no app path reaches.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welsavex.base

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads.zzbxm
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.yalantis.ucrop.UCropActivity

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements many unrelated callback interfaces at once. The kind field selects the role and
 * target holds the object that role acts on. Each callback casts target to the type its role
 * needs, so calling a method that belongs to a different role fails with a ClassCastException
 * rather than doing nothing.
 */
class GradientSource : MenuPresenterCallback, ServiceBindingCallback, ActivityStarter, ContentInfoSource,
    WheelScrollListener, TaskCallback, ValueSupplier, InsetsListener, MenuItemClickListener, UpdateCallback,
    FrameEventListener, ConnectionFailedListener, ResultConsumer, MediationBannerAdCallback,
    MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback,
    MediationAppOpenAdCallback, RendererListener, AdListenerAction {

    /**
     * Fixed at construction. It is read by zza(value), onConnectionFailed, toString and the
     * kind-only constructor to choose a branch. Kinds 22 and 23 come from the typed constructors,
     * 8 from the Spec constructor and 5 from the ContentInfo constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Every callback reads this, and its runtime type depends on kind. It stays mutable, and none
     * of the methods check that it matches the role before casting.
     */
    @JvmField
    var target: Any? = null

    /** The consent manager's ConsentInfo (the same object as target for that kind); null otherwise. */
    @JvmField
    var consentInfo: Any? = null

    /**
     * The general constructor. Nothing here checks that target's type matches the one that kind's
     * callbacks will cast it to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 22 is not 21, so onConnectionFailed takes its else branch and fails this SettableResult
     * with an exception.
     */
    constructor(owner: ConnectorOwner, target: SettableResult) {
        this.kind = 22
        this.target = target
    }

    /**
     * Kind 23 makes zza(value) wrap the supplied JsEngine in a session and set that session into
     * this request's resultFuture.
     */
    constructor(factory: JsEngineFactory, target: JsEngineRequest) {
        this.kind = 23
        this.target = target
    }

    /**
     * Builds its own target from kind. Kind 7 gets an asynchronous main-looper Handler, 12 an
     * empty list for getType, and 18 leaves target null. Every other kind, including the 0 used by
     * provider, logs a line and reads ConsentInfo.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 onward, an asynchronous Handler is created through the public
                    // factory that HandlerCompatApi28 calls.
                    handler = HandlerCompatApi28.createAsync(mainLooper)
                } else {
                    // Before API 28 the async constructor is hidden, so it is reached reflectively.
                    handler = try {
                        // Asks for the three-argument (Looper, Callback, boolean) constructor,
                        // passing a null callback and true for the boolean.
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // This catch and the next two fall back to an ordinary Handler on the main
                        // looper. Messages are then not asynchronous, but construction still
                        // succeeds.
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // The reflective constructor itself threw. The original runtime exception
                        // or error is rethrown unchanged, and only a checked cause is wrapped. A
                        // real failure inside Handler is therefore not hidden by the fallback.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
            }
            // Starts with capacity 0. getType indexes this list, so reading an index before
            // anything has been added throws IndexOutOfBoundsException.
            12 -> target = ArrayList<Any?>(0)
            18 -> {
            }
            else -> {
                AppLog.shared.info("GoogleMobileAdsConsentManager initialized")
                // The cast throws ClassCastException if the provider yields anything other than
                // ConsentInfo, so construction fails instead of storing the wrong type.
                target = ConsentHelper.get(ContextHolder.getContext()).consentInfoProvider
                    .get() as ConsentInfo
                // Both fields refer to the same object, so code can read either one.
                consentInfo = target
            }
        }
    }

    /**
     * Always kind 8. Each concrete spec class maps to an adapter and a number, for example
     * SpecTypeNine to SpecAdapter(spec, 9), and the Group classes map to GroupSpecAdapter. The
     * first matching branch wins, and a null spec or an unlisted class leaves target null.
     */
    constructor(spec: Spec?) {
        this.kind = 8
        this.target = when (spec) {
            is SpecTypeTwentyFive -> SpecAdapter(spec, 25)
            is SpecTypeTwentyFour -> SpecAdapter(spec, 24)
            is SpecTypeFour -> SpecAdapter(spec, 4)
            is SpecTypeNine -> SpecAdapter(spec, 9)
            is SpecTypeOne -> SpecAdapter(spec, 1)
            is SpecTypeTwentySix -> SpecAdapter(spec, 26)
            is GroupSpecTypeOne -> GroupSpecAdapter(spec, 1)
            is GroupSpecTypeZero -> GroupSpecAdapter(spec, 0)
            is SpecTypeSix -> SpecAdapter(spec, 6)
            is SpecTypeEight -> SpecAdapter(spec, 8)
            is SpecTypeFourteen -> SpecAdapter(spec, 14)
            is SpecTypeTwenty -> SpecAdapter(spec, 20)
            is SpecTypeNineteen -> SpecAdapter(spec, 19)
            is SpecTypeTwentyThree -> SpecAdapter(spec, 23)
            is SpecTypeSeven -> SpecAdapter(spec, 7)
            is SpecTypeThirteen -> SpecAdapter(spec, 13)
            is SpecTypeSeventeen -> SpecAdapter(spec, 17)
            is SpecTypeEighteen -> SpecAdapter(spec, 18)
            is SpecTypeTwentyOne -> SpecAdapter(spec, 21)
            is GroupSpecTypeFour -> GroupSpecAdapter(spec, 4)
            is GroupSpecTypeThree -> GroupSpecAdapter(spec, 3)
            is SpecTypeSixteen -> SpecAdapter(spec, 16)
            is SpecTypeTen -> SpecAdapter(spec, 10)
            is SpecTypeFive -> SpecAdapter(spec, 5)
            is SpecTypeTwo -> SpecAdapter(spec, 2)
            is SpecTypeEleven -> SpecAdapter(spec, 11)
            is SpecTypeTwelve -> SpecAdapter(spec, 12)
            is SpecTypeTwentyEight -> SpecAdapter(spec, 28)
            is SpecTypeTwentyNine -> SpecAdapter(spec, 29)
            is SpecTypeThree -> SpecAdapter(spec, 3)
            is SpecTypeFifteen -> SpecAdapter(spec, 15)
            is SpecTypeZero -> SpecAdapter(spec, 0)
            is SpecTypeTwentyTwo -> SpecAdapter(spec, 22)
            is SpecTypeTwentySeven -> SpecAdapter(spec, 27)
            is GroupSpecTypeTwo -> GroupSpecAdapter(spec, 2)
            else -> null
        }
    }

    /**
     * Kind 5. getClip, getFlags, getSource, getWrapped and toString all read this ContentInfo.
     */
    constructor(target: ContentInfo) {
        this.kind = 5
        this.target = target
    }

    /**
     * Formats the error's code, message and domain into one string for zzo.zzj, then forwards
     * error.zza() to the listener. A RemoteException from either call is caught and dropped, so
     * this callback does not propagate it. The other ad callbacks follow the same pattern.
     */
    override fun onAdFailedToShow(error: AdError) {
        try {
            zzo.zzj("Mediated ad failed to show: Error Code = " + error.code + ". Error Message = " + error.message
                    + " Error Domain = " + error.domain)
            (target as MediationAdListener).onAdFailedToShowWithError(error.zza())
        } catch (e: RemoteException) {
        }
    }

    override fun onUserEarnedReward() {
        try {
            (target as MediationAdListener).zzu()
        } catch (e: RemoteException) {
        }
    }

    override fun zza() {
        // Nothing happens without an output surface. With one, the first-frame event is posted
        // only if the dispatcher has a handler, but renderedFirstFrame is set either way.
        val renderer = target as VideoRenderer
        val surface = renderer.outputSurface
        if (surface != null) {
            val dispatcher = renderer.eventDispatcher
            val handler = dispatcher.handler
            if (handler != null) {
                // The timestamp is taken now, so it records when the frame was reported rather
                // than when the posted task later runs.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(RenderedFirstFrameTask(dispatcher, surface, elapsedRealtime))
            }
            renderer.renderedFirstFrame = true
        }
    }

    /**
     * The RewardItem is wrapped in zzbxm before it reaches the listener, which receives that
     * wrapper and not the item itself.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        try {
            (target as MediationAdListener).onUserEarnedRewardItem(zzbxm(reward))
        } catch (e: RemoteException) {
        }
    }

    override fun onAdFailedToShow(message: String) {
        try {
            zzo.zzj("Mediated ad failed to show: $message")
            (target as MediationAdListener).onAdFailedToShowWithMessage(message)
        } catch (e: RemoteException) {
        }
    }

    /**
     * The kind selects how value and target are paired. Kind 23 builds a JsEngineSession, 27 hands
     * target as the error to a failure listener, 28 hands target as the response, and any other
     * kind treats value as an AdEventListener and target as an AdEvent.
     */
    override fun zza(value: Any?) {
        when (kind) {
            23 -> {
                val engine = value as JsEngine
                zze.zza("Getting a new session for JS Engine.")
                val session = JsEngineSession(engine)
                ((target as JsEngineRequest).resultFuture as SettableResult).set(session)
            }
            27 -> (value as AdFailureListener).onAdFailed(target as com.google.android.gms.ads.internal.client.zze)
            28 -> (value as AdResponseListener).onResponse(target as AdResponseInfo)
            else -> (value as AdEventListener).onEvent(target as AdEvent)
        }
    }

    /**
     * The interface passes the request code first, and the activity call takes it second. A null
     * intent throws NullPointerException here.
     */
    override fun startForResult(requestCode: Int, intent: Intent?) {
        (target as HostActivity).startActivityForResult(intent!!, requestCode)
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Closing a submenu closes the whole tree from its root menu, passing false, before the
     * presenter's callback is told. Without a callback only that close happens.
     */
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as MenuPresenterBase).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Runs after a wheel scroll and passes true to setImageToWrapCropBounds, so the image is
     * brought back within the crop bounds. It pairs with onScrollStart.
     */
    override fun onScrollEnd() {
        (target as UCropActivity).mGestureCropImageView.setImageToWrapCropBounds(true)
    }

    /**
     * The result is ignored, and the holder's state becomes 1. onFailure sets -1, so readers can
     * tell the two outcomes apart.
     */
    override fun onSuccess(result: Any?) {
        ((target as StatusHolder).state as AtomicInteger).set(1)
    }

    /**
     * A status code of 0 is taken as success and requests the remote service with the client's
     * scopes. Any other code goes to the client's failure listener, and nothing happens if there
     * is none.
     */
    override fun onReportServiceBinding(result: ConnectionOutcome) {
        val client = target as RemoteClient
        if (result.statusCode == 0) {
            client.getRemoteService(null, client.getScopes())
            return
        }
        val listener = client.connectionFailedListener
        listener?.onConnectionFailed(result)
    }

    /**
     * Turns an update op into a LayoutManager call: cmd 1 adds, 2 removes, 4 updates and 8 moves.
     * Any other cmd is ignored. For a move, op.itemCount is passed in onItemsMoved's destination
     * position slot, with a count of 1.
     */
    fun dispatchUpdate(op: UpdateOp) {
        val recyclerView = target as RecyclerView
        when (op.cmd) {
            1 -> recyclerView.mLayout.onItemsAdded(recyclerView, op.positionStart, op.itemCount)
            2 -> recyclerView.mLayout.onItemsRemoved(recyclerView, op.positionStart, op.itemCount)
            4 -> recyclerView.mLayout.onItemsUpdated(recyclerView, op.positionStart, op.itemCount)
            8 -> recyclerView.mLayout.onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1)
        }
    }

    override fun get(): Any? {
        return target
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Scans every child, hidden ones included, and skips invalid holders. A visible match ends the
     * loop. A hidden match is kept while the scan continues, and the final check then discards it.
     * Example: position 3 hidden at child 0 and visible at child 2 returns child 2, while a
     * hidden-only match returns null.
     */
    fun findViewHolderByPosition(position: Int): RecyclerView.ViewHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        var holder: RecyclerView.ViewHolder? = null
        for (index in 0 until childCount) {
            val candidate = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index))
            if (candidate != null && !candidate.isInvalid() && candidate.position == position) {
                // A visible holder is preferred over a hidden one.
                if (!(recyclerView.mChildHelper.mHiddenViews as ArrayList<*>).contains(candidate.itemView)) {
                    holder = candidate
                    break
                }
                holder = candidate
            }
        }
        if (holder != null) {
            if (!(recyclerView.mChildHelper.mHiddenViews as ArrayList<*>).contains(holder.itemView)) {
                return holder
            }
        }
        return null
    }

    /**
     * Asking to open the presenter's own root menu returns false. Any other menu must be a
     * SubMenuModel with a non-null item, otherwise a ClassCastException or NullPointerException is
     * thrown before the callback is consulted.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        val presenter = target as MenuPresenterBase
        if (menu === presenter.menu) {
            return false
        }
        Objects.requireNonNull((menu as SubMenuModel).item)
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Insets are remembered only when the layout fits system windows, and null is stored
     * otherwise.
     */
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val layout = target as CollapsingToolbarLayout
        @Suppress("UNUSED_VARIABLE")
        val registry = ViewCompatHelper.viewRegistry
        val newInsets = if (layout.fitsSystemWindows) {
            insets
        } else {
            null
        }
        // Layout is requested only when the stored value actually changes, so repeated equal
        // insets trigger no extra passes. The insets returned are always consumed, so
        // system-window insets are not passed on.
        if (!Objects.equals(layout.lastInsets, newInsets)) {
            layout.lastInsets = newInsets
            layout.requestLayout()
        }
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Scale step = (maxScale - minScale) / 15000 × delta, added to the current scale. Example: max
     * 10, min 1, delta 1500 and current 2 give 9 / 15000 × 1500 + 2 = 2.9. Positive deltas zoom to
     * that absolute scale around the crop centre.
     */
    override fun onScroll(delta: Float) {
        val activity = target as UCropActivity
        val currentScale = activity.mGestureCropImageView.currentScale
        val scale = (activity.mGestureCropImageView.maxScale - activity.mGestureCropImageView.minScale) /
                15000.0f * delta + currentScale
        if (delta > 0.0f) {
            val imageView = activity.mGestureCropImageView
            val cropRect = imageView.cropRect
            imageView.zoomInImage(scale, cropRect.centerX(), cropRect.centerY())
            return
        }
        val imageView = activity.mGestureCropImageView
        val cropRect = imageView.cropRect
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        // Zoom-out applies the ratio to the current scale, and only while the target stays at or
        // above minScale, so zooming stops at the minimum. A delta of 0 gives a ratio of 1.
        if (scale >= imageView.minScale) {
            imageView.postScale(scale / imageView.currentScale, centerX, centerY)
        }
    }

    /**
     * Kind 21 clears the pending request and the bound service while holding the connector's lock,
     * then wakes every thread waiting on it. notifyAll must stay inside synchronized, or it throws
     * IllegalMonitorStateException. Any other kind fails its SettableResult.
     */
    override fun onConnectionFailed(result: ConnectionOutcome) {
        when (kind) {
            21 -> {
                val connector = target as BlockingConnector
                synchronized(connector.lock) {
                    connector.pendingRequest = null
                    if (connector.boundService != null) {
                        connector.boundService = null
                    }
                    (connector.lock as java.lang.Object).notifyAll()
                }
            }
            else -> {
                val error = RuntimeException("Connection failed.")
                (target as SettableResult).setException(error)
            }
        }
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun onAdClosed() {
        try {
            (target as MediationAdListener).zzf()
        } catch (e: RemoteException) {
        }
    }

    override fun onAdLeftApplication() {
        try {
            (target as MediationAdListener).zzn()
        } catch (e: RemoteException) {
        }
    }

    override fun onAdOpened() {
        try {
            (target as MediationAdListener).zzp()
        } catch (e: RemoteException) {
        }
    }

    /**
     * Forwards the click to the window callback with feature id 0 and returns its answer.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (target as ToolbarActionBarBase).windowCallback.onMenuItemSelected(0, item)
    }

    override fun onVideoComplete() {
        try {
            (target as MediationAdListener).onVideoCompleted()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoMute() {

    }

    override fun onVideoPause() {
        try {
            (target as MediationAdListener).zzx()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoPlay() {
        try {
            (target as MediationAdListener).zzy()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoStart() {
        try {
            (target as MediationAdListener).zzz()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoUnmute() {

    }

    /**
     * Cancels running crop animations before a wheel scroll begins. onScrollEnd later re-wraps the
     * image within the crop bounds.
     */
    override fun onScrollStart() {
        (target as UCropActivity).mGestureCropImageView.cancelAllAnimations()
    }

    /**
     * Reads from the kind 12 list. A null entry throws NullPointerException with the message
     * below, a non-ItemType entry throws ClassCastException, and an index out of range throws
     * IndexOutOfBoundsException.
     */
    fun getType(index: Int): ItemType {
        val entry = (target as ArrayList<*>)[index]
            ?: throw NullPointerException("null cannot be cast to non-null type com.drakeet.multitype.Type<T>")
        return entry as ItemType
    }

    /**
     * The range end is exclusive: start 5 with count 3 covers positions 5, 6 and 7. Attached
     * holders that are not ignored and fall in the range get flag 2. With a null payload they also
     * get flag 1024. Otherwise the payload is appended unless flag 1024 (0x400) is already set.
     */
    fun markRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        val positionEnd = itemCount + positionStart
        for (index in 0 until childCount) {
            val view = recyclerView.mChildHelper.getUnfilteredChildAt(index)
            val holder = RecyclerView.getChildViewHolderInt(view)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    if (payload == null) {
                        holder.addFlags(1024)
                    } else if ((0x400 and holder.mFlags) == 0) {
                        // The read-only view wraps the same list, so both are created together and
                        // later adds show through it.
                        if (holder.mPayloads == null) {
                            val payloads = ArrayList<Any?>()
                            holder.mPayloads = payloads
                            holder.mUnmodifiedPayloads = Collections.unmodifiableList(payloads)
                        }
                        holder.mPayloads!!.add(payload)
                    }
                    (view.layoutParams as RecyclerView.LayoutParams).mInsetsDirty = true
                }
            }
        }
        val recycler = recyclerView.mRecycler
        val cachedViews = recycler.mCachedViews
        // Walks the cache backwards because recycleCachedViewAt removes by index, and a forward
        // loop would skip the entry that moves into the freed slot.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index] as RecyclerView.ViewHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        recyclerView.mItemsChanged = true
    }

    override fun reportAdClicked() {
        try {
            (target as MediationAdListener).zze()
        } catch (e: RemoteException) {
        }
    }

    override fun reportAdImpression() {
        try {
            (target as MediationAdListener).zzm()
        } catch (e: RemoteException) {
        }
    }

    override fun onFailure(error: Throwable?) {
        ((target as StatusHolder).state as AtomicInteger).set(-1)
    }

    /**
     * Example: start 4, shift 2 moves a holder at 4 to 6 and leaves one at 3 alone. Only attached
     * holders check shouldIgnore and mark the structure changed. Cached holders are shifted
     * without either step.
     */
    fun shiftPositions(start: Int, shiftSize: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        for (index in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index))
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                holder.offsetPosition(shiftSize, false)
                recyclerView.mState.mStructureChanged = true
            }
        }
        val cachedViews = recyclerView.mRecycler.mCachedViews
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as RecyclerView.ViewHolder?
            if (holder != null && holder.position >= start) {
                holder.offsetPosition(shiftSize, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    override fun toString(): String {
        return when (kind) {
            5 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Example, from 2 to 5: the holder at 2 moves to 5, and those at 3, 4, 5 move to 2, 3, 4. From
     * 5 to 2: 5 goes to 2, and 2, 3, 4 become 3, 4, 5. Positions outside the range do not change.
     */
    fun moveItem(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (index in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.mState.mStructureChanged = true
                }
            }
        }
        // The cache gets the same inclusive range and offsets as the attached children, so both
        // sets of positions stay consistent.
        val cachedViews = recyclerView.mRecycler.mCachedViews
        val cachedStart: Int
        val cachedEnd: Int
        val cachedOffset: Int
        if (from < to) {
            cachedStart = from
            cachedEnd = to
            cachedOffset = -1
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as RecyclerView.ViewHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    /**
     * The three nested locks use the same monitor, which is reentrant, so they do not block each
     * other. If no application is set, an error is logged and nothing runs.
     */
    fun runOnMainThread(task: ServiceTask, runnable: Runnable) {
        val appCenter = target as AppCenterCore
        synchronized(appCenter) {
            val configured = synchronized(appCenter) {
                val isConfigured = synchronized(appCenter) {
                    appCenter.application != null
                }
                if (!isConfigured) {
                    AppCenterLogger.error("AppCenter",
                        "App Center hasn't been configured. You need to call AppCenter.start with appSecret or AppCenter.configure first.")
                }
                isConfigured
            }
            if (configured) {
                val posted = PostedTask(appCenter, task, runnable, 5)
                // On the handler thread the task runs at once without the runnable. From any other
                // thread, the PostedTask that carries both is posted to the handler instead.
                if (Thread.currentThread() == appCenter.handlerThread) {
                    task.run()
                } else {
                    appCenter.handler.post(posted)
                }
            }
        }
    }

    override fun zzb() {
        // The wakeup is forwarded only when a listener is set.
        val listener = (target as VideoRenderer).wakeupListener
        listener?.onWakeup()
    }

    override fun zzc() {
        val renderer = target as VideoRenderer
        // Counters are updated only while an output surface exists, passing 0 and 1.
        if (renderer.outputSurface != null) {
            renderer.updateFrameCounters(0, 1)
        }
    }

    companion object {
        /**
         * Holds the instance that provider created or reuses.
         */
        @Volatile
        @JvmField
        var instance: GradientSource? = null

        /** The consent manager, built on first use (kind 0 reads the consent information). */
        @JvmField
        val provider: LazyProvider<GradientSource> = LazyProvider { instance ?: GradientSource(0).also { instance = it } }

        @JvmField
        val sharedHandle = SharedHandle(19)
    }
}
