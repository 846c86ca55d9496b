/*
 * Shows a bottom dialog with three linked wheels for province, city and district, each filled from
 * the getRegion endpoint by passing a parent id as pid. build requests the top level with pid "0",
 * and each response fills a name list and chains a request for the first entry's children.
 * Selecting on a wheel reloads the levels below it. The isFirst flag decides whether a city
 * response goes on to load districts. provinceInfo, cityInfo and districtInfo track the current
 * pick and are handed to the confirm listener as they stand, so any of them may be null if a
 * request has not answered yet.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.RegionInfoEntity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 底部Wheel控件
 */
public class BottomWheelDialog extends Dialog {

    /**
     * Builder supplies the content and wiring; the constructor only applies the common_dialog
     * theme.
     */
    public BottomWheelDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnConfirmClickListener {
        /**
         * Any of the three values may be null: city and district are cleared when a province has
         * no cities, and none is set until its request succeeds.
         */
        void onConfirm(Dialog dialog, RegionInfoEntity.RegionInfo provinceInfo, RegionInfoEntity.RegionInfo cityInfo, RegionInfoEntity.RegionInfo districtInfo);
    }

    public interface OnCancelClickListener {
        /**
         * Fired only from the cancel text, after the dialog has been dismissed.
         */
        void onCancel(Dialog diaog);
    }

    public static class Builder {

        private Context context;

        private boolean cancelable = true;

        private OnConfirmClickListener confirmListener;

        private OnCancelClickListener cancelListener;

        private TextView tv_cancel;

        private TextView tv_confirm;

        private TextView tv_title;

        private WheelView wheelView1;
        private WheelView wheelView2;
        private WheelView wheelView3;

        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems1;//省级
        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems2;//市级
        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems3;//区级

        /**
         * Names shown on the wheels, kept index-aligned with optionsItems1 to 3 so that a wheel
         * index picks the matching RegionInfo.
         */
        private ArrayList<String> optionsItemsStr1 = new ArrayList<>();
        private ArrayList<String> optionsItemsStr2 = new ArrayList<>();
        private ArrayList<String> optionsItemsStr3 = new ArrayList<>();

        /**
         * These start over empty lists so each wheel has an adapter before any response arrives;
         * responses later replace them with new adapters over the same lists.
         */
        private ArrayWheelAdapter arrayWheelAdapter1 = new ArrayWheelAdapter(optionsItemsStr1);
        private ArrayWheelAdapter arrayWheelAdapter2 = new ArrayWheelAdapter(optionsItemsStr2);
        private ArrayWheelAdapter arrayWheelAdapter3 = new ArrayWheelAdapter(optionsItemsStr3);


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }


