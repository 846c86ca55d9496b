/*
 * Shows a bottom-anchored dialog that lists choices in a three-column grid and reports which one
 * the user picked. The caller supplies a SelectDataAdapter: the plain kind gives a count and a
 * text per row, and the MultiSelectDataAdapter kind gives its own row layout and binding.
 * BottomSelectAdapter keeps the single selected index, rebinds every row on a tap and forwards the
 * tap to an item listener. Builder inflates the dialog, creates that adapter and wires the close
 * and confirm views. Confirm reads the adapter's selected index and only dismisses once a row has
 * been chosen.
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
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.tools.CommonUtils;

/**
 * Builder creates instances and supplies the layout, window placement and list wiring; the
 * constructor only applies the common_dialog theme.
 */
public class BottomSubjectSelectDialog extends Dialog {

    public BottomSubjectSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }


    /**
     * Called after the dialog has been dismissed, and only with a selectPosition of 0 or more.
     */
    public interface OnConfirmClickListener {

        void onConfirm(Dialog dialog,int selectPosition);
    }

    /**
     * Fired only from the top close view, after dismissal; back presses and outside touches do not
     * reach it.
     */
    public interface OnCancelClickListener {

        void onCancel(Dialog diaog);
    }

    /**
     * selectText comes from the data source's getText, so it is always "" when a
     * MultiSelectDataAdapter is used.
     */
    public interface OnItemClickListener {
        void onItemClick(int selectPosition, String selectText);
    }

    /**
     * 选择器数据来源
     */
    public static abstract class SelectDataAdapter {

        /**
         * 显示的一级数据源总数，不能含子级
         */
        public abstract int getCount();

        /**
         * 每个位置对应的数据源名称
         */
        public abstract String getText(int index);

        /**
         * 初始默认选中的位置, 默认不选中
         */
        public int initSelectPosition() {
            // -1 leaves every row unhighlighted, and confirm does nothing until the user taps a
            // row.
            return -1;
        }


        /**
         * 选中后调用
         */
        public void select(int index) {

        }
    }

    /**
     * 多项选择器数据来源
     */
    public static  abstract class MultiSelectDataAdapter extends SelectDataAdapter{

        /**
         * The layout must still contain ll_item_view and bottom_select_item_name_tv, because
         * Holder looks both up and the adapter recolours them for every row.
         */
        public abstract int getItemLayoutResourceId();

        /**
         * selectPosition is passed so custom rows can draw their own state; the adapter's
         * highlight is applied after this call returns.
         */
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int pos, int selectPosition);

        @Override
        public  final String getText(int index) {
            return "";
        }

    }

    /**
     * 选择器适配器
     */
    public static class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectAdapter.Holder> {

        private Context context;

        /**
         * Either -1 or a valid row index; the Builder's confirm handler reads it directly.
         */
        private  int selectPosition;
        private LayoutInflater inflater;

        private SelectDataAdapter selectDataAdapter;

        private OnItemClickListener onItemClickListener;

        public BottomSelectAdapter(Context context, SelectDataAdapter selectDataAdapter) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.selectDataAdapter=selectDataAdapter;
            // A null source gives -1 here, and getItemCount reports 0 rows.
            int position=selectDataAdapter!=null?selectDataAdapter.initSelectPosition():-1;
            this.selectPosition=position;
            // getItemCount works here because selectDataAdapter was assigned just above; for
            // example, initSelectPosition 5 with getCount 3 falls out of range and becomes -1.
            if (position<0||position>=getItemCount()){
                this.selectPosition = -1;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemLayout=null;
            // Each row is inflated either from the custom source's layout or from the default item
            // layout.
            if(selectDataAdapter instanceof MultiSelectDataAdapter){
                itemLayout=inflater.inflate(((MultiSelectDataAdapter) selectDataAdapter).getItemLayoutResourceId(), viewGroup, false);
            }else{
                itemLayout=inflater.inflate(R.layout.dialog_bottom_select_item, viewGroup, false);
            }
            return new Holder(itemLayout);
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            if(selectDataAdapter instanceof MultiSelectDataAdapter){
                ((MultiSelectDataAdapter) selectDataAdapter).bindViewHolder(holder,position,selectPosition);
            }else {
                String text = selectDataAdapter.getText(position);
                holder.bottom_select_item_name_tv.setText(text);
                // The default rows draw their text in synthetic bold through the TextView's paint.
                holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
            }
            // This runs after either binding branch, so the highlight background and text colour
            // override whatever a custom bindViewHolder set.
            if (position == selectPosition) {
                holder.ll_item_view.setBackgroundResource(R.drawable.login_et);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_color));
            } else {
                holder.ll_item_view.setBackground(null);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));
            }
            // A new listener is attached on every bind, and it captures that bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPosition = position;
                    selectDataAdapter.select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(selectPosition, selectDataAdapter.getText(position));
                    }
                    // Rebinding every row clears the old highlight; for example, with row 2
                    // highlighted, tapping row 0 sets selectPosition to 0 and repaints both rows.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // With no data source the grid is empty, so onBindViewHolder is never called with a
            // null source.
            return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public LinearLayout ll_item_view;
            public TextView bottom_select_item_name_tv;

            public Holder(View itemView) {
                super(itemView);
                ll_item_view = itemView.findViewById(R.id.ll_item_view);
                bottom_select_item_name_tv = itemView.findViewById(R.id.bottom_select_item_name_tv);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public static class MyLinearLayoutManager extends LinearLayoutManager {

        public Context context;

        public MyLinearLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * The height is capped at 480dp in AT_MOST mode, so the list fits its content up to that
         * height; the width spec is passed through unchanged.
         */
        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            int h= CommonUtils.dp2px(context,480.0F);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
            super.setMeasuredDimension(childrenBounds, wSpec, heightSpec);
        }
    }


    public static class Builder {

        private Context context;
        private View top_close_view;

        private SelectDataAdapter selectDataAdapter;

        private boolean cancelable = true;

        private OnConfirmClickListener confirmListener;

        private OnCancelClickListener cancelListener;

        private OnItemClickListener onItemClickListener;
        private RelativeLayout bottom_select_confirm_tv;
        private RecyclerView bottom_select_list_rv;
        private BottomSelectAdapter bottomSelectAdapter;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Returns null until build has run initData, and after that the adapter created by the
         * latest build.
         */
        public BottomSelectAdapter getSelectDataAdapter() {
            return bottomSelectAdapter;
        }

        public Builder setSelectDataAdapter(SelectDataAdapter selectDataAdapter) {
            this.selectDataAdapter = selectDataAdapter;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }


        /**
         * The content view must be set before initView looks up child views, and initData must run
         * before listener, because the confirm handler reads bottomSelectAdapter.
         */
        public BottomSubjectSelectDialog build() {
            final BottomSubjectSelectDialog dialog = new BottomSubjectSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_select);
            dialog.setCanceledOnTouchOutside(true);
            // This comes after setCanceledOnTouchOutside(true), which also turns cancelable on, so
            // the builder's value is the one that sticks.
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            LayoutParams lp = window.getAttributes();
            lp.width = LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        public  BottomSubjectSelectDialog show() {
            BottomSubjectSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }




        /**
         * 初始化视图
         */
        private void initView(final Dialog dialog) {
            bottom_select_confirm_tv =  dialog. findViewById(R.id.bottom_select_confirm_tv);
            bottom_select_list_rv =  dialog. findViewById(R.id.bottom_select_list_rv);
            top_close_view =  dialog. findViewById(R.id.top_close_view);
        }

        private void initData() {
            bottomSelectAdapter = new BottomSelectAdapter(context, selectDataAdapter);
            bottomSelectAdapter.setOnItemClickListener(onItemClickListener);
            bottom_select_list_rv.setAdapter(bottomSelectAdapter);
            bottom_select_list_rv.setLayoutManager(new GridLayoutManager(context,3));
            // Three columns with a 0dp gap; the count here matches the GridLayoutManager's span
            // count above.
            bottom_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dp2px(context,0.0F), false));
        }

        private void listener(final Dialog dialog) {
            top_close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the cancel callback runs, so the callback
                    // sees an already dismissed dialog.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });

            bottom_select_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while nothing is selected, so the dialog stays open and
                    // onConfirm is not called.
                    if(bottomSelectAdapter.selectPosition>=0) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog,bottomSelectAdapter.selectPosition);
                        }
                    }
                }
            });

        }

    }
}
