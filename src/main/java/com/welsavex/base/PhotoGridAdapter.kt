/*
 * Supplies the cells of a staggered grid in one of two modes picked by kind: photo cells backed by
 * DefaultTemplate, or template cover cells backed by Template. createItemView builds a cell once
 * and wires its clicks to the TemplateListHost, bindItem fills it, and applyLayoutParams decides
 * whether it spans every column. In template mode bindItem stores the item in the view's tag, and
 * both the click handler and applyLayoutParams read it back from there, so they rely on a bind
 * having happened first.
 */
package com.welsavex.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams as SpanLayoutParams
import com.bumptech.glide.Glide
import com.welsavex.whiteborder.R

class PhotoGridAdapter(// 0 = DefaultTemplate, otherwise Template
    private val host: TemplateListHost, private val kind: Int
) : ItemViewDelegate(1) {

    override fun bindItem(view: View, item: Any) {
        when (kind) {
            0 -> {
                view as PhotoItemView
                item as DefaultTemplate
            }

            else -> {
                view as TemplateItemView
                item as Template
                // The tag is the only link from the view back to its Template; the click listener
                // set in createItemView and applyLayoutParams both read it.
                view.tag = item
                view.photoIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The "W," prefix makes ConstraintLayout derive the width from the height
                    // using item.coverAspectRatio.
                    dimensionRatio = "W," + item.coverAspectRatio
                }
                // The bg_template drawable shows while Glide loads coverResId.
                Glide.with(view.photoIv).load(item.coverResId)
                    .placeholder(R.drawable.bg_template)
                    .into(view.photoIv)
            }
        }
    }

    override fun applyLayoutParams(ui: ViewHolderItem?) {
        when (kind) {
            0 -> {
                ((ui as ItemViewHolder).root.layoutParams as? SpanLayoutParams)?.isFullSpan = true
            }

            else -> {
                val holder = ui as ItemViewHolder
                val params = holder.root.layoutParams
                if (params is SpanLayoutParams) {
                    // Falls back to a single column when the tag holds no Template, such as before
                    // the view has been bound.
                    params.isFullSpan = ((holder.view as TemplateItemView).tag as? Template)?.isFullSpan ?: false
                }
            }

        }

    }

    override fun createItemView(context: Context): View {
        when (kind) {
            0 -> {
                return PhotoItemView(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Listeners are set once here and hand the clicked child view to the host, not
                    // an item.
                    photoIv.setOnClickListener {
                        host.onItemClicked(it)
                    }
                    singleEditIv.setOnClickListener {
                        host.onFastEditClicked(it)
                    }
                    batchEditIv.setOnClickListener {
                        host.onMakeAsTemplateClicked(it)
                    }
                }
            }

            else -> {
                return TemplateItemView(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    photoIv.setOnClickListener {
                        host.onItemClicked(
                            this,
                            (tag as Template).id.toLong()
                        )
                    }
                }
            }
        }
    }

    override fun getItemId(item: Any): Long {
        return when (kind) {
            0 -> (item as DefaultTemplate).id.toLong()
            else -> (item as Template).id.toLong()
        }
    }
}
