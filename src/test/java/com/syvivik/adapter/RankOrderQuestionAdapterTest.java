package com.syvivik.adapter;

import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Rank rows reordered by a drag. */
@RunWith(RobolectricTestRunner.class)
public class RankOrderQuestionAdapterTest {

    @Test
    public void draggedRowKeepsItsHolderAndShowsItsNewRank() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String value : Arrays.asList("A", "B", "C")) {
            rows.add(Collections.singletonMap("value", value));
        }
        RankOrderQuestionAdapter adapter = new RankOrderQuestionAdapter(RuntimeEnvironment.getApplication(), holder -> { },
                rows, new ArrayList<>(Arrays.asList("A", "B", "C")), 0, 0, false, null);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        RecyclerView.ViewHolder dragged = list.getChildViewHolder(laidOut(list).getChildAt(0)); // "A", being dragged

        adapter.onItemMove(0, 1); // over "B", as the drag's onMove does
        laidOut(list);
        assertEquals(1, dragged.getAdapterPosition());
        assertEquals("2", ((TextView) dragged.itemView.findViewById(R.id.rank)).getText().toString());
    }
}
