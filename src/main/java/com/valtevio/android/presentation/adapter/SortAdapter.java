/*
 * Backs a ListView of names grouped by first letter, where each SortModel carries a name and its
 * sort letters. getView shows a letter header above an item only when that item is the first of
 * its section. It gets the letter code from getSectionForPosition, then uses getPositionForSection
 * to find the first row with that letter. The list must already be sorted by sort letters, because
 * a header appears wherever a letter first occurs.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valtevio.android.R;
import com.valtevio.android.presentation.model.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        // The row view and its tagged ViewHolder are reused, so inflation and findViewById run
        // only for new rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.side_bar_item, arg2,false);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // show the letter header only on the first item of each section
        int section = getSectionForPosition(position);
        // Example: sort letters "A", "A", "B" give sections 65, 65 and 66; rows 0 and 2 are the
        // first of their sections and show "A" and "B", while row 1 hides its header.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * The section is the char code of the first sort letter, not an index into getSections; an
     * empty sort string makes charAt throw.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // This is a linear scan that returns the lowest index whose upper-cased first letter
        // equals the code, or -1 when none does; each getView call runs it once.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }
}
