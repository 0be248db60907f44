/*
 * Supplies font list entries. There is a fixed table of bundled fonts. toFontList turns stored
 * font rows into entries, each with a name for the current locale and the path where its
 * downloaded TTF is kept.
 */
package com.welsavex.blank.manager;

import com.google.gson.reflect.TypeToken;
import com.welsavex.base.DownloadCallbackHolder;
import com.welsavex.base.FontEntry;
import com.welsavex.base.FontEntity;
import com.welsavex.base.GsonProvider;
import com.welsavex.blank.model.font.DownloadFontItem;
import com.welsavex.whiteborder.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FontResManager {
    /**
     * Built-ins use ids -1 to -10. Arguments follow the order toFontList uses: id, name, font
     * resource, file path, pro flag. System and Sans Serif pass resource 0, and no built-in has a
     * file path.
     */
    public static final FontEntry[] builtinFonts = {
            new FontEntry(-1, "System", 0, null, false),
            new FontEntry(-2, "Anton", R.font.anton, null, false),
            new FontEntry(-3, "Concert One", R.font.concert_one, null, false),
            new FontEntry(-4, "Courgette", R.font.courgette, null, true),
            new FontEntry(-5, "Alegreya", R.font.alegreya_regular, null, true),
            new FontEntry(-6, "Modern Antiqua", R.font.modern_antiqua, null, true),
            new FontEntry(-7, "Monoton", R.font.monoton, null, true),
            new FontEntry(-8, "Press Start 2p", R.font.press_start_2p, null, true),
            new FontEntry(-9, "Yatra One", R.font.yatra_one, null, true),
            new FontEntry(-10, "Sans Serif", 0, null, false)

    };
    public final DownloadCallbackHolder fontStore = new DownloadCallbackHolder(0, this);
    public final ArrayList fonts = new ArrayList();

    
    public static ArrayList toFontList(List paramList) {
        // Sized to the input, so an empty input gives an empty list. Every element must be a
        // FontEntity or the cast throws.
        ArrayList<FontEntry> destList = new ArrayList<FontEntry>(paramList.size());
        Iterator iterator = paramList.iterator();
        while (iterator.hasNext()) {
            FontEntity font = (FontEntity)iterator.next();
            String localName = font.name;
            String nameValueJson = font.nameValueJson;
            // Translated names are stored as a JSON map keyed by language code
            if (nameValueJson != null && !localName.isEmpty()) {
                // The name map is parsed and looked up by the current locale code. Example: with
                // default locale fr_FR the key "fr" is read, and if it is absent the stored name
                // stays.
                Type mapType = new FontResManager$2().getType();
                HashMap hashMap = (HashMap)GsonProvider.get().fromJson(nameValueJson, TypeToken.get(mapType));
                localName = DownloadFontItem.getLocalName(localName, hashMap);
            }

            // The path is built from the MD5 under files/fonts whether or not the file exists yet.
            // The resource is 0 because the font loads from that path.
            File ttfTargetFile = DownloadFontItem.getTtfTargetFile(font.ttfMd5);
            destList.add(new FontEntry(font.id, localName, 0, ttfTargetFile.getAbsolutePath(), font.isProFeature));
        }
        return destList;
    }
}
