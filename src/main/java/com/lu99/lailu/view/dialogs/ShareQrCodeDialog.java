/*
 * Builds a centered share dialog that shows a space's avatar, its name and a QR code image, plus a
 * download button. The nested Builder collects the cancel flag, the three space values and two
 * optional callbacks. build() then inflates the layout, looks up the views into Builder fields,
 * loads the images and text into them, and wires the callbacks, in that order because each step
 * reads what the step before stored. show() is build() followed by Dialog.show().
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ShareQrCodeDialog extends Dialog {
    public ShareQrCodeDialog(Context context){
        super(context, R.style.common_dialog);
    }

    /**
     * Called after a tap on the download area has already dismissed the dialog, with that dialog
     * as argument.
     */
    public interface OnDownloadClickListener{
        void onDownload(Dialog dialog);
    }

    /**
     * Called when the dialog is canceled by the back key or an outside touch while cancelable, but
     * not when the download button dismisses it.
     */
    public interface OnCancelClickListener{
        void onCancel(Dialog dialog);
    }


    public static class Builder{
        private Context context;

        /**
         * 点击外部和点击返回键是否可以取消
         */
        private boolean cancelable = true;

        private String spaceName;
        private String spaceImageUrl;
        private String spaceQrcodeUrl;

        /**
         * initView fills these view references on every build(), so a second build() rebinds them
         * to the newest dialog and later steps act on that one.
         */
        private ImageView iv_qrcode;
        private QMUIRadiusImageView space_image;
        private TextView tv_space_name;
        private LinearLayout download_qrcode_image;


        private OnDownloadClickListener downloadListener;
        private OnCancelClickListener cancelListener;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSpaceInfo(String spaceName, String spaceImageUrl, String spaceQrcodeUrl){
            this.spaceName = spaceName;
            this.spaceImageUrl = spaceImageUrl;
            this.spaceQrcodeUrl = spaceQrcodeUrl;
            return this;
        }

        public Builder setOnDownloadClickListener(OnDownloadClickListener listener){
            this.downloadListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener){
            this.cancelListener = listener;
            return this;
        }

        public ShareQrCodeDialog build(){
            ShareQrCodeDialog dialog = new ShareQrCodeDialog(context);
            dialog.setContentView(R.layout.dialog_qrcode_share);
            // Order matters here: Android's setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable. setCancelable must therefore come after it, so that cancelable=false
            // disables both back-key and outside-touch cancel.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.CENTER);

            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        public ShareQrCodeDialog show(){
            ShareQrCodeDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog){
            download_qrcode_image = dialog.findViewById(R.id.download_qrcode_image);
            space_image = dialog.findViewById(R.id.space_image);
            iv_qrcode = dialog.findViewById(R.id.iv_qrcode);
            tv_space_name = dialog.findViewById(R.id.tv_space_name);
        }


        private void initData(){
            // Glide loads both URLs asynchronously into the views bound by initView, while the
            // name text is set directly; initData must therefore run after initView.
            GlideApp.with(context).load(spaceImageUrl).into(space_image);
            tv_space_name.setText(spaceName);
            GlideApp.with(context).load(spaceQrcodeUrl).into(iv_qrcode);
        }

        private void listener(final Dialog dialog){
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if(cancelListener != null){
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            download_qrcode_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing is not canceling, so the cancel listener above does not fire for
                    // this path. The download callback then receives the already closed dialog.
                    dialog.dismiss();
                    if(downloadListener != null){
                        downloadListener.onDownload(dialog);
                    }
                }
            });
        }
    }
}
