package com.welsavex.base;

/** A page of a page stack whose back button pops the page (or closes the screen on the last one). */
public abstract class StackPageFragment extends FragmentBase {
}
