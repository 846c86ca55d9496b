/*
 * Shows a drop-down, three-level region picker (province, city, county) whose lists are fetched
 * from the "/ljj/index/getRegion" endpoint one level at a time, keyed by the parent's id. The
 * constructor builds the views and adapters, wires the listeners and starts the province request.
 * Tapping an item stores the chosen RegionInfo, requests the next level with its id and switches
 * which list is visible, while three tab labels mark the active level with an underline drawable
 * and let the user step back. Each pick is pushed at once to the OnItemsSelectedListener, and the
 * confirm button only dismisses.
 */
package com.lu99.lailu.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ProvinceItemAdapter;
import com.lu99.lailu.entity.RegionInfoEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvincePopupWindow extends PopupWindow {
    private View bourn_view;
    /**
     * Receives the province, city and county names in that order; a level not chosen yet arrives
     * as an empty string, so a province-only pick is reported as (name, "", "").
     */
    public interface OnItemsSelectedListener{
        public void onItemsSelected(String rb1Text,String rb2Text,String rb3Text);
    }
    /**
     * Optional: every call site checks it for null, so picks made before it is set are not
     * reported.
     */
    private OnItemsSelectedListener mListener;
    private Context mContext;
    private View view;
    private RecyclerView province_recy;
    private RecyclerView city_recy;
    private RecyclerView area_recy;
    private TextView confirm_btn;
    private LinearLayout rg_province_view;
    private TextView rb_province;
    private TextView rb_city;
    private TextView rb_area;
    private ProvinceItemAdapter provinceItemAdapter;
    private ProvinceItemAdapter cityItemAdapter;
    private ProvinceItemAdapter areaItemAdapter;
    /**
     * These three hold the RegionInfo entities from the last non-empty reply for each level; a
     * click position indexes straight into them.
     */
    private ArrayList<RegionInfoEntity.RegionInfo> optionsItems1;//选项1
    private ArrayList<RegionInfoEntity.RegionInfo> optionsItems2;//选项2
    private ArrayList<RegionInfoEntity.RegionInfo> optionsItems3;//选项3
    /**
     * Name lists shown by the adapters, built in the same order as optionsItems1 to 3, so position
     * i in a list is the entity at index i. They are cleared and refilled in place, never
     * reassigned, because the adapters were built over these list objects.
     */
    private ArrayList<String> optionsItemsStr1 = new ArrayList<>();//选项1
    private ArrayList<String> optionsItemsStr2 = new ArrayList<>();//选项2
    private ArrayList<String> optionsItemsStr3 = new ArrayList<>();//选项3
    private ScrollView scollView;
    /**
     * initView and the province tab reset these three together to null; the city and county tabs
     * check them before they activate, and the city and county replies compare their ids to drop
     * stale results.
     */
    private RegionInfoEntity.RegionInfo provinceInfo; //省级区域信息实体类
    private RegionInfoEntity.RegionInfo cityInfo; //市级区域信息实体类
    private RegionInfoEntity.RegionInfo districtInfo; //县级区域信息实体类


    /**
     * Order matters: initView creates the adapters before initListener attaches click listeners to
     * them, and the province request comes last so its reply has provinceItemAdapter to refresh.
     */
    public ProvincePopupWindow( Context context){
        super(context);

        mContext = context;
        view = View.inflate(mContext, R.layout.dialog_popview_address_povince, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        setAnimationStyle(0);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // With outside touches enabled a tap outside the popup dismisses it; focus stays off so
        // the window underneath keeps key and soft-input focus.
        setOutsideTouchable(true);
        setFocusable(false);
        initView();
        initListener();
        getRegionProvinceInfo();

    }


    private void initView(){
        province_recy = view.findViewById(R.id.province_recy);
        city_recy = view.findViewById(R.id.city_recy);
        area_recy = view.findViewById(R.id.area_recy);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        rg_province_view = view.findViewById(R.id.rg_province_view);
        rb_province = view.findViewById(R.id.rb_province);
        rb_city = view.findViewById(R.id.rb_city);
        rb_area = view.findViewById(R.id.rb_area);


        // Each level gets its own vertical list and adapter over its own name list; all three
        // share one item layout.
        province_recy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        provinceItemAdapter = new ProvinceItemAdapter(R.layout.item_province_view,optionsItemsStr1);
        province_recy.setAdapter(provinceItemAdapter);


        city_recy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        cityItemAdapter = new ProvinceItemAdapter(R.layout.item_province_view,optionsItemsStr2);
        city_recy.setAdapter(cityItemAdapter);


        area_recy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        areaItemAdapter = new ProvinceItemAdapter(R.layout.item_province_view,optionsItemsStr3);
        area_recy.setAdapter(areaItemAdapter);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the indicator would have zero size and not show. The
        // bottom slot puts it under the label as the active-tab underline, and the same block
        // recurs in each handler that moves the underline.
        Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_province.setCompoundDrawables(null,null,null,drawable);
        rb_province.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
        rb_area.setCompoundDrawables(null,null,null,null);
        rb_city.setCompoundDrawables(null,null,null,null);

        // Starts with no level chosen, matching the province tab being underlined.
        provinceInfo = null;
        cityInfo = null;
        districtInfo = null;

    }


    private void initListener(){
        // The province tab resets everything: underline back to province, all three picks cleared,
        // city and county lists emptied, and the listener told ("", "", "") so the caller's
        // display clears too.
        rb_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb_province.setCompoundDrawables(null,null,null,drawable);
                rb_province.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
                rb_area.setCompoundDrawables(null,null,null,null);
                rb_city.setCompoundDrawables(null,null,null,null);

                provinceInfo = null;
                cityInfo = null;
                districtInfo = null;

                province_recy.setVisibility(View.VISIBLE);
                city_recy.setVisibility(View.GONE);
                area_recy.setVisibility(View.GONE);

                // This branch repeats the visibility set just above; only the else path adds
                // behavior, retrying the province request when no names were ever loaded, for
                // example after a failed or empty first reply.
                if (optionsItemsStr1.size()>0){
                    city_recy.setVisibility(View.GONE);
                    province_recy.setVisibility(View.VISIBLE);
                    area_recy.setVisibility(View.GONE);
                } else {
                    getRegionProvinceInfo();
                }
                optionsItemsStr2.clear();
                cityItemAdapter.notifyDataSetChanged();

                optionsItemsStr3.clear();
                areaItemAdapter.notifyDataSetChanged();

                if (mListener!=null){
                    mListener.onItemsSelected("","","");
                }

            }
        });


        // The city tab acts only once a province is chosen; cityInfo and districtInfo are kept.
        rb_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceInfo!=null ){
                    Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rb_city.setCompoundDrawables(null,null,null,drawable);
                    rb_city.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
                    rb_province.setCompoundDrawables(null,null,null,null);
                    rb_area.setCompoundDrawables(null,null,null,null);
                    // The underline moves regardless, but the view switches back to the city list,
                    // and the county list is emptied, only if city names have already arrived.
                    if (optionsItemsStr2.size()>0){
                        city_recy.setVisibility(View.VISIBLE);
                        province_recy.setVisibility(View.GONE);
                        area_recy.setVisibility(View.GONE);

                        optionsItemsStr3.clear();
                        areaItemAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // The county tab needs both a province and a city; it only moves the underline and leaves
        // whichever list is visible as it is.
        rb_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceInfo!=null && cityInfo!=null ){

                    Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rb_area.setCompoundDrawables(null,null,null,drawable);
                    rb_area.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
                    rb_province.setCompoundDrawables(null,null,null,null);
                    rb_city.setCompoundDrawables(null,null,null,null);
                }

            }
        });


        // Picking a province indexes optionsItems1 by position, sends its id as the pid of the
        // city request (id 11 is sent as "11") and jumps straight to the city list while that
        // reply is pending.
        provinceItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                provinceInfo = optionsItems1.get(position);
                getRegionCityInfo(provinceInfo.id);

                Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb_city.setCompoundDrawables(null,null,null,drawable);
                rb_city.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
                rb_province.setCompoundDrawables(null,null,null,null);
                rb_area.setCompoundDrawables(null,null,null,null);

                province_recy.setVisibility(View.GONE);
                city_recy.setVisibility(View.VISIBLE);
                area_recy.setVisibility(View.GONE);
                if (mListener!=null){
                    // Reports the province alone; the city and county slots are empty strings.
                    mListener.onItemsSelected(provinceInfo.name,"","");
                }

            }
        });

        // Same pattern one level down: the chosen city's id drives the county request and the
        // county list is shown.
        cityItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                cityInfo = optionsItems2.get(position);
                getRegionCountyInfo(cityInfo.id);

                Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb_area.setCompoundDrawables(null,null,null,drawable);
                rb_area.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
                rb_province.setCompoundDrawables(null,null,null,null);
                rb_city.setCompoundDrawables(null,null,null,null);

                province_recy.setVisibility(View.GONE);
                city_recy.setVisibility(View.GONE);
                area_recy.setVisibility(View.VISIBLE);
                if (mListener!=null){
                    // provinceInfo is set here: city names only land while a province is chosen,
                    // and the province tab clears them whenever it clears provinceInfo.
                    mListener.onItemsSelected(provinceInfo.name,cityInfo.name,"");
                }

            }
        });

        // Last level: no further request is made and the full path is reported; tapping another
        // county replaces districtInfo and reports again.
        areaItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                districtInfo = optionsItems3.get(position);

                if (mListener!=null){
                    mListener.onItemsSelected(provinceInfo.name,cityInfo.name,districtInfo.name);
                }

            }
        });

        // Picks were already delivered as they were made, so confirming only closes the popup.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemsSelectedListner(OnItemsSelectedListener listner) {
        this.mListener = listner;
    }

    /**
     * Loads the top level. Code "1" means success; an empty data list leaves the province names
     * and adapter untouched, which the province tab detects and uses to retry.
     */
    private void getRegionProvinceInfo() {
        Map mParams = new HashMap();
        mParams.put("pid", "0"); //代表查询省级信息
        newGsonRequest<RegionInfoEntity> myReq = new newGsonRequest<>(mContext, "/ljj/index/getRegion", false,
                RegionInfoEntity.class, mParams,
                response -> {

                    if ("1".equals(response.code)) {
                      if (response.data.size()>0){
                          this.optionsItems1 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                          optionsItemsStr1.clear();
                          // Names are copied in reply order so they stay index-aligned with
                          // optionsItems1.
                          for(RegionInfoEntity.RegionInfo regionInfo: response.data){
                              optionsItemsStr1.add(regionInfo.name);
                          }
                          provinceItemAdapter.notifyDataSetChanged();
                      }

                    } else {
                        // Any other code shows the server's message. Network errors are reported
                        // by the error handler.
                        ToastUtils.showToast(mContext, response.message);
                    }

                }, error -> {
                    ToastUtils.showToast(mContext, "网络异常，请稍后重试");
        });

        // Requests are asynchronous. A city response for a province that is no longer selected
        // is dropped.
        Application.volleyQueue.add(myReq);
    }

    /**
     * Requests the children of provinceId, sent as its decimal string.
     */
    private void getRegionCityInfo(int provinceId) {
        Map mParams = new HashMap();
        mParams.put("pid", provinceId+"");
        newGsonRequest<RegionInfoEntity> myReq = new newGsonRequest<>(mContext, "/ljj/index/getRegion", false,
                RegionInfoEntity.class, mParams,
                response -> {

                    // provinceId is captured by the lambda. If the user reset via the province tab
                    // or picked another province before this reply arrived, say 11 and then 12,
                    // the reply for 11 fails this check and is ignored.
                    if (provinceInfo == null || provinceInfo.id != provinceId) {
                        return;
                    }
                    if ("1".equals(response.code)) {
                        // An empty reply leaves the city list empty, so the city tab will not
                        // switch to it.
                        if (response.data.size()>0){
                            this.optionsItems2 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                            optionsItemsStr2.clear();
                            for(RegionInfoEntity.RegionInfo regionInfo: response.data){
                                optionsItemsStr2.add(regionInfo.name);
                            }
                            cityItemAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.showToast(mContext, response.message);
                    }

                }, error -> {
                    ToastUtils.showToast(mContext, "网络异常，请稍后重试");
        });

        Application.volleyQueue.add(myReq);
    }


    /**
     * Same as the city request one level down, keyed by the selected city's id and guarded the
     * same way against stale replies.
     */
    private void getRegionCountyInfo(int cityId) {
        Map mParams = new HashMap();
        mParams.put("pid", cityId+"");
        newGsonRequest<RegionInfoEntity> myReq = new newGsonRequest<>(mContext, "/ljj/index/getRegion", false,
                RegionInfoEntity.class, mParams,
                response -> {

                    if (cityInfo == null || cityInfo.id != cityId) {
                        return;
                    }
                    if ("1".equals(response.code)) {
                        if (response.data.size()>0){
                            // Presets districtInfo to the first county so a full path exists
                            // without a county tap; the listener is not called here, so callers
                            // only learn a county name from an actual tap.
                            districtInfo = response.data.get(0);
                            this.optionsItems3 = (ArrayList<RegionInfoEntity.RegionInfo>) response.data;
                            optionsItemsStr3.clear();
                            for(RegionInfoEntity.RegionInfo regionInfo: response.data){
                                optionsItemsStr3.add(regionInfo.name);
                            }
                            areaItemAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.showToast(mContext, response.message);
                    }

                }, error -> {
                    ToastUtils.showToast(mContext, "网络异常，请稍后重试");
        });

        Application.volleyQueue.add(myReq);
    }

    /**
     * Both overrides only delegate to PopupWindow; placement depends entirely on the caller's
     * anchor and offsets.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
