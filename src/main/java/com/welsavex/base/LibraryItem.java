package com.welsavex.base;

import com.drakeet.about.License;

/**
 * An open-source credit row of the about list: name, author, licence type and link (the about-page
 * library's License); a ".example" link is pointed elsewhere by {@link ServerConfig}.
 */
public class LibraryItem extends License {
    public LibraryItem(String name, String author, String type, String url) {
        // The link is resolved before it reaches License, so the row carries the resolved link.
        super(name, author, type, ServerConfig.resolve(url));
    }
}
