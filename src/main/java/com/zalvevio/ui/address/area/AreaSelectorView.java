/*
 * Shows a bottom sheet for picking an area one level at a time. open first fetches the top-level
 * list, then builds the sheet with that list in its arguments, the result callback and any saved
 * selection. initViews fills the list from the saved state or from the arguments and wires taps: a
 * tap on an area either descends into its preloaded children, asks AreaAddressUtil for them, or,
 * when the reply is empty and successful, ends the pick. The header row and the list share
 * SimpleArea objects, so their checked flags persist as the user moves back and forth.
 */
package com.zalvevio.ui.address.area;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.databinding.ViewAddressSelectorBinding;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaSelectorView extends BottomSheetDialogFragment {

    private ViewAddressSelectorBinding binding;
    private ArrayList<SimpleArea> simpleAreas;
    /**
     * Gets the final selection; after calling it the sheet dismisses itself.
     */
    private DataCallBack.SimpleComplete<AddressSelectorData> callback;
    /**
     * Saved selection from setEditData; if set before the dialog is built, initViews restores from
     * it instead of the top-level list.
     */
    private AddressSelectorData currentAsd;
    /**
     * Carries a finished pick so the sheet can reopen at the same place: recyclerDatas is the last
     * list shown, items the header row as id and name pairs, and map the header row's id-to-list
     * map.
     */
    public static class AddressSelectorData {
        public List<SimpleArea> recyclerDatas;
        public List<SimpleArea> items;
        public Map<String, List<SimpleArea>> map;

        public AddressSelectorData(List<SimpleArea> recyclerDatas, List<SimpleArea> items, Map<String, List<SimpleArea>> map) {
            this.recyclerDatas = recyclerDatas;
            this.items = items;
            this.map = map;
        }

        public void getSelectorEndData() {

        }
    }

    /**
     * Private, so callers go through open, which fetches the list first. putSerializable needs
     * SimpleArea to be Serializable.
     */
    private static AreaSelectorView newInstance(ArrayList<SimpleArea> simpleAreas) {

        Bundle args = new Bundle();
        args.putSerializable("simpleAreas", simpleAreas);
        AreaSelectorView areaSelectorView = new AreaSelectorView();
        areaSelectorView.setArguments(args);
        return areaSelectorView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back press and outside taps do not close the sheet; only the close
        // icon or a finished pick dismisses it.
        setCancelable(false);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // initViews uses the binding, so it runs only after this inflation.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_address_selector, null, false);
        dialog.setContentView(binding.getRoot());
        ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));// 透明
        initViews();
        return dialog;
    }

    private void initViews() {
        // Read on every build but used only when there is no saved state.
        simpleAreas = (ArrayList<SimpleArea>) getArguments().getSerializable("simpleAreas");
        List<SimpleArea> data = new ArrayList<>();
        // Restoring copies the saved list into a new list and rebuilds the header row with the
        // saved map.
        if (currentAsd != null) {
            data.addAll(currentAsd.recyclerDatas);
            binding.astlLayout.editViews(currentAsd.map, currentAsd.items);
        } else {
            data.addAll(simpleAreas);
        }
        binding.asvRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.asvRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        BaseQuickAdapter<SimpleArea, BaseViewHolder> adapter = new BaseQuickAdapter<SimpleArea, BaseViewHolder>(R.layout.item_address_text, data) {
            @Override
            protected void convert(BaseViewHolder holder, SimpleArea item) {
                holder.setText(R.id.tv_address_name, item.area_name);
                // Check mark and orange text follow the item's own checked flag, which
                // areaItemClick sets.
                holder.getView(R.id.iv_address_pitchon).setVisibility(item.checked ? View.VISIBLE : View.GONE);
                holder.setTextColor(R.id.tv_address_name, item.checked ? getResources().getColor(R.color.color_FF9600) : getResources().getColor(R.color.color_333333));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Passes the outer typed adapter rather than the listener's raw one.
                areaItemClick(position, adapter);
            }
        });
        binding.asvRecycler.setAdapter(adapter);
        // Runs after editViews, so on restore the top-level entry is added into the saved map
        // object.
        binding.astlLayout.putClickData("-1", data);
        // Header taps swap the list for the one that header was picked from.
        binding.astlLayout.setCallBack(new DataCallBack.SimpleComplete<List<SimpleArea>>() {
            @Override
            public void complete(List<SimpleArea> data) {
                if (data != null) {
                    adapter.setNewData(data);
                }
            }
        });
        binding.ivAsvClose.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void areaItemClick(int position, BaseQuickAdapter<SimpleArea, BaseViewHolder> adapter) {
        // This is the adapter's current list; it is what gets stored for the tapped id, so its
        // header later brings the same list and checked flags back.
        List<SimpleArea> aseList = adapter.getData();
        if (aseList != null) {
            SimpleArea item = aseList.get(position);
            // Tapping the checked item again does nothing, which also blocks a repeat request
            // while one is loading.
            if (item.checked) {
                return;
            }
            for (SimpleArea simpleArea : aseList) {
                simpleArea.checked=false;
            }
            item.checked = true;
            // Preloaded children skip the request: the sibling list is stored, a header with
            // prompt is added, and the children are shown.
            if (item.child != null && item.child.size() > 0) {
                binding.astlLayout.putClickData(item.area_id, aseList);
                binding.astlLayout.putItemLineView(item, true);
                adapter.setNewData(item.child);
                return;
            }
            // Otherwise children are fetched by the item's id; the reply hides the loading
            // indicator whatever it holds.
            LoadingUtils.showLoading(getActivity());
            AreaAddressUtil.getAreaByParentId(item.area_id, new DataCallBack.SimpleComplete2<Boolean, ArrayList<SimpleArea>>() {
                @Override
                public void complete(Boolean aBoolean, ArrayList<SimpleArea> simpleAreas) {
                    LoadingUtils.hideLoading();
                    // A non-empty reply goes down one level just like the preloaded case.
                    if (simpleAreas != null && !simpleAreas.isEmpty()) {
                        binding.astlLayout.putClickData(item.area_id, aseList);
                        binding.astlLayout.putItemLineView(item, true);
                        adapter.setNewData(simpleAreas);
                        return;
                    }
                    // An empty reply with true means a leaf: its header is added without a prompt
                    // and the chain is handed back. With false, the loading indicator is hidden
                    // and the item is unchecked so it can be tapped again.
                    if (aBoolean) {
                        // Refreshes the list so the new check mark shows.
                        adapter.notifyDataSetChanged();
                        //对标题栏赋值
                        binding.astlLayout.putItemLineView(item, false);
                        // Stored after the header is added, so tapping the leaf header later shows
                        // its sibling list.
                        binding.astlLayout.putClickData(item.area_id, aseList);
                        // Without a callback the leaf is only marked and the sheet stays open.
                        if (callback != null) {
                            // Bundles the shown list, the header row read back and the header
                            // row's live map.
                            AddressSelectorData asd = new AddressSelectorData(adapter.getData(), binding.astlLayout.getItemLineDatas(), binding.astlLayout.getClickMap());
                            callback.complete(asd);
                            dismissAllowingStateLoss();
                        }
                    } else {
                        item.checked = false;
                    }
                }
            });
        }
    }

    public void setCallBack(DataCallBack.SimpleComplete<AddressSelectorData> callback) {
        this.callback = callback;
    }

    public void setEditData(AddressSelectorData asd) {
        if (asd != null) {
            // A null argument keeps any earlier saved state.
            this.currentAsd = asd;
        }
    }

    public static void open(FragmentActivity activity, AddressSelectorData asd, DataCallBack.SimpleComplete<AddressSelectorData> callback) {
        // Without a callback nothing is fetched or shown.
        if (callback == null) {
            return;
        }
        LoadingUtils.showLoading(activity);
        AreaAddressUtil.getAreaLevel2(2, new DataCallBack.SimpleComplete<ArrayList<SimpleArea>>() {
            @Override
            public void complete(ArrayList<SimpleArea> simpleAreas) {
                // A null list shows nothing; the loading indicator is hidden either way.
                if (simpleAreas != null) {
                    AreaSelectorView view = AreaSelectorView.newInstance(simpleAreas);
                    view.setCallBack(callback);
                    view.setEditData(asd);
                    // Shown under a fixed tag through the activity's fragment manager.
                    view.show(activity.getSupportFragmentManager(), "dialog_address_selector");
                }
                LoadingUtils.hideLoading();
            }
        });
    }
}
