/*
 * Shows a centered notice popup with a title, body and time. The Builder stores the three texts
 * and a confirm listener, and build() inflates the layout, sizes the window, fills the text views
 * and wires the clicks. Tapping the notice body dismisses the dialog and fires the confirm
 * callback, while the close icon only dismisses.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.R;

public class HomeNoticeDialog extends Dialog {
    public HomeNoticeDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    /**
     * Text values set here are read only by build(), so later setter calls do not change a dialog
     * that has already been built.
     */
    public static class Builder {
        private Context context;
        private LinearLayout content_view;
        private TextView tv_notice_title;
        private boolean cancelable = true;
        private OnConfirmClickListener onConfirmClickListener;
        private TextView tv_notice_content;
        private TextView tv_notice_time;
        private ImageView iv_close;
        private String noticeTitle;
        private String noticeContent;
        private String noticeTime;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.onConfirmClickListener = listener;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        public Builder setNoticeContent(String noticeContent){
            this.noticeContent=noticeContent;
            return this;
        }
        public Builder setNoticTitle(String noticTitle){
            this.noticeTitle=noticTitle;
            return this;
        }
        public Builder setNoticTime(String noticTime){
            this.noticeTime=noticTime;
            return this;
        }
        /**
         * The content view must be set before initView looks up the views, and initData and
         * listener depend on the views that initView assigns.
         */
        public HomeNoticeDialog build() {
            final HomeNoticeDialog dialog = new HomeNoticeDialog(context);
            dialog.setContentView(R.layout.dialog_home_notice);
            // An outside touch closes the dialog only while cancelable is true, since Android
            // requires both flags.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);
            Window win = dialog.getWindow();
            navigationData(win);
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }
        /**
         * Full screen width, centered vertically and horizontally, unlike the bottom-anchored
         * select dialog.
         */
        private void navigationData(Window win) {
            win.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setWindowAnimations(R.style.dialog_style);
            win.setGravity(Gravity.CENTER);
        }
        public HomeNoticeDialog show() {
            final HomeNoticeDialog dialog = build();
            dialog.show();
            return dialog;
        }
        /**
         * 初始化Dialog
         *
         * @param dialog 控制Dialog改变的载体
         */
        private void initView(Dialog dialog) {
            content_view = dialog.findViewById(R.id.content_view);
            iv_close=dialog.findViewById(R.id.iv_close);
            tv_notice_title=dialog.findViewById(R.id.tv_notice_title);
            tv_notice_content=dialog.findViewById(R.id.tv_notice_content);
            tv_notice_time=dialog.findViewById(R.id.tv_notice_time);
        }
        /**
         * 填充公告标题、内容和时间
         */
        private void initData() {
            // The stored strings go straight to the views, so any text never set is passed as
            // null.
            tv_notice_title.setText(noticeTitle);
            tv_notice_content.setText(noticeContent);
            tv_notice_time.setText(noticeTime);
        }
        /**
         * 设置公告内容和关闭按钮的点击事件
         *
         * @param dialog 当前Dialog
         */
        private void listener(final Dialog dialog) {
            // A tap on the notice body counts as confirming: the dialog is dismissed first, then
            // the optional callback runs.
            content_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(onConfirmClickListener!=null){
                        onConfirmClickListener.onConfirm(dialog);
                    }
                }
            });
            // Closing through the icon fires no callback, so callers cannot tell it apart from an
            // outside-touch dismissal.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
