/*
 * Second level of a nested category menu: each group is a ChildBeanX shown by its name, and each
 * child is a ChildBean shown as a coloured text row. Every group and child view is inflated fresh
 * on each call. A group row is enabled only while it is expanded. isChildSelectable returns false,
 * so child clicks are caught by a listener attached to each child row instead. That listener
 * forwards the positions to the OnChildClickListener given at construction and then redraws, so
 * any check flags the listener changes decide the colours on the next bind.
 */
package com.zalvevio.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.ware.WareCategoryBean;

import java.util.List;

public class SecondExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group list, which may be null, in which case getGroupCount reports zero groups; each
     * element's child list may also be null, meaning that group has no children.
     */
    private List<WareCategoryBean.ChildBeanX> data;
    private LayoutInflater mInfalter;

    public SecondExpandListViewAdapter(Context context, List<WareCategoryBean.ChildBeanX> data, OnChildClickListener onChildClickListener) {
        this.context = context;
        this.data = data;
        this.onChildClickListener = onChildClickListener;
        mInfalter = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Asked only for positions below getGroupCount, so data is non-null whenever this runs; a
        // null child list counts as zero children.
        if (data.get(groupPosition).child == null) {
            return 0;
        }
        return data.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (data == null) {
            return null;
        }
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (data.get(groupPosition).child == null) {
            return null;
        }
        return data.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the data changes; hasStableIds returns
        // false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGenericGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getGenericChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so clicks reach the listener set on each child view in
        // getGenericChildView instead.
        return false;
    }


    private View getGenericGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WareCategoryBean.ChildBeanX groupBean = data.get(groupPosition);
        // convertView is ignored and a new view is inflated on each call, so no state carries over
        // from another group; the layout root must be a TextView or the cast throws.
        TextView tvGroup = (TextView) mInfalter.inflate(R.layout.item_second_navigator,null);
        tvGroup.setText(groupBean.name);
        // Enabled state mirrors expansion, so any enabled-state styling in the layout marks the
        // open group.
        if (isExpanded){
            tvGroup.setEnabled(true);
        }else{
            tvGroup.setEnabled(false);
        }
        return tvGroup;
    }

    private View getGenericChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
        final WareCategoryBean.ChildBeanX.ChildBean bean = data.get(groupPosition).child.get(childPosition);
        TextView tvChild = (TextView) mInfalter.inflate(R.layout.item_third_navigator, null);
        tvChild.setText(bean.name);
        // The check flag alone picks the text colour: checked children get the highlight colour,
        // all others the grey one.
        if (bean.check){
            tvChild.setTextColor(Color.parseColor("#ff6600"));
        }else{
            tvChild.setTextColor(Color.parseColor("#999999"));
        }

        // Forwards the arguments captured when this view was built, then calls
        // notifyDataSetChanged so every row is rebuilt and reads any check flags the listener
        // changed.
        tvChild.setOnClickListener(v->{
            onChildClickListener.onChildClick(groupPosition, childPosition,isLastChild,convertView,parent);
            notifyDataSetChanged();
        });
        return tvChild;
    }

    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
    }
    /**
     * Receives every child click; set once in the constructor.
     */
    private OnChildClickListener onChildClickListener;
}
