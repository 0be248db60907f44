package com.welsavex.base;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompat base of the app's plain screens: tracks whether it is resumed; the up arrow closes it. */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /** True between onResume and onPause (dialogs are shown directly only then). */
    public boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
