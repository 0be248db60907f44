package OooO0oO;

import android.content.Context;
import android.os.Looper;

/** Delayed start-up task posted by RMApplication on its own handler thread; kind 1 ends that thread. */
public final class OooO0o_2 implements Runnable {

    public final Context context;
    public final int kind;

    public OooO0o_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The store needs no more work here, so the one-shot thread this runs on is let go.
        Looper looper = Looper.myLooper();
        // The main looper must not be quit, since that would throw. quitSafely still runs messages
        // already due and drops only later delayed ones.
        if (kind == 1 && looper != null && looper != Looper.getMainLooper()) {
            looper.quitSafely();
        }
    }
}
