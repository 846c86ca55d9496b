/*
 * Runs a publish screen where the user picks up to 30 pictures, types optional text, selects at
 * most three tags and a shooting date, then uploads the pictures and posts them as space content.
 * Picker results fill three index-aligned lists: selectList, imagePathList and uploads, where
 * uploads also ends with a "#添加#" placeholder that the grid shows as the add tile while fewer than
 * 30 entries exist. Tags load as a chain: hot tags, then custom tags, then a synthetic "添加标签"
 * entry; adding a tag clears the list and reruns the chain. Publishing compresses the paths,
 * uploads each file, collects returned URLs by index, and only when every request has finished
 * with a URL posts the content, broadcasts success and finishes. Leaving with any input entered
 * asks for confirmation first.
 */
package com.lu99.lailu.view.shangchuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.BiaoqianMultiAdapter;
import com.lu99.lailu.adapter.UploadPictureMultiAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceCustomTagEntity;
import com.lu99.lailu.modle.NewImageLable;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.customview.ChoiceTextViewLayout;
import com.lu99.lailu.view.dialogs.BottomCustomAddSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UploadPictureActivity extends BaseActivity {
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.tag_recy)
    RecyclerView tag_recy;
    @BindView(R.id.coo_view)
    CoordinatorLayout coo_view;
    @BindView(R.id.fabu_btn)
    LinearLayout fabu_btn;
    @BindView(R.id.time_btn)
    TextView time_btn;
    @BindView(R.id.cb_time)
    CheckBox cb_time;
    private View head_view = null;
    private UploadPictureMultiAdapter imageAdapter;
    /**
     * Grid backing list: one entry per chosen picture in selection order, plus at most one
     * trailing "#添加#" placeholder while there are fewer than 30 entries.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * Current picker selection, handed back to the picker so it opens with these items, and kept
     * index-aligned with imagePathList.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    private List<NewImageLable.DataBean.TagEntity> tagList = new ArrayList<>();
    /**
     * Server URLs collected as uploads succeed, one slot per compressed file in selection order;
     * publish() fires only once every slot is filled.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Local file paths of the chosen pictures in selection order; these are what get compressed
     * and uploaded.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private BiaoqianMultiAdapter tagAdapter;
    EditText editText;
    private TimePickerView pvTime;
    /**
     * Concatenated names of the selected tags, recomputed on publish and on back; publish reads it
     * and sends it only when non-empty.
     */
    private String tags;
    /**
     * Mirrors cb_time; while true a shooting date must be picked before publishing, and it starts
     * true to match the checkbox checked in initView.
     */
    private boolean isCheckTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_picture);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout back = (LinearLayout) this.findViewById(R.id.toolbar_arrow);
        TextView title = (TextView) this.findViewById(R.id.toolbar_title);
        title.setText("发布");
        back.setOnClickListener(v -> {
                // Names are joined with no separator, so custom tags "#a#" and "#b#" become
                // "#a##b#"; the result is stored in the field as well.
                StringBuffer tags=new StringBuffer();
                for (int i = 0; i < tagList.size(); i++) {
                    NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
                    if (tagEntity.isSelect) {
                        tags.append(tagEntity.tagname);
                    }
                }
                this.tags=tags.toString();

                // Any selected tag, trimmed text, picked date or chosen picture counts as unsaved
                // input and triggers the confirmation dialog.
                if (!TextUtils.isEmpty(tags)||!TextUtils.isEmpty(editText.getText().toString().trim())||time_btn.getText().toString().trim().length()>0||imagePathList.size()>0){
                    exitConfirm();
                }else {
                    finish();
                }



        });
        // initData must run before initView, which hands the uploads list to the adapter, and
        // initTagView creates tagAdapter, which the custom-tag callback started by getHotTags
        // later uses.
        initData();
        initView();
        initTagView();
        initTimePickerView();
        getHotTags();

        initListener();
    }

    private void initData() {
        // Seeds the add placeholder so an empty grid still shows a tile that opens the picker.
        QN_upload qn_upload = new QN_upload();
        qn_upload.setKey("#添加#");
        qn_upload.setProgress(0);
        uploads.add(qn_upload);
    }

    private void exitConfirm(){
        // Confirming finishes the screen and discards all input; cancelling only closes the
        // dialog.
        CommonDialog dialog=new CommonDialog(this);
        dialog.setMessage("确认取消发布？").setPositive("确认").setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void initView() {
        cb_time.setChecked(true);
        // Pictures sit in a three-column grid below a header view that holds the text field.
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new UploadPictureMultiAdapter();
        imageAdapter.setNewInstance(uploads);
        head_view = LayoutInflater.from(this).inflate(R.layout.upload_head, pictureRecy, false);
        imageAdapter.addHeaderView(head_view);
        pictureRecy.setAdapter(imageAdapter);
        imageAdapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        imageAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.chose_img) {
                // Only the last entry opens the picker; it is the placeholder while fewer than 30
                // pictures are chosen, and with 30 the size check below stops the picker from
                // opening.
                if (position == uploads.size() - 1) {
                    if (selectList.size() < 30) {
                        base_open_picture(30, selectList);
                    }

                }

            }
            if (view1.getId() == R.id.chose_icon) {
                // The tapped picture is removed first; if the list was full at 30 and had no
                // placeholder, the last entry is now a picture, so a placeholder is appended, e.g.
                // 30 pictures become 29 plus the add tile.
                uploads.remove(position);
                if (uploads.size() < 30) {
                    if (!uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                        QN_upload qn_upload = new QN_upload();
                        qn_upload.setKey("#添加#");
                        qn_upload.setProgress(0);
                        uploads.add(qn_upload);
                    }

                }
                // The same position is removed from both lists so they stay aligned with uploads.
                selectList.remove(position);
                imagePathList.remove(position);
                imageAdapter.notifyDataSetChanged();

            }

        });
        // The text field lives in the inflated header, not in the activity layout, so it is looked
        // up there.
        editText = (EditText) head_view.findViewById(R.id.picture_et);
        editText.clearFocus();

    }

    private void initListener() {

        fabu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonClickUtils.notTwoClick()) {
                    // Selected tag names are rebuilt here so publish sends the selection as it
                    // stands at the moment of the tap.
                    StringBuffer tags=new StringBuffer();
                    for (int i = 0; i < tagList.size(); i++) {
                        NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
                        if (tagEntity.isSelect) {
                            tags.append(tagEntity.tagname);
                        }
                    }
                    UploadPictureActivity.this.tags=tags.toString();

                    // A size above one means at least one real picture: one picture plus the
                    // placeholder gives 2, and 30 pictures with no placeholder gives 30.
                    if (uploads.size() > 1) {
                        // Either text or at least one tag is required; text is checked trimmed
                        // here, so whitespace alone does not pass.
                        if (editText.getText().toString().trim().length() !=0||UploadPictureActivity.this.tags.length()!=0){
                            // The date is required only while the checkbox is checked; unchecked,
                            // publish sends whatever the date text holds, possibly empty.
                            if (isCheckTime&&TextUtils.isEmpty(time_btn.getText().toString().trim())) {
                                ToastUtils.showToast(UploadPictureActivity.this,"请选择拍摄时间");
                            }else {
                                showOptionLoading("正在上传...",false);
                                // The placeholder is stripped before upload so the grid shows only
                                // the real pictures; at most one placeholder exists, at the end.
                                for (int i = 0; i < uploads.size(); i++) {
                                    if (uploads.get(i).getKey().equals("#添加#")) {
                                        uploads.remove(i);
                                    }
                                }
                                imageAdapter.notifyDataSetChanged();
                                uploadImageList();


                            }
                        }else {
                            ToastUtils.showToast(UploadPictureActivity.this,"请输入内容或选择标签");
                        }
                    } else {
                        ToastUtils.showToast(UploadPictureActivity.this,"请选择图片！");
                    }
                }

            }
        });

        cb_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps isCheckTime in step with the checkbox so the publish check reads the
                // current state.
                isCheckTime=b;
            }
        });
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TGA, "onDestroy: ");
    }

    /**
     * 获取热门标签和自定义标签
     * 两个都获取完毕之后刷新标签列表
     */

    private void getHotTags() {
        newGsonRequest<NewImageLable> request = new newGsonRequest<NewImageLable>(this,
                "/ljj/index/getCommonlibs", false, NewImageLable.class, null,
                newImageLable -> {
                    // A code of "1" means success; any other code shows the server message and
                    // stops the chain, so custom tags are not fetched.
                    if ("1".equals(newImageLable.code)) {
                        if (newImageLable.data != null) {
                            for (int i = 0; i < newImageLable.data.hots_lib.size(); i++) {
                                NewImageLable.DataBean.TagEntity tagEntity = newImageLable.data.hots_lib.get(i);
                                tagList.add(tagEntity);
                            }
                            // Custom tags are requested only after the hot tags are in the list,
                            // which keeps hot tags first and the add entry last.
                            getCustomTags();//如果热门标签获取成功，再去获取自定义标签
                        }
                    } else {
                        ToastUtils.showToast(this, newImageLable.message);

                    }
                },
                error -> {

                });

        Application.volleyQueue.add(request);
    }

    /**
     * 获取自定的标签
     */
    private void getCustomTags() {
        Map<String, String> map = new HashMap<>();
        // Custom tags are scoped to the current space id from GlobalConfig.
        map.put("space_id", GlobalConfig.getSpaceID());
        newGsonRequest<SpaceCustomTagEntity> request = new newGsonRequest<SpaceCustomTagEntity>(this,
                "/ljj/space/gettags", false, SpaceCustomTagEntity.class, map,
                customTagEntity -> {
                    if ("1".equals(customTagEntity.code)) {
                        if (customTagEntity.data != null) {
                            for (int i = 0; i < customTagEntity.data.size(); i++) {
                                NewImageLable.DataBean.TagEntity tagEntity = customTagEntity.data.get(i);
                                tagList.add(tagEntity);
                            }

                            // A trailing "添加标签" entry is appended last; the click handler treats
                            // the last position as this add entry when it carries that name.
                            NewImageLable.DataBean.TagEntity tagEntity = new NewImageLable.DataBean.TagEntity();
                            tagEntity.tagname = "添加标签";
                            tagList.add(tagEntity);
                            // The adapter is given the same tagList instance and refreshed, so the
                            // appended custom tags and the add entry appear together.
                            tagAdapter.setNewInstance(tagList);
                            tagAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.showToast(this, customTagEntity.message);

                    }
                },
                error -> {

                });
        Application.volleyQueue.add(request);
    }

    /**
     * 添加自定义标签
     * 需要传tag的name
     */
    final void addSelfTag(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("tagname", name);
        map.put("space_id", GlobalConfig.getSpaceID());

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this,
                "/ljj/space/addtags", BaseModel.class, map,
                baseModel -> {
                    if ("1".equals(baseModel.code)) {
                        // On success the whole list is cleared and the hot-tag, custom-tag and
                        // add-entry chain reruns, so the new tag appears from the server data.
                        tagList.clear();

                        getHotTags();
                    } else {
                        ToastUtils.showToast(this, baseModel.message);

                    }
                },
                error -> {

                });
        Application.volleyQueue.add(request);

    }

    private void initTagView() {
        // Tags wrap into rows of chips, and the manager reports no vertical scrolling, so the list
        // does not scroll on its own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            /**
             * 禁止垂直滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        //将Bean传递给适配器并绑定视图数据
        tag_recy.setLayoutManager(flexboxLayoutManager);//给RecyclerView设置布局管理器

        tagAdapter = new BiaoqianMultiAdapter();

        tagAdapter.setNewInstance(tagList);
        tag_recy.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The add dialog opens only when the last entry is the synthetic "添加标签" item;
                // before the custom tags load, that item does not exist.
                if (position == tagList.size() - 1 && "添加标签".equals(tagList.get(position).tagname)) {
                    new BottomCustomAddSelectDialog.Builder(UploadPictureActivity.this)
                            .setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String tagtxt) {
                                    // The typed text is wrapped in "#" before it is sent, e.g.
                                    // "cat" is sent as "#cat#".
                                    addSelfTag("#" + tagtxt + "#");

                                }
                            }).build().show();


                } else {
                    NewImageLable.DataBean.TagEntity tagEntity = tagList.get(position);

                    // Deselecting is always allowed, whatever the count.
                    if (tagEntity.isSelect) {//判断是否为选中状态
                        ChoiceTextViewLayout biaoqian_btn = (ChoiceTextViewLayout) view.findViewById(R.id.biaoqian_btn);
                        tagEntity.isSelect = !tagEntity.isSelect;
                        biaoqian_btn.setChecked(tagEntity.isSelect);
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        //判断是否超过选中标签数量
                        List<NewImageLable.DataBean.TagEntity> tempTags = new ArrayList<>();
                        for (int i = 0; i < tagList.size(); i++) {
                            NewImageLable.DataBean.TagEntity tagEntity1 = tagList.get(i);
                            if (tagEntity1.isSelect) {
                                tempTags.add(tagEntity1);
                            }
                        }

                        if (tempTags.size() == 3) {
                            ToastUtils.showToast(UploadPictureActivity.this,"标签最多选择3个");

                        } else {
                            ChoiceTextViewLayout biaoqian_btn = (ChoiceTextViewLayout) view.findViewById(R.id.biaoqian_btn);
                            tagEntity.isSelect = !tagEntity.isSelect;
                            biaoqian_btn.setChecked(tagEntity.isSelect);
                            tagAdapter.notifyDataSetChanged();
                        }

                    }

                }


            }
        });
    }

    private void initTimePickerView() {
        initTimePicker();
        // The picker is built once in initTimePicker and reused on every tap.
        time_btn.setOnClickListener(v -> {
            pvTime.show();
        });
    }

    /**
     * 删除标签
     */
    private void deleteTag(String id) {
        // The request body is a single tag_id entry; only a success code is checked and nothing
        // follows from it.
        Map<String, String> map = new HashMap<>();
        map.put("tag_id", "1");

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this,
                "/ljj/space/deltags", BaseModel.class, map,
                baseModel -> {
                    if ("1".equals(baseModel.code)) {

                    }
                },
                error -> {

                });
        Application.volleyQueue.add(request);

    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // selectedDate is now, and it serves as both the default date and the range end, so no
        // date after today can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 here is the first month of the year.
        startDate.set(1900, 0, 23);
        Calendar endDate = selectedDate;

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String s = getTime(date);
                time_btn.setText(s);

            }
        })

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //以 Dialog 模式显示
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                        // Cancel logs and then dismisses the picker without a selection.
                        pvTime.dismiss();
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))//确定按钮文字颜色
                .setSubmitText("确定")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择拍摄时间")
                .isAlphaGradient(true)
                .setCancelColor(getResources().getColor(R.color.base_bg_color))
                .build();

        // The container is made full width at the bottom and the dialog window slides up from the
        // bottom with a light dim; both steps are skipped if the picker has no dialog or window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置背景变暗程度
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats as a four-digit year, two-digit month and two-digit day joined by hyphens; this
        // text is what publish sends as photo_time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Compresses every path, then uploads each file in parallel. The onFinish callback runs for
     * every request, so publish runs on the last one to finish if every URL was collected. A
     * failed upload leaves its slot empty, so the loading dialog is dismissed instead.
     */
    private void uploadImageList() {
        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> newImageList) {
                // The list is pre-sized with nulls so each response can be stored at its own index
                // whatever order the responses arrive in.
                imageUrls.clear();
                for (int i = 0; i < newImageList.size(); i++) {
                    imageUrls.add(null);
                }
                // A one-element array serves as a counter the callbacks can increment, since
                // captured locals must be effectively final.
                final int[] finished = {0};
                for (int i = 0; i < newImageList.size(); i++) {
                    final int index = i;
                    String imageUrl = newImageList.get(i);
                    String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File file = new File(imageUrl);
                    Map<String, String> params = new HashMap<>();
                    params.put("filetype", "space-image");
                    // The path is also sent as a plain "file" form field next to the file part
                    // itself.
                    params.put("file", imageUrl);
                    NetworkRequester.post(
                            BaseModel.class,
                            url,
                            params,
                            "file",
                            file,
                            new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                                @Override
                                public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                                    // The URL lands at the file's own index, so imagelist keeps
                                    // the selection order.
                                    imageUrls.set(index, response.body().data);

                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    finished[0]++;
                                    // Only the last request to finish decides: with three files
                                    // where the second fails, the count reaches 3, a null remains,
                                    // and the loading dialog is closed with a retry toast.
                                    if (finished[0] == newImageList.size()) {
                                        if (!imageUrls.contains(null)) {
                                            publish();
                                        } else {
                                            dismissOptionLoading();
                                            ToastUtils.showToast(UploadPictureActivity.this, "上传失败，请重试");
                                        }
                                    }
                                }
                            });
                }
            }
        });

    }

    // 发布空间
    private void publish() {
        // LinkedHashMap keeps insertion order, so the fields and imagelist entries go out in the
        // order added.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("space_id", GlobalConfig.getSpaceID());
        map.put("type", "2");
        // May be empty when the date checkbox is unchecked and no date was picked.
        map.put("photo_time", time_btn.getText().toString().trim()); //拍照时间
        map.put("upcontent", editText.getText().toString().trim());//内容

        if (tags.length() > 0) {
            map.put("tags", tags);
        }

        for (int i = 0; i < imageUrls.size(); i++) {
            // Indexed keys give one entry per URL, e.g. two URLs become imagelist[0] and
            // imagelist[1].
            map.put("imagelist[" + i + "]", imageUrls.get(i));//图片
        }
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this,
                "/ljj/space/addContent",
                false,
                BaseModel.class,
                map,
                baseModel -> {
                    dismissOptionLoading();
                    if ("1".equals(baseModel.code)) {
                        ToastUtils.showToast(this, baseModel.message);
                        // On success a local broadcast with this action tells in-process receivers
                        // registered for it that new space content was posted, then the screen
                        // closes.
                        Intent intent = new Intent("com.tll.lujiujiu.action_upload_space_image_video_success");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        this.finish();

                    } else {
                        ToastUtils.showToast(this, baseModel.message);

                    }
                },
                error -> {
                    // On a network error the loading dialog closes and all input stays for another
                    // try.
                    dismissOptionLoading();
                });

        Application.volleyQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // PictureConfig.CHOOSE_REQUEST is the request code used for multi-picture selection. An
            // empty result leaves the current selection unchanged; otherwise it replaces it
            // completely.
            case PictureConfig.CHOOSE_REQUEST://选择多个图片结果
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    selectList.clear();
                    selectList.addAll(result);

                    uploads.clear();
                    imagePathList.clear();
                    // A per-batch timestamp plus the index gives each entry a key of the form
                    // andoroid_<millis>_<i>_pic.png.
                    String keyPrefix = "andoroid_" + new Date().getTime();
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia media = result.get(i);

                        QN_upload qn_upload = new QN_upload();
                        // On Android Q and later the media's Q path is used instead of getPath,
                        // and the same path feeds both imagePathList and the grid entry.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imagePathList.add(media.getAndroidQToPath());
                            qn_upload.setPath(media.getAndroidQToPath());
                        } else {
                            imagePathList.add(media.getPath());
                            qn_upload.setPath(media.getPath());
                        }
                        qn_upload.setKey(keyPrefix + "_" + i + "_pic.png");
                        qn_upload.setIs_up(false);
                        uploads.add(qn_upload);
                    }
                    // The add placeholder is appended only when fewer than 30 pictures were
                    // chosen, so a full selection shows no add tile.
                    if (uploads.size() < 30) {
                        QN_upload qn_upload = new QN_upload();
                        qn_upload.setKey("#添加#");
                        qn_upload.setProgress(0);
                        uploads.add(qn_upload);
                    }


                    imageAdapter.notifyDataSetChanged();
                }
            // Falls through from PictureConfig.CHOOSE_REQUEST and simply breaks.
            default:
                break;
        }


    }

    @Override
    public void to_next() {
        // Only delegates to the base class.
        super.to_next();
    }
    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back arrow: rebuilds the tag string and asks for confirmation if any
        // input exists, otherwise finishes directly.
        StringBuffer tags=new StringBuffer();
        for (int i = 0; i < tagList.size(); i++) {
            NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
            if (tagEntity.isSelect) {
                tags.append(tagEntity.tagname);
            }
        }
        this.tags=tags.toString();


        if (!TextUtils.isEmpty(tags)||!TextUtils.isEmpty(editText.getText().toString().trim())||time_btn.getText().toString().trim().length()>0||imagePathList.size()>0){
            exitConfirm();
        }else {
            finish();
        }

    }
}
