/*
 * Stand-in for com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter, the ListView
 * adapter of a TUIKit pop menu: one text row per PopMenuAction, showing its name. Row i is
 * action i of the list given to setDataSource (the list itself is kept, not a copy).
 */
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {

    private List<PopMenuAction> mDataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> dataSource) {
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView
                ? (TextView) convertView : new TextView(parent.getContext());
        row.setPadding(24, 16, 24, 16);
        row.setText(getItem(position).getActionName());
        return row;
    }
}
