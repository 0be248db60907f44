/*
 * Models one quote record: an id, a link, and title, content and excerpt objects that each wrap a
 * single rendered string. Each nested type parcels its one string, and Quote writes the three as
 * nested Parcelables. getContent turns the rendered HTML into trimmed plain text, and getQuote
 * picks one record at random from a list.
 */
package com.welsavex.base.widget.border;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import androidx.annotation.Keep;

import com.welsavex.base.ParcelCreator;

import java.util.List;
import java.util.Random;

@Keep
public class Quote implements Parcelable {
    public int id;
    public String link;
    public Title title;
    public Content content;
    public Excerpt excerpt;

    public String getTitle() {
        // A missing title object yields null rather than throwing.
        if (title != null) {
            return title.rendered;
        }
        return null;
    }

    public String getContent() {
        // Either a missing content object or a null rendered string yields null.
        if (content == null) {
            return null;
        }
        if (content.rendered == null) {
            return null;
        }
        // Html.fromHtml with flag 0 parses the markup into styled text. Block tags such as
        // paragraphs leave trailing newlines in the result; the loop strips them, and trim then
        // removes any remaining outer whitespace.
        String text = Html.fromHtml(content.rendered, 0).toString();
        while (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        return text.trim();
    }

    /**
     * Returns null for an empty list and otherwise a uniformly random element. A null list throws
     * on size().
     */
    public static Quote getQuote(List<Quote> quotes) {
        int size = quotes.size();
        if (size == 0) {
            return null;
        }
        if (size == 1) {
            return quotes.get(0);
        }
        // A new Random is made on each call. nextInt(size) returns 0 to size-1, so a list of 3
        // yields index 0, 1 or 2.
        Random random = new Random();
        int index = random.nextInt(size);
        return quotes.get(index);
    }

    @Keep
    public static class Title implements Parcelable {
        public String rendered;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Title() {
        }

        public Title(Parcel in) {
            this.rendered = in.readString();
        }

        /**
         * Android finds this CREATOR field by name when it unparcels a Title nested inside a
         * Quote.
         */
        public static final Parcelable.Creator<Title> CREATOR = new TitleCreator();
    }

    @Keep
    public static class Content implements Parcelable {
        public String rendered;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Content() {
        }

        public Content(Parcel in) {
            this.rendered = in.readString();
        }

        public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();
    }

    @Keep
    public static class Excerpt implements Parcelable {
        public String rendered;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Excerpt() {
        }

        public Excerpt(Parcel in) {
            this.rendered = in.readString();
        }

        public static final Parcelable.Creator<Excerpt> CREATOR = new ExcerptCreator();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is id, link, title, content, excerpt, and the private Parcel constructor reads
     * them back in the same order. writeParcelable records a null nested object, which
     * readParcelable returns as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.link);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.excerpt, flags);
    }

    /**
     * The flags argument is ignored; the call goes straight to the private Parcel constructor.
     */
    public Quote(Parcel in, int flags) {
        this(in);
    }

    public Quote() {
    }

    private Quote(Parcel in) {
        this.id = in.readInt();
        this.link = in.readString();
        // Each nested read passes that class's own class loader so the class and its CREATOR can
        // be resolved.
        this.title = in.readParcelable(Title.class.getClassLoader());
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.excerpt = in.readParcelable(Excerpt.class.getClassLoader());
    }

    /**
     * Android finds this CREATOR field by name when it unparcels a Quote.
     */
    public static final Parcelable.Creator<Quote> CREATOR = new ParcelCreator(22);
}
