/*
 * Binds the contributor and recommendation rows of an about list and opens their link when a row
 * is tapped. The kind given at construction picks the layout in onCreateViewHolder, the view ids
 * that Holder looks up, and the cast in onBindViewHolder, so all three must agree. Each bind
 * stores the item on its holder. The holder's click listener passes that item back to open, which
 * builds a view intent and starts it through AtomicHelper.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drakeet.about.Contributor;
import com.drakeet.about.Recommendation;
import com.drakeet.multitype.ItemViewBinder;

/**
 * About-list rows that open a link when tapped: kind 0 a contributor (avatar, name, role),
 * kind 1 a recommended app (icon, name, package, description; opens its store page).
 */
public final class AboutItemBinder<T> extends ItemViewBinder<T, AboutItemBinder.Holder> {
    public final Activity activity;
    public final int kind;

    public AboutItemBinder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Kind 0 inflates the contributor layout; any other value inflates the recommendation
        // layout, matching the else branch in onBindViewHolder.
        int layout = kind == 0 ? com.drakeet.about.R.layout.about_page_item_contributor
                : com.drakeet.about.R.layout.about_page_item_recommendation;
        return new Holder(inflater.inflate(layout, parent, false), this);
    }

    @Override
    public void onBindViewHolder(Holder holder, T item) {
        // The item is stored before binding so the click listener opens the item this recycled
        // holder shows now, not one from an earlier bind.
        holder.item = item;
        if (kind == 0) {
            // The cast assumes this binder is registered for Contributor items when kind is 0; any
            // other item type throws ClassCastException here.
            Contributor contributor = (Contributor) item;
            if (holder.image != null) {
                holder.image.setImageResource(contributor.avatarResId);
            }
            setText(holder.title, contributor.name);
            setText(holder.subtitle, contributor.desc);
        } else {
            Recommendation recommendation = (Recommendation) item;
            // The icon URL goes through ServerConfig.resolve before Glide loads it into the view;
            // with a null URL no load is started.
            if (holder.image != null && recommendation.iconUrl != null) {
                Glide.with(holder.image).load(ServerConfig.resolve(recommendation.iconUrl)).into(holder.image);
            }
            setText(holder.title, recommendation.appName);
            setText(holder.subtitle, recommendation.packageName);
            setText(holder.description, recommendation.description);
        }
    }

    /**
     * Null-tolerant because Holder finds views by id, and description is always null for
     * contributor rows.
     */
    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** Opens the row's link: the contributor url, or the app's store page / download url. */
    void open(Object item) {
        String url;
        if (item instanceof Contributor) {
            url = ((Contributor) item).url;
        } else {
            Recommendation recommendation = (Recommendation) item;
            url = recommendation.openWithGooglePlay && !TextUtils.isEmpty(recommendation.packageName)
                    ? "market://details?id=" + recommendation.packageName
                    : recommendation.downloadUrl;
        }
        // A null or empty url skips the launch entirely. A non-empty one is passed through
        // ServerConfig.resolve before Uri.parse.
        if (!TextUtils.isEmpty(url)) {
            AtomicHelper.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.resolve(url))), true);
        }
    }

    /** Views of one row, looked up by the library layout's ids. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final TextView description;
        Object item;

        Holder(View itemView, AboutItemBinder binder) {
            super(itemView);
            // This must mirror the layout choice in onCreateViewHolder, or findViewById returns
            // null for ids the inflated layout lacks.
            boolean contributor = binder.kind == 0;
            image = itemView.findViewById(contributor ? com.drakeet.about.R.id.avatar : com.drakeet.about.R.id.icon);
            title = itemView.findViewById(com.drakeet.about.R.id.name);
            subtitle = itemView.findViewById(contributor ? com.drakeet.about.R.id.desc : com.drakeet.about.R.id.packageName);
            description = contributor ? null : itemView.findViewById(com.drakeet.about.R.id.description);
            // The listener is set once per holder and reads the item field at click time, so it
            // stays null and inert until the first bind.
            itemView.setOnClickListener(v -> {
                if (item != null) {
                    binder.open(item);
                }
            });
        }
    }
}
