/*
 * Loads store statistics from the data-center endpoint and shows them as four count texts, a
 * monthly line chart and a list of hot coupons. onCreate binds the views, then calls getDataCenter
 * through init_data, then init_view, which attaches the coupon adapter. The request is only queued
 * at that point, so the adapter is in place before the response reaches bindData. bindData passes
 * each day's count to initLineChart, which turns the counts into chart points and hands them to
 * setData. The activity also handles chart gestures and selections: it clears highlights and
 * attaches a detail marker.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.DataCenterCouponListAdapter;
import com.lu99.lailu.entity.DataCenterBaseEntity;
import com.lu99.lailu.entity.DataCenterEntity;
import com.lu99.lailu.entity.MyCouponEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.view.customview.DetailsMarkerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据中心界面
 */

public class DataCenterActivity extends BaseActivity implements OnChartGestureListener,
        OnChartValueSelectedListener {

  @BindView(R.id.chart_v_LineChart)
  LineChart mLineChar;
  @BindView(R.id.tv_couponnums)
  TextView tv_couponnums;
  @BindView(R.id.tv_couponrnums)
  TextView tv_couponrnums;
  @BindView(R.id.tv_couponusernums)
  TextView tv_couponusernums;
  @BindView(R.id.tv_couponnumsss)
  TextView tv_couponnumsss;
  @BindView(R.id.tv_month_get_num)
  TextView tv_month_get_num;
  @BindView(R.id.coupon_recy)
  RecyclerView coupon_recy;
  @BindView(R.id.ll_net_error)
  LinearLayout ll_net_error;
  @BindView(R.id.content_view)
  NestedScrollView content_view;
  @BindView(R.id.tv_title)
  TextView tv_title;
  /**
   * Created in init_view and backed by couponList, which bindData extends in place.
   */
  private DataCenterCouponListAdapter myCouponAdapter;


  /**
   * Holds the chart's single dataset. setData either reuses the one already on the chart or builds
   * a new one.
   */
  private LineDataSet set1;
  private static final String ARG_PARAM_TYPE = "type";

  private List<MyCouponEntity> couponList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_data_center);
    ButterKnife.bind(this);
    //透明状态栏
    StatusBarUtil.fullScreen(this);
    QMUIStatusBarHelper.setStatusBarDarkMode(this);

    LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
    TextView toolbar_title = findViewById(R.id.toolbar_title);
    toolbar_title.setText("数据中心");
    toolbar_arrow.setOnClickListener(v -> finish());
    init_data();
    init_view();
  }
  //优惠劵列表初始化
  private void init_view() {
    // The layout manager is set only when none is present, so a repeat call keeps the first one.
    // Disabling focus in touch mode stops the list from taking focus on touch.
    if (coupon_recy.getLayoutManager() == null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      coupon_recy.setLayoutManager(layoutManager);
      coupon_recy.setFocusableInTouchMode(false);
    }
    myCouponAdapter = new DataCenterCouponListAdapter(R.layout.my_coupon_item, couponList, 1);
    coupon_recy.setAdapter(myCouponAdapter);
    myCouponAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!ButtonClickUtils.notTwoClick())return;
        // An isnew of 0 gives status 1; any other value, such as 1, gives 0. The detail screen
        // receives this as "status", along with "type" set to 1 and the id as a String.
        int status = couponList.get(position).isnew == 0 ? 1 : 0;//判断是否新领取
        Intent intent = new Intent(DataCenterActivity.this, CouponDetailInfoActivity.class);
        intent.putExtra(ARG_PARAM_TYPE, 1);
        intent.putExtra("coupon_id", couponList.get(position).id + "");
        intent.putExtra("status", status);
        startActivity(intent);
      }
    });
  }

  private void init_data() {
    getDataCenter();
  }
  //获取数据中心头部内容
  private void getDataCenter() {
    HashMap<String, String> hashMap = new HashMap<>();
    newGsonRequest<DataCenterBaseEntity> couponCategoryRequest =
        new newGsonRequest<>(this, "/store/datacenter/index", true,
            DataCenterBaseEntity.class, hashMap, response -> {
          // Only code "1" updates the screen. Other codes leave it unchanged, and the error view
          // appears only when the request fails outright.
          if ("1".equals(response.code)) {
            ll_net_error.setVisibility(View.GONE);
            content_view.setVisibility(View.VISIBLE);
            bindData(response.data);
          }
        }, error -> initNetErrorView());
    Application.volleyQueue.add(couponCategoryRequest);
  }

  private void bindData(DataCenterEntity data) {

    // bindData expects countdata, countinfos and hotscoupon to be present in the response. Each
    // count is shown by string concatenation, so the number 12 becomes "12".
    initLineChart(data.countdata);
    tv_month_get_num.setText(data.month + "月领取数量");
    tv_couponnums.setText(data.countinfos.couponnums + "");
    tv_couponnumsss.setText(data.countinfos.couponnumsss + "");
    tv_couponrnums.setText(data.countinfos.couponrnums + "");
    tv_couponusernums.setText(data.countinfos.couponusernums + "");

    // Hot coupons are appended to couponList without clearing it first. The title above the list
    // is visible only when at least one coupon arrived.
    if (data.hotscoupon.size() > 0){
      tv_title.setVisibility(View.VISIBLE);
      couponList.addAll(data.hotscoupon);
      myCouponAdapter.notifyDataSetChanged();
    }else {
      tv_title.setVisibility(View.GONE);
    }
  }

  //网络错误调用
  private void initNetErrorView() {
    ll_net_error.setVisibility(View.VISIBLE);
    content_view.setVisibility(View.GONE);
    ImageView nodata_image = ll_net_error.findViewById(R.id.nodata_image);
    TextView nodata_txt = ll_net_error.findViewById(R.id.nodata_txt);
    nodata_image.setImageResource(R.drawable.no_net_data_icon);
    nodata_txt.setText("网络出错");
    LinearLayout operate_btn = ll_net_error.findViewById(R.id.operate_btn);
    operate_btn.setVisibility(View.VISIBLE);
    // Each failure sets a fresh listener, so one tap on the button sends one new getDataCenter
    // request.
    operate_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getDataCenter();
      }
    });
  }

  private void initLineChart(List<DataCenterEntity.CountData> data) {

    // Routes gesture and selection callbacks to this activity, where onChartGestureEnd and
    // onValueSelected act on them.
    mLineChar.setOnChartGestureListener(this);
    mLineChar.setOnChartValueSelectedListener(this);

    mLineChar.setDrawGridBackground(false);

    Description description = mLineChar.getDescription();
    description.setEnabled(false);

    // enable touch gestures
    mLineChar.setTouchEnabled(true);

    // enable scaling and dragging
    mLineChar.setDragEnabled(true);
    mLineChar.setScaleEnabled(true);
    mLineChar.setPinchZoom(true);

    // x轴
    XAxis xAxis = mLineChar.getXAxis();
    xAxis.removeAllLimitLines();
    // The x axis is fixed to the range 1 to 31, one step per day of a month, however many points
    // the data holds.
    xAxis.setAxisMaximum(31f);
    xAxis.setAxisMinimum(1);
    xAxis.setAvoidFirstLastClipping(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisLineColor(Color.parseColor("#1D1B1C"));
    xAxis.setTextColor(Color.parseColor("#FF9F18"));

    // y轴
    YAxis leftAxis = mLineChar.getAxisLeft();
    leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

    mLineChar.setVisibleYRangeMaximum(31f, YAxis.AxisDependency.RIGHT);
    leftAxis.setTextColor(Color.parseColor("#ff999999"));
    leftAxis.setTextSize(12f);
    leftAxis.setDrawZeroLine(false);
    leftAxis.setAxisLineColor(Color.parseColor("#1D1B1C"));

    leftAxis.setDrawLimitLinesBehindData(true);

    // With the right axis off, only the left axis shows values.
    mLineChar.getAxisRight().setEnabled(false);

    ArrayList<Entry> values = new ArrayList<>();

    // A point at (0, 0) is always added first, then one (days, count) point per entry. For entries
    // {days 1, count 5} and {days 2, count 8}, the values are (0,0), (1,5), (2,8).
    values.add(new Entry(0, 0));
    for (DataCenterEntity.CountData temp : data) {
      values.add(new Entry(temp.days, temp.count));
    }
    setData(values);

    // This must follow setData, because getYChartMax reads the y range computed from the new
    // values. Adding 50 leaves headroom above the highest point, and the minimum is pinned at 0.
    leftAxis.setAxisMaximum(mLineChar.getYChartMax() + 50f);
    leftAxis.setAxisMinimum(0);
    mLineChar.animateX(500);

    // get the legend (only possible after setting data)
    Legend l = mLineChar.getLegend();
    l.setForm(Legend.LegendForm.LINE);
  }

  //绘制坐标
  private void setData(ArrayList<Entry> values) {

    // If the chart already holds a dataset, only its values and mode are updated, and both the
    // data and the chart are notified. The colours, fill and dash settings from the first build
    // are kept.
    if (mLineChar.getData() != null &&
        mLineChar.getData().getDataSetCount() > 0) {
      set1 = (LineDataSet) mLineChar.getData().getDataSetByIndex(0);
      set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      set1.setDrawValues(false);
      set1.setValues(values);
      mLineChar.getData().notifyDataChanged();
      mLineChar.notifyDataSetChanged();
    } else {
      // create a dataset and give it a type
      set1 = new LineDataSet(values, "月度统计");
      set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      // A gap length of 0 means the dashed line and the highlight line draw as continuous lines.
      set1.enableDashedLine(10f, 0, 0);
      set1.enableDashedHighlightLine(10f, 0, 0);
      set1.setColor(Color.parseColor("#FF9C10"));
      set1.setCircleColor(Color.parseColor("#FF9C10"));
      set1.setLineWidth(2f);
      set1.setCircleRadius(3f);
      set1.setDrawCircles(true);
      set1.setDrawCircleHole(false);
      set1.setValueTextSize(9f);
      set1.setDrawFilled(true);
      set1.setFormLineWidth(1f);
      set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
      set1.setFormSize(15.f);
      set1.setDrawValues(false);

      // On SDK 18 and above, the fill uses the shape_gradient colour resource; below that it is
      // black.
      if (Utils.getSDKInt() >= 18) {
        set1.setFillColor(getResources().getColor(R.color.shape_gradient));

      } else {
        set1.setFillColor(Color.BLACK);
      }

      ArrayList<ILineDataSet> dataSets = new ArrayList<>();
      dataSets.add(set1); // add the datasets

      // create a data object with the datasets
      LineData data = new LineData(dataSets);

      // set data
      mLineChar.setData(data);
    }
  }

  /**
   * The empty callbacks here satisfy OnChartGestureListener; only the end of a gesture is acted
   * on.
   */
  @Override
  public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

  }

  @Override
  public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    // Any gesture other than a single tap, such as a drag or pinch, clears the current highlight.
    // A single tap keeps it.
    if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
      mLineChar.highlightValues(null);
    }
  }

  @Override
  public void onChartLongPressed(MotionEvent me) {

  }

  @Override
  public void onChartDoubleTapped(MotionEvent me) {

  }

  @Override
  public void onChartSingleTapped(MotionEvent me) {

  }

  @Override
  public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

  }

  @Override
  public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

  }

  @Override
  public void onChartTranslate(MotionEvent me, float dX, float dY) {

  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {
    // A new DetailsMarkerView is built on every selection and replaces the chart's marker. The
    // chart then draws that marker at the highlighted point.
    DetailsMarkerView mv = new DetailsMarkerView(this, R.layout.item_data_center_view);
    mv.setChartView(mLineChar);
    mLineChar.setMarker(mv);
  }

  @Override
  public void onNothingSelected() {

  }

}
