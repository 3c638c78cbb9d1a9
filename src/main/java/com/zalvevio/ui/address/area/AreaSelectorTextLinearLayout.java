/*
 * Keeps a row of tappable area names that records the path picked so far, with an optional orange
 * prompt after the last name. putItemLineView trims the row back to currentClickIndex before
 * appending, so a pick made after going back to an earlier level discards everything after it.
 * Tapping a name looks up the list stored for its id in clickMap, highlights that name, makes its
 * position the new trim point and hands the list to the callback. editViews rebuilds the row and
 * map from a saved selection, and getItemLineDatas reads the row back as id and name pairs.
 */
package com.zalvevio.ui.address.area;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.IClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

public class AreaSelectorTextLinearLayout extends LinearLayout {

    /**
     * Position in the row where the next header goes; putItemLineView removes every child at or
     * after it.
     */
    private int currentClickIndex = 0;
    private int maxLevel = 4;
    /**
     * Maps an area id to the list that area was picked from, so tapping its header can show that
     * list again; editViews swaps in a whole new map.
     */
    private Map<String, List<SimpleArea>> clickMap = new HashMap<>();
    /**
     * May stay null, in which case header taps only recolor the row.
     */
    private DataCallBack.SimpleComplete<List<SimpleArea>> callback;

    public AreaSelectorTextLinearLayout(Context context) {
        this(context, null);
    }

    public AreaSelectorTextLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaSelectorTextLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any list already stored under the same id.
     */
    public void putClickData(String currentClickId, List<SimpleArea> data) {
        clickMap.put(currentClickId, data);
    }

    /**
     * Returns the map itself, so changes made by the caller show up here.
     */
    public Map<String, List<SimpleArea>> getClickMap() {
        return clickMap;
    }

    ///设置线
    public void putItemLineView(SimpleArea item, boolean isEmpty) {
        // Example: after a province and a city the row is [province, city, prompt] with index 2;
        // picking from the list now shown removes the prompt and appends the new header with a
        // prompt, leaving index 3. Tapping the province header first sets index 0, so the next
        // pick clears the whole row.
        int childCount = getChildCount();
        if (childCount > 0) {
            //获取父集合根据当前点击下标，小于该下标的保留
            List<View> removeDatas = new ArrayList<>();
            for (int i = 0; childCount > i; i++) {
                if (i >= currentClickIndex) {
                    removeDatas.add(getChildAt(i));
                }
            }
            for (View view : removeDatas) {
                this.removeView(view);
            }
        }
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setText(item.area_name);
        textView.setPadding(DisplayUtil.dp2px(getContext(), 8), DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 16), DisplayUtil.dp2px(getContext(), 12));
        // The tag carries the area id; clickItemTextLine and getItemLineDatas both read it back.
        textView.setTag(item.area_id);
        textView.getPaint().setFakeBoldText(true);
        textView.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                clickItemTextLine(v);
            }
        });
        this.addView(textView);
        // The prompt has no click listener, so tapping it does nothing.
        if (isEmpty) {
            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(getResources().getColor(R.color.color_FF9600));
            textView.setPadding(
                    DisplayUtil.dp2px(getContext(), 16),
                    DisplayUtil.dp2px(getContext(), 12),
                    DisplayUtil.dp2px(getContext(), 16),
                    DisplayUtil.dp2px(getContext(), 12));
            textView.setText("请选择");
            textView.setTag("-404");
            textView.getPaint().setFakeBoldText(true);
            this.addView(textView);
        }
        // Counts only the header, not the prompt, so the prompt sits exactly at the new index and
        // is trimmed by the next call.
        currentClickIndex += 1;
    }

    private void clickItemTextLine(View v) {
        // Needs a non-null tag on the tapped view.
        String clickId = v.getTag().toString();
        //回调
        List<SimpleArea> dataList = clickMap.get(clickId);
        // An id with no stored list is ignored: no recolor and no callback.
        if (dataList != null) {
            // Every child is cast to TextView and needs a tag; the matching one turns orange and
            // its position becomes the trim point, the rest turn dark.
            for (int i = 0; i < getChildCount(); i++) {
                TextView item = (TextView) getChildAt(i);
                if (clickId.equals(item.getTag().toString())) {
                    currentClickIndex = i;
                    item.setTextColor(getResources().getColor(R.color.color_FF9600));
                    continue;
                }
                item.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (callback != null) {
                callback.complete(dataList);
            }
        }
    }

    //    获取当前选择数据
    public List<SimpleArea> getItemLineDatas() {
        // Each child with a tag yields a new SimpleArea holding only its id and name, in row
        // order; a prompt still in the row is read back too, with its tag as the id.
        List<SimpleArea> currentSelectedDatas = new ArrayList<>();
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView item = (TextView) getChildAt(i);
                if (item.getTag() == null) {
                    continue;
                }
                SimpleArea s = new SimpleArea();
                s.area_id = (String) item.getTag();
                s.area_name = item.getText().toString();
                currentSelectedDatas.add(s);
            }
        }
        return currentSelectedDatas;
    }

    public void editViews(Map<String, List<SimpleArea>> map, List<SimpleArea> items) {
        // Rebuilds from saved state without a prompt and uses the given map object directly as
        // clickMap.
        this.removeAllViews();
        this.clickMap = map;
        if (items != null) {
            // Points the trim index at the last header so the next pick replaces it; three saved
            // items give index 2. A null list leaves the old index.
            currentClickIndex = items.size() - 1;
            for (SimpleArea item : items) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                textView.setText(item.area_name);
                textView.setPadding(DisplayUtil.dp2px(getContext(), 8), DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 16), DisplayUtil.dp2px(getContext(), 12));
                textView.setTag(item.area_id);
                textView.getPaint().setFakeBoldText(true);
                textView.setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View v) {
                        clickItemTextLine(v);
                    }
                });
                this.addView(textView);
            }
        }
    }

    public void setCallBack(DataCallBack.SimpleComplete<List<SimpleArea>> callback) {
        this.callback = callback;
    }
}
