/*
 * Hosts a WebPageFragment. onCreate copies the URL, PAGE_NAME, TITLE and SHOW_URL extras from the
 * launching intent into the fragment's arguments, then places the fragment in the layout's
 * fragment_container.
 */
package com.welsavex.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welsavex.base.WebPageFragment;
import com.welsavex.whiteborder.R;

public class WebViewActivity extends BaseActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vv_base_activity);
        Intent data = getIntent();
        String url = data.getStringExtra("URL");
        String pageName = data.getStringExtra("PAGE_NAME");
        String title = data.getStringExtra("TITLE");
        // SHOW_URL falls back to true when the intent lacks it, so a caller has to pass false to
        // turn it off.
        boolean showURL = data.getBooleanExtra("SHOW_URL", true);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("PAGE_NAME", pageName);
        bundle.putString("TITLE", title);
        bundle.putBoolean("SHOW_URL", showURL);
        Fragment shareFragment = new WebPageFragment();
        shareFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment already sits in the container, so after the activity
        // is recreated the restored fragment is swapped out instead of a second one being stacked
        // on top of it.
        ft.replace(R.id.fragment_container, shareFragment, "WebViewFragment");
        ft.commit();
    }
}
