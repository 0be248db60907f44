/*
 * Builds an about screen in two stages. onCreate delegates to initViews, which inflates the
 * layout, fills the collapsing header with icon, slogan and version text, applies optional theme
 * attributes and installs a window-insets listener. onPostCreate then runs setupList, which
 * registers a binder for each item class on a MultiTypeAdapter and fills it with a section header
 * followed by a fixed list of library credits. The toolbar menu opens a rate dialog for the
 * favorite item and sends every other item through onHomeItemSelected, so the home arrow acts as
 * back. View references live in public fields set by initViews, so setupList and setTitle depend
 * on it having run first.
 */
package com.welsavex.blank.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.about.Recommendation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavex.base.AboutItemBinder;
import com.welsavex.base.AboutItemDecoration;
import androidx.appcompat.app.ActionBar;
import com.drakeet.multitype.MultiTypeAdapter;
import com.welsavex.base.DensityUtil;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.EdgeInsetsListener;
import com.drakeet.about.Contributor;
import com.welsavex.base.FragmentHost;
import com.drakeet.about.Card;
import androidx.core.view.ViewCompat;
import com.welsavex.base.ItemBinderFactory;
import com.welsavex.base.ItemDecorationHelper;
import com.welsavex.base.LibraryItem;
import com.welsavex.base.RateUsDialog;
import com.welsavex.base.SectionHeader;
import com.drakeet.about.Line;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;

