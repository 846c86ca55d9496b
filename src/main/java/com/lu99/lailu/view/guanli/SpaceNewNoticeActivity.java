/*
 * Lets a user write a new announcement for a group space or edit an existing one, set two on/off
 * options, and save it to the server. The intent supplies the space id and, when editing, the
 * notice id and its current text. A non-empty notice id sets the edit title, adds the id to the
 * request and picks the edit endpoint. The two switches write 0 or 1 into is_read and
 * is_recommend_home, which saveNotice sends as strings. A successful save sends a local broadcast,
 * returns RESULT_OK and closes the screen.
 */
package com.lu99.lailu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：群空间新建/编辑公告
 */
public class SpaceNewNoticeActivity extends BaseActivity {
    @BindView(R.id.et_notice_content)
    EditText et_notice_content;
    @BindView(R.id.switch_is_read)
    Switch switch_is_read;
    @BindView(R.id.switch_is_recommend_home)
    Switch switch_is_recommend_home;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    private String space_id;//群空间id
    /**
     * Empty or absent means a new notice; otherwise it is the id of the notice being edited.
     */
    private String notice_id;
    private String notice_content;
    /**
     * Starts at 0 and changes only when the switch's listener fires; sent as the is_read
     * parameter.
     */
    int is_read;
    int is_recommend_home;
    TextView toolbar_title;

    public static final String SPACE_ID = "space_id";
    public static final String NOTICE_ID = "notice_id";
    public static final String NOTICE_CONTENT = "notice_content";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_new_notice);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(SpaceNewNoticeActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener(view -> finish());
        initData();
        initViewData();
        initListener();
    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
        notice_id = getIntent().getStringExtra(NOTICE_ID);
        notice_content = getIntent().getStringExtra(NOTICE_CONTENT);
    }

    private void initViewData() {
        // Example: a notice_id of "12" shows the edit title, while null or "" shows the add title.
        if (!TextUtils.isEmpty(notice_id)){
            toolbar_title.setText("编辑公告");
        } else {
            toolbar_title.setText("新增公告");
        }

        // Prefills the editor with the passed text when editing.
        if (!TextUtils.isEmpty(notice_content)){
            et_notice_content.setText(notice_content);
        }
    }

    private void initListener() {
        switch_is_read.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    is_read = 1;
                } else{
                    is_read = 0;
                }
            }
        });

        //是否推荐至首页
        switch_is_recommend_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    is_recommend_home = 1;
                } else{
                    is_recommend_home = 0;
                }
            }
        });
    }

    /**
     * The click is bound through the view binding class, not by a listener set in this class.
     */
    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Reads the editor text into the field, replacing any text that came from the intent.
        notice_content = et_notice_content.getText().toString();
        // Only zero-length text is refused: the dialog shows and nothing is sent. Text made only
        // of spaces has length above 0 and is saved.
        if (TextUtils.isEmpty(notice_content)){
            dialogShow(SpaceNewNoticeActivity.this,"请输入群公告内容");
            return;
        } else{
            saveNotice(notice_content);
        }
    }

    private void saveNotice(String notice_content){
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("space_advise", notice_content);
        // Example: with the switch on, is_read is 1 and is sent as "1".
        map.put("is_read", "" + is_read);
        map.put("is_recommend_home", "" + is_recommend_home);

        String requestUrl = "";
        // Example: with notice_id "12", the id is added and the edit endpoint is used; with null
        // or "", no id is added and the add endpoint is used.
        if (!TextUtils.isEmpty(notice_id)){
            map.put("id", notice_id);
            requestUrl = "/ljj/spacebase/editSpaceAdvise";
        } else {
            requestUrl = "/ljj/spacebase/addSpaceAdvise";
        }

        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<>(SpaceNewNoticeActivity.this,
                requestUrl,
                true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    ToastUtils.showToast(SpaceNewNoticeActivity.this,response.message);
                    //通知页面更改
                    Intent intent = new Intent("com.tll.lujiujiu.action_space_info_change_success");
                    LocalBroadcastManager.getInstance(SpaceNewNoticeActivity.this).sendBroadcast(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(SpaceNewNoticeActivity.this,response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(SpaceNewNoticeActivity.this,"网络异常");
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Runs the base behaviour, then closes this screen.
     */
    @Override
    public void to_next() {
        super.to_next();
        finish();
    }
}
