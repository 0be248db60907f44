package com.welsavex.base

import android.view.ViewGroup

import com.drakeet.multitype.DelegateNotFoundException

import java.util.ArrayList

/**
 * Delegates are looked up by view type, and each view type is an index into the registered entries
 * in types.
 */
class BlurTypeAdapter(
    var items: List<Any> = emptyList()
) : ListAdapter() {

    /**
     * Kind 12 starts the target as an empty ArrayList, which holds the ItemType entries added by
     * register.
     */
    val types = GradientSource(12)

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // The stable id comes from the delegate that owns this item's view type, so equal items
        // under one delegate share an id.
        return types.getType(getItemViewType(position)).delegate.hashObject(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val clazz = item.javaClass
        val entries = types.target as ArrayList<*>
        // An exact class match wins over a registered supertype.
        var index = entries.indexOfFirst { (it as ItemType).clazz == clazz }
        if (index == -1) {
            // The fallback uses the first registered supertype in registration order, so an
            // earlier broader class shadows a later narrower one.
            index = entries.indexOfFirst { (it as ItemType).clazz.isAssignableFrom(clazz) }
        }
        if (index == -1) {
            throw DelegateNotFoundException("Have you registered the " + item.javaClass.name
                    + " type and its delegate or binder?")
        }
        types.getType(index)
        return index
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int, payloads: List<Any>) {
        val item = items[position]
        getDelegate(holder).bindViewHolderWithPayloads(holder, item, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        types.getType(viewType).delegate.createViewHolder(parent.context, parent)

    override fun onViewRecycled(holder: ViewHolderBase) {
        getDelegate(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolderBase) {
        getDelegate(holder).onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolderBase) {
        getDelegate(holder).onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: ViewHolderBase) {
        getDelegate(holder)
    }

    fun getDelegate(holder: ViewHolderBase): ComponentAdapter<Any, ViewHolderBase> {
        val adapter = types.getType(holder.itemViewType).delegate
        @Suppress("UNCHECKED_CAST")
        return adapter as? ComponentAdapter<Any, ViewHolderBase>
            ?: throw NullPointerException("null cannot be cast to non-null type com.drakeet.multitype.ItemViewDelegate<kotlin.Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>")
    }

    fun register(clazz: Class<*>, delegate: ComponentAdapter<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val entries = types.target as ArrayList<ItemType>
        // Registering a class again replaces its entry. Removing an earlier entry shifts the
        // index, and so the view type, of every entry after it.
        entries.removeAll {
            it.clazz == clazz
        }
        val type = ItemType(clazz, delegate, LinkerImpl(14))
        entries.add(type)
    }
}
