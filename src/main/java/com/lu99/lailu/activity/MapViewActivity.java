/*
 * Lets the user pick a place on an AMap map and hands it back to the caller as address, longitude
 * and latitude extras. onCreate builds the map, search box, POI list and listeners, then
 * loadLocation checks the location service and permissions before stratLocating asks
 * LocationManager for a fix. A fix centres the camera, places the centre marker and starts a 5 km
 * nearby POI search. Its results fill the list through onPoiSearched. Tapping a list row or the
 * current-location row overwrites the shared address, longitudeStr and latitudeStr, which the 确定
 * button returns. Each finished camera move re-places the marker and, while isSearch is true,
 * searches around the new centre; the query field lets onPoiSearched drop answers to earlier
 * searches.
 */
package com.lu99.lailu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.codingending.popuplayout.PopupLayout;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.MapLocationListAdapter;
import com.lu99.lailu.listener.KeyboardStateObserver;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.utils.AMapUtil;
import com.lu99.lailu.utils.LocationManager;
import com.lu99.lailu.utils.ToastUtils;
import com.mylhyl.acp.MiuiOs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地图选点页面：定位当前位置，并进行周边及关键字poi搜索
 */
public class MapViewActivity extends BaseActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * These extra keys carry the incoming coordinates as strings and also label the result the 确定
     * button sends back.
     */
    public final static String ADDRESS = "address";
    public final static String LONGITUDE = "longitude";
    public final static String LATITUDE = "latitude";

    /**
     * Fetched once in initView. initListener, setMarker and every search and location callback
     * dereference it, so initView must run before any of them.
     */
    AMap aMap;
    MapView mMapView = null;
    /**
     * Camera target rounded to six decimals by onCameraChangeFinish. onRegeocodeSearched compares
     * it with the current fix to choose the marker title.
     */
    private Double latitude = 0.0;
    /**
     * Filled by initData only when both LATITUDE and LONGITUDE extras are non-empty; otherwise it
     * stays 0.0.
     */
    private Double from_latitude = 0.0;
    private Double longitude = 0.0;
    private Double from_longitude = 0.0;
    /**
     * Coordinates of the latest fix. A value of 0.0 means no fix yet, which the locate button
     * checks before recentring.
     */
    private Double currentLatitude = 0.0;
    private Double currentLongitude = 0.0;
    private String aoiName = "";

    /**
     * The selection returned by 确定. It is overwritten by each fix, by a list row tap and by a
     * current-location row tap; a successful reverse geocode also overwrites address.
     */
    private String latitudeStr;
    private String longitudeStr;
    private String address;
    private String name;
    private String from_address;
    String keyWord;
    /**
     * Stays null until the first fix. current_location_view uses null as the cue to start locating
     * again instead of recentring.
     */
    private AMapLocation currentAMapLocation;
    /**
     * Scopes both POI searches to the fixed city. It is null until a fix arrives.
     */
    String cityCode;
    private MarkerOptions markOptions;
    /**
     * The single centre marker. setMarker removes the previous one before adding a replacement.
     */
    private Marker mGPSMarker;
    private LocationManager locationManager;
    LatLng latlng;

    /**
     * Backs the result list. Each search clears it when the request starts, and onPoiSearched
     * refills it.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();

    MapLocationListAdapter mapLocationListAdapter;

    //文字监听、控件处理结果
    EditText textView;

    /**
     * Gates the nearby search in onCameraChangeFinish. A list row tap sets it false so that the
     * camera move it causes does not replace the list; a fix, a query change, a submit or the
     * close button sets it back to true.
     */
    private boolean isSearch = true;

    private GeocodeSearch geocoderSearch;

    @BindView(R.id.city_btn)
    TextView city_btn;

    @BindView(R.id.search_content_view)
    LinearLayout search_content_view;

    @BindView(R.id.current_location_view)
    RelativeLayout current_location_view;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.mainContent)
    LinearLayout mainContent;

    @BindView(R.id.top_close_view)
    LinearLayout top_close_view;

    @BindView(R.id.iv_current_location)
    ImageView iv_current_location;

    TextView right_view;

    @BindView(R.id.tv_current_title)
    TextView tv_current_title;

    @BindView(R.id.tv_current_address)
    TextView tv_current_address;

    @BindView(R.id.select_view)
    ImageView select_view;

    @BindView(R.id.location_recy)
    RecyclerView location_recy;

    private View location_bottom_view;

    private PopupLayout popupLayout;

    PoiSearch poiSearch;

    int currentPage = 1;

    /**
     * The most recent POI query. onPoiSearched compares each result's query against it to ignore
     * answers to earlier requests.
     */
    PoiSearch.Query query;

    private int oldDiff = 0;
    /**
     * Order matters here. initData creates geocoderSearch and initView obtains aMap, and
     * initDataAdapter creates the adapter; initListener uses all three. loadLocation runs last
     * because its callbacks touch the map, the adapter and the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        right_view = findViewById(R.id.right_view);
        right_view.setText("确定");
        toolbar_title.setText("定位");
        toolbar_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        initData();

        init_search_view();

        initView();

        initDataAdapter();
        initListener();

        listenKeyboardVisible();

        loadLocation();

    }

    /**
     * Double.parseDouble throws NumberFormatException if either extra is present but not numeric.
     */
    private void initData() {
        geocoderSearch = new GeocodeSearch(this);

        if(!TextUtils.isEmpty(getIntent().getStringExtra(LATITUDE))&&!TextUtils.isEmpty(getIntent().getStringExtra(LONGITUDE))) {
            from_latitude = Double.parseDouble(getIntent().getStringExtra(LATITUDE));
            from_longitude = Double.parseDouble(getIntent().getStringExtra(LONGITUDE));
        }

    }

    /**
     * With the service on, Android 6.0 and above go through the runtime permission check, while
     * older versions start locating at once. With the service off, a dialog offers the system
     * location settings.
     */
    private void loadLocation() {
        if (isLocationEnabled()) {
            //已开启定位服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermissions(needPermissions);
            } else {
                //系统不高于6.0直接执行
                stratLocating();
            }
        } else {
            //没有开启定位
            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage("为了使用定位功能，请先开启位置服务！")
                    .setPositive("去开启")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opened with REQUEST_CODE_LOCATION_SOURCE_SETTINGS, so onActivityResult calls
                    // loadLocation again and re-checks the service on return.
                    startActivityForResult(intent, REQUEST_CODE_LOCATION_SOURCE_SETTINGS);
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * On KitKat and above it reads LOCATION_MODE and treats anything other than LOCATION_MODE_OFF
     * as enabled. Older versions count a non-empty allowed-providers string as enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing LOCATION_MODE setting is reported as disabled.
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    private void initDataAdapter() {
        // Only the first call installs a layout manager; a manager already set on the RecyclerView
        // is left in place.
        if (location_recy.getLayoutManager() == null) {       //设置初始的布局管理器
            location_recy.setLayoutManager(new LinearLayoutManager(this));
            location_recy.setFocusableInTouchMode(false);
        }
        mapLocationListAdapter = new MapLocationListAdapter(R.layout.item_map_location, poiItemList);
        location_recy.setAdapter(mapLocationListAdapter);
    }

    private void initListener() {
        aMap.setOnCameraChangeListener(this);

        geocoderSearch.setOnGeocodeSearchListener(this);

        iv_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the stored fix at zoom 16 with no tilt or bearing. With no fix yet
                // (0.0), it runs the whole service and permission path instead.
                if(currentLongitude != 0.0 && currentLatitude != 0.0) {
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatitude, currentLongitude), 16, 0, 0)));
                }else{
                    loadLocation();
                }
            }
        });

        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any of the three values can still be null if no fix, row tap or reverse geocode
                // has set them.
                Intent intent = new Intent();
                intent.putExtra(ADDRESS, address);
                intent.putExtra(LONGITUDE, longitudeStr);
                intent.putExtra(LATITUDE, latitudeStr);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        /**
         * 点击关闭，恢复列表默认高度
         */
        top_close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //设置高度(二级)
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(MapViewActivity.this, 300));
                // Anchors the panel to the bottom of its FrameLayout parent. 300 dp is the same
                // height onKeyboardHide restores.
                layoutParams.gravity = Gravity.BOTTOM;
                search_content_view.setLayoutParams(layoutParams);

                top_close_view.setVisibility(View.GONE);
            }
        });

        // Records the chosen POI as the result and marks its row. select_view, which marks the
        // current-location row, is hidden.
        mapLocationListAdapter.setOnItemCheckChangedListener(new MapLocationListAdapter.OnItemCheckChangedListener() {
            @Override
            public void onItemCheckChange(int pos) {
                CommonUtils.closeKeyboard(MapViewActivity.this);
                select_view.setVisibility(View.GONE);

                mapLocationListAdapter.setSelPos(pos);
                mapLocationListAdapter.notifyDataSetChanged();

                PoiItem poiItem = poiItemList.get(pos);

                // The address is built by concatenating province, city, district and snippet with
                // no separators.
                address = poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet();
                longitudeStr = String.valueOf(poiItem.getLatLonPoint().getLongitude());
                latitudeStr = String.valueOf(poiItem.getLatLonPoint().getLatitude());


                //限制地图拖动后产生回调
                isSearch = false;

                // isSearch was set false just above so that this camera move does not start a
                // nearby search. It stays false until a fix or a search-box action sets it again,
                // so later drags also leave the list as it is.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 16, 0, 0)));
            }
        });
        current_location_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fix there is nothing to select, so it starts locating instead.
                if (currentAMapLocation == null) {
                    loadLocation();
                    return;
                }
                CommonUtils.closeKeyboard(MapViewActivity.this);
                select_view.setVisibility(View.VISIBLE);

                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatitude, currentLongitude), 16, 0, 0)));

                // -1 is not a list index, so the adapter is told that no POI row holds the
                // selection while select_view marks the current-location row.
                mapLocationListAdapter.setSelPos(-1);
                mapLocationListAdapter.notifyDataSetChanged();

                address = currentAMapLocation.getAddress();
                longitudeStr = String.valueOf(currentAMapLocation.getLongitude());
                latitudeStr = String.valueOf(currentAMapLocation.getLatitude());
            }
        });
    }

    /**
     * The three request codes (0, 1 and 57) are distinct so that onRequestPermissionsResult and
     * onActivityResult can tell their callers apart.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 1;
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Requests only the permissions findDeniedPermissions returns. When that list is empty it
     * starts locating directly.
     */
    private void checkLocationPermissions(String... permission) {
        List<String> needRequestPermissionList = findDeniedPermissions(permission);
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            requestPermissions(needRequestPermissionList.toArray(
                    new String[needRequestPermissionList.size()]),
                    PERMISSON_REQUESTCODE);
        } else {
            stratLocating();
        }
    }

    /**
     * A permission is listed when it is not granted or when the system says a rationale should be
     * shown. For example, coarse granted and fine denied yields only fine.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * The loading indicator is dismissed by each of the three callbacks, whichever LocationManager
     * invokes.
     */
    private void stratLocating() {
        showOptionLoading("正在加载");
        locationManager = new LocationManager();
        locationManager.locatePosition(this, new LocationManager.LocateCompleteListener() {
            @Override
            public void updateCity(String cityString) {
                dismissOptionLoading();
                city_btn.setText(cityString);
            }

            @Override
            public void locaition(double latitude, double longitude) {
                dismissOptionLoading();
            }

            @Override
            public void location(AMapLocation aMapLocation) {
                dismissOptionLoading();
                // Stores the fix as both the current position and the default selection, then
                // centres the map, places the marker and searches nearby.
                currentAMapLocation = aMapLocation;
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                aoiName = aMapLocation.getAoiName();
                address = aMapLocation.getAddress();
                longitudeStr = String.valueOf(currentAMapLocation.getLongitude());
                latitudeStr = String.valueOf(currentAMapLocation.getLatitude());
                cityCode = aMapLocation.getCityCode();
                // Re-enables the nearby search in case a list row tap had turned it off.
                isSearch = true;
                tv_current_title.setText("[当前位置] "+ aoiName);
                tv_current_address.setText(address);

                latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // If this move raises onCameraChangeFinish while isSearch is true, a second nearby
                // search follows the one below. The query check in onPoiSearched keeps only the
                // answer to the latest one.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16, 0, 0)));
                setMarker(latlng, aoiName, "");

                doSearchQuery(latlng);
            }
        });
    }

    private static final int REQUEST_CODE_SETTING = 57;

    /**
     * On MIUI, its own permission page is used when an activity can handle its intent. Otherwise
     * it tries the app details screen, then the application list. All three use
     * REQUEST_CODE_SETTING, so returning re-runs the permission check.
     */
    private void startSetting() {
        // 如果是miui系统，直接跳转至miui权限管理页面
        if (MiuiOs.isMIUI()) {
            Intent localIntent = MiuiOs.getSettingIntent(this);
            if (MiuiOs.isIntentAvailable(this, localIntent)) {
                startActivityForResult(localIntent, REQUEST_CODE_SETTING);
                return;
            }
        }
        try {
            startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:" + this.getPackageName())),
                    REQUEST_CODE_SETTING);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS),
                        REQUEST_CODE_SETTING);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQueryWithKeyWord(String keyword) {
        // Removes any map click listener before searching.
        aMap.setOnMapClickListener(null);

        currentPage = 0;
        poiItemList.clear();
        // Searches the keyword within cityCode with no category, ten items on page 0.
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(LatLng latLng) {
        // Unlike the keyword search, this one has an empty keyword, a page size of 100, and a
        // bound around the given point.
        aMap.setOnMapClickListener(null);

        currentPage = 0;
        poiItemList.clear();
        query = new PoiSearch.Query("", "", cityCode);
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // A circle of 5000 metres around the centre, so only POIs within 5 km are returned.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 5000));//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();//异步搜索
    }

    /**
     * Restyles the support SearchView through its internal view ids: search icon, close icon, text
     * field and plate background.
     */
    private void init_search_view(){
        searchView.setIconifiedByDefault(false);
        ImageView search_icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ImageView search_close_btn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        textView = (EditText) searchView.findViewById(R.id.search_src_text);//获得输入框对象
        textView.setTextSize(13.0f);
        search_icon.setImageResource(R.drawable.location_search_icon);
        search_close_btn.setImageResource(R.drawable.quxiao_icon);
        // The close button is hidden here, so its click listener below only matters if something
        // shows it again.
        search_close_btn.setVisibility(View.GONE);
        searchView.findViewById(R.id.search_plate).setBackground(null);

        textView.setPadding(CommonUtils.dp2px(this, 3), 0, 0, 0);

        /**
         * 监听事件
         */

        searchView.setQueryHint("查找小区、大厦、学校");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submitted query re-enables nearby searches, even though a non-empty query goes
                // to the keyword search.
                isSearch = true;

                searchView.clearFocus();

                if(!TextUtils.isEmpty(query)){

                    doSearchQueryWithKeyWord(query);

                }else {

                    ToastUtils.showToast(MapViewActivity.this, "请输入搜索内容");

                    // An empty submit recentres on the stored fix and reloads nearby POIs. Before
                    // any fix, that centre is (0.0, 0.0).
                    latlng = new LatLng(currentLatitude, currentLongitude);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16, 0, 0)));

                    doSearchQuery(latlng);

                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each text change starts a new request. The query field makes onPoiSearched keep
                // only the answer to the newest one.
                isSearch = true;

                if(TextUtils.isEmpty(newText)) {
                    latlng = new LatLng(currentLatitude, currentLongitude);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16, 0, 0)));

                    doSearchQuery(latlng);
                }else{
                    doSearchQueryWithKeyWord(newText);
                }

                // Returning false leaves the SearchView's own handling of the change in place.
                return false;
            }
        });
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));

        if(search_close_btn.isClickable()) {
            search_close_btn.setOnClickListener(v -> {
                // Clears the text and reloads the POIs near the stored fix, without moving the
                // camera.
                isSearch = true;

                searchView.clearFocus();
                textView.setText(null);
                latlng = new LatLng(currentLatitude, currentLongitude);
                doSearchQuery(latlng);
            });
        }

    }

    /**
     * 监听系统软键盘显示与隐藏的布局变化
     */
    private void listenKeyboardVisible() {
        // Resizes the bottom result panel as the soft keyboard appears and disappears. In both
        // cases top_close_view is hidden.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        //设置高度(二级)
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.getScreenHeight(MapViewActivity.this) * 2 / 3);
                        layoutParams.gravity = Gravity.BOTTOM;
                        // With the keyboard shown the panel is two thirds of the screen height,
                        // for example 1280 px on a 1920 px screen.
                        search_content_view.setLayoutParams(layoutParams);

                        top_close_view.setVisibility(View.GONE);

                    }

                    @Override
                    public void onKeyboardHide() {
                        //设置高度(二级)
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(MapViewActivity.this, 300));
                        layoutParams.gravity = Gravity.BOTTOM;
                        search_content_view.setLayoutParams(layoutParams);

                        top_close_view.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * 初始化AMap对象
     */
    private void initView() {
        // Runs once. The null check keeps a second call from replacing the map reference or
        // registering the style again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     *
     */
    private void setUpMap() {
        // The accuracy circle gets alpha-0 stroke and fill, so only the custom dot icon is
        // visible.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义系统定位蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.orange_dot_icon));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));

        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

    }

    /**
     * 在地图上添加marker
     */
    private void setMarker(LatLng latlng, String aoiName, String address) {
        //移除marker
        if(mGPSMarker != null){
            mGPSMarker.remove();
        }

        // Computes a screen point at the horizontal centre and 120 px above the vertical centre.
        // On a 1080×1920 display that is (540, 840).
        WindowManager vm = getWindowManager();
        int mScreenWidth = vm.getDefaultDisplay().getWidth();
        int mScreenHeight = vm.getDefaultDisplay().getHeight();
        int mHalfWidth = mScreenWidth / 2 ;
        int mHalfHeight = (mScreenHeight / 2) - 120;


        markOptions = new MarkerOptions();
        markOptions.draggable(false);
        // The anchor (0.5, 0.7) puts the marker's horizontal centre and a point 70% down the icon
        // on its position.
        markOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.location_icon_orange))).anchor(0.5F, 0.7F);
        markOptions.setFlat(true);
        markOptions.zIndex(12);
        // A new marker is added each call after the previous one is removed, so at most one centre
        // marker exists.
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setClickable(false);
        mGPSMarker.setPosition(latlng);
        mGPSMarker.setTitle(aoiName);
        mGPSMarker.setSnippet(address);
        // After setPosition gives it coordinates, the marker is placed at the fixed screen pixel
        // computed above.
        mGPSMarker.setPositionByPixels(mHalfWidth, mHalfHeight);
        mMapView.invalidate();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each Activity lifecycle callback is forwarded to MapView, which AMap needs to manage the
        // map's resources.
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Returns false on the first result that is not granted. An empty array counts as all granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // 如果至少一个权限没获取到，展示一个dialog，用户选择后去系统添加权限
                if (!verifyPermissions(grantResults)) {
                    // If the user accepts, startSetting opens the system permission page; its
                    // result re-runs the permission check.
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.setMessage("为了获取详细地址，请您打开位置权限！")
                            .setPositive("确定")
                            .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            startSetting();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

                } else {
                    // All requested permissions were granted, so locating starts.
                    stratLocating();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a permission page re-checks permissions; coming back from the location
        // settings re-checks the service as well.
        if (requestCode == REQUEST_CODE_SETTING) {
            checkLocationPermissions(needPermissions);
        }else  if (requestCode == REQUEST_CODE_LOCATION_SOURCE_SETTINGS) {
            loadLocation();
        }
    }

    /**
     * Nothing happens while the camera is still moving; all work waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Rounded to six decimals through getDoubleValue so that onRegeocodeSearched can compare
        // it with the fix.
        latitude = getDoubleValue(cameraPosition.target.latitude);
        longitude = getDoubleValue(cameraPosition.target.longitude);

        latlng = cameraPosition.target;
        // aMap.clear removes every overlay, including the marker, so setMarker is needed to draw
        // it again at the new centre.
        aMap.clear();
        setMarker(latlng, "", "");

        // A list row tap sets isSearch false, which keeps this camera move from replacing the list
        // it came from.
        if(isSearch) {
            doSearchQuery(latlng);
        }
    }

    /**
     * Formats with at most six fraction digits and HALF_DOWN rounding, then parses the string
     * back. For example, 116.39742761 becomes "116.397428" and then 116.397428. Coordinates stay
     * below 1000, so the US format never inserts a grouping comma that parseDouble would reject.
     */
    private double getDoubleValue(double value) {
        // 固定使用点号作小数分隔符，保证结果能被 Double.parseDouble 解析
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(6);
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return Double.parseDouble(numberFormat.format(value));
    }

    /**
     * 响应地理编码
     */
    public void getAddress(final LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(AMapUtil.convertToLatLonPoint(latLng), 500f,
                GeocodeSearch.AMAP);
        //异步查询
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Only reverse geocoding (onRegeocodeSearched) is acted on; forward geocode results are
     * ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // AMapException.CODE_AMAP_SUCCESS is the success code checked here. Any other code, or an
        // empty address, leaves the screen as it is.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Each link of the result chain is null-checked before the formatted address is read.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                address = result.getRegeocodeAddress().getFormatAddress();

                // Exact comparison of the rounded camera target with the raw fix values. The fix's
                // aoiName becomes the marker title only when both match exactly; otherwise the
                // marker at the camera target gets an empty title.
                if((Double.compare(longitude, currentLongitude) == 0) && (Double.compare(latitude, currentLatitude) == 0)) {
                    setMarker(new LatLng(currentLatitude, currentLongitude), aoiName, "");
                }else{
                    setMarker(new LatLng(latitude, longitude), "", "");
                }

                // The header always shows the aoiName from the last fix, together with the newly
                // geocoded address.
                tv_current_title.setText("[当前位置] " + aoiName);
                tv_current_address.setText(address);

            }
        }
    }

    /**
     * POI 搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only a successful answer to the latest query replaces the list; failed or older answers
        // leave the list as it is.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null
                || query == null || !query.equals(poiResult.getQuery())) {
            return;
        }
        // The whole list is replaced, not appended to, so no paging accumulates across searches.
        poiItemList.clear();
        poiItemList.addAll(poiResult.getPois());
        // Resets the adapter's selected position to -1 because the old index would point into the
        // new results.
        mapLocationListAdapter.setSelPos(-1);
        mapLocationListAdapter.notifyDataSetChanged();
        // Scrolls back to the first result after every accepted answer.
        location_recy.smoothScrollToPosition(0);
    }

    /**
     * Single-POI lookups are not used, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
