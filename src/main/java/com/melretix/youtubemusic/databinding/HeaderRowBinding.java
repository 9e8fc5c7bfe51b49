/*
 * Binds a header row to a HeaderModel and an ItemActionListener. The title, publish text and
 * description fill text views, the description's visibility follows showDescription, and the icon
 * image follows iconExpand. Setters and observed model changes each set their own bit in
 * mDirtyFlags. executeBindings reads only the properties whose own bit, the whole-header bit 0x1
 * or the refresh bit 0x80 is set, and writes only those views. Clicks on the two icons return
 * through _internalCallbackOnClick, which forwards the current handler and header.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.callback.ItemActionListener;
import com.melretix.youtubemusic.repository.model.HeaderModel;
import com.melretix.youtubemusic.util.ImageBindings;

public class HeaderRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final TextView descriptionText;
    public final ImageView expandIcon;
    public final ImageView iconView;
    /**
     * Bit 0x1 means the header was replaced and 0x2 the handler. 0x4 gates the title, 0x8
     * publishAt, 0x10 iconExpand, 0x20 the description and 0x40 showDescription. 0x80 means a full
     * refresh.
     */
    private long mDirtyFlags = -1;
    private ItemActionListener mHandler;
    private HeaderModel mHeader;
    private final LinearLayout mboundView0;
    public final TextView publishedText;
    public final FrameLayout titleContainer;
    public final TextView titleText;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public HeaderRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven views are mapped; titleContainer, at index 6, is found through the id table and is
        // the only one whose tag is not cleared here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.expandIcon = (ImageView) bindings[4];
        this.expandIcon.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publishedText = (TextView) bindings[2];
        this.publishedText.setTag(null);
        this.titleContainer = (FrameLayout) bindings[6];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Source id 1 is attached to iconView and id 2 to expandIcon in executeBindings;
        // _internalCallbackOnClick switches on these ids.
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, and only this bit attaches the click
            // listeners, so the first pass after construction does both.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setHandler((ItemActionListener) variable);
        }
        else if (4 == variableId) {
            setHeader((HeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ItemActionListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new handler rewrites no view; the
            // click callbacks read mHandler when they run.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setHeader(HeaderModel Header) {
        // Observes the new header as local field 0, so its property notifications arrive in
        // onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((HeaderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HeaderModel Header, int fieldId) {
        // Each field id marks only the bit whose mask reads that property, and id 0 marks the
        // whole header. Example: id 9 sets 0x40, which passes the 0xc1 mask but not 0x89, 0x85,
        // 0xa1 or 0x91, so only the description visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int headerIconExpand = 0;
        int headerShowDescriptionViewVISIBLEViewGONE = 0;
        java.lang.String headerDescription = null;
        java.lang.String headerTitle = null;
        boolean headerShowDescription = false;
        java.lang.String headerPublishAt = null;
        com.melretix.youtubemusic.callback.ItemActionListener handler = mHandler;
        HeaderModel header = mHeader;

        // 0xfd covers every bit except the handler bit 0x2, so a handler-only change skips all
        // model reads.
        if ((dirtyFlags & 0xfd) != 0) {


            if ((dirtyFlags & 0x89) != 0) {

                    // A null header leaves the defaults: null strings, false for showDescription
                    // and 0 for the icon resource.
                    if (header != null) {
                        // read header.publishAt
                        headerPublishAt = header.getPublishAt();
                    }
            }
            // The description is VISIBLE only when showDescription is true, so a missing header
            // hides it.
            if ((dirtyFlags & 0xc1) != 0) {

                    if (header != null) {
                        // read header.showDescription
                        headerShowDescription = header.isShowDescription();
                    }
                if ((dirtyFlags & 0xc1) != 0) {
                    if (headerShowDescription) {
                            dirtyFlags |= 0x200;
                    }
                    else {
                            dirtyFlags |= 0x100;
                    }
                }


                    // read header.showDescription ? View.VISIBLE : View.GONE
                    headerShowDescriptionViewVISIBLEViewGONE = ((headerShowDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x85) != 0) {

                    if (header != null) {
                        // read header.title
                        headerTitle = header.getTitle();
                    }
            }
            if ((dirtyFlags & 0xa1) != 0) {

                    if (header != null) {
                        // read header.description
                        headerDescription = header.getDescription();
                    }
            }
            if ((dirtyFlags & 0x91) != 0) {

                    if (header != null) {
                        // read header.iconExpand
                        headerIconExpand = header.getIconExpand();
                    }
            }
        }
        // Listeners are attached only on a full refresh, because the callback objects stay fixed
        // and look up handler and header at click time.
        if ((dirtyFlags & 0x80) != 0) {
            this.expandIcon.setOnClickListener(mCallback3);
            this.iconView.setOnClickListener(mCallback4);
        }
        // Each view write uses the same mask as its read above, so a view is touched only when its
        // property, the header or the refresh bit changed. For example, dirtyFlags 0x1 rewrites
        // all five values but leaves the listeners alone.
        if ((dirtyFlags & 0x91) != 0) {
            ImageBindings.setImageSrc(this.iconView, headerIconExpand);
        }
        if ((dirtyFlags & 0xa1) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, headerDescription);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            this.descriptionText.setVisibility(headerShowDescriptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishedText, headerPublishAt);
        }
        if ((dirtyFlags & 0x85) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, headerTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // header
                HeaderModel header = mHeader;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ItemActionListener handler = mHandler;

                // Without a handler the click is dropped; the header passed on may still be null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick2(callbackArg_0, header);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // header
                HeaderModel header = mHeader;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ItemActionListener handler = mHandler;

                // The expand icon's click is reported through onItemLongClick, with the same rule
                // for a missing handler as case 1.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemLongClick(callbackArg_0, header);
                }
                break;
            }
        }
    }
    public static HeaderRowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for the header layout; any other tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/row_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderRowBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the title container id to binding index 6, so mapBindings can find that view
        // without a tag.
        sViewsWithIds.put(R.id.view_video_details_title_container, 6);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): handler
        flag 2 (0x4L): header.title
    flag mapping end*/
    //end
}
