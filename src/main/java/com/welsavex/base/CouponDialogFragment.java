/*
 * Shows one coupon in a non-cancelable dialog and acts on it according to its type. onCreate
 * restores the coupon from saved state or arguments under the key "DATA", falling back to an empty
 * Coupon. onSaveInstanceState writes it back under the same key. onCreateDialog renders the title,
 * an HTML message, a cancel button and a positive button labelled with the coupon's action text.
 * handleCoupon records the coupon's use, then opens a link, loads a QR code image, or copies a
 * password and launches an app.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.welsavex.base.coupon.Coupon;

public class CouponDialogFragment extends AppDialogFragment {
    /**
     * This field is assigned in onCreate and is never null after it, which onCreateDialog relies
     * on.
     */
    public Coupon coupon;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate checks the saved bundle before the arguments, so this keeps the coupon across
        // recreation.
        bundle.putParcelable("DATA", this.coupon);
    }

    @Override
    public final Dialog onCreateDialog() {
        Spanned spanned;
        String contentHtml = this.coupon.getContent();
        // When the content is null the dialog gets no message instead of failing. The flag 0 is
        // the legacy HTML parsing mode.
        if (contentHtml != null) {
            spanned = Html.fromHtml(contentHtml, 0);
        } else {
            spanned = null;
        }
        DialogBuilder builder = new DialogBuilder(requireContext());
        DialogParams params = builder.params;
        params.title = this.coupon.getTitle();
        params.message = spanned;
        builder.setNegativeButton(android.R.string.cancel);
        String actionText = this.coupon.getActionText();
        ClickAction clickAction = new ClickAction(3, this);
        params.positiveText = actionText;
        params.positiveListener = clickAction;
        AppAlertDialog dialog = builder.create();
        dialog.setOnShowListener(new CouponShowListener(this, dialog));
        return dialog;
    }

    public final void handleCoupon(Coupon coupon) {
        // The coupon id is stored under "coupon_id" and use is reported before any branching, so
        // this happens even when the type is null and nothing else runs.
        PreferenceStore sideSheetTask = PreferenceStore.of("ab_config");
        {
            int couponId = coupon.getId();
            sideSheetTask.getClass();
            PreferenceStore.of("ab_config").putInt(couponId, "coupon_id");
        }
        FileUtils.getInstance().onCouponUsed(coupon.getId());
        CouponType type = coupon.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            // An empty action only dismisses the dialog. Otherwise the URL is opened and then the
            // dialog is dismissed.
            case LINK:
                String action = coupon.getAction();
                if (TextUtils.isEmpty(action)) {
                    dismiss();
                    return;
                } else {
                    IntentUtils.openUrl(requireContext(), action, true);
                    dismiss();
                    break;
                }
            // With no cover URL the method returns and the dialog stays open. Otherwise the image
            // work runs on the io scheduler and its result is delivered on the main thread. The
            // subscription is disposed at ON_DESTROY, so QrCodeObserver is not called after the
            // fragment is destroyed.
            case QR_CODE:
                String coverUrl = coupon.getCoverUrl();
                if (TextUtils.isEmpty(coverUrl)) {
                    return;
                }
                CouponCallable callable = new CouponCallable(0, coverUrl, this);
                CallableSingle single = new CallableSingle(2, callable);
                FragmentAction finishAction = new FragmentAction(5, this);
                RxSingle result = new SingleOperator(single, finishAction, 2).subscribeOn(IoSchedulers.io).observeOn(AndroidSchedulers.mainThread());
                LifecycleHolder binding = DimenUtils.autoDisposable(SettingsStore.from(this, LifecycleEvent.ON_DESTROY));
                QrCodeObserver observer = new QrCodeObserver(this, requireContext(), coupon);
                new SingleOperator(result, binding.scope, 0).subscribe(observer);
                break;
            // Any non-empty action text is copied to the clipboard first. If the package launches,
            // the dialog closes. Otherwise the extra URL is tried, and if that is empty the dialog
            // stays open.
            case PASSWORD:
                String passwordText = coupon.getAction();
                if (!TextUtils.isEmpty(passwordText)) {
                    ClipboardHelper.copy(passwordText);
                }
                String packageName = coupon.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    Context context = requireContext();
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null && IntentUtils.startActivity(context, launchIntentForPackage, false)) {
                        dismiss();
                        return;
                    }
                }
                String extra = coupon.getExtra();
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                IntentUtils.openUrl(requireContext(), extra, true);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dialog cannot be cancelled by back press or an outside tap, so it closes only
        // through its buttons or handleCoupon.
        setCancelable(false);
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            this.coupon = (Coupon) bundle.getParcelable("DATA");
        }
        if (this.coupon == null) {
            this.coupon = new Coupon();
        }
        // This runs on every onCreate, so a recreated fragment reports the same coupon as shown
        // again.
        FileUtils.getInstance().onCouponShown(this.coupon.getId());
    }
}
