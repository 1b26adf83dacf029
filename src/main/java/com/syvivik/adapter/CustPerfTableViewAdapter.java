/*
 * Displays a table made of row headers, column headers and body cells through the TableView
 * library's adapter. For each of the three parts, a create method inflates a layout and wraps it
 * in a holder that caches one TextView. The matching bind method casts the holder back to that
 * type and sets its text from the model's getter. Every item-view-type method returns 0, so each
 * part uses one holder class and each cast in the bind methods relies on that. The corner view is
 * inflated from the context stored at construction.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.syvivik.R;
import com.syvivik.model.custPerfSummary.Cell;
import com.syvivik.model.custPerfSummary.ColumnHeader;
import com.syvivik.model.custPerfSummary.RowHeader;

public class CustPerfTableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    /**
     * Used only by onCreateCornerView; the create and bind methods for the other parts take their
     * context from the parent instead.
     */
    private Context context;
    public CustPerfTableViewAdapter(Context context){
        super();
        this.context = context;
    }



    /**
     * Holder for a body cell; it finds cell_data once, so rebinding a recycled cell skips the view
     * lookup.
     */
    class MyCellViewHolder extends AbstractViewHolder{
        public final TextView cellTv;

        public MyCellViewHolder(View itemView) {
            super(itemView);
            cellTv = itemView.findViewById(R.id.cell_data);
        }
    }
    /**
     * Inflates with attachToRoot false because the library attaches the returned view itself;
     * passing the parent still lets the layout's own size parameters apply.
     */
    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Get cell xml layout
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_items_cust_perf_cell, parent, false);

        // Create a Custom ViewHolder for a Cell item.
        return new MyCellViewHolder(layout);

    }

    /**
     * The cast holds because onCreateCellViewHolder only returns MyCellViewHolder and
     * getCellItemViewType reports a single type.
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cell, int rowPosition, int columnPosition) {
        ((MyCellViewHolder) holder).cellTv.setText(cell.getCell());
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        // One type for every column, so all cells are recycled through the same holder class.
        return 0;
    }


    /**
     * Holder for a column header; it caches column_header_textView for rebinding.
     */
    class MyColumnHeaderViewHolder extends AbstractViewHolder {
        public final TextView columnHeaderTv;

        public MyColumnHeaderViewHolder(View itemView) {
            super(itemView);
            columnHeaderTv = itemView.findViewById(R.id.column_header_textView);
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tv_items_cust_perf_col_header, parent, false);

        // Create a ColumnHeader ViewHolder
        return new MyColumnHeaderViewHolder(layout);

    }

    /**
     * The cast depends on getColumnHeaderItemViewType returning one type, matching the single
     * holder class created above.
     */
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeader, int columnPosition) {
        // Bind Column Header data
        ((MyColumnHeaderViewHolder) holder).columnHeaderTv.setText(columnHeader.getColHeader());
    }

    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }






    /**
     * Holder for a row header; it caches row_header_textview for rebinding.
     */
    class MyRowHeaderViewHolder extends AbstractViewHolder {
        public final TextView rowHeaderTv;

        public MyRowHeaderViewHolder(View itemView) {
            super(itemView);
            rowHeaderTv = itemView.findViewById(R.id.row_header_textview);
        }
    }


    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tv_items_cust_perf_row_header, parent, false);

        // Create a Row Header ViewHolder
        return new MyRowHeaderViewHolder(layout);

    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeader, int rowPosition) {
        // Bind Row Header data
        ((MyRowHeaderViewHolder) holder).rowHeaderTv.setText(rowHeader.getRowHeader());
    }

    @Override
    public int getRowHeaderItemViewType(int rowPosition) {
        // Only one type of row header item is used
        return 0;
    }


    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // Inflated with a null root, so it uses the constructor's context rather than the
        // parent's, and the parent does not resolve the layout's root size attributes here.
        return LayoutInflater.from(context).inflate(R.layout.tv_items_cust_perf_corner, null, false);
    }

}
