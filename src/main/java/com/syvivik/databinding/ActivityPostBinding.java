/*
 * Binds the activity_post layout, a RelativeLayout root holding a BottomNavigationView, a
 * RecyclerView, a SwipeRefreshLayout, progress views, a retry image, a message text and an
 * included toolbar. inflate produces the root and hands it to bind; bind resolves every required
 * descendant in a fixed order. For the toolbar it builds a nested PostToolbarBinding from the view
 * it found, so that view's children are reached through that binding. Any absent view stops
 * binding there and raises an error naming its resource, and the finished holder never changes.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;

public final class ActivityPostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final TextView message;

    @NonNull
    public final FrameLayout newPostLayout;

    @NonNull
    public final RelativeLayout postLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView retry;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View shadow;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Holds a nested binding built from the view with id toolbar, not the view itself.
     */
    @NonNull
    public final PostToolbarBinding toolbar;

    /**
     * Private so that only bind creates instances, after every lookup and the nested toolbar bind
     * have succeeded.
     */
    private ActivityPostBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull TextView message, @NonNull FrameLayout newPostLayout, @NonNull RelativeLayout postLayout,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
            @NonNull RecyclerView recyclerView, @NonNull ImageView retry, @NonNull View shadow,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull PostToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.message = message;
        this.newPostLayout = newPostLayout;
        this.postLayout = postLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.retry = retry;
        this.shadow = shadow;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root, not the parent, comes back for
        // bind; when attaching is requested the root is added afterwards, and a null parent then
        // causes a NullPointerException.
        View root = inflater.inflate(R.layout.activity_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below jumps past the return to the error path, with id still set
        // to the view that was not found; checks run in the order written, so only the first gap
        // is reported.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.new_post_layout;
            FrameLayout newPostLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPostLayout == null) {
                break missingId;
            }

            id = R.id.post_layout;
            RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.retry;
            ImageView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View because its contents are resolved by PostToolbarBinding.bind
            // below.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only once the toolbar view exists; anything this nested bind throws propagates
            // out of this method unchanged, without passing through the missing-id message here.
            PostToolbarBinding binding_toolbar = PostToolbarBinding.bind(toolbar);

            // Reached only when all eleven lookups succeeded; the root cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new ActivityPostBinding((RelativeLayout) rootView, bottomNavigation, message, newPostLayout,
                    postLayout, progressBar, progressLayout, recyclerView, retry, shadow, swipeContainer,
                    binding_toolbar);
        }
        // Converts the id left from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
