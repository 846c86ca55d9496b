/*
 * Renders a feed of posts, choosing one of five layouts per post: video, or one, two, three, or
 * four-plus images. convert first fills the shared header: avatar, nickname, time with space name,
 * text, tag and shot time. It then switches controls by the global space type. Type "1" shows
 * likes, up to three inline comments and the more-options button. Type "2" hides comments and
 * chooses delete or more-options by author and layout. Last come the layout's media and the like
 * icon. Comment taps and long presses and grid-image taps go to an OnChildClickListener together
 * with the post's layout position.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UserImageAdapter extends BaseDelegateMultiAdapter<SpaceUserPublishInfoEntity, BaseViewHolder> {

    /**
     * This is parsed from the global space type once, at construction, when that value is
     * non-empty. A non-numeric value makes parseInt throw here.
     */
    private int spaceTypePid;
    /**
     * This is the optional host callback. Each use checks it for null, so with none set taps do
     * nothing, and long presses still report as handled.
     */
    private OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(OnChildClickListener onChildPositionListener) {
        this.onChildClickListener = onChildPositionListener;
    }

    public UserImageAdapter() {
        super();
        if (!TextUtils.isEmpty(GlobalConfig.getSpaceType())) {
            spaceTypePid = Integer.parseInt(GlobalConfig.getSpaceType());
        }
        setMultiTypeDelegate(new BaseMultiTypeDelegate<SpaceUserPublishInfoEntity>() {
            @Override
            public int getItemType(@NotNull List<? extends SpaceUserPublishInfoEntity> data, int position) {
                // A non-empty video path wins over images, so a post with both is shown as video.
                if (!TextUtils.isEmpty(data.get(position).vediolist)) {
                    //视频
                    return 0;
                } else {
                    // Posts without video must have a non-null imagelist, since its size is read
                    // here.
                    if (data.get(position).imagelist.size() == 1) {
                        //一图
                        return 1;
                    } else if (data.get(position).imagelist.size() == 2) {
                        //2图
                        return 2;
                    } else if (data.get(position).imagelist.size() == 3) {
                        //三图
                        return 3;
                    } else if (data.get(position).imagelist.size() >= 4) {
                        //显示
                        return 4;
                    }
                }
                // This is reached only for an empty image list. Such posts use the one-image
                // layout, whose binder then loads null.
                return 1;
            }
        });

        getMultiTypeDelegate()
                .addItemType(0, R.layout.main_item_style_one)
                .addItemType(1, R.layout.main_item_style_two)
                .addItemType(2, R.layout.main_item_style_three)
                .addItemType(3, R.layout.main_item_style_four)
                .addItemType(4, R.layout.main_item_style_five);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SpaceUserPublishInfoEntity item) {

        // The refresh layout in each row serves only as a container, so pull-to-refresh and
        // load-more are turned off on every bind.
        SmartRefreshLayout home_pdr_layout = helper.getView(R.id.ptrl_content);
        home_pdr_layout.setEnableLoadMore(false);
        home_pdr_layout.setEnableRefresh(false);

        RecyclerView home_pl_recy = helper.getView(R.id.home_pl_recy);

        QMUIRadiusImageView avatar_url = helper.getView(R.id.avatar_url);
        TextView nickname = helper.getView(R.id.nickname);
        TextView add_time = helper.getView(R.id.add_time);

        RelativeLayout more_operate_view = helper.getView(R.id.more_operate_view);
        RelativeLayout delete_view = helper.getView(R.id.delete_view);

        TextView description = helper.getView(R.id.description);
        TextView tv_tag=helper.getView(R.id.tv_tag);

        LinearLayout comment_view = helper.getView(R.id.comment_view);
        TextView pl_content = helper.getView(R.id.pl_content);
        LinearLayout dianzan_view = helper.getView(R.id.dianzan_view);
        ImageView dianzan_img = helper.getView(R.id.dianzan_img);
        TextView dianzan_content = helper.getView(R.id.dianzan_content);
        TextView photo_time = helper.getView(R.id.photo_time);

        LinearLayout comment_content_view = helper.getView(R.id.comment_content_view);
        LinearLayout home_more_comment_view = helper.getView(R.id.home_more_comment_view);
        TextView home_more_btn = helper.getView(R.id.home_more_btn);

        // Each optional field sets its visibility in both branches because a recycled row keeps
        // the state of the post it showed last.
        if (TextUtils.isEmpty(item.upcontent)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(item.upcontent);
        }

        nickname.setText(item.userdata.nickname);
        GlideApp.with(getContext()).load(item.userdata.avator).error(R.drawable.logo_round_blue_bg_icon).into(avatar_url);
        add_time.setText(item.add_time + "-" + item.space_name);

        if (!TextUtils.isEmpty(item.photo_time)) {
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于" + item.photo_time);
        } else {
            photo_time.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(item.tags)){
            tv_tag.setVisibility(View.GONE);
            tv_tag.setText("");
        }else{
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.tags);
        }

        // The space type is read from GlobalConfig on every bind and must be non-null here. For
        // values other than "1" and "2", the comment, like and option views keep whatever state
        // the recycled row had.
        if (GlobalConfig.getSpaceType().equals("1")) {
            comment_content_view.setVisibility(View.VISIBLE);
            comment_view.setVisibility(View.VISIBLE);
            dianzan_view.setVisibility(View.VISIBLE);
            delete_view.setVisibility(View.GONE);
            more_operate_view.setVisibility(View.VISIBLE);

            if (item.commit_list.size() > 0) {
                comment_content_view.setVisibility(View.VISIBLE);

                List<SpaceUserCommentEntity> subcommit_list;
                // At most three comments go inline. For example, with 5 comments only indices 0 to
                // 2 reach the comment adapter.
                if (item.commit_list.size() > 3) {
                    subcommit_list = item.commit_list.subList(0, 3);
                } else {
                    subcommit_list = item.commit_list;
                }
                home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // A new comment adapter is built on every bind, replacing the one the recycled row
                // held.
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, subcommit_list);
                home_pl_recy.setAdapter(commentAdapter);
                commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        if (onChildClickListener != null) {
                            // The inline list starts at index 0, so the child position also
                            // indexes the full commit_list. The listener receives the comment id,
                            // the commenter's uid, the post's layout position and the comment
                            // index.
                            onChildClickListener.delete(item.commit_list.get(position).id, item.commit_list.get(position).commit_uid, helper.getLayoutPosition(), position);
                            return true;
                        } else {
                            return true;
                        }
                    }
                });
                commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (onChildClickListener != null) {
                            // The post position is read when the tap happens, not at bind time, so
                            // it reflects any later list shifts.
                            onChildClickListener.replyComment(position, helper.getLayoutPosition());
                        }
                    }
                });
            } else {
                comment_content_view.setVisibility(View.GONE);
            }
        } else if (GlobalConfig.getSpaceType().equals("2")) {
            // In space type 2 likes stay visible, but comments and their inline list are hidden.
            comment_view.setVisibility(View.GONE);
            comment_content_view.setVisibility(View.GONE);
            dianzan_view.setVisibility(View.VISIBLE);
            // The logged-in user's uid is compared with the post author. Video posts always get
            // the more-options button. Image posts get delete only for their author, and neither
            // control for anyone else.
            if (GlobalConfig.getUserDetailInfo().data.uid == item.uid) {
                if (helper.getItemViewType() == 0) {
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.VISIBLE);
                } else {
                    delete_view.setVisibility(View.VISIBLE);
                    more_operate_view.setVisibility(View.GONE);
                }
            } else {
                if (helper.getItemViewType() == 0) {
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.VISIBLE);
                } else {
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.GONE);
                }
            }
        }

        // Counts cap at 999: 0 shows an empty label, 42 shows "42" and 1200 shows "999+".
        if (item.agree_num == 0) {
            dianzan_content.setText("");
        } else if (item.agree_num > 999) {
            dianzan_content.setText("999+");
        } else {
            dianzan_content.setText(item.agree_num + "");
        }

        if (item.commit_num == 0) {
            pl_content.setText("");
            home_more_comment_view.setVisibility(View.GONE);
        } else if (item.commit_num > 999) {
            pl_content.setText("999+");
            home_more_comment_view.setVisibility(View.VISIBLE);
            home_more_btn.setText("查看更多信息");
        } else {
            pl_content.setText(item.commit_num + "");
            // The "more" row appears only for more than 3 comments, since only 3 are shown inline.
            if (item.commit_num > 3) {
                home_more_comment_view.setVisibility(View.VISIBLE);
                home_more_btn.setText("查看更多信息");
            } else {
                home_more_comment_view.setVisibility(View.GONE);
            }
        }

        switch (helper.getItemViewType()) {
            case 0:
                MyJzvdStd jzvd = helper.getView(R.id.home_media_view);
                if (!TextUtils.isEmpty(item.vediolist)) {
                    // The video path is relative, so the base URL is prepended; the second
                    // argument is an empty title.
                    jzvd.setUp(Constant.BASE_IMAGE_URL() + item.vediolist, "");
                    ImageView poster = jzvd.posterImageView;
                    poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide's frame option takes microseconds, so the poster is the frame one
                    // second into the video, center-cropped.
                    GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.vediolist).apply(new RequestOptions().frame(1000000).centerCrop()).into(poster);
                }
                break;
            case 1:
                ImageView home_item_img_one = helper.findView(R.id.home_item_img_one);
                // An empty image list loads null, which leaves the placeholder shown.
                GlideApp.with(getContext()).load(item.imagelist.isEmpty() ? null : Constant.BASE_IMAGE_URL() + item.imagelist.get(0)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img_one);
                break;
            case 2:
                ImageView img_one = helper.findView(R.id.home_item_img_one);
                ImageView img_two = helper.findView(R.id.home_item_img_two);
                // The two-image type guarantees indices 0 and 1 exist. The three-image type
                // likewise guarantees 0 to 2.
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.imagelist.get(0)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(img_one);
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.imagelist.get(1)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(img_two);
                break;
            case 3:
                ImageView img_one_three = helper.findView(R.id.home_item_img_one);
                ImageView img_two_three = helper.findView(R.id.home_item_img_two);
                ImageView img_three_three = helper.findView(R.id.home_item_img_three);
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.imagelist.get(0)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(img_one_three);
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.imagelist.get(1)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(img_two_three);
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.imagelist.get(2)).apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(img_three_three);

                // The hint overlay is hidden in both branches; only its text changes when there
                // are more than three images.
                LinearLayout tishi_view = helper.getView(R.id.tishi_view);
                if (item.imagelist.size() > 3) {
                    TextView txt = helper.getView(R.id.tishi_txt);
                    tishi_view.setVisibility(View.GONE);
                    txt.setText("+" + item.imagelist.size());
                } else {
                    tishi_view.setVisibility(View.GONE);
                }
                break;
            case 4:
                LinearLayout more_image = helper.getView(R.id.more_image);
                RecyclerView image_recy = helper.getView(R.id.image_recy);
                // Three columns, holding at most 9 images (3 rows). When there are more, the
                // more_image control is shown until the user taps it.
                image_recy.setLayoutManager(new GridLayoutManager(getContext(), 3));
                List<String> subImg;
                // For example, 12 images with no tap yet show the first 9 with the more control
                // visible. After a tap, or with 9 or fewer, all images are shown.
                if (item.imagelist.size() > 9 && !item.isClickMoreImageView) {
                    more_image.setVisibility(View.VISIBLE);
                    subImg = item.imagelist.subList(0, 9);
                } else {
                    more_image.setVisibility(View.GONE);
                    subImg = item.imagelist;
                }
                UserImageItemApapter imageAdapter = new UserImageItemApapter(R.layout.picture_item, subImg);
                image_recy.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int view_position) {
                        if (onChildClickListener != null) {
                            // view_position indexes the grid. The grid always starts at image 0,
                            // so the same index works in imagelist.
                            onChildClickListener.photo(view_position, helper.getLayoutPosition());
                        }
                    }
                });
                more_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored on the post itself, so later rebinds keep every
                        // image. The grid is refreshed in place rather than rebinding the whole
                        // row.
                        item.isClickMoreImageView = true;
                        imageAdapter.setNewInstance(item.imagelist);
                        imageAdapter.notifyDataSetChanged();
                        helper.findView(R.id.more_image).setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }

        // A user_is_agree of 1 means the current user liked the post; any other value shows the
        // unliked icon.
        if (item.user_is_agree == 1) {
            dianzan_img.setImageResource(R.drawable.home_zan_p);
        } else {
            dianzan_img.setImageResource(R.drawable.home_zan_n);
        }
    }

    /**
     * Callbacks for taps inside a post. Each receives the post's layout position in this adapter
     * next to the child's index.
     */
    public interface OnChildClickListener {
        void photo(int position, int main_position);

        void replyComment(int position, int main);

        /**
         * id and uid belong to the comment and its author. main is the post position, and position
         * is the comment index.
         */
        void delete(int id, int uid, int main, int position);
    }
}
