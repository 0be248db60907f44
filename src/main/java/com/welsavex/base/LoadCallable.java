/*
 * Runs RequestWorker.loadSync for a name, context and index on whichever thread calls it. Kind 0
 * treats the payload as a single FontRequest, and any other kind treats it as a ready-made list.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadCallable implements Callable
{
    public final int kind;
    public final String name;
    public final Context context;
    public final Object payload;
    public final int index;

    public LoadCallable(String name, Context context, Object payload, int index, int kind)
    {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object call()
    {
        Object call;
        switch (this.kind)
        {
            case 0:
            {
                // The single FontRequest is wrapped in an unmodifiable one-element list. A null
                // payload fails requireNonNull with a NullPointerException, which call does not
                // catch in this branch.
                Object[] objArr = new Object[]{(androidx.core.provider.FontRequest) this.payload};
                ArrayList arrayList = new ArrayList(1);
                Object obj = objArr[0];
                Objects.requireNonNull(obj);
                arrayList.add(obj);
                List unmodifiableList = Collections.unmodifiableList(arrayList);
                int i = this.index;
                call = RequestWorker.loadSync(this.name, this.context, unmodifiableList, i);
                break;
            }
            default:
                // Only this branch catches failures. Any Throwable from the List cast or from
                // loadSync, including a ClassCastException when the payload is not a List, becomes
                // LoadResult(-3) instead of escaping call.
                try
                {
                    LoadResult result = RequestWorker.loadSync(this.name, this.context, (List) this.payload, this.index);
                    call = result;
                }
                catch (Throwable th)
                {
                    call = new LoadResult(-3);
                }
        }
        return call;
    }
}
