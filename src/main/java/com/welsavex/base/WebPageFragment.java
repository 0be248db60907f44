/*
 * Builds a vertical layout in code: toolbar, horizontal progress bar and a WebView that fills the
 * rest. The WebView's clients keep the toolbar and bar current: page start shows the bar and can
 * set the subtitle, progress fills it, page finish hides it, and the page title fills the toolbar
 * when no TITLE was given. Both the toolbar arrow and system back go through goBack. The WebView's
 * history is saved with the fragment state and restored instead of loading the URL again, and the
 * WebView is destroyed with the view.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shows one web page: arguments URL (the page), TITLE (toolbar title, else the page's own title),
 * SHOW_URL (the address as the toolbar subtitle) and PAGE_NAME (kept for the caller). The view is
 * built in code: toolbar, progress bar and WebView; back goes back in the page history first.
 */
public class WebPageFragment extends Fragment {
    public WebView webView;
    public MaterialToolbar toolbar;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments an empty bundle is used, so URL and TITLE read as null and SHOW_URL as
        // true.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString("URL");
        String title = args.getString("TITLE");
        boolean showUrl = args.getBoolean("SHOW_URL", true);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new MaterialToolbar(requireContext());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The arrow shares goBack with the system back button below, so both walk page history
        // first.
        toolbar.setNavigationOnClickListener(v -> goBack());
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        if (showUrl && url != null) {
            toolbar.setSubtitle(url);
        }
        root.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        // The horizontal style is needed for setProgress to show; a max of 100 matches the 0 to
        // 100 range WebChromeClient reports.
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(-1, -2));
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                if (showUrl) {
                    toolbar.setSubtitle(pageUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title captured at creation decides this: a non-empty TITLE argument keeps
                // the toolbar title fixed.
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        // A height of 0 with weight 1 gives the WebView all space left below the toolbar and
        // progress bar.
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        if (savedInstanceState != null) {
            // After recreation the saved history is restored, so the start URL is not loaded a
            // second time.
            webView.restoreState(savedInstanceState);
        } else if (url != null) {
            webView.loadUrl(ServerConfig.resolve(url));
        }
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed;
        // created enabled, it takes every back press meanwhile.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new androidx.activity.OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        goBack();
                    }
                });
        return root;
    }

    /** Back in the page history, or closes the screen at the first page. */
    public void goBack() {
        // The null check covers calls after onDestroyView has cleared the WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // At the first page this finishes the whole activity rather than popping the fragment.
            requireActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroyed and cleared so goBack and onSaveInstanceState skip it afterwards.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
