package com.welsavex.base

import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.zzbxm
import com.microsoft.appcenter.utils.AppCenterLog

// The roles and library-internal types GradientSource (a merged class) names. Only its consent
// manager role is reached by the app; the other roles are library internals (AppCompat menus,
// RecyclerView's adapter helper, ExoPlayer video, Mobile Ads mediation, App Center, Play services
// connections) kept so every case of the merged class stays; nothing here is a working library.

/** Menu presenter callback role (AppCompat MenuPresenter.Callback). */
interface MenuPresenterCallback {
    fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean)
    /**
     * Returns true when the callback handles the submenu itself.
     */
    fun onOpenSubMenu(menu: MenuModel?): Boolean
}

/** Service binding report role (Play services connection progress). */
interface ServiceBindingCallback {
    fun onReportServiceBinding(result: ConnectionOutcome)
}

/** Starts an activity for a result through a host. */
interface ActivityStarter {
    /**
     * The request code comes back with the result, telling apart several pending starts.
     */
    fun startForResult(requestCode: Int, intent: Intent?)
}

/** A ContentInfo wrapper (ContentInfoCompat's API 31 form). */
interface ContentInfoSource {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}

/** The crop screen's rotate-wheel scrolling listener (uCrop). */
interface WheelScrollListener {
    fun onScrollStart()
    fun onScroll(delta: Float)
    fun onScrollEnd()
}

/** Success / failure of a background task. */
interface TaskCallback {
    fun onSuccess(result: Any?)
    fun onFailure(error: Throwable?)
}

/** Window insets listener role (AndroidX OnApplyWindowInsetsListener). */
interface InsetsListener {
    /**
     * Returns the insets that are left over for the children.
     */
    fun onApplyWindowInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper
}

/** Toolbar menu item clicks. */
interface MenuItemClickListener {
    /**
     * True when the click is consumed.
     */
    fun onMenuItemClick(item: MenuItem): Boolean
}

/** RecyclerView adapter-helper callback role (its methods are GradientSource's plain functions). */
interface UpdateCallback

/** First-frame report of a video renderer. */
interface FrameEventListener {
    fun zza()
}

/** Wake-up and dropped-frame reports of a video renderer. */
interface RendererListener {
    fun zzb()
    fun zzc()
}

/** Play services connection failure. */
interface ConnectionFailedListener {
    fun onConnectionFailed(result: ConnectionOutcome)
}

/** Result consumer role (its method is AdListenerAction's zza). */
interface ResultConsumer

/** Hands a stored ad value (event, error or response) to a listener. */
interface AdListenerAction {
    fun zza(value: Any?)
}

/** Window insets as AndroidX keeps them. */
typealias WindowInsetsWrapper = WindowInsetsCompat

/** A MultiType registration entry (class, delegate, linker). */
typealias ItemType = com.drakeet.multitype.Type<*>

/** Owner of a blocking service connection. */
class ConnectorOwner

/** A blocking Play services connector: the lock, the pending request and the bound service. */
class BlockingConnector {
    @JvmField val lock: Any = Any()
    @JvmField var pendingRequest: Any? = null
    @JvmField var boundService: Any? = null
}

/** A future completed once with a value or an exception. */
open class SettableResult {
    /**
     * Private setters, so only set and setException can complete this.
     */
    @Volatile var value: Any? = null
        private set
    @Volatile var exception: Throwable? = null
        private set

    /**
     * Completes once: when a value or exception is already present, it returns false and keeps the
     * first outcome. A null result leaves it incomplete, so a later call can still succeed.
     */
    fun set(result: Any?): Boolean {
        if (value != null || exception != null) return false
        value = result
        return true
    }

    /**
     * Same once-only rule as set.
     */
    fun setException(error: Throwable): Boolean {
        if (value != null || exception != null) return false
        exception = error
        return true
    }
}

/** The outcome of a Play services connection attempt (0 is success). */
class ConnectionOutcome(@JvmField val statusCode: Int)

