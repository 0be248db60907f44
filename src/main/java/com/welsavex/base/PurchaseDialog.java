/*
 * Bottom-sheet purchase screen that shows a product price and lets the user buy or restore. In
 * onViewCreated it adds itself to the shared BillingManager's purchase, restore and product
 * listener lists. It then shows the cached price if there is one; otherwise it shows loading and
 * requests products, and the answer comes back through onProductResult. onDestroyView removes it
 * from the same three lists. A purchase request opens the payment dialog and closes the sheet, and
 * closing the sheet inside HomeActivity may offer a rewarded-ad tip dialog.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.HomeActivity;

import java.util.ArrayList;

public class PurchaseDialog extends BaseSheetDialogFragment implements PayActionListener, DialogDismissListener, ProductListener {
    /**
     * Set in onCreateView; onProductResult checks it for null before touching any view.
     */
    public PurchaseDialogBinding binding;
    public boolean hasProduct;
    /**
     * One-shot gate: onNoItemsFound reacts only while this is true, and clears it first.
     */
    public boolean noItemsFound;

    public static PurchaseDialog newInstance() {
        Bundle args = new Bundle();
        PurchaseDialog fragment = new PurchaseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = new PurchaseDialogBinding(requireContext());
        binding.setBackgroundResource(com.welsavex.whiteborder.R.drawable.pay_bg_purchase);
        binding.restoreButton.setOnClickListener(new qH(this, 0));
        binding.purchaseButton.setOnClickListener(new qH(this, 1));
        return binding;
    }

    @Override
    public final void onDestroyView() {
        // Must mirror the three registrations in onViewCreated; otherwise the shared manager keeps
        // calling into a fragment whose view is gone.
        BillingManager manager = BillingHolder.manager;
        ((ArrayList) manager.purchaseListeners).remove(this);
        ((ArrayList) manager.restoreListeners).remove(this);
        ((ArrayList) manager.productListeners).remove(this);
        super.onDestroyView();
    }

    /** The product's price arrived (or could not be loaded: the button then reads "reload"). */
    @Override
    public final void onProductResult(ProductInfo product) {
        PriceInfo priceInfo = product != null ? product.getPrice() : null;
        if (binding == null) {
            return;
        }
        // Reached both when no product came back and when the product had no price.
        if (priceInfo == null) {
            hasProduct = false;
            binding.showLoadError();
            return;
        }
        hasProduct = true;
        binding.priceText.setText(priceInfo.formattedPrice);
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
        binding.purchaseButton.setEnabled(true);
        binding.purchaseButton.setText(com.welsavex.whiteborder.R.string.pay_purchase);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Portrait keeps the sheet's default width; every other orientation resizes the window and
        // tightens the margins.
        if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) return;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Size screenSize = DisplayUtils.getWindowSize(requireActivity());
                if (screenSize != null) {
                    // Width is 80% of the screen width, capped at 1.2 times the screen height; for
                    // example a 2000x900 screen gives min(1600, 1080) = 1080 px.
                    float maxHeight = screenSize.getHeight() * 1.2f;
                    float width = Math.min(screenSize.getWidth() * .8f, maxHeight);
                    ViewGroup.LayoutParams params = window.getAttributes();
                    params.width = (int) width;
                    window.setAttributes((WindowManager.LayoutParams) params);
                    PurchaseDialogBinding binding = this.binding;
                    ConstraintParams lp = (ConstraintParams) binding.priceText.getLayoutParams();
                    // Sets 16dp top margins on the price and feature text and a 16dp bottom margin
                    // under the purchase button.
                    lp.topMargin = DimenUtils.dpToPx(16f);
                    binding.priceText.setLayoutParams(lp);
                    lp = (ConstraintParams) binding.featureText.getLayoutParams();
                    lp.topMargin = DimenUtils.dpToPx(16f);
                    binding.featureText.setLayoutParams(lp);
                    lp = (ConstraintParams) binding.purchaseButton.getLayoutParams();
                    lp.bottomMargin = DimenUtils.dpToPx(16f);
                    binding.purchaseButton.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            // Outside portrait the peek height equals the screen height, so the collapsed sheet
            // already shows its whole content.
            BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(DisplayUtils.getScreenSize(requireContext()).getHeight());
        }
        // Registering comes before queryProducts below, so the product answer reaches
        // onProductResult.
        BillingManager purchases = BillingHolder.manager;
        ((ArrayList) purchases.purchaseListeners).add(this);
        ((ArrayList) purchases.restoreListeners).add(this);
        ((ArrayList) purchases.productListeners).add(this);
        ProductInfo productInfo = (ProductInfo) purchases.productInfo;
        PriceInfo priceInfo;
        final String price;
        if (productInfo != null && (priceInfo = productInfo.getPrice()) != null) {
            price = priceInfo.formattedPrice;
        } else {
            price = null;
        }
        // No cached price: show loading and fetch. The result arrives later through
        // onProductResult, which fills the same views as the branch below.
        if (price == null) {
            hasProduct = false;
            binding.showLoading();
            purchases.queryProducts();
            return;
        }
        hasProduct = true;
        PurchaseDialogBinding binding = this.binding;
        MaterialButton purchaseButton = binding.purchaseButton;
        binding.priceText.setText(price);
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
        purchaseButton.setEnabled(true);
        purchaseButton.setText(com.welsavex.whiteborder.R.string.pay_purchase);
    }

    /**
     * Uses show when the host activity reports resumed or is some other activity type, and
     * showSafely when a BaseActivity or BaseCompatActivity is not resumed. The purchase sheet is
     * dismissed in every case.
     */
    @Override
    public final void showPaymentDialog() {
        androidx.fragment.app.FragmentActivity fragment = getActivity();
        androidx.fragment.app.FragmentManager fm = getParentFragmentManager();
        if (fragment instanceof BaseActivity) {
            BaseActivity pickerFragment = (BaseActivity) fragment;
            if (pickerFragment.resumed) {
                PpDialog.newInstance().show(fm, "PPDialog");
            } else {
                PpDialog.newInstance().showSafely(fm);
            }
        } else if (fragment instanceof BaseCompatActivity) {
            BaseCompatActivity pickerFragment = (BaseCompatActivity) fragment;
            if (pickerFragment.resumed) {
                PpDialog.newInstance().show(fm, "PPDialog");
            } else {
                PpDialog.newInstance().showSafely(fm);
            }
        } else {
            PpDialog.newInstance().show(fm, "PPDialog");
        }
        dismiss();
    }

    @Override
    public final void onPurchaseRequested() {
        showPaymentDialog();
    }

    @Override
    public final void onPurchaseError() {
        ToastUtils.show(com.welsavex.whiteborder.R.string.pay_purchase_error);
    }

    /**
     * Acts only in HomeActivity, and only when its state marks the pro dialog as shown. If a
     * rewarded ad is loaded and ProFeatures.requiresPro is true, it builds a tip dialog with
     * cancelable off, shows it and tracks the event. With no ad it logs, and also records an
     * adLoadTimeout event when loading timed out.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        androidx.fragment.app.FragmentActivity fragment = getActivity();
        if (fragment instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) fragment;
            EditorState editorData = homeActivity.editorState;
            if (editorData.proDialogShown) {
                RewardedAdManager adManager = homeActivity.rewardedAdManager;
                if (adManager != null) {
                    if (adManager.rewardedAd != null) {
                        if (ProFeatures.requiresPro(homeActivity.editorSettings, editorData)) {
                            RewardedAdManager manager = homeActivity.rewardedAdManager;
                            manager.getClass();
                            ErrorLogger.log("showRewardedAdTipDialog() ");
                            // MultiModeLayout supplies the primary and secondary buttons that are
                            // wired below.
                            MultiModeLayout tipView = new MultiModeLayout(homeActivity);
                            DialogBuilder builder = new DialogBuilder(manager.activity);
                            DialogParams params = (DialogParams) builder.params;
                            params.view = tipView;
                            params.cancelable = false;
                            AppAlertDialog tipDialog = builder.create();
                            ((MaterialButton) tipView.primaryView).setOnClickListener(new wK(manager, homeActivity, tipDialog));
                            ((MaterialButton) tipView.secondaryView).setOnClickListener(new i7(8, tipDialog));
                            tipDialog.show();
                            ((AnalyticsTracker) Tracking.INSTANCE.tracker).getClass();
                            Analytics.trackEvent("show_rewarded_ad_tip_dialog");
                        }
                    } else {
                        if (adManager.loadTimedOut) {
                            ((AnalyticsTracker) Tracking.INSTANCE.tracker).getClass();
                            ArrayMap map = new ArrayMap<>();
                            map.put("type", "EarnedReward");
                            Analytics.trackEvent("adLoadTimeout", map);
                        }
                        ErrorLogger.log("shouldShowAdTipDialog: ad = null");
                    }
                }
            }
            // Reset on every dismissal in HomeActivity, so a later dismissal does not repeat the
            // ad offer unless the flag is set again.
            homeActivity.editorState.proDialogShown = false;
        }
    }

    @Override
    public final void onNoItemsFound() {
        // Shows the restore button again, hides its spinner and shows a toast, once for each time
        // the flag was raised.
        if (noItemsFound) {
            noItemsFound = false;
            PurchaseDialogBinding binding = this.binding;
            binding.restoreButton.setVisibility(View.VISIBLE);
            if (binding.restoreProgressBar != null) binding.restoreProgressBar.setVisibility(View.GONE);
            ToastUtils.show(com.welsavex.whiteborder.R.string.pay_no_purchased_items_found);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Style is applied in onCreate, which runs before the dialog and its view are built.
        super.onCreate(savedInstanceState);
        setupStyle();
    }
}
