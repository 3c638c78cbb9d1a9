/*
 * Shows a single-select list of TypePopupBean titles in a dimmed popup that can be closed by
 * touching outside it. Selection state lives in each bean's check flag. The callers own the shared
 * data list, so a tap in the popup changes that list as well. Every tap and every dismissal is
 * reported through OnPopupDismissListener. When dropped down on Android 7.0 or later, the popup
 * sizes itself to the space below its anchor.
 */
package com.zalvevio.views.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.popup.TypePopupBean;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class TypeScreenPopup extends BaseCustomPopup {

    /**
     * Receives both item taps and the dismissal, so it must be non-null.
     */
    OnPopupDismissListener onPopupDismissListener;

    private Context context;
    private BaseQuickAdapter bestSelectAdapter;
    List<TypePopupBean> data;
    /**
     * Height passed in by the caller and used by initAttributes. On API 24 and up, showAsDropDown
     * overrides it.
     */
    private int height;

    private RecyclerView rcv_screen_popup;

    public TypeScreenPopup(Context context, List<TypePopupBean> data, int height,
                           OnPopupDismissListener onPopupDismissListener) {
        super(context);
        this.context = context;
        this.data = data;
        this.height = height;
        this.onPopupDismissListener = onPopupDismissListener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_screen_type,
                ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setDimValue(0.3f);
    }

    @Override
    protected void initViews(View view) {
        rcv_screen_popup = getView(R.id.rcv_screen_popup);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcv_screen_popup.setLayoutManager(manager);

        bestSelectAdapter = new BaseQuickAdapter<TypePopupBean, BaseViewHolder>(R.layout.layout_popup_type_item) {

            @Override
            protected void convert(BaseViewHolder helper, TypePopupBean item) {

                TextView tv_popup_title = helper.getView(R.id.tv_popup_title);
                LinearLayout ll_popup_screen = helper.getView(R.id.ll_popup_screen);

                tv_popup_title.setText(item.title);

                // A checked row is drawn selected at 16sp, and every other row is reset to 14sp.
                // The reset matters because recycled views keep their earlier state.
                if(item.check){
                    tv_popup_title.setSelected(true);
                    tv_popup_title.setTextSize(16f);
                }else{
                    tv_popup_title.setSelected(false);
                    tv_popup_title.setTextSize(14f);
                }

                ll_popup_screen.setOnClickListener(v -> {

                    // Rows are matched by id, not by position. If ids are A, B, C and B is tapped,
                    // only B ends up checked; two beans sharing an id would both be checked. Every
                    // bean's id must be non-null, or equals throws.
                    String id = item.id;

                    for(int i = 0; i < data.size(); i++){
						TypePopupBean bean = data.get(i);
						if(bean.id.equals(id)){
							bean.check = true;
						}else{
						    bean.check = false;
                        }
					}

					// Rebinds every row so the newly checked row and the previously checked one
					// both redraw with their new sizes.
					notifyDataSetChanged();


                    // Runs after the flags are updated, so the listener sees the new selection.
                    // The popup itself is not dismissed here.
                    onPopupDismissListener.onPopupItemClick(helper, item);
                });

            }
        };
        rcv_screen_popup.setAdapter(bestSelectAdapter);

        bestSelectAdapter.setNewData(data);
    }

    @Override
    public void onPopupWindowDismiss() {
        // Lets the base class finish its own dismiss handling first, then tells the listener.
        super.onPopupWindowDismiss();
        onPopupDismissListener.onPopuopDismiss();
    }

    public BaseQuickAdapter getBestSelectAdapter() {
        return bestSelectAdapter;
    }

    public List<TypePopupBean> getData() {
        return data;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up, the height becomes the screen height minus the bottom of the anchor's
        // visible area. For example, 1920 minus 300 gives 1620 px. It is set before
        // super.showAsDropDown so the window opens at that size.
        if (
                //7.0以上
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnPopupDismissListener {
        void onPopuopDismiss();
        void onPopupItemClick(BaseViewHolder contentView, TypePopupBean item);
    }
}
