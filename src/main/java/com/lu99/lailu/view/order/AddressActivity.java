/*
 * Lists the user's delivery addresses, fetched from the server and shown in a RecyclerView. The
 * TYPE extra sets the mode: with 0 the address whose id was passed is marked selected and Back
 * reports a result; any mode except 1 returns the tapped address as JSON. The add button and each
 * row's edit view open AddressMangerActivity, and a RESULT_OK reply reloads the list. listBeanList
 * is handed to the adapter and refilled in place by the response handler.
 */
package com.lu99.lailu.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.AddressAdapter;
import com.lu99.lailu.entity.AddressEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    /**
     * Add and edit both use this code, so one branch in onActivityResult reloads after either.
     */
    public static final int ADD_EDIT_ADDRESS_REQUEST = 1000;
    public static final String ADDRESS_ID = "address_id";
    /**
     * Read from the incoming intent, and also sent to AddressMangerActivity: 0 from the add paths,
     * 1 from the edit path.
     */
    public static final String TYPE = "type";

    private AddressAdapter adapter;
    @BindView(R.id.address_recy)
    RecyclerView addressRecy;

    /**
     * The adapter receives this list in init_view; the response handler clears and refills this
     * same list before calling notifyDataSetChanged.
     */
    List<AddressEntity.DataBean> listBeanList = new ArrayList<>();
    private int type;
    /**
     * Set only when type is 0, with a default of -1 if the extra is absent.
     */
    private int address_id;
    private boolean is_first = false;
    @BindView(R.id.address_add_btn)
    LinearLayout addressAddBtn;
    @BindView(R.id.cv_address_add_view)
    CardView cv_address_add_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // A missing extra gives 0, so the selection mode is the default.
        type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            address_id = getIntent().getIntExtra(ADDRESS_ID,-1);
        }

        LinearLayout ll = findViewById(R.id.toolbar_arrow);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("收货地址");
        ll.setOnClickListener(view -> finish());
        // init_view must run first: the response and error handlers both use adapter, and a null
        // adapter there would crash.
        init_view();
        getAddressList();
    }

    private void getAddressList() {
        newGsonRequest<AddressEntity> request = new newGsonRequest<>(this, "/ljj/home/getAddrListInfo"
                , AddressEntity.class, null, response -> {
            // Clearing first makes a reload after add or edit replace the rows instead of
            // appending to them.
            listBeanList.clear();
            // Only code "1" counts as success; an empty list, any other code and a network error
            // all show the empty view.
            if ("1".equals(response.code)) {
                if (response.data.size() == 0) {
                    initNoDataView();
                } else {
                    // Shown again here because an earlier initNoDataView call may have hidden the
                    // card.
                    cv_address_add_view.setVisibility(View.VISIBLE);
                    listBeanList.addAll(response.data);
                }
            } else {
                initNoDataView();
            }

            if (type == 0) {
                for (int i = 0; i < listBeanList.size(); i++) {
                    // Example: with address_id 7 and ids 3 and 7 in the list, only the second row
                    // gets isSelect; with the default -1, no row is marked unless an id is -1.
                    if (listBeanList.get(i).id == address_id) {
                        listBeanList.get(i).isSelect = true;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }, error -> initNoDataView());
        Application.volleyQueue.add(request);
    }

    private void initNoDataView() {
        cv_address_add_view.setVisibility(View.GONE);
        // The content view is passed only to resolve layout parameters; attachToRoot is false, so
        // the adapter owns the view.
        View view = LayoutInflater.from(this).inflate(R.layout.address_no_data_empty_view, (ViewGroup) (findViewById(android.R.id.content)), false);
        adapter.setEmptyView(view);
        LinearLayout ll = view.findViewById(R.id.operate_btn);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddressMangerActivity.class);
                intent.putExtra(AddressActivity.TYPE, 0);
                startActivityForResult(intent, ADD_EDIT_ADDRESS_REQUEST);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (type == 0) {
                    if (listBeanList.size() == 0) {
                        // An empty list in selection mode sets result -2.
                        setResult(-2);
                    }
                    // Stays -1 when no row is selected; if several rows are selected, the last one
                    // wins.
                    int select_id = -1;
                    for (AddressEntity.DataBean bean : listBeanList) {
                        if (bean.isSelect) {
                            select_id = bean.id;
                        }
                    }
                    // Example: opened with address_id 7 and nothing selected, -1 differs from 7,
                    // so the result is -2; if row 7 is still selected, no result is set here.
                    if (select_id!=address_id) {
                        setResult(-2);
                    }
                }
                finish();
                // Returning true stops super.onKeyUp from running its own Back handling.
                return true;
            }
        }
        // Other keys, and Back events that are not ACTION_UP, go to the default handling.
        return super.onKeyUp(keyCode,event);
    }

    private void init_view() {
        addressRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AddressAdapter(R.layout.address_item, listBeanList, type);
        addressRecy.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // In mode 1 a tap on a row does nothing; otherwise the tapped address is returned as
            // JSON under "json" with result code 66.
            if (type != 1) {
                Intent intent = new Intent();
                Gson gson = new Gson();
                String json = gson.toJson(listBeanList.get(position));
                intent.putExtra("json", json);
                setResult(66, intent);
                finish();
            }
        });
        // Only views registered here trigger the child click listener set below.
        adapter.addChildClickViewIds(R.id.item_choseview);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Edit path: the row is sent as JSON under "json_data" together with TYPE 1.
            Intent intent = new Intent(this, AddressMangerActivity.class);
            Gson gson = new Gson();
            String json1 = gson.toJson(listBeanList.get(position));
            intent.putExtra("json_data", json1);
            intent.putExtra(AddressActivity.TYPE, 1);
            startActivityForResult(intent, ADD_EDIT_ADDRESS_REQUEST);
        });
    }

    @OnClick(R.id.address_add_btn)
    public void onClick() {
        Intent intent = new Intent(this, AddressMangerActivity.class);
        intent.putExtra(AddressActivity.TYPE, 0);
        startActivityForResult(intent, ADD_EDIT_ADDRESS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list as it is.
        if (requestCode == ADD_EDIT_ADDRESS_REQUEST && resultCode == RESULT_OK) {
            getAddressList();
        }
    }
}
