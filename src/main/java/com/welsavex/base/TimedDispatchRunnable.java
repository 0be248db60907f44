/*
 * Forwards a stored timestamp and flag to an AdWebView's onTimedEvent when run, reaching the view
 * in one of three ways chosen by kind.
 */
package com.welsavex.base;

public final class TimedDispatchRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final long timestamp;

    public TimedDispatchRunnable(Object target, boolean flag, long timestamp, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            // Kind 0 expects an AdWebViewHolder, and kind 1 expects an AdWebView. Any other value
            // expects an AdWebViewClient and uses its webView field. A target of the wrong type
            // fails with ClassCastException when the runnable runs.
            case 0:
            {
                AdWebViewHolder holder = (AdWebViewHolder) this.target;
                holder.webView.onTimedEvent(this.timestamp, this.flag);
                return;
            }
            case 1:
            {
                AdWebView webView = (AdWebView) this.target;
                webView.onTimedEvent(this.timestamp, this.flag);
                return;
            }
            default:
            {
                AdWebViewClient client = (AdWebViewClient) this.target;
                client.webView.onTimedEvent(this.timestamp, this.flag);
            }
        }
    }
}
