/*
 * Shows a searchable two-column list of shops with free coupons and lets the user claim a coupon
 * or open its preview. onCreateView binds the views, builds the adapter over couponList and fires
 * a first load with an empty title. It then sets up refresh and the address picker and asks for
 * location permission. A location fix or failure, a denied permission, pull-to-refresh, each
 * search edit and EventBus code A all call init_data again with the current search text. init_data
 * replaces the list on success or shows an empty view that turns off refresh and load-more, and
 * receive claims one coupon and updates its row locally.
 */
package com.lu99.lailu.view.mian_view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.CouponInfoPreviewActivity;
import com.lu99.lailu.adapter.CouponAdapter;
import com.lu99.lailu.modle.CouponModel;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.eventbus.C;
import com.lu99.lailu.tools.eventbus.Event;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.view.homeview.join.CitySlelectActivity;
import com.lu99.lailu.view.image_view.DefaultImageView;
import com.lu99.lailu.view.shangchuan.UploadPictureActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseFragment {
    public static final String TAG = CouponFragment.class.getSimpleName();
    @BindView(R.id.toolbar_arrow)
    LinearLayout toolbar_arrow;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.all_view)
    LinearLayout allView;
    @BindView(R.id.coupon_recy)
    RecyclerView rvContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    /**
     * Set only by a successful location fix and handed to the city picker, so it is null until
     * then.
     */
    private String city;
    /**
     * adCode and both coordinates keep these defaults unless a fix succeeds; the coordinates are
     * later sent to the preview screen.
     */
    private String adCode = "65535";
    private double longitude = 108.891624; // 经度
    private double latitude = 34.236298; // 纬度
    CouponAdapter couponAdapter;
    /**
     * The one list the adapter renders; init_data and receive change it in place and then notify
     * the adapter.
     */
    List<CouponModel.DataBean> couponList = new ArrayList<>();
    /**
     * Starts at 1 and is never changed in this class, so every successful response takes the
     * clearing branch in init_data.
     */
    private int page = 1;
    private DefaultImageView iv_huodong;
    private View headerView;
    /**
     * Passed to the request as its first-load flag; the first response of any code sets it false,
     * while an error response leaves it true.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.fullScreen(getActivity());
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        toolbar_title.setText("免费券");
        toolbar_arrow.setVisibility(View.GONE);
        // Must run before init_data because the response handlers use couponAdapter.
        init_view();
        // The first request goes out before location is known; the location callbacks request
        // again afterwards.
        init_data("");
        refresh();
        initListener();
        get_loac();
        return view;
    }


    /**
     * 监听
     */
    private void initListener() {
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CitySlelectActivity.class);
                intent.putExtra("name", city);
                // Request code 99 marks the result coming back from the city picker.
                startActivityForResult(intent,99);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sends the request again with the trimmed search text, so a refresh keeps the
                // current filter.
                init_data(etSearch.getText().toString().trim());
            }
        });

        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends no request; it only shows a toast and ends the load-more
                // animation.
                showToast("没有更多数据了");
                ptrlContent.finishLoadMore();
            }
        });
    }

    /**
     * 获取手机当前位置
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Handles the one-shot fix. A null location is ignored, and both the success and the error
     * branch reload the list with the current search text.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getDescription();
                    amapLocation.getProvince();//获取省
                    city = amapLocation.getCity();
                    amapLocation.getDistrict();//城区信息
                    adCode = amapLocation.getAdCode(); //城市编码
                    longitude = amapLocation.getLongitude();//获取经度
                    latitude = amapLocation.getLatitude();//获取纬度

                    Log.d("aaaaa", "onLocationChanged: " + city);
                    // The label shows the location's description rather than the city name.
                    tv_address.setText(amapLocation.getDescription());
                    // Reloads with the current search text after a fix; city, adCode and
                    // coordinates are updated but the request only sends page and the search text.
                    init_data(etSearch.getText().toString().trim());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On error the label gets a fixed city name, and the coordinates keep their
                    // defaults.
                    tv_address.setText("西安市");
                    init_data(etSearch.getText().toString().trim());
                }
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;

    private void get_loac() {
        // Asks for fine and coarse location together. On grant a one-shot location client is
        // started; on denial the same fallback as a failed fix is used.
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .setDeniedMessage("定位权限已关闭")
                        .setDeniedSettingBtn("App定位需要用到定位权限!")
                        .setDeniedCloseBtn("关闭").setRationalBtn("确定")
                        .setRationalMessage("App定位需要用到定位权限!").build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The client exists only after permission is granted, so mLocationClient
                        // stays null on denial.
                        mLocationClient = new AMapLocationClient(getContext());
                        //设置定位回调监听
                        mLocationClient.setLocationListener(mLocationListener);
                        //初始化AMapLocationClientOption对象
                        mLocationOption = new AMapLocationClientOption();
                        //只定位一次
                        mLocationOption.setOnceLocation(true);
                        //设置定位参数
                        mLocationClient.setLocationOption(mLocationOption);
                        //启动定位
                        mLocationClient.startLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        tv_address.setText("西安市");
                        init_data(etSearch.getText().toString().trim());
                    }
                });
    }

    /**
     * 获取数据
     */
    private void init_data(String title) {
        // Both values go as strings; after typing "tea" the params are page=1 and title=tea.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("title", title);

        newGsonRequest<CouponModel> newGsonRequest;
        // isFirstLoad is passed to the request along with the relative endpoint path and the model
        // class for parsing.
        newGsonRequest = new newGsonRequest<>(getActivity(),
                "/ljj/Voucher/index",
                isFirstLoad,
                CouponModel.class,
                params, response -> {
            isFirstLoad = false;
            // Success is the string code "1"; any other code takes the same path as a network
            // error.
            if ("1".equals(response.code)) {
                // Page 1 clears the list, then the answer's shops and their coupons are added.
                if (page == 1) {
                    couponList.clear();
                    // Turns refresh back on in case an earlier empty view disabled it.
                    ptrlContent.setEnableRefresh(true);
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                couponList.addAll(response.data);
                // A full notify is used because the whole list may have been replaced.
                couponAdapter.notifyDataSetChanged();
            } else {
                // A non-"1" code or a network error switches to the empty view and disables both
                // refresh and load-more until a later successful load.
                initNoDataView();
            }

        }, error -> {
            initNoDataView();
        });
        // Volley delivers listener callbacks on the main thread, which is why these handlers touch
        // views directly.
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * 渲染视图
     */
    private void init_view() {
        // The header is inflated without a parent, and its image is set here.
        headerView = getLayoutInflater().inflate(R.layout.coupon_header, null, false);
        iv_huodong = headerView.findViewById(R.id.iv_huodong);
        iv_huodong.setImageResource(R.drawable.login_top_bg);

        //垂直布局
        if (rvContent.getLayoutManager() == null) {
            // Two spans in vertical order, so rows fill left then right. The guard keeps a layout
            // manager the RecyclerView already has.
            LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            rvContent.setFocusableInTouchMode(false);
        }
        couponAdapter = new CouponAdapter(R.layout.coupon_item, couponList);
        rvContent.setAdapter(couponAdapter);
        // Registers the products button so taps on it reach the child-click listener below.
        couponAdapter.addChildClickViewIds(R.id.products_btn);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.products_btn:
                        // A claim starts only when the row is not yet owned, has at least one
                        // coupon, and its first coupon has stock above zero. For example, stock 3
                        // calls receive with inventory 3, while stock 0 does nothing.
                        if (!couponList.get(position).isAlready_have()) {
                            if (couponList.get(position).getFree_juan() != null && couponList.get(position).getFree_juan().size() > 0) {
                                if (couponList.get(position).getFree_juan().get(0).getStock() > 0) {
                                    receive(couponList.get(position).getFree_juan().get(0).getId(), position, couponList.get(position).getFree_juan().get(0).getStock());
                                }
                            }
                        }
                        break;
                }
            }
        });

        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CouponInfoPreviewActivity.class);
                Bundle bundle = new Bundle();
                // A row without coupons opens nothing.
                if (couponList.get(position).getFree_juan() == null || couponList.get(position).getFree_juan().isEmpty()) {
                    return;
                }
                // The preview reads the tapped row's coupon as JSON.
                bundle.putString(CouponInfoPreviewActivity.COUPON_DATA, new Gson().toJson(couponList.get(position).getFree_juan().get(0)));
                // These are the last fix's coordinates or the defaults.
                bundle.putDouble("longitude", longitude);
                bundle.putDouble("latitude", latitude);
                bundle.putString("address", tv_address.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Every text change fires a request with the trimmed text, one per keystroke.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = etSearch.getText().toString().trim();
                // Both branches send the same value, since an empty trimmed search already equals
                // the empty title.
                if (!TextUtils.isEmpty(search)) {
                    init_data(search);
                } else {
                    init_data("");
                }
            }
        });

    }

    private void initNoDataView() {
        // Stops any running pull animation, then disables both gestures so the user cannot pull
        // again.
        ptrlContent.finishRefresh();
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        // Inflated against the activity's content view only for layout params, not attached. This
        // needs getActivity() to be non-null, and the adapter shows the view while the list is
        // empty.
        View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.home_coupon_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        couponAdapter.setEmptyView(noDataView);

        // The empty view's button opens the picture upload screen.
        LinearLayout operateBtn = (LinearLayout) noDataView.findViewById(R.id.operate_btn);
        operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 领取券并减库存
     *
     * @param id 券 id
     */
    private void receive(int id, int position, int inventory) {
        // inventory is the stock the row showed when tapped. On success the local stock becomes
        // inventory minus one (3 becomes 2) without reloading the list.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        newGsonRequest<BaseModel> newGsonRequest;
        newGsonRequest = new newGsonRequest<>(getContext(),
                "/ljj/Voucher/getcoupon",
                BaseModel.class,
                params, response -> {
            if ("1".equals(response.code)) {
                // Marking the row owned first makes the child-click check ignore further taps on
                // its button.
                couponList.get(position).setAlready_have(true);
                couponList.get(position).getFree_juan().get(0).setStock(inventory - 1);
                // The fragment may have detached while the request was in flight, so the data is
                // updated but the UI step is skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Redraws from the claimed row onward so its button and stock show the
                        // claim.
                        couponAdapter.notifyItemRangeChanged(position, couponList.size());
                        Toast.makeText(getContext(), "领取成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, error -> {
            // Only a network error shows the dialog; a reply with a code other than "1" is silent.
            dialogShow(getContext());
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in makes the base fragment deliver events to receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Only code A reloads the list, using the current search text; the other codes only
            // log.
            case C.EventCode.A:
                init_data(etSearch.getText().toString().trim());
                Log.d("EventBus", "接收到A类型的Event");
                break;
            case C.EventCode.B:
                Log.d("EventBus", "接收到B类型的Event");
                break;
            case C.EventCode.C:
                Log.d("EventBus", "接收到C类型的Event");
                break;
            case C.EventCode.D:
                Log.d("EventBus", "接收到D类型的Event");
                break;
        }
    }

    /**
     * 方法名：getPackageSignature
     * <p>
     * 功能描述：获取相应程序的签名
     *
     * @param packageName String
     * @return Signature，未找到时为 null
     */
    public Signature getPackageSignature(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package with its signatures and returns on the first exact name
        // match, or null if none matches.
        List<PackageInfo> packlist = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);

        for (PackageInfo pak : packlist) {
            if (pak.packageName.equals(packageName)) {
                // Only the first entry of the signatures array is returned.
                return pak.signatures[0];
            }
        }
        return null;
    }

    /**
     * Splits horizontal spacing between the two grid columns and adds bottom spacing under every
     * item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            // 偶数位置只留右间距，奇数位置只留左间距
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
                outRect.right = space;
            } else {
                outRect.right = 0;
                outRect.left = space;
            }
        }
    }


    /**
     * Builds a centered, wrap-content dialog with a transparent background from the roster layout.
     */
    private void openDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        //透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //引用自定义布局文件
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.roster_dialog, null);


        if (dialog != null && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                //Gravity.CENTER属性是中间显示
                lp.gravity = Gravity.CENTER;
            }
        }

        //将自定义布局加载到dialog上
        dialog.setView(view);
        dialog.show();
        // The views come from the inflated layout, so looking them up after show still finds them.
        LinearLayout llInput = view.findViewById(R.id.ll_input);
        TextView tvGraduation = view.findViewById(R.id.tv_graduation);
        // The input row and the graduation label both only close the dialog.
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvGraduation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
