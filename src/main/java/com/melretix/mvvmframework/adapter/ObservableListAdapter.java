package com.melretix.mvvmframework.adapter;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretix.mvvmframework.viewholder.BindingViewHolder;

import java.util.ArrayList;

/**
 * Adapter over an observable list with at most one header at view position 0 and one footer at the
 * last view position. When the header is shown, data indexes are one less than view positions.
 */
public abstract class ObservableListAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    private ObservableArrayList<T> items;
    private ItemClickListener itemListener;
    private ItemClickListener headerListener;
    private ItemClickListener footerListener;
    private BindingViewHolder headerHolder;
    private BindingViewHolder footerHolder;
    private int headerVariableId;
    private int footerVariableId;
    private int headerLayoutId;
    private int footerLayoutId;
    private Object headerItem;
    private Object footerItem;
    private boolean headerHidden;
    private boolean footerHidden;

    public ObservableListAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getItemVariableId();

    protected abstract int getItemListenerVariableId();

    /**
     * Passes each change of the observed list on to the matching notify call, so only the affected
     * rows are rebound instead of the whole list.
     */
    private ObservableList.OnListChangedCallback<ObservableList<T>> itemsCallback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(final ObservableList<T> observableList) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(final ObservableList<T> observableList, final int positionStart, final int itemCount) {
            notifyItemRangeChanged(toViewPosition(positionStart), itemCount);
        }

        @Override
        public void onItemRangeInserted(final ObservableList<T> observableList, final int positionStart, final int itemCount) {
            notifyItemRangeInserted(toViewPosition(positionStart), itemCount);
        }

        @Override
        public void onItemRangeMoved(final ObservableList<T> observableList, final int fromPosition, final int toPosition, final int itemCount) {
            notifyItemMoved(toViewPosition(fromPosition), toViewPosition(toPosition));
        }

        @Override
        public void onItemRangeRemoved(final ObservableList<T> observableList, final int positionStart, final int itemCount) {
            notifyItemRangeRemoved(toViewPosition(positionStart), itemCount);
        }
    };

    protected ArrayList<T> getItems() { return items; }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the header and footer can show before any items are
        // set. Example: 3 items with both header and footer gives 5.
        int itemCount = getItems() == null ? 0 : getItems().size();
        itemCount += hasHeader() ? 1 : 0;
        return itemCount + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)) {
            // Header and footer take the two highest int view types so they never clash with the
            // default type 0 that super returns for ordinary rows.
            return Integer.MAX_VALUE;
        } else if(isFooterPosition(position)) {
            return Integer.MAX_VALUE - 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Example: with the header shown, view position 1 maps to data index 0.
     */
    protected int toDataPosition(int viewPosition) {
        return viewPosition - (hasHeader() ? 1 : 0);
    }

    private int toViewPosition(int dataPosition) {
        return dataPosition + (hasHeader() ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created by this adapter is a BindingViewHolder, so this cast holds.
        bindHolder((BindingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder the list asks for gets a view of its own, header and footer too: the list
        // asks again while it still holds the first one, as when a hidden footer comes back.
        if(viewType == Integer.MAX_VALUE) {
            return new BindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false));
        } else if(viewType == Integer.MAX_VALUE - 1) {
            return new BindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false));
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            return new BindingViewHolder(itemView);
        }
    }

    /**
     * Initializes the recycler view with a single header
     * @param layoutId The layout id of the view
     * @param headerVariableId The header variable id
     */
    public final void setHeader(int layoutId, int headerVariableId, Object item) {
        // Inflated with no parent, so the view has no layout params until full-width, wrap-content
        // params are set below. The variable id and item are stored before the identity check, so
        // they apply on the next bind either way.
        View header = LayoutInflater.from(context).inflate(layoutId, null, false);
        this.headerLayoutId = layoutId;
        this.headerVariableId = headerVariableId;
        this.headerItem = item;

        // Check if it's actually the same view
        if(headerHolder != null && header == headerHolder.itemView) { return; }

        // Kept to mark that a header is set; createHolder inflates the rows that the list shows
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHolder = new BindingViewHolder(header);
        // Full refresh, because a new header shifts every following position by one.
        notifyDataSetChanged();
    }

    /**
     * Sets (or updates) the recycler view with these items.
     * @param items The new items
     */
    public void setObservableItems(ObservableArrayList<T> items) {
        // Detach from the previous list so its later changes stop reaching this adapter. A null
        // argument throws when the callback is added.
        if(this.items != null) this.items.removeOnListChangedCallback(itemsCallback);
        this.items = items;
        this.items.addOnListChangedCallback(itemsCallback);
        notifyDataSetChanged();
    }

    /**
     * Adds a click listener for the items
     * @param itemListener The listener.
     */
    public final void setItemClickListener(ItemClickListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    public void bindHolder(BindingViewHolder viewHolder, final int viewPosition) {
        // Determine which item to show
        if(isHeaderPosition(viewPosition)) {
            // The header binds through its own variable id. Any header listener reuses the item
            // listener variable id, so the header layout must declare that variable.
            viewHolder.getBinding().setVariable(headerVariableId, headerItem);
            if(headerListener != null) viewHolder.getBinding().setVariable(getItemListenerVariableId(), headerListener);
        } else if(isFooterPosition(viewPosition)) {
            viewHolder.getBinding().setVariable(footerVariableId, footerItem);
            if(footerListener != null) viewHolder.getBinding().setVariable(getItemListenerVariableId(), footerListener);
        } else {
            viewHolder.getBinding().setVariable(getItemVariableId(), getItems().get(toDataPosition(viewPosition)));
            if(itemListener != null) viewHolder.getBinding().setVariable(getItemListenerVariableId(), itemListener);
        }

        // Runs the bindings now, so the row is measured with its data rather than on a later
        // frame.
        viewHolder.getBinding().executePendingBindings();
    }

    /**
     * Copies the given items into this adapter's own observable list. Later changes to the
     * caller's list are not seen. The callback is detached while the list is cleared and refilled,
     * so neither step sends a notification; one full refresh follows. A null argument throws in
     * addAll.
     */
    public void setItems(ArrayList<T> items) {
        if(this.items != null) {
            this.items.removeOnListChangedCallback(itemsCallback);
            this.items.clear();
        } else {
            this.items = new ObservableArrayList<>();
        }
        this.items.addAll(items);
        this.items.addOnListChangedCallback(itemsCallback);
        notifyDataSetChanged();
    }

    // Header
    public void setFooterHidden(boolean hidden) {
        // Only the flag changes. The footer holder is kept, so the footer can be shown again
        // without setFooter. Once hidden, the count no longer holds the footer, whose row was
        // the one at the new count.
        footerHidden = hidden;
        if(hidden) {
            notifyItemRemoved(getItemCount());
        } else {
            notifyItemInserted(getItemCount()-1);
        }
    }
    public final boolean hasHeader() { return headerHolder != null && !headerHidden; }
    public boolean isHeaderPosition(int viewPosition) { return hasHeader() && viewPosition == 0; }

    // Footer
    /**
     * Sets the footer of this list
     * @param layoutId The layout of the footer
     * @param footerVariableId The binding variable id in the layout
     */
    public final void setFooter(int layoutId, int footerVariableId, Object item) {
        View footer = LayoutInflater.from(context).inflate(layoutId, null, false);
        this.footerLayoutId = layoutId;
        this.footerVariableId = footerVariableId;
        this.footerItem = item;

        // Check if it's actually the same view
        if(footerHolder != null && footer == footerHolder.itemView) { return; }

        // Kept to mark that a footer is set; createHolder inflates the rows that the list shows
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHolder = new BindingViewHolder(footer);
        notifyDataSetChanged();
    }
    public final void setHeaderClickListener(ItemClickListener headerListener) { this.headerListener = headerListener; }
    public final boolean hasFooter() { return footerHolder != null && !footerHidden; }
    /**
     * The footer's position follows getItemCount, so it moves whenever items are added or removed.
     */
    public boolean isFooterPosition(int viewPosition) { return hasFooter() && viewPosition == getItemCount() - 1; }
}
