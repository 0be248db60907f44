package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.welsavex.whiteborder.R;

/**
 * Root view of the launcher, built in code: a toolbar with the app name (the activity fills its
 * "template_list" menu) above a two-column staggered grid of the built-in templates.
 */
public final class TemplateView extends LinearLayout implements TemplateListHost {

    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final RecyclerView templateRv;
    public final MultiTypeAdapter adapter;

    /** Gets template card clicks. */
    public TemplateListHost templateListener;

    /** Gets the default entry's clicks (photo, edit photo, batch edit). */
    public TemplateListHost squarePhotoListener;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TemplateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Fills its parent when set as the activity's content view.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        appBarLayout = new AppBarLayout(context);
        toolbar = new MaterialToolbar(context);
        toolbar.setTitle(R.string.app_name);
        appBarLayout.addView(toolbar, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(appBarLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The activity's options menu ("template_list") goes into this toolbar.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
        }

        templateRv = new RecyclerView(context);
        // Cards scroll through the bottom padding that the edge-to-edge set-up adds for the
        // navigation bar.
        templateRv.setClipToPadding(false);
        templateRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 8 dp converted to pixels. For example, density 2.75 gives 22 px between cards.
        templateRv.addItemDecoration(new SpacingDecoration2(Math.round(8 * getResources().getDisplayMetrics().density)));
        adapter = new MultiTypeAdapter();
        // The adapter picks the delegate by item class: mode 0 for the default entry, mode 1 for
        // template cards.
        adapter.register((Class) DefaultTemplate.class, (com.drakeet.multitype.ItemViewDelegate) new PhotoGridAdapter(this, 0));
        adapter.register((Class) Template.class, (com.drakeet.multitype.ItemViewDelegate) new PhotoGridAdapter(this, 1));
        adapter.setItems(BorderTemplates.templates);
        templateRv.setAdapter(adapter);
        // Height 0 with weight 1 lets the grid take all the height below the toolbar.
        addView(templateRv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The top bar; the edge-to-edge set-up pads it by the status bar. */
    public ViewGroup getToolbarView() {
        return appBarLayout;
    }

    /** The template grid; the edge-to-edge set-up pads its bottom by the navigation bar. */
    public RecyclerView getTemplateRv() {
        return templateRv;
    }

    /**
     * Template card clicks are dropped until this listener is set.
     */
    public void setTemplateListener(TemplateListHost listener) {
        this.templateListener = listener;
    }

    /**
     * Default-entry clicks are dropped until this listener is set.
     */
    public void setSquarePhotoListener(TemplateListHost listener) {
        this.squarePhotoListener = listener;
    }

    /**
     * This view is the host of both delegates and routes each click to one of the two listeners.
     */
    @Override
    public void onItemClicked(View view) {
        if (squarePhotoListener != null) {
            squarePhotoListener.onItemClicked(view);
        }
    }

    @Override
    public void onItemClicked(View view, long templateId) {
        if (templateListener != null) {
            templateListener.onItemClicked(view, templateId);
        }
    }

    @Override
    public void onFastEditClicked(View view) {
        if (squarePhotoListener != null) {
            squarePhotoListener.onFastEditClicked(view);
        }
    }

    @Override
    public void onMakeAsTemplateClicked(View view) {
        if (squarePhotoListener != null) {
            squarePhotoListener.onMakeAsTemplateClicked(view);
        }
    }
}
