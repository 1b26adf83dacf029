/*
 * Builds the score_list_group view tree and exposes its four text views together with the
 * LinearLayout root. Inflation always goes through bind. bind resolves the children in a fixed
 * order (gap, kpi, my_score, top_score) and fails fast on the first one that is absent. getRoot
 * hands the kept root to whatever displays it.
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
 * A view binding class for the layout resource {@code score_list_group.xml}.
 */
public final class ScoreListGroupBinding implements ViewBinding {
    /**
     * The four text fields are final and non-null once constructed, since the only constructor
     * call comes after all four lookups have returned a view.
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

    private ScoreListGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView gap,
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
    public static ScoreListGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to generate layout parameters from, so the
        // root's own layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreListGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which bind
        // needs; attachment to a non-null parent follows only on request.
        View root = inflater.inflate(R.layout.score_list_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreListGroupBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides what is reported. If both kpi and top_score are missing, the
        // exception names kpi because kpi is checked first and breaks out of the block.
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

            // The root must be a LinearLayout, or this cast throws ClassCastException even after
            // all children were found.
            return new ScoreListGroupBinding((LinearLayout) rootView, gap, kpi, myScore, topScore);
        }
        // getResourceName gives the full package:id/name form, so the message points to the exact
        // missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