/** A Play services client: its scopes, remote service request and failure listener. */
open class RemoteClient {
    @JvmField var connectionFailedListener: ConnectionFailedListener? = null
    /**
     * No scopes unless a subclass overrides this.
     */
    open fun getScopes(): Set<Any> = emptySet()
    /**
     * Does nothing unless a subclass overrides this.
     */
    open fun getRemoteService(accountAccessor: Any?, scopes: Set<Any>) {}
}

/** Holds an atomic state (1 done, -1 failed). */
class StatusHolder {
    /**
     * The AtomicInteger is typed as Any, so readers must cast it. It starts at 0, which is neither
     * done nor failed.
     */
    @JvmField val state: Any = java.util.concurrent.atomic.AtomicInteger()
}

/** A JavaScript engine of the ad SDK. */
class JsEngine

/** Creates JavaScript engines. */
class JsEngineFactory

/** A request for an engine session, completed through its future. */
class JsEngineRequest {
    /**
     * Starts incomplete; the session is delivered through this future.
     */
    @JvmField val resultFuture: Any = SettableResult()
}

/** A session on a JavaScript engine. */
class JsEngineSession(@JvmField val engine: JsEngine)

/** The ad SDK's mediation listener (binder calls). */
interface MediationAdListener {
    fun onAdFailedToShowWithError(error: zze?)
    fun onAdFailedToShowWithMessage(message: String?)
    fun onUserEarnedRewardItem(item: zzbxm?)
    fun onVideoCompleted()
    fun zze()
    fun zzf()
    fun zzm()
    fun zzn()
    fun zzp()
    fun zzu()
    fun zzx()
    fun zzy()
    fun zzz()
}

/** An ad event. */
class AdEvent

/** Gets an ad load error. */
interface AdFailureListener {
    fun onAdFailed(error: zze)
}

/** Information about an ad response. */
class AdResponseInfo

/** Gets an ad response. */
interface AdResponseListener {
    fun onResponse(info: AdResponseInfo)
}

/** The video event dispatcher of a renderer. */
class VideoEventDispatcher {
    @JvmField var handler: Handler? = null
}

/** Woken when a renderer needs to render again. */
interface WakeupListener {
    fun onWakeup()
}

/** An ExoPlayer-style video renderer (as bundled in the ad SDK). */
class VideoRenderer {
    @JvmField var outputSurface: Any? = null
    @JvmField val eventDispatcher = VideoEventDispatcher()
    /**
     * False until the first frame is rendered.
     */
    @JvmField var renderedFirstFrame = false
    @JvmField var wakeupListener: WakeupListener? = null
    /**
     * Running totals that start at 0; updateFrameCounters adds to them.
     */
    @JvmField var droppedFrames = 0
    @JvmField var renderedFrames = 0

    fun updateFrameCounters(dropped: Int, rendered: Int) {
        // Adds to the totals and never resets them; a negative argument would lower them.
        droppedFrames += dropped
        renderedFrames += rendered
    }
}

/** Reports the first rendered frame on the dispatcher's handler. */
class RenderedFirstFrameTask(
    @JvmField val dispatcher: VideoEventDispatcher,
    @JvmField val surface: Any?,
    @JvmField val renderTimeMs: Long
) : Runnable {
    override fun run() {}
}

/** A menu (AppCompat MenuBuilder role). */
open class MenuModel {
    /**
     * A top-level menu is its own root.
     */
    open fun getRootMenu(): MenuModel = this
    open fun close(allMenusAreClosing: Boolean) {}
}

/** A submenu: its parent menu and the item that opened it. */
class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuItem?) : MenuModel() {
    /**
     * Walks up the parent chain, so a nested submenu reports the outermost menu.
     */
    override fun getRootMenu(): MenuModel = parentMenu.getRootMenu()
}

/** A menu presenter: its menu and callback. */
open class MenuPresenterBase {
    @JvmField var menu: MenuModel? = null
    @JvmField var callback: MenuPresenterCallback? = null
}

/** A toolbar action bar: the window callback that gets menu selections. */
class ToolbarActionBarBase(@JvmField val windowCallback: Window.Callback)

/** A queued RecyclerView adapter update: 1 add, 2 remove, 4 update, 8 move. */
class UpdateOp(@JvmField val cmd: Int, @JvmField val positionStart: Int, @JvmField val itemCount: Int)

