/*
 * Builds a purchase sheet in code: a price label with a title to its right, a feature description
 * box, a restore button and a full-width purchase button, all placed with constraint layout
 * params. The two progress spinners are created only on first use and added to the layout then.
 * showLoading, showLoadError and showRestoreLoading switch the views between loading, failed and
 * restoring states by changing text, visibility and the purchase button's enabled state.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welsavex.whiteborder.R;

public final class PurchaseDialogBinding extends ConstraintLayout {
    public final TextView titleText;
    public final TextView priceText;
    /**
     * Created lazily by getProgressBar; stays null until a loading or error state is first shown.
     */
    public ProgressBar progressBar;
    public final MaterialButton purchaseButton;
    public final TextView featureText;
    public final MaterialButton restoreButton;
    /**
     * Created lazily by getRestorePurchaseProgressBar; stays null until showRestoreLoading first
     * runs.
     */
    public ProgressBar restoreProgressBar;

    public PurchaseDialogBinding(Context context) {
        super(context);

        priceText = new TextView(context);
        this.priceText.setId(R.id.pay_price_tv);
        this.priceText.setTextColor(context.getColor(R.color.pay_price_text_color));
        this.priceText.setTextSize(20.0f);
        // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
        this.priceText.setTypeface(this.priceText.getTypeface(), 1);
        // -2 on both axes is the platform's wrap-content value. Constraints targeting 0 attach to
        // the parent, which ConstraintLayout identifies as 0.
        ConstraintParams layoutParams = new ConstraintParams(-2, -2);
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.topMargin = DimenUtils.dpToPx(24.0f);
        layoutParams.rightMargin = DimenUtils.dpToPx(16.0f);
        this.addView(this.priceText, layoutParams);

        titleText = new TextView(context);
        this.titleText.setId(R.id.pay_title_tv);
        this.titleText.setTextColor(context.getColor(R.color.pay_title_text_color));
        this.titleText.setTextSize(20.0f);
        this.titleText.setText(R.string.pay_unlock_pro);
        // Width 0 with start tied to the price label's end and end tied to the parent lets the
        // title fill the space right of the price, top-aligned with it.
        ConstraintParams layoutParams1 = new ConstraintParams(0, -2);
        layoutParams1.endToEnd = 0;
        layoutParams1.topToTop = this.priceText.getId();
        layoutParams1.leftMargin = DimenUtils.dpToPx(16.0f);
        layoutParams1.startToEnd = this.priceText.getId();
        layoutParams1.rightMargin = DimenUtils.dpToPx(16.0f);
        this.addView(this.titleText, layoutParams1);

        featureText = new TextView(context);
        this.featureText.setId(R.id.pay_feature_tv);
        this.featureText.setBackgroundResource(R.drawable.pay_bg_feature_item);
        this.featureText.setText(R.string.pay_pro_content);
        this.featureText.setTextSize(18.0f);
        this.featureText.setTextColor(context.getColor(R.color.pay_feature_text_color));
        // Pads 16dp on the sides and 24dp on top and bottom, and the line spacing multiplier
        // widens the gap between lines by a fifth.
        this.featureText.setPadding(DimenUtils.dpToPx(16.0f), DimenUtils.dpToPx(24.0f), DimenUtils.dpToPx(16.0f), DimenUtils.dpToPx(24.0f));
        this.featureText.setLineSpacing(0.0f, 1.2f);
        ConstraintParams layoutParams2 = new ConstraintParams(0, -2);
        layoutParams2.endToEnd = 0;
        layoutParams2.startToStart = 0;
        layoutParams2.topToBottom = this.titleText.getId();
        layoutParams2.leftMargin = DimenUtils.dpToPx(16.0f);
        layoutParams2.rightMargin = DimenUtils.dpToPx(16.0f);
        layoutParams2.topMargin = DimenUtils.dpToPx(24.0f);
        this.addView(this.featureText, layoutParams2);

        // Uses the platform borderless button style attribute, so it renders as a text-only
        // button.
        restoreButton = new MaterialButton(context, null, android.R.attr.borderlessButtonStyle);
        this.restoreButton.setId(R.id.pay_restore_purchase_btn);
        this.restoreButton.setTextColor(context.getColor(R.color.pay_restore_text_color));
        this.restoreButton.setText(R.string.pay_restore_purchase_tip);
        this.restoreButton.setTextSize(12.0f);
        ConstraintParams layoutParams3 = new ConstraintParams(-2, -2);
        // Sits at the parent's start, 4dp below the feature box, in the gap left by the purchase
        // button's 44dp top margin.
        layoutParams3.startToStart = 0;
        layoutParams3.topToBottom = this.featureText.getId();
        layoutParams3.rightMargin = DimenUtils.dpToPx(4.0f);
        layoutParams3.baselineMargin = DimenUtils.dpToPx(16.0f);
        layoutParams3.topMargin = DimenUtils.dpToPx(4.0f);
        this.addView(this.restoreButton, layoutParams3);

        // Default style; its text is set only by showLoading and showLoadError, so it stays blank
        // until one of them runs.
        purchaseButton = new MaterialButton(context, null);

        this.purchaseButton.setId(R.id.pay_purchase_btn);
        // Has a fixed 56dp height and stretches between the parent's edges. It is pinned to the
        // parent's bottom with a 24dp margin, so it fixes the sheet's bottom edge.
        ConstraintParams layoutParams4 = new ConstraintParams(0, DimenUtils.dpToPx(56.0f));
        layoutParams4.endToEnd = 0;
        layoutParams4.startToStart = 0;
        layoutParams4.leftMargin = DimenUtils.dpToPx(16.0f);
        layoutParams4.rightMargin = DimenUtils.dpToPx(16.0f);
        layoutParams4.topToBottom = this.featureText.getId();
        layoutParams4.topMargin = DimenUtils.dpToPx(44.0f);
        layoutParams4.bottomToBottom = 0;
        layoutParams4.bottomMargin = DimenUtils.dpToPx(24.0f);
        // Adds the two margins after dp conversion; if dpToPx gives 88 and 32, the result is 120.
        layoutParams4.baselineMargin = layoutParams4.topMargin + layoutParams3.baselineMargin;
        this.addView(this.purchaseButton, layoutParams4);
    }

    /**
     * Returns the cached spinner or creates it once. It is added as a 24dp square at the parent's
     * start and vertically centred on the title by tying its top and bottom to it, so it takes the
     * price label's spot.
     */
    private ProgressBar getProgressBar() {
        ProgressBar progressbar = progressBar;
        if (progressbar != null)
            return progressbar;

        progressBar = new ProgressBar(this.getContext());

        this.progressBar.setId(R.id.pay_progress_bar);
        this.progressBar.setIndeterminate(true);
        // The tint comes from pay_highlight_color, resolved against the current theme.
        this.progressBar.setIndeterminateTintList(androidx.core.content.res.ResourcesCompat.getColorStateList(this.getResources(), R.color.pay_highlight_color, this.getContext().getTheme()));
        ConstraintParams layoutparams = new ConstraintParams(DimenUtils.dpToPx(24.0f), DimenUtils.dpToPx(24.0f));
        layoutparams.startToStart = 0;
        layoutparams.topToTop = this.titleText.getId();
        layoutparams.bottomToBottom = this.titleText.getId();
        layoutparams.rightMargin = DimenUtils.dpToPx(16.0f);
        this.addView(this.progressBar, layoutparams);
        return this.progressBar;
    }

    /**
     * Same lazy pattern, placed at the parent's start 12dp below the feature box, where the
     * restore button sits until showRestoreLoading hides it.
     */
    private ProgressBar getRestorePurchaseProgressBar() {
        ProgressBar restoreprogressbar = restoreProgressBar;
        if (restoreprogressbar != null)
            return restoreprogressbar;

        restoreProgressBar = new ProgressBar(this.getContext());

        this.restoreProgressBar.setId(R.id.pay_restore_purchase_progress_bar);
        this.restoreProgressBar.setIndeterminate(true);
        this.restoreProgressBar.setIndeterminateTintList(androidx.core.content.res.ResourcesCompat.getColorStateList(this.getResources(), R.color.pay_highlight_color, this.getContext().getTheme()));
        ConstraintParams layoutparams1 = new ConstraintParams(DimenUtils.dpToPx(24.0f), DimenUtils.dpToPx(24.0f));
        layoutparams1.startToStart = 0;
        layoutparams1.topToBottom = this.featureText.getId();
        layoutparams1.rightMargin = DimenUtils.dpToPx(16.0f);
        layoutparams1.topMargin = DimenUtils.dpToPx(12.0f);
        this.addView(this.restoreProgressBar, layoutparams1);
        return this.restoreProgressBar;
    }

    public final void showLoadError() {
        // Calls getProgressBar, so the spinner is created and immediately hidden if loading was
        // never shown. The purchase button is re-enabled and relabeled as reload.
        priceText.setText("- -");
        getProgressBar().setVisibility(View.GONE);
        purchaseButton.setEnabled(true);
        purchaseButton.setText(R.string.pay_load_error_reload);
    }

    public final void showLoading() {
        // Clears the price and shows the spinner in its place. The purchase button is disabled and
        // gets its normal label.
        this.priceText.setText(null);
        this.getProgressBar().setVisibility(View.VISIBLE);
        this.purchaseButton.setEnabled(false);
        this.purchaseButton.setText(R.string.pay_purchase);
    }

    public final void showRestoreLoading() {
        // Swaps the restore button for its spinner; nothing in this class reverses the swap.
        this.restoreButton.setVisibility(View.GONE);
        this.getRestorePurchaseProgressBar().setVisibility(View.VISIBLE);
    }
}
