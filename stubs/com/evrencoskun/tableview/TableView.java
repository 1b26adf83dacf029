// Replacement for evrencoskun TableView (com.evrencoskun.tableview, not served): a table whose first row is the corner and the column headers and whose first column is the row headers; columns line up (TableLayout) and scroll sideways.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

public class TableView extends HorizontalScrollView {
    private final TableLayout table;
    private AbstractTableAdapter adapter;

    public TableView(Context context) { this(context, null); }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        addView(table);
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setTableView(this);
        refresh();
    }

    public AbstractTableAdapter getAdapter() { return adapter; }

    /** Rebuilds the rows from the adapter's items. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        table.removeAllViews();
        if (adapter == null) return;
        List<Object> columns = adapter.getColumnHeaderItems(), rows = adapter.getRowHeaderItems();
        List<List<Object>> cells = adapter.getCellItems();
        TableRow header = new TableRow(getContext());
        View corner = adapter.onCreateCornerView(header);
        if (corner != null) header.addView(corner);
        for (int c = 0; c < columns.size(); c++) {
            AbstractViewHolder h = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(h, columns.get(c), c);
            header.addView(h.itemView);
        }
        table.addView(header);
        for (int r = 0; r < Math.max(rows.size(), cells.size()); r++) {
            TableRow row = new TableRow(getContext());
            if (r < rows.size()) {
                AbstractViewHolder h = adapter.onCreateRowHeaderViewHolder(row, adapter.getRowHeaderItemViewType(r));
                adapter.onBindRowHeaderViewHolder(h, rows.get(r), r);
                row.addView(h.itemView);
            }
            List<Object> rowCells = r < cells.size() ? cells.get(r) : null;
            for (int c = 0; rowCells != null && c < rowCells.size(); c++) {
                AbstractViewHolder h = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder(h, rowCells.get(c), c, r);
                row.addView(h.itemView);
            }
            table.addView(row);
        }
    }
}
