/*
 * Builds one row of the download-fonts list in code, with no layout file. It stacks three children
 * vertically: a top row where the name view takes all width left over beside the PRO badge, an
 * info row with the size and action texts, and a horizontal progress bar scaled 0..100. The views
 * are public fields, so callers fill in text, typeface and badge visibility directly, and
 * `setProgress` handles both the bar's value and whether it shows.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Row of the download-fonts list: the font's name (drawn in the font), file size, action and progress, and a Pro badge. */
public final class DownloadFontItemView extends LinearLayout {
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView actionView;
    public final TextView proBadge;
    public final ProgressBar progressBar;

    public DownloadFontItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 16 dp to pixels, e.g. density 2.0 gives 32 px at the sides and 16 px above and
        // below.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(22f);
        proBadge = new TextView(context);
        proBadge.setText("PRO");
        sizeView = new TextView(context);
        actionView = new TextView(context);
        // Width 0 with weight 1 lets the name take whatever space the badge leaves.
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(proBadge);
        addView(row);
        LinearLayout info = new LinearLayout(context);
        info.addView(sizeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        info.addView(actionView);
        addView(info);
        // Passing this style attribute gives a determinate horizontal bar instead of the default
        // spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Progress 0..100; below 0 hides the bar. */
    public void setProgress(int progress) {
        progressBar.setVisibility(progress < 0 ? GONE : VISIBLE);
        // Clamped so a hidden bar (e.g. progress -1) is left at 0 rather than given a negative
        // value.
        progressBar.setProgress(Math.max(0, progress));
    }
}
