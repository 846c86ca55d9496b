/*
 * Shows an order confirmation screen for one product and submits the order. It reads the product,
 * spec price and picture paths from the launching Intent, fills the product row, loads the user's
 * default address, and keeps the quantity and total in step as the count changes. onCreate runs
 * the setup steps in a fixed order: initListener calls getMoney before bindViewData recomputes
 * price, so the first total shown uses the Intent price. Submitting checks the address, delivery
 * and payment flags, then either uploads compressed pictures or goes straight to createOrder.
 * createOrder hands the returned order id to a payment screen chosen by pay_type. Address picks
 * return through onActivityResult with request code 99.
 */
package com.lu99.lailu.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.OrderPopviewAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.AddressEntity;
import com.lu99.lailu.entity.GoodsDetailEntity;
import com.lu99.lailu.entity.OrderResultEntity;
import com.lu99.lailu.modle.OrderPopviewModle;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.SoftKeyBoardListener;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.wxapi.WXPayEntryActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单主页面
 */
public class OrderMasterActivity extends BaseActivity {

    /**
     * Intent extra keys read in initIntentData: GOODS_DATA carries the product as JSON,
     * PICTURE_LIST carries a JSON string array, and PRICE carries a numeric string.
     */
    public static final String GOODS_DATA = "goods_data";
    public static final String PRICE = "price";
    public static final String IS_UPLOAD_PICTURE = "is_upload_picture";
    public static final String PICTURE_LIST = "picture_list";
    public static final String TYPE = "type";
    public static final String STYLE = "style";
    public static final String SIZE = "size";
    /**
     * Read from the TYPE extra, defaulting to 11; getMoney adds express to the total only when
     * this is 12.
     */
    int type = 0;
    @BindView(R.id.goods_mainimg)
    QMUIRadiusImageView goodsMainimg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.order_item_count)
    EditText orderItemCount;
    @BindView(R.id.order_btn_jian)
    ImageView orderBtnJian;
    @BindView(R.id.order_btn_jia)
    ImageView orderBtnJia;
    @BindView(R.id.peisong_item)
    LinearLayout peisongItem;
    @BindView(R.id.order_peisong)
    TextView orderPeisong;
    @BindView(R.id.zhifu_item)
    LinearLayout zhifuItem;
    @BindView(R.id.order_zhifu)
    TextView orderZhifu;
    @BindView(R.id.order_remark)
    EditText orderRemark;
    @BindView(R.id.goods_total_count)
    TextView goodsTotalCount;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.goods_all_price)
    TextView goodsAllPrice;
    @BindView(R.id.goods_submit_btn)
    TextView goodsSubmitBtn;
    @BindView(R.id.base_address_txt)
    TextView baseAddressTxt;

    @BindView(R.id.tv_user_info)
    TextView addressItem1;
    @BindView(R.id.address_item2)
    TextView addressItem2;
    @BindView(R.id.address_item3)
    TextView addressItem3;
    @BindView(R.id.base_address_view)
    LinearLayout baseAddressView;
    @BindView(R.id.address_view)
    RelativeLayout addressView;
    /**
     * Value 1 makes submit upload pictures before creating the order; the value is also sent to
     * the server as ispic.
     */
    private int isUploadPic;
    /**
     * pictureList holds the local paths from the Intent, and pictureUrlList collects the remote
     * URLs returned by each upload.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    private ArrayList<String> pictureUrlList = new ArrayList<>();
    /**
     * Unit price used by getMoney and createOrder; bindViewData sets it to a value rounded to two
     * decimals.
     */
    private double price = 0;
    private int count = 1;
    private TextView txt_title;
    private TextView txt_btn;
    private RecyclerView orderRecy;
    private PopupLayout popupLayout;
    private View orderPopview;
    /**
     * Set by onClick just before init_popview; the shared item-click listener reads it to decide
     * whether a tap updates the delivery list or the payment list.
     */
    private int pop_type = 1;
    /**
     * Index into list_sh of the last tapped delivery option.
     */
    private int sh_type;
    private List<OrderPopviewModle> list_sh = new ArrayList<OrderPopviewModle>();
    private List<OrderPopviewModle> list_zf = new ArrayList<OrderPopviewModle>();
    private OrderPopviewAdapter adapter;
    private boolean shIsSelect = false;
    /**
     * Starts true with pay_type 1, so payment defaults to the first list_zf entry even if the
     * popup is never opened.
     */
    private boolean fkIsSelect = true;
    private AddressEntity.DataBean address = null;
    private int pay_type = 1;
    /**
     * The value -1 means no address is chosen, and submit is refused while it holds.
     * getAddressList and onActivityResult set it.
     */
    private int address_id = -1;
    /**
     * Added to the total only for type 12; it starts at 0 and nothing in this class assigns it
     * again.
     */
    int express = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_main);
        ButterKnife.bind(this);
        //沉浸式状态栏配置
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        //头部返回键
        LinearLayout linearLayout = findViewById(R.id.toolbar_arrow);
        TextView tv_title = findViewById(R.id.toolbar_title);
        tv_title.setText("确认订单");
        linearLayout.setOnClickListener(view -> finish());

        initIntentData();
        initData();
        initListener();
        bindViewData();
        initOrderView();

        getAddressList();
    }

    private void initIntentData() {
        //初始化数据
        pictureList.clear();
        Intent intent = getIntent();
        //商品详情数据
        String json = intent.getStringExtra(GOODS_DATA);
        // Whole product record, used for the name, the image, the type-3 pricing rule, and
        // goods_id in the order.
        productDetail = new Gson().fromJson(json, GoodsDetailEntity.DataBean.class);
        // Defaults to 11 when the extra is absent.
        type = intent.getIntExtra(TYPE, 11);
        //上传的图片数据
        String lists = intent.getStringExtra(PICTURE_LIST);
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The TypeToken lets Gson build an ArrayList<String> from the JSON array string.
        pictureList.addAll(new Gson().fromJson(lists, listType));
        style = intent.getStringExtra(STYLE);
        size = intent.getStringExtra(SIZE);
        //商品规格价格
        double money = Double.parseDouble(intent.getStringExtra(PRICE)) / 100d * 100;
        price = money;
        //是否需要上传图片
        isUploadPic = intent.getIntExtra(IS_UPLOAD_PICTURE, 0);
    }

    /**
     * Builds the two fixed popup lists. Their order matters because the payment tap sets pay_type
     * to position + 1, so the rows with ids 1 and 2 must stay in that order.
     */
    private void initData() {
        OrderPopviewModle sh = new OrderPopviewModle();
        sh.setId(1);
        sh.setName("普通配送  快递");
        sh.setIs_sleect(false);
        list_sh.add(sh);

        OrderPopviewModle sh2 = new OrderPopviewModle();
        sh2.setId(2);
        sh2.setName("上门自提");
        sh2.setIs_sleect(false);
        list_sh.add(sh2);

        OrderPopviewModle modle1 = new OrderPopviewModle();
        modle1.setId(1);
        modle1.setImg("order_wx");
        modle1.setName("微信支付");
        modle1.setIs_sleect(false);
        list_zf.add(modle1);

        OrderPopviewModle modle = new OrderPopviewModle();
        modle.setId(2);
        modle.setImg("order_zfb");
        modle.setName("支付宝支付");
        modle.setIs_sleect(false);
        list_zf.add(modle);
    }

    private GoodsDetailEntity.DataBean productDetail;//商品详情数据
    private String style;//商品款式
    private String size;//商品尺寸
    /**
     * Fills the product row and fixes the unit price. For type 3 the spec price is multiplied by
     * the picture count, e.g. 9.90 with 3 pictures gives 29.70; for other types it is replaced by
     * productDetail.price.
     */
    private void bindViewData() {
        // Delivery counts as chosen from the start, matching the default text set on the next
        // lines.
        shIsSelect = true;
        goodsName.setText(productDetail.name);
        orderPeisong.setText("普通配送");
        orderItemCount.setText(count + "");
        if(productDetail.type == 3){
            DecimalFormat df = new DecimalFormat("0.00");
            // Formatting with "0.00" and parsing back rounds price to two decimals, so later
            // totals start from a two-decimal value.
            price = Double.parseDouble(df.format(price * pictureList.size()));
            goodsPrice.setText(df.format(price));
        }else{
            price = Double.parseDouble(productDetail.price) / 100d * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            price = Double.parseDouble(df.format(price));
            goodsPrice.setText(df.format(price));
        }

        // Image URL is the base image address plus main_pic; the placeholder shows while loading
        // or if the load does not complete.
        GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + productDetail.main_pic).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(goodsMainimg);
    }

    /**
     * One popup view and one RecyclerView serve both the delivery and payment lists; init_popview
     * swaps the title and the adapter's data each time it opens.
     */
    private void initOrderView() {
        orderPopview = View.inflate(this, R.layout.order_popview, null);
        orderRecy = orderPopview.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(this, orderPopview);
        orderRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        txt_title = orderPopview.findViewById(R.id.txt_title);
        txt_btn = orderPopview.findViewById(R.id.txt_btn);
    }

    /**
     * Runs getMoney once to fill the totals, then again whenever typed input is committed with
     * DONE or by hiding the keyboard.
     */
    private void initListener() {
        getMoney();
        //数量输入完成事件
        orderItemCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (EditorInfo.IME_ACTION_DONE == id) {//判断是否是“DONE”键
                    orderItemCount.clearFocus();
                    getMoney();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of DONE still runs.
                return false;
            }
        });

        //获取键盘事件
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                orderItemCount.clearFocus();
                getMoney();
            }
        });
    }

    /**
     * 获取地址数据
     */
    private void getAddressList() {
        // Sends no params. On code "1" it uses the first entry with is_default == 1. If no entry
        // is default, neither view changes and address_id stays -1.
        newGsonRequest<AddressEntity> request = new newGsonRequest<>(this, "/ljj/home/getAddrListInfo", AddressEntity.class, null, result -> {
            if ("1".equals(result.code)) {
                //地址数据返回
                if (result.data.size() == 0) {
                    baseAddressTxt.setVisibility(View.VISIBLE);
                    baseAddressView.setVisibility(View.GONE);
                    return;
                }
                for (AddressEntity.DataBean bean : result.data) {
                    if (bean.is_default == 1) {
                        address = bean;
                        address_id = bean.id;
                        baseAddressTxt.setVisibility(View.GONE);
                        baseAddressView.setVisibility(View.VISIBLE);
                        addressItem1.setText(bean.name + "     " + bean.tel);
                        addressItem2.setText(bean.province_name + (bean.city_name) + (bean.county_name) + bean.address);
                        break;
                    }
                }

            } else {
                baseAddressTxt.setVisibility(View.VISIBLE);
                baseAddressView.setVisibility(View.GONE);
            }

        }, volleyError -> {
            baseAddressTxt.setVisibility(View.VISIBLE);
            baseAddressView.setVisibility(View.GONE);
        });

        // Queued on the shared Volley queue; Volley delivers these callbacks on the main thread,
        // so the views can be touched directly.
        Application.volleyQueue.add(request);
    }

    /*
     * 根据数量计算产品金额
     * */
    private void getMoney() {
        // Empty input or a value below 1 is reset to "1" before count is read, so count is at
        // least 1 afterwards.
        String num = orderItemCount.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            orderItemCount.setText("1");
        } else {
            if (Integer.parseInt(num) < 1) {
                orderItemCount.setText("1");
            }
        }
        // Re-reads the field after the reset, e.g. typing "0" yields count 1.
        count = Integer.parseInt(orderItemCount.getText().toString().trim());
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: count 3 at price 29.70 shows "共3件  合计 ", "x3" and "￥89.10".
        goodsTotalCount.setText("共" + count + "件" + "  合计 ");
        goodsCount.setText("x" + count);
        if(type == 12){
            String moneyStr = df.format((count * price + express));
            goodsAllPrice.setText("￥"+moneyStr);
        }else{
            String moneyStr = df.format((count * price));
            goodsAllPrice.setText("￥"+moneyStr);
        }
    }

    private void init_popview(int type2) {
        //1 是配送方式   2是支付方式
        if (type2 == 1) {
            if (type2 == 11) {
                txt_title.setText("配送方式");
                if (adapter == null) {
                    adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_sh);
                    orderRecy.setAdapter(adapter);
                } else {
                    adapter.setNewInstance(list_sh);
                    adapter.notifyDataSetChanged();
                }
                popupLayout.show();
            }

        } else {
            //支付方式
            txt_title.setText("支付方式");
            // The adapter is created on first use with list_zf; later opens swap in list_zf and
            // redraw, because the same adapter also serves list_sh.
            if (adapter == null) {
                adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
                orderRecy.setAdapter(adapter);
            } else {
                adapter.setNewInstance(list_zf);
                adapter.notifyDataSetChanged();
            }
            popupLayout.show();
        }

        // The listener is set again on every open. It branches on pop_type rather than on the list
        // currently shown.
        if (adapter != null) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (pop_type == 1) {
                    // Clears every flag before marking the tapped row, so exactly one option in
                    // the list is marked selected.
                    for (int i = 0; i < list_sh.size(); i++) {
                        list_sh.get(i).setIs_sleect(false);
                    }
                    list_sh.get(position).setIs_sleect(true);
                    shIsSelect = true;
                    sh_type = position;
                    orderPeisong.setText(list_sh.get(position).getName());
                    orderPeisong.setTextColor(getResources().getColor(R.color.base_txt_color));
                    popupLayout.dismiss();
                } else if (pop_type == 2) {
                    //支付方式
                    for (int i = 0; i < list_zf.size(); i++) {
                        list_zf.get(i).setIs_sleect(false);
                    }
                    list_zf.get(position).setIs_sleect(true);
                    fkIsSelect = true;
                    // Maps row position to the ids given in initData: the first row gives 1
                    // (WXPayEntryActivity) and the second gives 2 (AlipayActivity).
                    pay_type = position + 1;
                    orderZhifu.setText(list_zf.get(position).getName());
                    orderZhifu.setTextColor(getResources().getColor(R.color.base_txt_color));
                    popupLayout.dismiss();
                }
            });
        }

    }

    /**
     * ButterKnife routes clicks from these six views here.
     */
    @OnClick({R.id.peisong_item, R.id.zhifu_item, R.id.goods_submit_btn, R.id.order_btn_jia, R.id.order_btn_jian,R.id.address_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.peisong_item:
                //配送方式
                pop_type = 1;
                init_popview(1);
                break;
            case R.id.zhifu_item:
                //支付方式
                pop_type = 2;
                init_popview(2);
                break;
            case R.id.goods_submit_btn:
                //处理按钮判断
                if (ButtonClickUtils.notTwoClick()) {
                    if (address_id == -1) {
                        ToastUtils.showToast(this, "请选择收货地址!");
                        return;
                    }
                    if (!shIsSelect) {
                        ToastUtils.showToast(this, "请选择收货方式!");
                        return;
                    }
                    if (!fkIsSelect) {
                        ToastUtils.showToast(this, "请选择付款方式!");
                        return;
                    }
                    // This installed-package check runs whatever pay_type is chosen.
                    if (!isWeixinAvilible(this)) {
                        ToastUtils.showToast(this, "请先安装微信!");
                        return;
                    }

                    // The loading dialog is dismissed in createOrder's success and error
                    // callbacks.
                    showOptionLoading("正在创建订单...", false);

                    // With value 1 the order is created only after the uploads finish. Otherwise
                    // the local paths are passed to createOrder as they are.
                    if (isUploadPic == 1) {
                        //上传图片
                        uploadImageList(pictureList);
                    } else {
                        //不需要上传图片,直接创建订单
                        createOrder(pictureList);
                    }
                }
                break;
            case R.id.order_btn_jia:
                // Re-reads the text field so a typed but not yet committed value is the base for
                // the increment.
                count = Integer.parseInt(orderItemCount.getText().toString().trim());
                count++;
                orderItemCount.setText(count + "");
                getMoney();
                break;
            case R.id.order_btn_jian:
                count = Integer.parseInt(orderItemCount.getText().toString().trim());
                // At 1 the minus button does nothing, so it never brings count below 1.
                if (count == 1) {
                    return;
                }
                count--;
                orderItemCount.setText(count + "");
                getMoney();
                break;
            case R.id.address_view: {//地址选择
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("address_id", address_id);
                // AddressActivity answers request 99 with result code 66 and a JSON address, or -2
                // to clear the choice; onActivityResult handles both.
                startActivityForResult(intent, 99);
                break;
            }
        }
    }

    /**
     * 判断微信是否可用
     *
     * @return true为可用
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the one package name compared in the loop. It returns
        // false when the list is null or no entry matches.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建订单
     */
    private void createOrder(ArrayList<String> pictureUrlList) {
        // LinkedHashMap keeps insertion order, so the fields go out in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("paytype", pay_type + "");
        params.put("user_note", orderRemark.getText().toString().trim());
        params.put("num", count + "");
        params.put("transfer", "1");
        // pay_amount is the raw double product of count and price, e.g. 2 × 15.5 gives "31.0";
        // express is not added here.
        params.put("pay_amount", count * price + "");
        params.put("address_id", address_id + "");
        params.put("goods_id", productDetail.id + "");

        // Each entry goes under an indexed key such as imglist[0] and imglist[1]; when isUploadPic
        // is not 1 these are the local paths from the Intent.
        for (int i = 0; i < pictureUrlList.size(); i++) {
            params.put("imglist[" + i + "]", pictureUrlList.get(i));
        }

        params.put("ispic", isUploadPic + "");
        // On code "1" it opens the payment screen matching pay_type and closes this one. Any other
        // code shows the server message, and a network error only dismisses the loading dialog.
        newGsonRequest<OrderResultEntity> requestLogin = new newGsonRequest<OrderResultEntity>(this, "/ljj/order/creatOrder", false, OrderResultEntity.class, params, result -> {
            dismissOptionLoading();
            if ("1".equals(result.code)) {
                if (pay_type == 1) {
                    Intent intent = new Intent(this, WXPayEntryActivity.class);
                    intent.putExtra("order_id", result.data.order_id);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 99);
                    // finish() closes the order form as soon as the payment screen starts, so
                    // going back does not return to it.
                    finish();
                } else if (pay_type == 2) {
                    Intent intent = new Intent(this, AlipayActivity.class);
                    intent.putExtra("order_id", result.data.order_id);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 99);
                    finish();
                }
            } else {
                ToastUtils.showToast(this, result.message);
            }
        }, volleyError -> {
            dismissOptionLoading();
        });
        Application.volleyQueue.add(requestLogin);
    }

    /**
     * 如果是照片，上传图片
     *
     * @param imageUrlList 本地手机的图片地址集合
     */
    private void uploadImageList(final ArrayList<String> imageUrlList) {
        // Cleared first so that the size comparison in onFinish counts only this round's uploads.
        pictureUrlList.clear();
        ImageCompresser.compress(this, imageUrlList, compressedList -> {
            for (String url : compressedList) {
                String httpUrl = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                File file = new File(url);
                Map<String, String> params = new HashMap<>();
                params.put("filetype", "space-image");
                params.put("file", url);
                // One multipart post per compressed file. The posts run independently and append
                // URLs in completion order, so pictureUrlList can differ in order from
                // compressedList.
                NetworkRequester.post(BaseModel.class, httpUrl, params, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                    @Override
                    public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                        String httpImageUrl = response.body().data;
                        pictureUrlList.add(httpImageUrl);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after each request. The order is created once the number
                        // of collected URLs equals the number of compressed files, which happens
                        // after the last successful upload.
                        if (pictureUrlList.size() == compressedList.size()) {
                            createOrder(pictureUrlList);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 66 carries the chosen address as JSON under "json"; it replaces both
        // address_id and the shown address.
        if (requestCode == 99 && resultCode == 66) {
            String json = data.getStringExtra("json");
            AddressEntity.DataBean dataBean = new Gson().fromJson(json, AddressEntity.DataBean.class);
            address_id = dataBean.id;
            addressItem1.setText(dataBean.name + "     " + dataBean.tel);
            addressItem2.setText(dataBean.province_name + (dataBean.city_name) + (dataBean.county_name) + dataBean.address);
            baseAddressTxt.setVisibility(View.GONE);
            baseAddressView.setVisibility(View.VISIBLE);
            if (address == null) {
                address = new AddressEntity.DataBean();
            }
            address = dataBean;
        } else if (requestCode == 99 && resultCode == -2) {
            // Result code -2 returns the screen to its no-address state, so submit is refused
            // again until a new address is chosen.
            address_id = -1;
            baseAddressTxt.setVisibility(View.VISIBLE);
            baseAddressView.setVisibility(View.GONE);
        }

    }

}