public class AboutActivity extends FragmentHost {
    /**
     * Calls super.onCreate itself, which is why the onCreate override below calls only this
     * method. Every later method reads the view fields assigned here.
     */
    public final void initViews(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page_main_activity);
        toolbar = findViewById(R.id.toolbar);
        ImageView icon = findViewById(R.id.icon);
        sloganView = findViewById(R.id.slogan);
        versionView = findViewById(R.id.version);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        headerContentLayout = findViewById(R.id.header_content_layout);
        icon.setImageResource(R.drawable.ic_splash);
        // dpToPx scales the 16 dp top gap by screen density; at a density of 2 the slogan gets 32
        // px of top padding.
        sloganView.setPadding(0, DimenUtils.dpToPx(16.0F), 0, 0);
        sloganView.setText(R.string.slogan);
        // The version text is a fixed string formatted into vv_version_name. It is not read from
        // package info.
        String versionName = "4.4.7";
        versionView.setText(getString(R.string.vv_version_name, versionName));
        // The home-as-up arrow enabled below produces the android.R.id.home item that
        // onHomeItemSelected turns into a back press.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Indexes 0 to 3 follow the order of the about-page AbsAboutActivity styleable; each value is applied only when the
        // theme defines it, otherwise the layout default stays.
        TypedArray a = obtainStyledAttributes(com.drakeet.about.R.styleable.AbsAboutActivity);
        Drawable contentImg = a.getDrawable(0);
        if (contentImg != null) {
            headerContentLayout.setBackground(contentImg);
        }
        Drawable contentScrim = a.getDrawable(1);
        if (contentScrim != null) {
            collapsingToolbar.setContentScrim(contentScrim);
        }
        // -1 serves as the "not set" marker for the colour. Opaque white is also -1 as an int, so
        // a white theme colour leaves the layout's text colours unchanged.
        int textColorPrimary = a.getColor(2, -1);
        if (textColorPrimary != -1) {
            collapsingToolbar.setCollapsedTitleTextColor(textColorPrimary);
            sloganView.setTextColor(textColorPrimary);
            versionView.setTextColor(textColorPrimary);
        }
        Drawable navIcon = a.getDrawable(3);
        if (navIcon != null) {
            toolbar.setNavigationIcon(navIcon);
        }
        // Every attribute is read before this, because values must not be read from a TypedArray
        // after recycle.
        a.recycle();
        recyclerView = findViewById(R.id.list);
        Window window = getWindow();
        window.setNavigationBarColor(getColor(R.color.about_page_navigationBarColor));
        AppBarLayout header = findViewById(R.id.header_layout);
        View rootView = window.getDecorView();
        // The layout's own bottom padding is read before the insets listener exists and is handed
        // to EdgeInsetsListener along with the header and root view.
        int listViewPaddingBottom = recyclerView.getPaddingBottom();
        hasPendingScroll = false;
        DensityUtil.setLightNavigationBar(window, false);
        EdgeInsetsListener initor = new EdgeInsetsListener(this, rootView, header, listViewPaddingBottom);
        // The listener is set on the decor view, so it receives the insets for the whole window.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, initor);
    }

    /**
     * Turns the home arrow into a back press, yet still forwards every item to the superclass's
     * onOptionsItemSelected and returns that result. onOptionsItemSelected reaches this for every
     * item except favorite.
     */
    public final boolean onHomeItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls super.onPostCreate itself, so onPostCreate calls only this. Each item class is
     * registered before setItems, since MultiTypeAdapter needs a binder for every class it shows.
     * The adapter is attached to the RecyclerView last, and listReady is set only after that.
     */
    public final void setupList(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        this.adapter = adapter;
        this.adapter.register(SectionHeader.class, new ItemBinderFactory(1));
        this.adapter.register(Card.class, new ItemBinderFactory(0));
        this.adapter.register(Line.class, new ItemBinderFactory(3));
        this.adapter.register(Contributor.class, new AboutItemBinder(this, 0));
        this.adapter.register(LibraryItem.class, new ItemBinderFactory(2));
        this.adapter.register(Recommendation.class, new AboutItemBinder(this, 1));
        items = new ArrayList<>();
        // The header comes first; each LibraryItem after it takes four strings in the order name,
        // author, licence and web address, and list order is display order.
        items.add(new SectionHeader(getString(R.string.vv_open_source_licenses)));
        items.add(new LibraryItem("glide", "bumptech", "Apache Software License 2.0", "https://github.com/bumptech/glide"));
        items.add(new LibraryItem("RxJava", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxJava"));
        items.add(new LibraryItem("RxAndroid", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxAndroid"));
        items.add(new LibraryItem("RxLifecycle", "trello", "Apache Software License 2.0", "https://github.com/trello/RxLifecycle"));
        items.add(new LibraryItem("OkHttp", "square", "Apache Software License 2.0", "https://github.com/square/okhttp"));
        items.add(new LibraryItem("timber", "RiverStone", "Apache Software License 2.0", "https://github.com/JakeWharton/timber"));
        items.add(new LibraryItem("AndPermission", "MapleLeaf", "Apache Software License 2.0", "https://github.com/yanzhenjie/AndPermission"));
        items.add(new LibraryItem("Subtle Patterns", "Toptal", "CC", "https://www.toptal.com/designers/subtlepatterns/"));
        items.add(new LibraryItem("MultiType", "NorthWind", "Apache Software License 2.0", "https://github.com/drakeet/MultiType"));
        items.add(new LibraryItem("about-page", "NorthWind", "Apache Software License 2.0", "https://github.com/drakeet/about-page"));
        items.add(new LibraryItem("Cool Hue", "Webkul Software", "MIT License", "https://github.com/webkul/coolhue"));
        items.add(new LibraryItem("Web Gradients", "BlueHarbor", "MIT License", "https://webgradients.com"));
        items.add(new LibraryItem("Pixabay", "Pixabay", "Pixabay License", "https://pixabay.com"));
        items.add(new LibraryItem("Pattern Monster", "QuietFox", "MIT License", "https://pattern.monster/"));
        items.add(new LibraryItem("Pexels", "Pexels", "Pexels License", "https://www.pexels.com/"));
        items.add(new LibraryItem("Fetch", "GreenHollow", "Apache Software License 2.0", "https://github.com/tonyofrancis/fetch"));
        items.add(new LibraryItem("Font License", "*", "…", "https://app.example/html/license.html"));
        items.add(new LibraryItem("Calling Bell", "EchoLake_12", "CC-BY", "https://freesound.org/people/EchoLake_12/sounds/216306"));
        items.add(new LibraryItem("AutoDispose", "uber", "Apache Software License 2.0", "https://github.com/uber/AutoDispose"));
        items.add(new LibraryItem("Cool Hunt", "Jordan Vale", "…", "https://colorhunt.co/"));
        items.add(new LibraryItem("Beaubus Patterns", "Casey", "CC-BY 4.0", "https://patterns.beaubus.com/"));
        items.add(new LibraryItem("android-gpuimage", "cats-oss", "Apache Software License 2.0", "https://github.com/cats-oss/android-gpuimage"));
        adapter.setItems(items);
        // setItems only swaps the adapter's list, so a data-set change is signalled to redraw.
        adapter.notifyDataSetChanged();
        // This decoration is created with 1. onPostCreate adds a second AboutItemDecoration with 0
        // after this method returns, so the list ends up carrying both.
        recyclerView.addItemDecoration(new AboutItemDecoration(adapter, 1));
        recyclerView.setAdapter(adapter);
        listReady = true;
    }

    /**
     * Set only at the end of setupList, once the adapter is attached.
     */
    public boolean listReady;

    /**
     * Does not call super.onCreate directly; initViews does that at its start, before the helper
     * below is created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initViews(savedInstanceState);
        itemDecorationHelper = new ItemDecorationHelper(19);
        if (listReady) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * setupList runs first, so the adapter passed to the extra decoration here is already built
     * and attached.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        setupList(savedInstanceState);
        RecyclerView list = findViewById(R.id.list);
        list.addItemDecoration(new AboutItemDecoration(adapter, 0));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // Returning true makes the inflated about menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The favorite item opens the rate dialog and consumes the event. Anything else, including
        // home, goes to onHomeItemSelected.
        if (id == R.id.favorite) {
            // Play Store 评分
            Bundle args = new Bundle();
            // The flag is placed in the arguments before show, so the dialog has it when it is
            // created.
            args.putBoolean("is_google_play_channel", true);
            RateUsDialog d = new RateUsDialog();
            d.setArguments(args);
            // The tag identifies this dialog inside the support fragment manager.
            d.show(getSupportFragmentManager(), "RateUsDialogFragment");
            return true;
        }
        return onHomeItemSelected(item);
    }

    @Override
    public final void setTitle(CharSequence title) {
        collapsingToolbar.setTitle(title);
    }

    /**
     * Created in onCreate after the views; the rest of the shown code does not read it.
     */
    public ItemDecorationHelper itemDecorationHelper;

    /**
     * Built in setupList and used by both decorations, so it is null until onPostCreate runs.
     */
    public MultiTypeAdapter adapter;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public LinearLayout headerContentLayout;
    public TextView sloganView;
    public TextView versionView;
    public RecyclerView recyclerView;
    public boolean hasPendingScroll = false;
    /**
     * Raw list mixing SectionHeader and LibraryItem entries; setupList passes it to the adapter
     * with setItems.
     */
    public ArrayList items;
}
