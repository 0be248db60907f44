/*
 * Hosts a paged editor over a batch of images held in a BatchEditorState. onCreate restores that
 * state from the saved bundle or builds it from image URIs in the launching intent. It then
 * creates an EditorView, an ImageSaveDelegate over the same state and view, five toolbar click
 * listeners, and a BlurTypeAdapter over the state's image list that feeds the ViewPager2. The page
 * and adapter callbacks registered in onCreate are unregistered in onDestroy. New intents append
 * images through ImagePickerHelper, and onSaveInstanceState parcels the state and also writes a
 * snapshot on an RxJava io thread.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;

import com.welsavex.base.BatchEditorState;
import com.welsavex.base.BlurTypeAdapter;
import com.welsavex.base.BundleCompat;
import com.welsavex.base.DataChangeCallback;
import com.welsavex.base.EditorCallbacks;
import com.welsavex.base.EditorView;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.ImageItem;
import com.welsavex.base.ImageItemBinder;
import com.welsavex.base.ImagePickerHelper;
import com.welsavex.base.ImageSaveDelegate;
import com.welsavex.base.ImageUriExtractor;
import com.welsavex.base.ItemCallback;
import com.welsavex.base.LoadObserver;
import com.welsavex.base.LongHolder;
import com.welsavex.base.MultiCaseAction;
import com.welsavex.base.PageChangeListener;
import com.welsavex.base.ParcelCacheCallable;
import com.welsavex.base.PickImagesContract;
import com.welsavex.base.PickResultCallback;
import com.welsavex.base.SaveCallable;
import com.welsavex.base.SaveObserver;
import com.welsavex.base.SaveSnapshot;
import com.welsavex.base.TaskSource;
import com.welsavex.base.ToolbarClickListener;
import com.welsavex.base.AdapterChangeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BatchImageEditorActivity extends EdgeToEdgeActivity implements EditorCallbacks {
    public BatchEditorState editorState;
    public ImageSaveDelegate presenter;
    public EditorView editorView;

    public BlurTypeAdapter pagerAdapter;

    /**
     * Field instances, so onDestroy can unregister the very objects onCreate registered.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener(this, DEFAULT_FLAGS);
    public final AdapterChangeObserver adapterDataObserver =
            new AdapterChangeObserver(DEFAULT_FLAGS, new DataChangeCallback(DEFAULT_FLAGS, this));

    // 图片选择
    public final ActivityResultLauncher pickImagesLauncher =
            registerForActivityResult(new PickImagesContract(3), new PickResultCallback(DEFAULT_FLAGS, this));

    /**
     * Turns a zero-based page index into a one-based label: index 2 with 5 images shows "3/5".
     * With no images nothing is written, so the label keeps its previous text.
     */
    public final void updateIndicator(int index) {
        // The conditional yields editorState either way, so editorState must be set before this is
        // called.
        int total = (editorState == null ? null : editorState).images.size();
        if (total > 0) {
            String text = String.format(Locale.getDefault(), "%d/%d", index + 1, total);
            EditorView view = editorView;
            (view != null ? view : ((EditorView) null)).getIndicatorTv()
                    .setText(text);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // 恢复状态
        if (savedInstanceState != null) {
            BatchEditorState restored = BundleCompat.getParcelable(
                    savedInstanceState,
                    "data",
                    BatchEditorState.class
            );
            if (restored == null) {
                restored = new BatchEditorState(null, null, 0, null);
            }
            editorState = restored;
        } else {
            ArrayList<Uri> uris;
            if (intent != null) {
                // From API 34 the URI list is read with its type; older versions use the untyped
                // getParcelableArrayListExtra.
                if (Build.VERSION.SDK_INT >= 34) {
                    uris = intent.getParcelableArrayListExtra("image_uris", Uri.class);
                } else {
                    uris = intent.getParcelableArrayListExtra("image_uris");
                }
            } else {
                uris = null;
            }
            // With no intent, or no image_uris extra, ImageUriExtractor derives the URI list from
            // the intent instead.
            if (uris == null) {
                uris = ImageUriExtractor.extractUris(intent);
            }
            // 构造初始状态
            editorState = new BatchEditorState(null, uris,
                    0, null);
        }

        // The view is created before the delegate, because the delegate takes it.
        editorView = new EditorView(this);
        BatchEditorState state = editorState;
        presenter = new ImageSaveDelegate(this, state == null ? null : state, editorView);

        // 设置按钮点击监听
        EditorView view = editorView;
        // 取消按钮
        (view == null ? null : view).getCancelBtn()
                .setOnClickListener(new ToolbarClickListener(new LongHolder(), this, 0));

        EditorView view1 = editorView;
        // 导出按钮
        (view1 == null ? null : view1).getExportBtn()
                .setOnClickListener(new ToolbarClickListener(new LongHolder(), this, 1));

        EditorView view2 = editorView;
        // 设置按钮
        (view2 == null ? null : view2).getSettingsIv()
                .setOnClickListener(new ToolbarClickListener(new LongHolder(), this, 2));

        EditorView view3 = editorView;
        // 添加图片
        (view3 == null ? null : view3).getAddPhotoIv()
                .setOnClickListener(new ToolbarClickListener(new LongHolder(), this, 3));

        EditorView view4 = editorView;
        // 删除图片
        (view4 == null ? null : view4).getRemovePhotoIv()
                .setOnClickListener(new ToolbarClickListener(new LongHolder(), this, 4));

        // 初始化 ViewPager 适配器
        BatchEditorState st = editorState;
        // The adapter is built over the state's image list, and ImageItem gets its binder before
        // the adapter is set on the pager.
        pagerAdapter = new BlurTypeAdapter(
                6,
                (st == null ? null : st).images
        );
        pagerAdapter.register(ImageItem.class, new ImageItemBinder(new ItemCallback(3, this)));
        BlurTypeAdapter ap = pagerAdapter;
        (ap == null ? null : ap).notifyDataSetChanged();

        EditorView view5 = editorView;
        ViewPager2 pagerView = (view5 == null ? null : view5).getPager();
        BlurTypeAdapter adapterRef = pagerAdapter;
        pagerView.setAdapter(adapterRef == null ? null : adapterRef);

        BlurTypeAdapter adapter = pagerAdapter;
        BlurTypeAdapter listRef = adapter == null ? null : adapter;
        AdapterChangeObserver observer = adapterDataObserver;
        // Registered here and unregistered in onDestroy, using the same field instance.
        listRef.registerAdapterDataObserver(observer);

        EditorView view6 = editorView;
        ViewPager2 view7 = (view6 == null ? null : view6).getPager();
        PageChangeListener handler = pageChangeListener;
        view7.registerOnPageChangeCallback(handler);

        // The saved page is restored without animation, after the adapter is attached, so the
        // index points into the loaded items.
        EditorView view9 = editorView;
        (view9 == null ? null : view9).getPager().setCurrentItem(
                ((st = editorState) == null ? null : st).currentIndex,
                false
        );

        EditorView view10 = editorView;
        // Content is set only once the pager is configured. setupEdgeToEdge receives the root view
        // and its action layout.
        setContentView(view10 == null ? null : view10);
        setupEdgeToEdge(view10, view10.getActionLayout());

        // 显示底部操作栏
        st = editorState;
        // Both bottom bars are made visible (0 is View.VISIBLE) only when at least one image is
        // loaded.
        if (!(st == null ? null : st).images.isEmpty()) {
            EditorView view11 = editorView;
            EditorView views = view11 == null ? null : view11;
            View bottomBarLayout = views.bottomBarLayout;
            bottomBarLayout.setVisibility(0);
            View bottomBar = views.bottomBar;
            bottomBar.setVisibility(0);
        }

        // 恢复缓存的数据
        if (savedInstanceState != null) {
            ImageSaveDelegate saveRef = presenter;

            ImageSaveDelegate saver = saveRef == null ? null : saveRef;
            new TaskSource(2, new ParcelCacheCallable(DEFAULT_FLAGS))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoadObserver(saver, 1));
        }

        // 启动时保存待处理的图片（如果有）
        st = editorState;
        List<Uri> pending = (st == null ? null : st).pendingImages;
        // Pending images are handed to saveImages once and then nulled on the state object, so
        // this state does not pass the same list again.
        if (pending != null && !pending.isEmpty()) {
            ImageSaveDelegate sp = this.presenter;
            (sp == null ? null : sp).saveImages(pending);
            editorState.pendingImages = null;
        }
    }

    @Override
    public final void onDestroy() {
        BlurTypeAdapter bt = pagerAdapter;

        BlurTypeAdapter rtStateTextDrawer = bt == null ? null : bt;
        AdapterChangeObserver observer = adapterDataObserver;
        rtStateTextDrawer.unregisterAdapterDataObserver(observer);

        EditorView view = editorView;
        ViewPager2 pagerView = (view != null ? view : ((EditorView) null)).getPager();
        PageChangeListener handler = pageChangeListener;
        pagerView.unregisterOnPageChangeCallback(handler);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ArrayList<Uri> uris = ImageUriExtractor.extractUris(intent);
        if (uris == null) return;

        BatchEditorState st = editorState;
        int oldSize = (st == null ? null : st).images.size();
        ImagePickerHelper.addImages(
                this,
                uris,
                oldSize,
                new MultiCaseAction(1, this)
        );
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BatchEditorState stateRef = editorState;
        BatchEditorState state = stateRef == null ? null : stateRef;
        outState.putParcelable("data", state);
        SaveSnapshot snapshot = new SaveSnapshot(state.outputName, state.images);
        new TaskSource(2, new SaveCallable(1, snapshot))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveObserver());
    }

    /** Shows or hides the bottom bar (add / remove photos); it is only useful with pages. */
    public final void showBottomBar(boolean visible) {
        // GONE rather than INVISIBLE, so hidden bars take no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        editorView.bottomBarLayout.setVisibility(visibility);
        editorView.bottomBar.setVisibility(visibility);
    }

    /** Removes the shown page; the pager moves to its neighbour. */
    public final void removeCurrentImage() {
        // Guards against a pager position of -1 or one past the end of the list; an out-of-range
        // index returns with nothing changed.
        int index = editorView.getPager().getCurrentItem();
        if (index < 0 || index >= editorState.images.size()) {
            return;
        }
        editorState.images.remove(index);
        // The item is removed from the list before the adapter is notified, so ViewPager2 and the
        // registered AdapterChangeObserver see the new size at that position.
        pagerAdapter.notifyItemRemoved(index);
    }

    /**
     * Zero, passed as the first argument to several helper constructors in this class.
     */
    public static final int DEFAULT_FLAGS = 0;
}
