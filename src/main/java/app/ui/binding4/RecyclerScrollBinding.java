/*
 * Binds the v2_scroll_content_recycler layout, whose FrameLayout root holds a constraint content
 * area with an icon and a title, a NestedScrollView and a RecyclerView. inflate creates the root
 * and hands it to bind. bind finds the five children by id in order and throws naming the first
 * that is missing. Here scrollView is a child found by id, not the root, so it and getRoot return
 * different views.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScrollBinding implements ViewBinding {
    private final FrameLayout root;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final RecyclerView recyclerList;

    /**
     * A separate view from root, found by the scrollView id.
     */
    public final NestedScrollView scrollView;

    public final GarrorioTextView titleText;

    private RecyclerScrollBinding(FrameLayout rootView, ConstraintLayout contentLayout,
            ImageView iconImage, GarrorioTextView titleText, NestedScrollView scrollView,
            RecyclerView recyclerList) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.recyclerList = recyclerList;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RecyclerScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so root is the FrameLayout itself. addView then
        // attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.v2_scroll_content_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerScrollBinding bind(View rootView) {
        int id;
        // The order is content layout, icon, title, scroll view, list. For example, with every
        // view present except recycler_list, four lookups succeed and the exception names
        // recycler_list.
        missingId: {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.message_icon;
            // The icon is found by message_icon, and the title below by list_message_text.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.list_message_text;
            GarrorioTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // Only the root is cast. A root that is not a FrameLayout throws ClassCastException
            // here, after all five children were found.
            return new RecyclerScrollBinding((FrameLayout) rootView, contentLayout, iconImage,
                    titleText, scrollView, recyclerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
