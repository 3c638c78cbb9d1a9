/*
 * Top level of the nested category menu: each WareCategoryBean is a group row, and each group has
 * exactly one child, which is a whole CustomExpandableListView driven by a
 * SecondExpandListViewAdapter over that category's child list. Expanding a second-level group is
 * reported through OnGroupHandlerListener.onGroupExpand and collapses the other second-level
 * groups in the same nested list, so only the newly expanded one stays open. Clicks on third-level
 * rows pass from SecondExpandListViewAdapter's listener up through this adapter's onChildClick
 * callback. setData only swaps the list.
 */
package com.zalvevio.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.ware.WareCategoryBean;
import com.zalvevio.views.type.CustomExpandableListView;

import java.util.List;

public class SimpleExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<WareCategoryBean> data;
    private LayoutInflater mInflater;

    public SimpleExpandListViewAdapter(Context context, List<WareCategoryBean> data, OnGroupHandlerListener onGroupHandlerListener) {
        this.context = context;
        this.data = data;
        this.onGroupHandlerListener = onGroupHandlerListener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (data==null){
            return 0;
        }
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because that single child is the entire nested list built in
        // getGenericChildView, not a single subcategory.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (data==null){
            return null;
        }
        return data.get(groupPosition);
    }

    /**
     * Returns an element of the category's child list rather than the nested view shown as the
     * group's child; with one child per group childPosition is 0, giving the first subcategory, or
     * null when the list is null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (data.get(groupPosition).child==null){
            return null;
        }
        return data.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        return false;
    }


    private View getGenericGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WareCategoryBean bean = data.get(groupPosition);
        // A new view is inflated on every call and convertView is ignored; the first-level layout
        // root must be a TextView.
        TextView tvMenu = (TextView) mInflater.inflate(R.layout.item_first_navigator, null);
        tvMenu.setText(bean.name);
        // Enabled only while expanded, the same rule the second-level group rows follow.
        if (isExpanded){
            tvMenu.setEnabled(true);
        }else{
            tvMenu.setEnabled(false);
        }
        return tvMenu;
    }

    private View getGenericChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        // The category's child list is handed to the nested adapter by reference, so check flags
        // changed through it appear on that adapter's next redraw.
        final List cData = data.get(groupPosition).child;

        // A new nested list and adapter are built each time this child row is requested, so
        // second-level expansion state lives only in this view instance.
        final CustomExpandableListView listView = (CustomExpandableListView) mInflater.inflate(R.layout.type_left_second_navigation,null);
        listView.setDividerHeight(0);

        final SecondExpandListViewAdapter adapter = new SecondExpandListViewAdapter(context,
                cData,
                new SecondExpandListViewAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                        // These positions are inside the nested list (second-level group,
                        // third-level child), not positions in this outer adapter.
                        onGroupHandlerListener.onChildClick(groupPosition,childPosition,isLastChild,convertView,parent);
                    }
                });

        // Removing the default group indicator leaves the nested group rows showing only their own
        // text view.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //调用回调
                onGroupHandlerListener.onGroupExpand(groupPosition);


                //使其他项分组不展开，被展开的分组展开
                for (int i=0;i<cData.size();i++){
                    // Example: with three subgroups, expanding group 1 collapses groups 0 and 2,
                    // leaving only group 1 open.
                    if (groupPosition!=i){
                        listView.collapseGroup(i);
                    }
                }
            }
        });
        return  listView;
    }

    /**
     * Replaces the category list without notifying; call notifyDataSetChanged afterwards so the
     * group count and rows are rebuilt.
     */
    public void setData(List<WareCategoryBean> data) {
        this.data = data;
    }

    public interface OnGroupHandlerListener {
        void onGroupExpand(int groupPosition);
        void onChildClick(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
    }
    private OnGroupHandlerListener onGroupHandlerListener;

}
