/*
 * Builds the settings screen. onCreate reads saved preferences to fill each row's current value,
 * gives each row a click listener, and ties three switches to stored booleans. When the remote
 * config object is enabled and lists apps, it inserts a "more apps" header and a vertical list of
 * up to eight app rows into the content layout, then re-anchors the last row beneath them. Only
 * after the view tree is complete does it set the content view and insets and register the back
 * handler. It ends by calling loadSettingsData, which runs a background job off the main thread,
 * delivers its result on the main thread and stops at the destroy event.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welsavex.base.ActivityResultHandler;
import com.welsavex.base.AndroidSchedulers;
import com.welsavex.base.AppItemView;
import com.welsavex.base.BackPressHandler;
import com.welsavex.base.BatchSettingsState;
import com.welsavex.base.LongHolder;
import com.welsavex.base.ConstraintParams;
import com.welsavex.base.DensityUtil;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.ErrorConsumer;
import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.IoSchedulers;
import com.welsavex.base.LabelTextView;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.LifecycleHolder;
import com.welsavex.base.ListItemClickListener;
import com.welsavex.base.BackgroundJob;
import com.welsavex.base.LongClickListener;
import com.welsavex.base.ClickHandler2;
import com.welsavex.base.PanelFactory;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.RemoteConfig;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.ScalingFormatter;
import com.welsavex.base.ScopeSource;
import com.welsavex.base.SettingsClickListener;
import com.welsavex.base.SettingsHelper;
import com.welsavex.base.CategoryItemLayout;
import com.welsavex.base.SettingsPresenter;
import com.welsavex.base.SettingsStore;
import com.welsavex.base.SourceMap;
import com.welsavex.base.SwitchButton;
import com.welsavex.base.SwitchClickListener;
import com.welsavex.base.SwitchListener;
import com.welsavex.base.TaskSource;
import com.welsavex.base.coupon.Ab;
import com.welsavex.base.coupon.App;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Single;
import java.util.NoSuchElementException;

public final class SettingsActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_INDEX = 0;
    public SettingsPresenter binding;

    public SettingsHelper settingsHelper;

    /**
     * The four launchers share one handler type and are told apart by the index 0 to 3. They are
     * field initializers because registerForActivityResult must be called before the activity
     * reaches STARTED, so registering them later, for example inside a click listener, would
     * throw.
     */
    public final ActivityResultLauncher<Intent> firstLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> secondLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    public final ActivityResultLauncher<Intent> thirdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
    public final ActivityResultLauncher<Intent> fourthLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsHelper = new SettingsHelper();

        binding = new SettingsPresenter(this);
        binding.appBar.toolbar.setNavigationOnClickListener(new ClickHandler2(10, this));

        CategoryItemLayout themeItem = this.binding.themeItem;
        String[] themeList = getResources().getStringArray(R.array.vv_theme_list);
        // The saved theme index defaults to 0 when nothing has been stored yet.
        int currentTheme = PreferenceStore.getInstance("").prefs.getInt("app_theme_mode", 0);
        String themeValue;
        // A saved index outside the array falls back to the first entry. For example, a stored 5
        // with a three-entry theme array shows themeList[0]. An empty array throws
        // NoSuchElementException rather than leaving the row blank.
        if (currentTheme >= 0 && currentTheme < themeList.length) {
            themeValue = themeList[currentTheme];
        } else {
            if (themeList.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            themeValue = themeList[0];
        }
        themeItem.setValue(themeValue);

        // Each row gets its own LongHolder, so a rapid repeat tap on one row does not block a
        // tap on a different row.
        final LongHolder lastClickTime = new LongHolder();
        // The last argument picks the action that SettingsClickListener runs. Across this method
        // each value from 0 to 13 is used by exactly one row.
        this.binding.themeItem.setOnClickListener(new SettingsClickListener(lastClickTime, this, 7));

        ImageLayoutItem currentLayout = ImageLayoutItem.current();
        this.binding.layoutItem.setValue(currentLayout.name);

        final LongHolder layoutClickTime = new LongHolder();
        this.binding.layoutItem.setOnClickListener(new SettingsClickListener(layoutClickTime, this, 8));

        this.binding.versionItem.setValue(SettingsHelper.getVersionName());

        final LongHolder versionClickTime = new LongHolder();
        this.binding.versionItem.setOnClickListener(new SettingsClickListener(versionClickTime, this, 9));

        // The stored scaling factor defaults to 0.0 and is shown through
        // ScalingFormatter.formatPercent.
        this.binding.scalingItem.setValue(ScalingFormatter.formatPercent(PreferenceStore.getInstance("").prefs.getFloat("scaling", 0.0F)));

        final LongHolder scalingClickTime = new LongHolder();
        this.binding.scalingItem.setOnClickListener(new SettingsClickListener(scalingClickTime, this, 10));

        this.binding.cornerItem.setValue(BatchSettingsState.cornerSummary());
        // The LongHolder is created inline, but it is still a separate holder for this row, just
        // like the named ones.
        this.binding.cornerItem.setOnClickListener(new SettingsClickListener(new LongHolder(), this, 13));

        this.binding.colorItem.setIndicatorColor(BgColorPrefsActivity.getSavedBgColor());

        final LongHolder colorClickTime = new LongHolder();
        this.binding.colorItem.setOnClickListener(new SettingsClickListener(colorClickTime, this, 11));

        final LongHolder shareClickTime = new LongHolder();
        this.binding.shareItem.setOnClickListener(new SettingsClickListener(shareClickTime, this, 12));

        SwitchButton soundSwitch = this.binding.soundItem.getSwitchMaterial();

        final LongHolder soundClickTime = new LongHolder();
        this.binding.soundItem.setOnClickListener(new SwitchClickListener(soundClickTime, soundSwitch, 0));
        // setChecked runs before the change listener is attached, so loading the stored value does
        // not fire SwitchListener. Reversing these two lines would make opening the screen trigger
        // a change.
        soundSwitch.setChecked(PreferenceStore.getInstance("").prefs.getBoolean("notification_sound", true));
        soundSwitch.setOnCheckedChangeListener(new SwitchListener(0));

        SwitchButton vibrateSwitch = this.binding.vibrateItem.getSwitchMaterial();

        final LongHolder vibrateClickTime = new LongHolder();
        // The row click and the switch listener both use index 1, which pairs them with the
        // vibrate switch, as index 0 does for sound and 2 for lossy.
        this.binding.vibrateItem.setOnClickListener(new SwitchClickListener(vibrateClickTime, vibrateSwitch, 1));
        vibrateSwitch.setChecked(PreferenceStore.getInstance("").prefs.getBoolean("is_enable_vibrate", true));
        vibrateSwitch.setOnCheckedChangeListener(new SwitchListener(1));

        SwitchButton lossySwitch = this.binding.lossyItem.getSwitchMaterial();

        final LongHolder lossyClickTime = new LongHolder();
        this.binding.lossyItem.setOnClickListener(new SwitchClickListener(lossyClickTime, lossySwitch, 2));
        // Unlike sound and vibrate, lossy compression defaults to off when no value is stored.
        lossySwitch.setChecked(PreferenceStore.getInstance("").prefs.getBoolean("lossy_compression", false));
        lossySwitch.setOnCheckedChangeListener(new SwitchListener(2));

        this.binding.contactItem.setValue("@white_border_app");

        final LongHolder lastClickTime1 = new LongHolder();
        this.binding.contactItem.setOnClickListener(new SettingsClickListener(lastClickTime1, this, 0));
        // The contact row is the only row with both a tap action (0) and a long-press action.
        this.binding.contactItem.setOnLongClickListener(new LongClickListener(1, this));

        final LongHolder lastClickTime2 = new LongHolder();
        this.binding.rateItem.setOnClickListener(new SettingsClickListener(lastClickTime2, this, 1));

        final LongHolder lastClickTime3 = new LongHolder();
        this.binding.aboutItem.setOnClickListener(new SettingsClickListener(lastClickTime3, this, 2));

        final LongHolder lastClickTime4 = new LongHolder();
        this.binding.feedbackItem.setOnClickListener(new SettingsClickListener(lastClickTime4, this, 3));

        final LongHolder lastClickTime5 = new LongHolder();
        this.binding.licenseItem.setOnClickListener(new SettingsClickListener(lastClickTime5, this, 4));

        final LongHolder lastClickTime6 = new LongHolder();
        this.binding.termsItem.setOnClickListener(new SettingsClickListener(lastClickTime6, this, 5));

        final LongHolder lastClickTime7 = new LongHolder();
        this.binding.policyItem.setOnClickListener(new SettingsClickListener(lastClickTime7, this, 6));

        // Collect at most 8 enabled apps that have a link.
        Ab config = (Ab) RemoteConfig.instance.value;
        // couponList stays null when the config is missing or disabled or has no app list. The
        // check below treats null and empty alike and skips the whole section.
        ArrayList<App> couponList = null;
        if (config != null && config.enabled && config.appList != null && !config.appList.isEmpty()) {
            couponList = new ArrayList<>();
            int limit = 8;
            int added = 0;
            // The counter counts only apps that were kept, not entries read. For example, with
            // twelve apps where the 2nd and 5th have no url, the loop keeps eight and stops after
            // the 10th entry.
            for (App app : config.appList) {
                if (app.enabled && !TextUtils.isEmpty(app.url)) {
                    couponList.add(app);
                    added++;
                    if (added >= limit) {
                        break;
                    }
                }
            }
        }

        if (couponList != null && !couponList.isEmpty()) {
            LabelTextView labelView = PanelFactory.createLabel(this);
            labelView.setId(R.id.more_apps_tv);
            labelView.setText(R.string.vv_more_apps);
            int padding = DensityUtil.dpToPx(16);
            labelView.setPadding(padding, padding, padding, padding);
            labelView.setBackgroundColor(getColor(R.color.vvSettingHeaderBgColor));
            // The header is constrained below aboutItem, so the inserted section appears right
            // after the about row.
            ConstraintParams labelParams = new ConstraintParams(0, -2);
            labelParams.topToTop = 0;
            labelParams.startToStart = 0;
            labelParams.topToBottom = this.binding.aboutItem.getId();
            this.binding.contentLayout.addView(labelView, labelParams);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setId(R.id.more_apps_layout);
            // Orientation 1 is LinearLayout.VERTICAL, and color -1 is opaque white (0xFFFFFFFF).
            linearLayout.setOrientation(1);
            linearLayout.setBackgroundColor(-1);
            ConstraintParams layoutParams = new ConstraintParams(0, -2);
            layoutParams.topToTop = 0;
            layoutParams.startToStart = 0;
            // The list is anchored to the header's id, which is why the header is given a fixed id
            // before it is added.
            layoutParams.topToBottom = labelView.getId();
            this.binding.contentLayout.addView(linearLayout, layoutParams);

            int couponCount = couponList.size();
            for (int index = 0; index < couponCount; index++) {
                App couponApp = couponList.get(index);
                AppItemView appItemView = new AppItemView(this);
                // Each row needs its own generated id because rows are created at run time and
                // have no resource id.
                appItemView.setId(View.generateViewId());
                // The icon path goes through ServerConfig.resolve before loading. The placeholder
                // shows until the image arrives, and the corners are rounded at 8 dp.
                Glide.with(this).load(ServerConfig.resolve(couponApp.iconUrl)).placeholder(R.drawable.vv_image_placeholder_rounded).transform(new RoundedCorners(DimenUtils.dpToPx(8.0F))).into(appItemView.iconView);
                appItemView.nameView.setText(couponApp.name);
                final LongHolder clickTime = new LongHolder();
                // Each app row gets its own click timer and passes its App to the listener, so a
                // tap opens that row's entry.
                appItemView.setOnClickListener(new ListItemClickListener(clickTime, couponApp, this, 1));
                // Every item except the last one shows a divider.
                if (index + 1 < couponCount) {
                    appItemView.setDividerVisible(true);
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and
                // wraps its height.
                linearLayout.addView(appItemView, new LinearLayout.LayoutParams(-1, -2));
            }
            // lastItem is moved below the new list only when the list was added. Otherwise
            // lastItem keeps the constraints it was built with.
            ConstraintParams lastItemParams = (ConstraintParams) this.binding.lastItem.getLayoutParams();
            lastItemParams.topToBottom = linearLayout.getId();
            this.binding.lastItem.setLayoutParams(lastItemParams);
        }

        // The content view is set only after every row is filled and the app section is inserted,
        // so the first layout pass already includes them.
        setContentView(this.binding);
        setupEdgeToEdge(this.binding.appBar, this.binding.contentView);
        getOnBackPressedDispatcher().addCallback(new BackPressHandler(6, this));

        loadSettingsData();
    }

    public final void loadSettingsData() {
        // TaskSource kind 2 wraps BackgroundJob kind 5. It subscribes on the IO scheduler and
        // observes on the main thread, so the job runs off the UI thread while the result reaches
        // views safely.
        Single<Object> source = new TaskSource(2, new BackgroundJob(5, this)).subscribeOn(IoSchedulers.io).observeOn(AndroidSchedulers.mainThread());
        // The subscription is bound to ON_DESTROY, so a job still running when the activity is
        // destroyed is disposed instead of delivering its result to dead views.
        LifecycleHolder disposable = DimenUtils.autoDisposable(SettingsStore.from(this, LifecycleEvent.ON_DESTROY));
        new SourceMap(source, disposable.source, 0).subscribe(new ErrorConsumer(3, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown on this screen.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The log item opens LogActivity. Any other item goes to the default handling.
        if (item.getItemId() == R.id.log) {
            startActivity(new Intent(this, LogActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
