package com.welsavex.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.Fragment;
import com.welsavex.base.FragmentManager;
import com.welsavex.base.FragmentTransaction;
import com.welsavex.base.WebPageFragment;
import com.welsavex.whiteborder.R;

/**
 * Hosts a WebPageFragment and copies the launching intent's URL, PAGE_NAME, TITLE and SHOW_URL
 * extras into its arguments under the same keys.
 */
public class WebViewActivity extends BaseActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vv_base_activity);
        Intent data = getIntent();
        String url = data.getStringExtra("URL");
        String pageName = data.getStringExtra("PAGE_NAME");
        String title = data.getStringExtra("TITLE");
        // SHOW_URL defaults to true when the caller omits it; missing string extras are passed on
        // as null.
        boolean showURL = data.getBooleanExtra("SHOW_URL", true);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("PAGE_NAME", pageName);
        bundle.putString("TITLE", title);
        bundle.putBoolean("SHOW_URL", showURL);
        Fragment shareFragment = new WebPageFragment();
        shareFragment.S(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = new FragmentTransaction(fm);
        ft.e(R.id.fragment_container, shareFragment, "WebViewFragment", 2);
        ft.d(false);
    }
}
