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

public class PurchaseDialog extends BaseSheetDialogFragment implements PayActionListener, DialogDismissListener {
    public PurchaseDialogBinding binding;
    public boolean hasProduct;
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
        BillingManager manager = BillingHolder.manager;
        ((ArrayList) manager.purchaseListeners).remove(this);
        ((ArrayList) manager.restoreListeners).remove(this);
        ((ArrayList) manager.productListeners).remove(this);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DeviceUtils.isPortrait(getContext())) return;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Size screenSize = DisplayUtils.getWindowSize(requireActivity());
                if (screenSize != null) {
                    float maxHeight = screenSize.getHeight() * 1.2f;
                    float width = Math.min(screenSize.getWidth() * .8f, maxHeight);
                    ViewGroup.LayoutParams params = window.getAttributes();
                    params.width = (int) width;
                    window.setAttributes((WindowManager.LayoutParams) params);
                    PurchaseDialogBinding binding = this.binding;
                    ConstraintParams lp = (ConstraintParams) binding.priceText.getLayoutParams();
                    lp.topMargin = DimenUtils.dpToPx(16f);
                    binding.priceText.setLayoutParams(lp);
                    lp = (ConstraintParams) binding.contentView.getLayoutParams();
                    lp.topMargin = DimenUtils.dpToPx(16f);
                    binding.contentView.setLayoutParams(lp);
                    lp = (ConstraintParams) binding.purchaseButton.getLayoutParams();
                    lp.bottomMargin = DimenUtils.dpToPx(16f);
                    binding.purchaseButton.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (!DeviceUtils.isPortrait(getContext())) {
            BottomSheetBehavior.from((View) view.getParent()).H(DisplayUtils.getScreenSize(requireContext()).getHeight());
        }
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
        if (price == null) {
            hasProduct = false;
            binding.showPriceLoading();
            purchases.queryProducts();
            return;
        }
        hasProduct = true;
        PurchaseDialogBinding binding = this.binding;
        MaterialButton purchaseButton = binding.purchaseButton;
        binding.priceText.setText(price);
        if (binding.priceProgress != null) binding.priceProgress.setVisibility(View.GONE);
        purchaseButton.setEnabled(true);
        purchaseButton.setText(com.welsavex.whiteborder.R.string.pay_purchase);
    }

    @Override
    public final void showPaymentDialog() {
        FragmentHost fragment = getFragmentHost();
        FragmentRegistry fm = getFragmentRegistry();
        if (fragment instanceof BaseActivity) {
            BaseActivity pickerFragment = (BaseActivity) fragment;
            if (pickerFragment.resumed) {
                PPDialog.newInstance().show(fm, "PPDialog");
            } else {
                PPDialog.newInstance().showSafely(fm);
            }
        } else if (fragment instanceof BaseCompatActivity) {
            BaseCompatActivity pickerFragment = (BaseCompatActivity) fragment;
            if (pickerFragment.resumed) {
                PPDialog.newInstance().show(fm, "PPDialog");
            } else {
                PPDialog.newInstance().showSafely(fm);
            }
        } else {
            PPDialog.newInstance().show(fm, "PPDialog");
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

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentHost fragment = getFragmentHost();
        if (fragment instanceof HomeScreen) {
            HomeActivity homeActivity = (HomeActivity) ((HomeScreen) fragment);
            EditorData editorData = homeActivity.editorData;
            if (editorData.isRotated) {
                RewardedAdManager adManager = homeActivity.rewardedAdManager;
                if (adManager != null) {
                    if (adManager.rewardedAd != null) {
                        if (ColorResolver.isColorAdjusted(homeActivity.editorConfig, editorData)) {
                            RewardedAdManager manager = homeActivity.rewardedAdManager;
                            manager.getClass();
                            Logger.log("showRewardedAdTipDialog() ");
                            AdTipView tipView = new AdTipView(homeActivity);
                            DialogBuilder builder = new DialogBuilder(manager.context);
                            DialogParams params = (DialogParams) builder.params;
                            params.view = tipView;
                            params.cancelable = false;
                            AppAlertDialog tipDialog = builder.create();
                            ((MaterialButton) tipView.watchButton).setOnClickListener(new wK(manager, homeActivity, tipDialog));
                            ((MaterialButton) tipView.cancelButton).setOnClickListener(new i7(8, tipDialog));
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
                        Logger.log("shouldShowAdTipDialog: ad = null");
                    }
                }
            }
            homeActivity.editorData.isRotated = false;
        }
    }

    @Override
    public final void onNoItemsFound() {
        if (noItemsFound) {
            noItemsFound = false;
            PurchaseDialogBinding binding = this.binding;
            binding.restoreButton.setVisibility(View.VISIBLE);
            if (binding.restoreProgress != null) binding.restoreProgress.setVisibility(View.GONE);
            ToastUtils.show(com.welsavex.whiteborder.R.string.pay_no_purchased_items_found);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStyle();
    }
}
