/*
 * Shows the current project's stored reference images in a horizontal, non-scrolling-vertically
 * strip and offers a button to add a new one. Images come from two database queries whose results
 * are concatenated. The "FROM_B2B" intent flag is carried over to the add screen.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.ReferenceImageAdapter;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class ViewReferenceImageActivity extends BaseActivity {

    RecyclerView imageRecycleView;
    Button addBtn;
    boolean fromB2b = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reference_image);

        imageRecycleView = findViewById(R.id.reference_images);
        addBtn = findViewById(R.id.add_new);

        // Overrides the scroll checks so the list only scrolls sideways and never takes vertical
        // scroll gestures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ViewReferenceImageActivity.this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        imageRecycleView.setHasFixedSize(true);
        imageRecycleView.setLayoutManager(linearLayoutManager);
        imageRecycleView.setNestedScrollingEnabled(false);
        imageRecycleView.setItemAnimator(new DefaultItemAnimator());

        // The field keeps its false default unless the intent carries the flag set to true.
        if (getIntent()!=null && getIntent().getBooleanExtra("FROM_B2B", false) ){
            fromB2b = getIntent().getBooleanExtra("FROM_B2B", false);
        }

        List<UserImageValidation> userImageValidationList = new ArrayList<>();
        // Results of the project-only query come first, followed by the query that also passes 2,
        // in that order.
        userImageValidationList.addAll(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId()));
        userImageValidationList.addAll(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId(), 2));

        ReferenceImageAdapter adapter = new ReferenceImageAdapter(ViewReferenceImageActivity.this, userImageValidationList);
        imageRecycleView.setAdapter(adapter);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on the flag this screen received, so the add screen sees the same
                // "FROM_B2B" value.
                Intent intent = new Intent(ViewReferenceImageActivity.this, UserReferenceImageActivity.class);
                intent.putExtra("FROM_B2B", fromB2b);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so returning from the
                // add screen does not land on this stale list.
                ViewReferenceImageActivity.this.finish();
            }
        });

    }
}
