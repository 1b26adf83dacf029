/*
 * Feeds a RecyclerView with the names from a list of GpsDetail rows, and lets the user reorder
 * rows by dragging a handle and remove rows by dismissing them. The list passed to the constructor
 * is kept as is, so moves and removals made here change that same list. A press on the handle
 * starts the drag through the OnStartDragListener. The move and dismiss calls then arrive through
 * the ItemTouchHelperAdapter methods, and the holder turns gray while it is selected. The first
 * row also shows a tooltip anchored to its handle.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.helper.ItemTouchHelperAdapter;
import com.syvivik.util.helper.ItemTouchHelperViewHolder;
import com.syvivik.util.helper.OnStartDragListener;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Collections;
import java.util.List;

public class RouteStoreListAdapter extends RecyclerView.Adapter<RouteStoreListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private static final String TAG = "RouteStoreListAdapter";
    private final OnStartDragListener mDragStartListener;
    private List<GpsDetail> gpsDetailList;
    private Context context;

    public RouteStoreListAdapter(Context context, OnStartDragListener dragStartListener,
                                 List<GpsDetail> gpsDetails) {
        mDragStartListener = dragStartListener;
        gpsDetailList = gpsDetails;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_store, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.textView.setText(gpsDetailList.get(position).getName());
        // The listener is set again on every bind so it captures the holder bound now. Returning
        // false leaves the touch unconsumed, so the handle view still receives the rest of the
        // gesture.
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getActionMasked drops the pointer index bits, so only the first finger going
                // down starts the drag, and it starts at once rather than after a long press.
                if (event.getActionMasked() ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

        // This runs on every bind of position 0, so each time the first row is bound again a new
        // tooltip is built and shown.
        if (position == 0) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                    .anchorView(holder.handleView)
                    .animated(true)
                    .backgroundColor(ContextCompat.getColor(context, R.color.one_channel_theme_color))
                    .textColor(Color.parseColor("#ffffff"))
                    .arrowColor(ContextCompat.getColor(context, R.color.one_channel_theme_color))
                    .focusable(true)
                    .gravity(Gravity.TOP)
                    .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                    .showArrow(true)
                    .text(context.getString(R.string.drag_and_drop_outlets_to_redesign_the_route_and_swipe_them_to_delete))
                    .transparentOverlay(false)
                    .build();
            tooltip.show();
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is removed from the list before the notify call, so getItemCount already gives
        // the new size when RecyclerView asks.
        gpsDetailList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two entries are exchanged: with [A, B, C], moving 0 to 1 gives [B, A, C].
        // Returning true reports the move as done.
        Collections.swap(gpsDetailList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return gpsDetailList.size();
    }

    /**
     * View holder that implements {@link ItemTouchHelperViewHolder} and has a
     * "handle" view that initiates a drag event when touched.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {
        public final TextView textView;
        public final ImageView handleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_store_name);
            handleView = itemView.findViewById(R.id.iv_drag_arrow);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Zero is a fully transparent color, so the row again shows whatever is behind it.
            itemView.setBackgroundColor(0);
        }
    }
}
