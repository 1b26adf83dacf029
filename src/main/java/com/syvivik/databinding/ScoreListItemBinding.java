/*
 * Builds the score_list_item view tree and holds its four text views and LinearLayout root. It
 * follows the same path as the other bindings: inflate creates the views, and bind checks each
 * required child by ID. When all four are present, bind wraps them; otherwise it throws with the
 * first absent ID. getRoot returns the root so it can be placed in a list or container.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code score_list_item.xml}.
 */
public final class ScoreListItemBinding implements ViewBinding {
    /**
     * Each public view field refers to a child found under the root during bind and is never null
     * after construction.
     */
    @NonNull
    public final TextView gap;
    @NonNull
    public final TextView kpi;
    @NonNull
    public final TextView myScore;
    @NonNull
    public final TextView topScore;

    @NonNull
    private final LinearLayout rootView;

    private ScoreListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gap,
            @NonNull TextView kpi, @NonNull TextView myScore, @NonNull TextView topScore) {
        this.rootView = rootView;
        this.gap = gap;
        this.kpi = kpi;
        this.myScore = myScore;
        this.topScore = topScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here. Keeping attachToParent false in this call
        // makes inflate return the layout's root, and the manual addView adds it only when asked.
        View root = inflater.inflate(R.layout.score_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it names the view that failed.
        // For example, a missing my_score leaves id equal to R.id.my_score.
        missingId: {
            id = R.id.gap;
            TextView gap = ViewBindings.findChildViewById(rootView, id);
            if (gap == null) {
                break missingId;
            }

            id = R.id.kpi;
            TextView kpi = ViewBindings.findChildViewById(rootView, id);
            if (kpi == null) {
                break missingId;
            }

            id = R.id.my_score;
            TextView myScore = ViewBindings.findChildViewById(rootView, id);
            if (myScore == null) {
                break missingId;
            }

            id = R.id.top_score;
            TextView topScore = ViewBindings.findChildViewById(rootView, id);
            if (topScore == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // fails here with ClassCastException.
            return new ScoreListItemBinding((LinearLayout) rootView, gap, kpi, myScore, topScore);
        }
        // Reaching this point means one lookup returned null. The resource name of that ID is
        // turned into a NullPointerException message instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