        /**
         * initView must run before the province request and before the wheel listeners are
         * attached, because both use the wheel fields; responses arrive asynchronously after build
         * returns.
         */
        public BottomWheelDialog build() {
            final BottomWheelDialog dialog = new BottomWheelDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_wheel_view);
            dialog.setCanceledOnTouchOutside(true);
            // Set after setCanceledOnTouchOutside(true), which also enables cancelling, so the
            // builder's value wins.
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            LayoutParams lp = window.getAttributes();
            lp.width = LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);
            initData();
            initView(dialog);
            getRegionProvinceInfo();
            listener(dialog);
            setWheelViewListener();
            return dialog;
        }

        public BottomWheelDialog show() {
            BottomWheelDialog dialog = build();
            dialog.show();
            return dialog;
        }


        /**
         * 初始化视图
         */
        private void initView(final Dialog dialog) {
            tv_cancel = dialog.findViewById(R.id.tv_cancel);
            tv_confirm = dialog.findViewById(R.id.tv_confirm);
            tv_title = dialog.findViewById(R.id.tv_title);
            wheelView1 = dialog.findViewById(R.id.wheelview1);
            // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping.
            wheelView1.setCyclic(false);
            wheelView1.setAdapter(arrayWheelAdapter1);
            wheelView2 = dialog.findViewById(R.id.wheelview2);
            wheelView2.setCyclic(false);
            wheelView2.setAdapter(arrayWheelAdapter2);
            wheelView3 = dialog.findViewById(R.id.wheelview3);
            wheelView3.setCyclic(false);
            wheelView3.setAdapter(arrayWheelAdapter3);
        }

        /**
         * Current picks, updated both by responses, which take the first entry, and by wheel
         * selections.
         */
        private RegionInfoEntity.RegionInfo provinceInfo;

        private RegionInfoEntity.RegionInfo cityInfo;

        private RegionInfoEntity.RegionInfo districtInfo;

        /**
         * True means a city response should also load districts for its first city; it starts true
         * so the initial cascade runs through all three levels.
         */
        private boolean isFirst = true;


        private void setWheelViewListener() {

            wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // A province change re-arms the cascade so the coming city response also loads
                    // the first city's districts.
                    isFirst = true;
                    // optionsItems1 is still null until the province response arrives, but the
                    // wheel has no entries to select before then.
                    provinceInfo = optionsItems1.get(index);
                    getRegionCityInfo(provinceInfo.id);
                }
            });

            wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The city wheel fetches districts itself, so the cascade flag is turned off
                    // here.
                    isFirst = false;
                    cityInfo = optionsItems2.get(index);
                    getRegionCountyInfo(cityInfo.id);
                }
            });

            wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    isFirst = false;
                    // Only the district pick changes; nothing further needs loading.
                    districtInfo = optionsItems3.get(index);
                }
            });

        }

        private void listener(final Dialog dialog) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm always dismisses and passes the current picks, even if requests are
                    // still pending.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm(dialog, provinceInfo, cityInfo, districtInfo);
                    }
                }
            });

        }

        private void initData() {


        }

        /**
         * 获取省级
         */
        private void getRegionProvinceInfo() {
            Map<String, String> params = new HashMap<>();
            // pid "0" asks for the top level of the region tree.
            params.put("pid", "0");
            newGsonRequest<RegionInfoEntity> request = new newGsonRequest<>(context,
                    "/ljj/index/getRegion", false, RegionInfoEntity.class, params,
                    new com.android.volley.Response.Listener<RegionInfoEntity>() {
                        @Override
                        public void onResponse(RegionInfoEntity response) {
                            // Only code "1" is treated as success; any other code shows the
                            // server's message and leaves the wheels as they were.
                            if ("1".equals(response.code)) {
                                if (response.data.size() > 0) {
                                    // The first province becomes the pick, matching the wheel's
                                    // initial top entry.
                                    provinceInfo = response.data.get(0);
                                    optionsItems1 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                                    optionsItemsStr1.clear();
                                    for (RegionInfoEntity.RegionInfo item : response.data) {
                                        optionsItemsStr1.add(item.name);
                                    }
                                    wheelView1.setAdapter(new ArrayWheelAdapter(optionsItemsStr1));
                                    // When the initial load runs, isFirst is still true, so the
                                    // first province's cities are requested next.
                                    if (isFirst) {
                                        getRegionCityInfo(response.data.get(0).id);
                                    }
                                }
                            } else {
                                ToastUtils.showToast(context, response.message);
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }
                    });
            Application.volleyQueue.add(request);
        }

        /**
         * 根据parentId获取市级
         */
        private void getRegionCityInfo(int parentId) {
            Map<String, String> params = new HashMap<>();
            // For example, a parentId of 11 is sent as pid "11".
            params.put("pid", parentId + "");
            newGsonRequest<RegionInfoEntity> request = new newGsonRequest<>(context,
                    "/ljj/index/getRegion", false, RegionInfoEntity.class, params,
                    new com.android.volley.Response.Listener<RegionInfoEntity>() {
                        @Override
                        public void onResponse(RegionInfoEntity response) {
                            if ("1".equals(response.code)) {
                                if (response.data.size() > 0) {
                                    optionsItems2 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                                    optionsItemsStr2.clear();
                                    for (RegionInfoEntity.RegionInfo item : response.data) {
                                        optionsItemsStr2.add(item.name);
                                    }
                                    cityInfo = response.data.get(0);
                                    wheelView2.setAdapter(new ArrayWheelAdapter(optionsItemsStr2));
                                    // The city wheel is reset to the top entry so it matches
                                    // cityInfo, which was just set to the first city.
                                    wheelView2.setCurrentItem(0);
                                    // Only a province-driven load continues to districts; when the
                                    // city wheel drives, it has already requested districts
                                    // itself.
                                    if (isFirst) {
                                        getRegionCountyInfo(response.data.get(0).id);
                                    }
                                } else {
                                    // A province without cities clears both lower levels and their
                                    // wheels, so confirm reports null city and district.
                                    cityInfo = null;
                                    districtInfo = null;
                                    optionsItemsStr2.clear();
                                    optionsItemsStr3.clear();
                                    wheelView2.setAdapter(new ArrayWheelAdapter(optionsItemsStr2));
                                    wheelView3.setAdapter(new ArrayWheelAdapter(optionsItemsStr3));
                                }
                            } else {
                                ToastUtils.showToast(context, response.message);
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }
                    });
            Application.volleyQueue.add(request);
        }


        /**
         * Loads the districts under parentId; an empty successful response leaves the previous
         * districtInfo and wheel unchanged.
         */
        private void getRegionCountyInfo(int parentId) {
            Map<String, String> params = new HashMap<>();
            params.put("pid", parentId + "");
            newGsonRequest<RegionInfoEntity> request = new newGsonRequest<>(context,
                    "/ljj/index/getRegion", false, RegionInfoEntity.class, params,
                    new com.android.volley.Response.Listener<RegionInfoEntity>() {
                        @Override
                        public void onResponse(RegionInfoEntity response) {
                            if ("1".equals(response.code)) {
                                if (response.data.size() > 0) {
                                    // The first district becomes the pick, and the wheel is reset
                                    // to index 0 below so the two agree.
                                    districtInfo = response.data.get(0);
                                    optionsItems3 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                                    optionsItemsStr3.clear();
                                    for (RegionInfoEntity.RegionInfo item : response.data) {
                                        optionsItemsStr3.add(item.name);
                                    }
                                    wheelView3.setAdapter(new ArrayWheelAdapter(optionsItemsStr3));
                                    wheelView3.setCurrentItem(0);
                                }
                            } else {
                                ToastUtils.showToast(context, response.message);
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }
                    });
            Application.volleyQueue.add(request);
        }

    }
}
