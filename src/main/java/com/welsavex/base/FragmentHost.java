package com.welsavex.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the about screen, which carries the about-page (drakeet AbsAboutActivity) code itself:
 * the AppCompat activity that AbsAboutActivity extends.
 */
public abstract class FragmentHost extends AppCompatActivity {
}
