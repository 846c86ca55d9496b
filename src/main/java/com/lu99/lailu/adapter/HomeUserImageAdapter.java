/*
 * Renders a feed of published posts in one of four layouts: video, one image, two images, or three
 * or more images. The type delegate set up in the constructor picks the layout from vediolist and
 * imagelist. convert then fills the shared author, text, tag, like and comment views. It branches
 * on GlobalConfig.getSpaceType() ("1" or "2") to decide which action views and inline comment list
 * appear. Comment taps and long presses go to an OnChildClickListener; when a header view precedes
 * the items, the post position is reduced by one so it indexes the data list.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCommentEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoEntity;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeUserImageAdapter extends BaseDelegateMultiAdapter<SpaceUserPublishInfoEntity, BaseViewHolder> {

    /**
     * When true, every position sent to the listener is the holder's layout position minus one, to
     * skip the header row.
     */
    private boolean isExistHeadView;
    private OnChildClickListener onChildClickListener;
    /**
     * Parsed from GlobalConfig.getSpaceType() in the constructor; stays 0 when that string is
     * empty, and a non-numeric string makes the constructor throw NumberFormatException.
     */
    private int spaceTypePid;//个人主页类型

    /**
     * A null listener, or none set, makes comment clicks and long presses do nothing.
     */
    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public HomeUserImageAdapter(boolean isExistHeadView) {
        this.isExistHeadView = isExistHeadView;

        if (!TextUtils.isEmpty(GlobalConfig.getSpaceType())) {
            spaceTypePid = Integer.parseInt(GlobalConfig.getSpaceType());
        }

        // The delegate must be installed before getMultiTypeDelegate() is used below, because
        // addItemType registers the layouts on that same delegate.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<SpaceUserPublishInfoEntity>() {
            @Override
            public int getItemType(List<? extends SpaceUserPublishInfoEntity> data, int position) {
                // A non-empty video path wins over images, so a post with both is shown as video.
                // An empty imagelist falls through to type 1, whose bind then shows only the
                // placeholder; a null imagelist throws here.
                if (!TextUtils.isEmpty(data.get(position).vediolist)) {//视频
                    return 0;
                } else {
                    // Image count maps to type: 1 image gives 1, 2 give 2, and 3 or more give 3
                    // (for example 7 images still use the three-image layout).
                    if (data.get(position).imagelist.size() == 1) {//一张图片
                        return 1;
                    } else if (data.get(position).imagelist.size() == 2) {//两张图片
                        return 2;
                    } else if (data.get(position).imagelist.size() >= 3) {//多张图片
                        return 3;
                    }

                    return 1;
                }
            }
        });

        // Every layout here must contain the ids that convert fetches with getView for all types,
        // such as ptrl_content, home_pl_recy and dianzan_img.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.main_item_style_one)
                .addItemType(1, R.layout.main_item_style_two)
                .addItemType(2, R.layout.main_item_style_three)
                .addItemType(3, R.layout.main_item_style_four);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceUserPublishInfoEntity publishInfoEntity) {
        // Both pull gestures are turned off on every bind, so dragging inside an item triggers
        // neither refresh nor load-more.
        SmartRefreshLayout smartRefreshLayout = baseViewHolder.getView(R.id.ptrl_content);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        RecyclerView home_pl_recy = baseViewHolder.getView(R.id.home_pl_recy);
        QMUIRadiusImageView avatarUrl = baseViewHolder.getView(R.id.avatar_url);
        TextView nickname = baseViewHolder.getView(R.id.nickname);
        TextView add_time = baseViewHolder.getView(R.id.add_time);
        RelativeLayout moreOperateView = baseViewHolder.getView(R.id.more_operate_view);
        RelativeLayout deleteView = baseViewHolder.getView(R.id.delete_view);
        TextView description = baseViewHolder.getView(R.id.description);
        TextView tv_tag = baseViewHolder.getView(R.id.tv_tag);
        LinearLayout dianpingView = baseViewHolder.getView(R.id.comment_view);
        TextView pl_content = baseViewHolder.getView(R.id.pl_content);
        LinearLayout dianzanView = baseViewHolder.getView(R.id.dianzan_view);
        ImageView dianzanImg = baseViewHolder.getView(R.id.dianzan_img);
        TextView dianzanCountTxt = baseViewHolder.getView(R.id.dianzan_content);
        TextView photo_time = baseViewHolder.getView(R.id.photo_time);
        LinearLayout commentContentView = baseViewHolder.getView(R.id.comment_content_view);
        LinearLayout homeMoreDataView = baseViewHolder.getView(R.id.home_more_comment_view);
        TextView more_btn = baseViewHolder.getView(R.id.home_more_btn);

        if (TextUtils.isEmpty(publishInfoEntity.upcontent)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(publishInfoEntity.upcontent);
        }

        // userdata must be non-null here; if the avatar fails to load, the round logo drawable is
        // shown instead.
        nickname.setText(publishInfoEntity.userdata.nickname);
        GlideApp.with(getContext())
                .load(publishInfoEntity.userdata.avator)
                .error(R.drawable.logo_round_blue_bg_icon)
                .into(avatarUrl);
        add_time.setText(publishInfoEntity.add_time);
        if (!TextUtils.isEmpty(publishInfoEntity.photo_time)) {
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于" + publishInfoEntity.photo_time);
        } else {
            photo_time.setVisibility(View.GONE);
        }

        // The text is also cleared when the tag is hidden, so a recycled holder does not keep the
        // previous post's tag.
        if (TextUtils.isEmpty(publishInfoEntity.tags)) {
            tv_tag.setVisibility(View.GONE);
            tv_tag.setText("");
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(publishInfoEntity.tags);
        }

        // The space type is read again on each bind; a null value throws here. A value other than
        // "1" or "2" leaves the action views as the layout or an earlier bind set them.
        if (GlobalConfig.getSpaceType().equals("1")) {
            commentContentView.setVisibility(View.VISIBLE);
            dianpingView.setVisibility(View.VISIBLE);
            dianzanView.setVisibility(View.VISIBLE);
            moreOperateView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);

            // commit_list must be non-null; at most its first three entries are shown, so a post
            // with 5 comments lists subList(0, 3).
            if (publishInfoEntity.commit_list.size() > 0) {
                commentContentView.setVisibility(View.VISIBLE);
                home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

                List<SpaceUserCommentEntity> list;
                if (publishInfoEntity.commit_list.size() > 3) {
                    list = publishInfoEntity.commit_list.subList(0, 3);
                } else {
                    list = publishInfoEntity.commit_list;
                }

                // A new CommentAdapter and its click handlers are created on every bind, replacing
                // whatever the recycled holder had.
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, list);
                home_pl_recy.setAdapter(commentAdapter);

                commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        // Index i refers to the visible sub-list, which is the head of
                        // commit_list, so commit_list.get(i) is the pressed comment. For example,
                        // with a header and the post at layout position 4, the listener receives
                        // post position 3 and comment index i.
                        if (onChildClickListener != null) {
                            if (isExistHeadView) {//有头部
                                onChildClickListener.delete(publishInfoEntity.commit_list.get(i).id, publishInfoEntity.commit_list.get(i).commit_uid, baseViewHolder.getLayoutPosition() - 1, i);
                            } else {//没有头部
                                onChildClickListener.delete(publishInfoEntity.commit_list.get(i).id, publishInfoEntity.commit_list.get(i).commit_uid, baseViewHolder.getLayoutPosition(), i);
                            }
                        }
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
                commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @androidx.annotation.NonNull View view, int i) {
                        if (onChildClickListener != null) {
                            if (isExistHeadView) {//有头部
                                // Arguments are the comment index first and the post position
                                // second, with the same header adjustment as delete.
                                onChildClickListener.replyComment(i, baseViewHolder.getLayoutPosition() - 1);
                            } else {//没有头部
                                onChildClickListener.replyComment(i, baseViewHolder.getLayoutPosition());
                            }
                        }
                    }
                });

            } else {
                commentContentView.setVisibility(View.GONE);
            }
        } else if (GlobalConfig.getSpaceType().equals("2")) {
            dianpingView.setVisibility(View.GONE);
            commentContentView.setVisibility(View.GONE);
            dianzanView.setVisibility(View.VISIBLE);

            // In space type "2", video posts (type 0) always show the more-operations view and
            // hide delete, whoever owns the post. Image posts show delete only when the logged-in
            // uid equals the post uid, and show neither view for other users' posts.
            if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {//我
                if (baseViewHolder.getItemViewType() == 0) { //视频上我的主页数据（视频）
                    deleteView.setVisibility(View.GONE);
                    moreOperateView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    moreOperateView.setVisibility(View.GONE);
                }

            } else {//别人的
                if (baseViewHolder.getItemViewType() == 0) {
                    deleteView.setVisibility(View.GONE);
                    moreOperateView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                    moreOperateView.setVisibility(View.GONE);
                }
            }
        }

        // Like count display: 0 gives empty text, 42 gives "42", 1000 gives "999+".
        if (publishInfoEntity.agree_num == 0) {
            dianzanCountTxt.setText("");
        } else if (publishInfoEntity.agree_num > 999) {
            dianzanCountTxt.setText("999+");
        } else {
            dianzanCountTxt.setText(publishInfoEntity.agree_num + "");
        }

        if (publishInfoEntity.commit_num == 0) {
            pl_content.setText("");
            homeMoreDataView.setVisibility(View.GONE);
        } else if (publishInfoEntity.commit_num > 999) {
            pl_content.setText("999+");
            homeMoreDataView.setVisibility(View.VISIBLE);
            more_btn.setText("查看更多消息");
        } else {
            pl_content.setText(publishInfoEntity.commit_num + "");
            // The "more" row is shown only when there are more than three comments.
            if (publishInfoEntity.commit_num > 3) {
                homeMoreDataView.setVisibility(View.VISIBLE);
                more_btn.setText("查看更多消息");
            } else {
                homeMoreDataView.setVisibility(View.GONE);
            }
        }


        android.widget.ImageView imageOne, imageTwo, imageThree;

        // Only the views in the layout chosen for this type exist, so each case fetches its own
        // image views.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                MyJzvdStd myJzvdStd = baseViewHolder.getView(R.id.home_media_view);
                if (!TextUtils.isEmpty(publishInfoEntity.vediolist)) {
                    // The poster image uses the same base-prefixed video URL, loaded through Glide
                    // as a still frame.
                    myJzvdStd.setUp(Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist, "");
                    ImageView iv = myJzvdStd.posterImageView;
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideApp.with(getContext())
                            .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist)
                            .apply(new RequestOptions().frame(1000000L).centerCrop())//取视频第1秒的帧作封面
                            .into(iv);
                }
                break;
            case 1:
                // findView returns null instead of throwing when the id is missing from this
                // layout.
                imageOne = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_one);

                GlideApp.with(getContext())
                        .load(publishInfoEntity.imagelist.isEmpty() ? null : Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(0))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageOne);
                break;
            case 2:
                imageOne = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_one);
                imageTwo = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_two);

                GlideApp.with(getContext())
                        .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(0))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageOne);
                GlideApp.with(getContext())
                        .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(1))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageTwo);
                break;
            case 3:
                imageOne = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_one);
                imageTwo = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_two);
                imageThree = (android.widget.ImageView) baseViewHolder.findView(R.id.home_item_img_three);

                GlideApp.with(getContext())
                        .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(0))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageOne);
                GlideApp.with(getContext())
                        .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(1))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageTwo);
                GlideApp.with(getContext())
                        .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(2))
                        .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                        .into(imageThree);

                // With more than three images, the overlay shows "+" followed by size minus 2; for
                // example, 5 images give "+3".
                LinearLayout home_item_img_tip_view = baseViewHolder.getView(R.id.tishi_view);
                if (publishInfoEntity.imagelist.size() > 3) {//图片大于3张
                    TextView home_item_img_tip_txt = baseViewHolder.getView(R.id.tishi_txt);
                    home_item_img_tip_view.setVisibility(View.VISIBLE);
                    home_item_img_tip_txt.setText("+" + (publishInfoEntity.imagelist.size() - 2));
                } else {
                    home_item_img_tip_view.setVisibility(View.GONE);
                }
                break;
        }

        // Only a value of 1 shows the pressed like icon; every other value shows the normal one.
        if (publishInfoEntity.user_is_agree == 1) {
            dianzanImg.setImageResource(R.drawable.home_zan_p);
        } else {
            dianzanImg.setImageResource(R.drawable.home_zan_n);
        }

    }

    /**
     * 子项item的点击事件
     */
    public interface OnChildClickListener {

        /**
         * 删除评论信息,类型删除
         *
         * @param layoutPosition
         */
        void delete(int id, int commitUid, int layoutPosition, int childPosition);

        /**
         * 回复评论
         *
         * @param childPosition
         * @param pid
         */
        void replyComment(int childPosition, int pid);
    }

}
