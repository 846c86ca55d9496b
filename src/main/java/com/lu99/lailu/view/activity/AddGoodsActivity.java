/*
 * Builds a screen for adding goods. On creation it binds the views and sets up two three-column
 * grids, one for uploaded pictures and one for existing goods, then asks the server for the
 * discount options and the first page of goods. Volley replies write into list fields that the
 * adapters also hold, so those lists are changed in place and the adapters are then notified. The
 * discount chosen in a dialog is written into the discount text, which the submit path checks
 * along with the space ids and the post flag before addGoods sends them.
 */
package com.lu99.lailu.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.AddGoodsPictureMultiAdapter;
import com.lu99.lailu.adapter.SpaceGoodsAdapter;
import com.lu99.lailu.entity.GoodsDiscountEntity;
import com.lu99.lailu.entity.SpaceGoodsEntity;
import com.lu99.lailu.entity.SpaceGoodsListEntity;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.CenterSelectDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddGoodsActivity extends BaseActivity {
    @BindView(R.id.goods_picture_recy)
    RecyclerView goods_picture_recy;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_discount)
    TextView tv_goods_discount;
    @BindView(R.id.ll_goods_discount)
    LinearLayout ll_goods_discount;
    @BindView(R.id.add_class_view)
    CardView add_class_view;
    @BindView(R.id.rg_post)
    RadioGroup rg_post;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.recommend_goods_recy)
    RecyclerView recommend_goods_recy;
    @BindView(R.id.class_recy)
    RecyclerView class_recy;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;


    /**
     * Rebuilt on every dialog open, so each dialog reads the current discount list and selection.
     */
    CenterSelectDialog.Builder builder;
    private UploadOptions opt;    // 上传图片配置
    /**
     * Handed to goodsPicAdapter as its data in initGoodsPicView.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    private List<LocalMedia> selectList = new LinkedList<>();
    private AddGoodsPictureMultiAdapter goodsPicAdapter;//用于上传修改物品图片
    private List<String> imageUrls = new ArrayList<>();
    private SpaceGoodsAdapter spaceGoodsAdapter;
    /**
     * Ids of the receiving spaces; submission stops while this is empty, and addGoods sends each
     * id as an indexed parameter.
     */
    private List<String> spaceIds = new ArrayList<>();
    /**
     * -1 means no post choice has been made yet; the submit check stops on this value.
     */
    private int isPost = -1;
    /**
     * Page 1 means a fresh load: the reply clears the list and ends a refresh instead of a
     * load-more.
     */
    private int page = 1;// 设置当前页数为第一页
    /**
     * Discount values from the server, shown divided by 10 with integer division, so 80 shows as
     * 8折 and 85 also shows as 8折.
     */
    private List<Integer> goodsDiscountList = new ArrayList<>();
    /**
     * Passed to the dialog as its initial selection.
     */
    private int selectDiscountPosition = -1;
    /**
     * Backing list of spaceGoodsAdapter; the code changes it in place and never reassigns it, so
     * the adapter keeps seeing the same list.
     */
    private List<SpaceGoodsEntity> spaceGoodsEntityList = new ArrayList<>();

    public static final int SPACE_RECIPIENT_LIST_REQUEST = 1001;//空间收件人列表请求码
    /**
     * Matched in onActivityResult to pick out the detail screen's reply.
     */
    public static final int GOODS_DETAIL_REQUEST = 1002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        // Must run before any bound field is used, because the init calls below read the injected
        // views.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("添加商品");
        toolbar_arrow.setOnClickListener(v -> finish());
        initGoodsPicView();
        rg_post.setOnCheckedChangeListener((group, checkedId) -> isPost = checkedId == R.id.rb_yes ? 1 : 0);
        // Creates spaceGoodsAdapter before getGoodsList runs, because that request's reply calls
        // notifyDataSetChanged on it.
        initSpaceGoodsView();
        getGoodsDiscount();
        getGoodsList();
    }

    private void initGoodsPicView() {
        goods_picture_recy.setLayoutManager(new GridLayoutManager(AddGoodsActivity.this, 3));
        goodsPicAdapter = new AddGoodsPictureMultiAdapter();
        goodsPicAdapter.setNewInstance(uploads);
        goods_picture_recy.setAdapter(goodsPicAdapter);
    }

    private void initSpaceGoodsView() {
        recommend_goods_recy.setLayoutManager(new GridLayoutManager(AddGoodsActivity.this, 3));
        spaceGoodsAdapter = new SpaceGoodsAdapter(R.layout.item_space_goods_view, spaceGoodsEntityList);
        recommend_goods_recy.setAdapter(spaceGoodsAdapter);
        spaceGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(AddGoodsActivity.this, GoodsDetailActivity.class);
                // Sends the tapped goods id as a string, along with its list position so the reply
                // can be matched to the same entry.
                intent.putExtra("id", spaceGoodsEntityList.get(position).id + "");
                intent.putExtra("position", position);
                startActivityForResult(intent, GOODS_DETAIL_REQUEST);
            }
        });
    }

    @OnClick({R.id.add_class_view, R.id.ll_confirm, R.id.ll_reset, R.id.ll_goods_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_class_view:
                Intent intent = new Intent(AddGoodsActivity.this, SpaceRecipientListActivity.class);
                // Opens the recipient list and expects its reply under
                // SPACE_RECIPIENT_LIST_REQUEST.
                startActivityForResult(intent, SPACE_RECIPIENT_LIST_REQUEST);
                break;
            case R.id.ll_goods_discount:
                showGoodsDiscountDialog();
                break;
            case R.id.ll_confirm:
                // The checks run in this order: discount, spaces, post choice. The first one that
                // fails shows a toast and returns before any request is sent.
                String discount = tv_goods_discount.getText().toString().trim();
                String desc = tv_goods_desc.getText().toString().trim();
                String price = tv_goods_price.getText().toString().trim();
                if (TextUtils.isEmpty(discount)) {
                    ToastUtils.showToast(this, "请选择商品折扣");
                    return;
                }
                if (spaceIds.size() == 0) {
                    ToastUtils.showToast(this, "请添加接收班级");
                    return;
                }
                if (isPost == -1) {
                    ToastUtils.showToast(this, "请选择是否邮寄");
                    return;
                }
                addGoods();
                break;
        }
    }

    private void showGoodsDiscountDialog() {

        builder = new CenterSelectDialog.Builder(this);
        builder
                .setSelectDataAdapter(new CenterSelectDialog.MultiSelectDataAdapter() {
                    @Override
                    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int pos, int viewType) {
                        // Labels each row as value / 10 followed by 折; for 75 the integer division
                        // gives 7折.
                        int item = goodsDiscountList.get(pos);
                        ((TextView) viewHolder.itemView.findViewById(R.id.bottom_select_item_name_tv)).setText(item / 10 + "折");
                    }

                    @Override
                    public int getCount() {
                        // Reads the field on every call, so a discount reply that arrives later
                        // shows up; before that the list is the initial empty one.
                        return goodsDiscountList.size();
                    }
                    @Override
                    public int initSelectPosition() {
                        return selectDiscountPosition;
                    }

                    @Override
                    public int getItemLayoutResourceId() {
                        return R.layout.dialog_bottom_subject_select_item;
                    }
                })
                .setOnConfirmClickListener(new CenterSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog, int selectPosition) {
                        // Writes the same label as the row, which fills the text the submit check
                        // requires, then switches the field to the selected style.
                        tv_goods_discount.setText(goodsDiscountList.get(selectPosition) / 10 + "折");
                        tv_goods_discount.setBackgroundResource(R.drawable.orange_17_radius_stroke_bg);
                        tv_goods_discount.setTextColor(getResources().getColor(R.color.white));
                    }
                })
                .setOnItemClickListener(new CenterSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {

                    }
                }).build()
                .show();

    }

    @Override
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a focused view with a window token exists; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    /**
     * 获取商品折扣
     */
    private void getGoodsDiscount() {
        Class<GoodsDiscountEntity> clazz = GoodsDiscountEntity.class;
        Map<String, String> params = new HashMap<>();
        newGsonRequest<GoodsDiscountEntity> myReq = new newGsonRequest<>(this, "/franchisee/goods/discount",
                clazz, params,
                response -> {
                    // Only code "1" replaces the list; other codes and errors keep the previous
                    // discounts.
                    if ("1".equals(response.code)) {
                        // Reassigning the field is enough here, because the dialog adapter reads
                        // the field on each call and does not hold the old list.
                        goodsDiscountList = response.data;
                    }

                }, error -> {
            dialogShow(this);
        });
        Application.volleyQueue.add(myReq);
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a string because the request takes a String map.
        map.put("page", page + "");
        newGsonRequest<SpaceGoodsListEntity> myReq = new newGsonRequest<>(this, "/franchisee/goods/list",
                SpaceGoodsListEntity.class, map,
                response -> {
                    if ("1".equals(response.code)) {
                        // Page 1 replaces the list and closes the pull-to-refresh; later pages
                        // append and close the load-more.
                        if (page == 1) {
                            spaceGoodsEntityList.clear();
                            ptrlContent.finishRefresh();
                        } else {
                            ptrlContent.finishLoadMore();
                        }
                        spaceGoodsEntityList.addAll(response.data.list);
                        spaceGoodsAdapter.notifyDataSetChanged();
                    } else {
                        // Finishes both indicators, so whichever of the two is active stops
                        // spinning.
                        ptrlContent.finishRefresh();
                        ptrlContent.finishLoadMore();
                    }

                }, error -> {
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
        });
        Application.volleyQueue.add(myReq);
    }

    /**
     * 添加商品
     */
    private void addGoods() {
        // LinkedHashMap keeps insertion order, so spaceIds ["4","9"] goes out as space_ids[0]=4
        // and then space_ids[1]=9.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < spaceIds.size(); i++) {
            map.put("space_ids[" + i + "]", spaceIds.get(i));
        }
        newGsonRequest<BaseModel> myReq = new newGsonRequest<>(this, "/franchisee/goods/savespacegoods", true,
                BaseModel.class, map,
                response -> {
                    if ("1".equals(response.code)) {
                        // Reports success to the starting activity before closing.
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.showToast(this, response.message);
                    } else {
                        // Failure codes keep the screen open and show the server's message.
                        ToastUtils.showToast(this, response.message);
                    }


                }, error ->
                dialogShow(this));
        Application.volleyQueue.add(myReq);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOODS_DETAIL_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Reads back the position sent with the detail intent to find the same entry
                    // in spaceGoodsEntityList.
                    int position = data.getIntExtra("position", -1);
                    SpaceGoodsEntity entity = spaceGoodsEntityList.get(position);
                }
            }
        }
    }


    @Override
    public void to_next() {
        // Delegates to the base class unchanged.
        super.to_next();
    }
}