/** App Center's core: its application, handler thread and handler. */
class AppCenterCore {
    @JvmField var application: Application? = null
    @JvmField var handlerThread: Thread? = null
    /**
     * Posts to the main thread until another handler is assigned.
     */
    @JvmField var handler: Handler = Handler(Looper.getMainLooper())
}

/** App Center's logger. */
object AppCenterLogger {
    @JvmStatic
    fun error(tag: String, message: String) = AppCenterLog.error(tag, message)
}

/** Work that App Center runs on its handler thread. */
fun interface ServiceTask : Runnable

/** Runs a service task for App Center (kind 5). */
class PostedTask(
    @JvmField val appCenter: AppCenterCore,
    @JvmField val task: ServiceTask,
    @JvmField val fallback: Runnable,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Runs the task on whichever thread calls run.
     */
    override fun run() = task.run()
}

/** Async main-thread handlers (androidx HandlerCompat, API 28 path). */
object HandlerCompatApi28 {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = androidx.core.os.HandlerCompat.createAsync(looper)
}

/** A shared handle of the ad SDK, told apart by kind. */
class SharedHandle(@JvmField val kind: Int)

/** A spec of the ad SDK's request configuration; its concrete kinds are the SpecType classes. */
open class Spec

/** A spec wrapped with its kind number. */
class SpecAdapter(@JvmField val spec: Spec, @JvmField val tag: Int)

/** A group spec wrapped with its kind number. */
class GroupSpecAdapter(@JvmField val spec: Spec, @JvmField val tag: Int)

/** Spec kind 0. */ open class SpecTypeZero : Spec()
/** Spec kind 1. */ open class SpecTypeOne : Spec()
/** Spec kind 2. */ open class SpecTypeTwo : Spec()
/** Spec kind 3. */ open class SpecTypeThree : Spec()
/** Spec kind 4. */ open class SpecTypeFour : Spec()
/** Spec kind 5. */ open class SpecTypeFive : Spec()
/** Spec kind 6. */ open class SpecTypeSix : Spec()
/** Spec kind 7. */ open class SpecTypeSeven : Spec()
/** Spec kind 8. */ open class SpecTypeEight : Spec()
/** Spec kind 9. */ open class SpecTypeNine : Spec()
/** Spec kind 10. */ open class SpecTypeTen : Spec()
/** Spec kind 11. */ open class SpecTypeEleven : Spec()
/** Spec kind 12. */ open class SpecTypeTwelve : Spec()
/** Spec kind 13. */ open class SpecTypeThirteen : Spec()
/** Spec kind 14. */ open class SpecTypeFourteen : Spec()
/** Spec kind 15. */ open class SpecTypeFifteen : Spec()
/** Spec kind 16. */ open class SpecTypeSixteen : Spec()
/** Spec kind 17. */ open class SpecTypeSeventeen : Spec()
/** Spec kind 18. */ open class SpecTypeEighteen : Spec()
/** Spec kind 19. */ open class SpecTypeNineteen : Spec()
/** Spec kind 20. */ open class SpecTypeTwenty : Spec()
/** Spec kind 21. */ open class SpecTypeTwentyOne : Spec()
/** Spec kind 22. */ open class SpecTypeTwentyTwo : Spec()
/** Spec kind 23. */ open class SpecTypeTwentyThree : Spec()
/** Spec kind 24. */ open class SpecTypeTwentyFour : Spec()
/** Spec kind 25. */ open class SpecTypeTwentyFive : Spec()
/** Spec kind 26. */ open class SpecTypeTwentySix : Spec()
/** Spec kind 27. */ open class SpecTypeTwentySeven : Spec()
/** Spec kind 28. */ open class SpecTypeTwentyEight : Spec()
/** Spec kind 29. */ open class SpecTypeTwentyNine : Spec()
/** Group spec kind 0. */ open class GroupSpecTypeZero : Spec()
/** Group spec kind 1. */ open class GroupSpecTypeOne : Spec()
/** Group spec kind 2. */ open class GroupSpecTypeTwo : Spec()
/** Group spec kind 3. */ open class GroupSpecTypeThree : Spec()
/** Group spec kind 4. */ open class GroupSpecTypeFour : Spec()
