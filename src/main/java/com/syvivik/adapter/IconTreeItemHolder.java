/*
 * Builds the view for one node of a tree widget: a label with its search match bolded, an icon
 * glyph, and an arrow shown only for folders. Each node's data, including its own search string,
 * lives in IconTreeItem, so highlighting is decided per item when the node view is created. toggle
 * later swaps the arrow glyph and depends on createNodeView having set arrowView first.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.syvivik.R;
import com.syvivik.widget.CustomTypefaceSpan;
import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private PrintView arrowView;
    private TextView tvValue;
    private String searchText;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        searchText = value.searchText;
        if (searchText != null && !searchText.equals("")) {
            // First case-insensitive match only: text "Reports" with search "port" gives startPos
            // 2 and a bold span over indexes 2 to 6.
            int startPos = value.text.toLowerCase().indexOf(searchText.toLowerCase());
            Spannable spanText = new SpannableString(value.text);
            if (startPos != -1) {
                Typeface boldTypeface = Typeface.DEFAULT_BOLD;
                spanText.setSpan(new CustomTypefaceSpan("", boldTypeface), startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvValue.setText(spanText);
        } else {
            tvValue.setText(value.text);
        }
        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        // icon is a string resource id whose text PrintView draws as a glyph.
        iconView.setIconText(context.getResources().getString(value.icon));


        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        // isFolder 0 marks a leaf, with the arrow hidden and a theme-colored icon; any other value
        // is drawn as a folder with a yellow icon and a visible arrow.
        if (value.isFolder == 0) {
            arrowView.setVisibility(View.GONE);
            iconView.setIconColorRes(R.color.one_channel_theme_color);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            iconView.setIconColorRes(R.color.folder_yellow);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // active true shows the down arrow, false the right arrow.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    /**
     * Plain data carrier with public fields, all set by the constructor; createNodeView reads
     * icon, text, isFolder and searchText.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public int id;
        public int parentId;
        public int isFolder;
        public String physicalName;
        public String parents;
        public String searchText;

        public IconTreeItem(int icon, String text, int id, int parentId, int isFolder, String physicalName, String parents, String searchText) {
            this.icon = icon;
            this.text = text;
            this.id = id;
            this.parentId = parentId;
            this.isFolder = isFolder;
            this.physicalName = physicalName;
            this.parents = parents;
            this.searchText = searchText;
        }
    }
}
