/*
 * Builds a grid-based selection dialog whose items come from a caller-supplied SelectDataAdapter.
 * Builder.build() inflates the layout, sizes the window to full width at the bottom, wraps the
 * data adapter in a CenterSelectAdapter shown in a three-column RecyclerView, and wires the cancel
 * and confirm buttons. The CenterSelectAdapter keeps the single selected index, and the confirm
 * button reads it when pressed. A MultiSelectDataAdapter subclass can supply its own item layout
 * and binding while the highlight logic stays shared.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.tools.CommonUtils;

public class CenterSelectDialog extends Dialog {
    public CenterSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog,int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position,String selectStr);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    /**
     * Collects options before build(); the view fields and centerSelectAdapter are assigned during
     * build(), so each build() replaces what an earlier one left there.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private OnConfirmClickListener confirmListener;
        private OnItemClickListener onItemClickListener;
        private OnCancelClickListener cancelListener;
        private RelativeLayout center_select_confirm;
        private RelativeLayout center_select_cancel;
        private RecyclerView center_select_list_rv;
        private SelectDataAdapter selectDataAdapter;
        private CenterSelectAdapter centerSelectAdapter;

        /**
         * Returns the list adapter made by the latest build(), or null if build() has not run yet.
         */
        public CenterSelectAdapter getSelectDataAdapter(){
            return centerSelectAdapter;
        }

        public Builder setSelectDataAdapter(SelectDataAdapter selectDataAdapter) {
            this.selectDataAdapter = selectDataAdapter;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }


        /**
         * setContentView must come first so the findViewById calls in initView find the views, and
         * initView must precede initData and listener because both use the views it assigns.
         */
        public CenterSelectDialog build() {
            final CenterSelectDialog dialog = new CenterSelectDialog(context);
            dialog.setContentView(R.layout.dialog_center_select);
            // Android closes on an outside touch only while the dialog is also cancelable, so
            // setCancelable(false) turns this off as well.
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
         * Stretches the window to the screen width and anchors it to the bottom edge.
         */
        private void navigationData(Window win) {
            win.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setWindowAnimations(R.style.dialog_style);
            win.setGravity(Gravity.BOTTOM);
        }

        public CenterSelectDialog show() {
            final CenterSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * 初始化Dialog
         *
         * @param dialog 控制Dialog改变的载体
         */
        private void initView(Dialog dialog) {
            center_select_confirm = dialog.findViewById(R.id.center_select_confirm);
            center_select_cancel = dialog.findViewById(R.id.center_select_cancel);
            center_select_list_rv = dialog.findViewById(R.id.center_select_list_rv);
        }

        /**
         * 为Adapter传入数据
         */
        private void initData() {
            // The adapter reads initSelectPosition() once, in its constructor, so
            // setSelectDataAdapter must be called before build() for an initial selection to take
            // effect.
            centerSelectAdapter = new CenterSelectAdapter(context, selectDataAdapter);
            centerSelectAdapter.setOnItemClickListener(onItemClickListener);
            center_select_list_rv.setAdapter(centerSelectAdapter);
            // Lays items out three per row; the decoration is built for the same 3 columns with 0
            // dp spacing.
            center_select_list_rv.setLayoutManager(new GridLayoutManager(context,3));
            center_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(3,CommonUtils.dp2px(context,0),false));
        }

        /**
         * 设置取消、确认按钮的点击事件
         *
         * @param dialog 当前Dialog
         */
        private void listener(final Dialog dialog) {
            center_select_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the callback receives
                    // an already-dismissed dialog.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            center_select_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While nothing is selected (selectPosition is -1), the confirm tap does
                    // nothing and the dialog stays open.
                    if(centerSelectAdapter.selectPosition>=0) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog, centerSelectAdapter.selectPosition);
                        }
                    }
                }
            });
        }
    }

    /**
     * Wraps a SelectDataAdapter for the RecyclerView and keeps the single selected index, which it
     * uses for highlighting and which the Builder's confirm button reads.
     */
    public static class CenterSelectAdapter extends RecyclerView.Adapter<CenterSelectAdapter.Holder> {

        private LayoutInflater inflater;
        private Context context;
        private SelectDataAdapter selectDataAdapter;
        /**
         * Index of the highlighted item, or -1 when nothing is selected.
         */
        private int selectPosition;
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private OnItemClickListener onItemClickListener;
        public CenterSelectAdapter(Context context,SelectDataAdapter selectDataAdapter) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.selectDataAdapter=selectDataAdapter;
            // With no data adapter, the start value is -1; otherwise it is the adapter's
            // initSelectPosition().
            this.selectPosition = selectDataAdapter!=null?selectDataAdapter.initSelectPosition():-1;
            // Discards out-of-range starts: for example, with getCount() = 3, an
            // initSelectPosition() of 5 or -2 becomes -1.
            if(selectPosition<0||selectPosition>=getItemCount()){
                selectPosition=-1;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup p, int i) {
            View view;
            // A MultiSelectDataAdapter supplies its own item layout; all other adapters use the
            // shared text-item layout.
            if(selectDataAdapter instanceof MultiSelectDataAdapter){
                MultiSelectDataAdapter multiSelectDataAdapter = (MultiSelectDataAdapter)selectDataAdapter;
                view = inflater.inflate(multiSelectDataAdapter.getItemLayoutResourceId(), p, false);
            }else {
                view = inflater.inflate(R.layout.dialog_bottom_select_item, p, false);
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, final int p) {
            // Multi-select adapters bind their own content and receive the current selection so
            // they can draw it; the highlight below is still applied afterwards.
            if(selectDataAdapter instanceof MultiSelectDataAdapter){
                ((MultiSelectDataAdapter) selectDataAdapter).bindViewHolder(holder,p,selectPosition);
            }else{
                String str = selectDataAdapter.getText(p);
                holder.center_select_item_name_tv.setText(str);
                holder.center_select_item_name_tv.getPaint().setFakeBoldText(true);
            }
            // Holder looks up ll_item_view and bottom_select_item_name_tv in every item layout,
            // including one supplied by a MultiSelectDataAdapter, and this block sets their
            // background and text color.
            if(p==selectPosition) {
                holder.ll_item_view.setBackgroundResource(R.drawable.login_et);
                holder.center_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_color));
            }else {
                holder.ll_item_view.setBackground(null);
                holder.center_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order on tap: record the index, tell the data adapter through select(), fire
                    // the item callback, then rebind every row so the old highlight is cleared and
                    // the new one is drawn.
                    selectPosition = p;
                    selectDataAdapter.select(p);
                    if(onItemClickListener!=null){
                        // For a MultiSelectDataAdapter, getText is final and returns "", so the
                        // callback receives an empty string.
                        onItemClickListener.onItemClick(selectPosition,selectDataAdapter.getText(p));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null data adapter gives an empty list instead of a crash.
            return selectDataAdapter==null?0:selectDataAdapter.getCount();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView center_select_item_name_tv;
            public LinearLayout ll_item_view;

            public Holder(View v) {
                super(v);
                ll_item_view = v.findViewById(R.id.ll_item_view);
                center_select_item_name_tv = v.findViewById(R.id.bottom_select_item_name_tv);
            }

        }
    }

    /**
     * LinearLayoutManager whose measured height is capped at 480 dp (AT_MOST): a shorter list
     * wraps its content, and a longer one stops at that height.
     */
    public static class MyLinearLayoutManager extends LinearLayoutManager{
        public Context context;
        public MyLinearLayoutManager(Context context) {
            super(context);
            this.context=context;
        }
        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // Discards the incoming height spec and replaces it with the 480 dp cap, converted to
            // pixels for this context.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(CommonUtils.dp2px(context,480), View.MeasureSpec.AT_MOST);
            super.setMeasuredDimension(childrenBounds, wSpec, heightSpec);
        }
    }

    /**
     * Data source for the dialog; by default nothing is preselected (-1) and select() ignores the
     * tap.
     */
    public static abstract class SelectDataAdapter{
        public int initSelectPosition(){
            return -1;
        }
        public void select(int selectPosition){

        }
        public abstract int getCount();
        public abstract String getText(int position);
    }

    /**
     * Variant for custom item views: subclasses give a layout id and bind each holder themselves,
     * and getText is fixed to "".
     */
    public static abstract class MultiSelectDataAdapter extends SelectDataAdapter{
        @Override
        public final String getText(int position) {
            return "";
        }
        public abstract int getItemLayoutResourceId();
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int selectPosition);
    }
}
