package com.welsavex.base;

import com.drakeet.about.Category;

/** A section title row of the about list (the about-page library's Category). */
public class SectionHeader extends Category {
    /**
     * The title is handed to Category as is; this class adds nothing else.
     */
    public SectionHeader(String title) {
        super(title);
    }
}
