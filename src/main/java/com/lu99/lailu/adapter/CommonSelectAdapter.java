/*
 * Shows a single-choice list whose count, row layout and row binding come from a
 * MultiSelectDataAdapter, and highlights the selected row. The constructor reads the initial
 * selection from initSelectPosition and falls back to -1 when it is out of range. A tap stores the
 * new position, calls select on the data adapter, notifies the item listener and rebinds every
 * row.
 */
package com.lu99.lailu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu99.lailu.R;
import com.lu99.lailu.view.dialogs.BottomSubjectSelectDialog;

public class CommonSelectAdapter extends RecyclerView.Adapter<CommonSelectAdapter.Holder> {

    /**
     * Source of the row count, layout, binding and selection callbacks. A null value gives an
     * empty list.
     */
    private MultiSelectDataAdapter selectDataAdapter;

    private Context context;
    /**
     * Index of the highlighted row, or -1 for none. It is updated on a tap before the rebind.
     */
    private int selectPosition;
    private LayoutInflater inflater;

    public CommonSelectAdapter(Context context, MultiSelectDataAdapter selectDataAdapter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectDataAdapter = selectDataAdapter;
        selectPosition = selectDataAdapter != null ? selectDataAdapter.initSelectPosition() : -1;
        // getItemCount reads selectDataAdapter, so this check must come after that field is
        // assigned. For example, with 5 items an initial position of 5 or -2 becomes -1.
        if (selectPosition < 0 || selectPosition >= getItemCount()) selectPosition = -1;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            MultiSelectDataAdapter adapter = selectDataAdapter;
            // Each row inflates the layout id returned by the data adapter.
            view = inflater.inflate(adapter.getItemLayoutResourceId(), parent, false);
        } else {
            view =inflater.inflate(R.layout.dialog_bottom_select_item, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            // The data adapter binds its own views using the current selection. The highlight
            // below still needs ll_item_view and bottom_select_item_name_tv in that layout,
            // because Holder looks them up by these ids.
            selectDataAdapter.bindViewHolder(holder, position, selectPosition);
        } else {
            String text=selectDataAdapter.getText(position);
            holder.bottom_select_item_name_tv.setText(text);
            holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
        }
        // Both branches set the background and the text color, so a recycled holder loses any
        // earlier highlight.
        if (position == selectPosition) {
            holder.ll_item_view.setBackgroundResource(R.drawable.login_et);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_color));
        } else {
            holder.ll_item_view.setBackground(null);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. notifyDataSetChanged below rebinds
                // all rows, which refreshes these captured values and moves the highlight.
                selectPosition = position;
                selectDataAdapter.select(position);
                if (onItemClickListener != null) {
                    // MultiSelectDataAdapter fixes getText to return an empty string, so nameText
                    // is empty for every row and only the position identifies the choice.
                    onItemClickListener.onItemClick(selectPosition, selectDataAdapter.getText(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when no data adapter was given.
        return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
    }


    /**
     * Contract for a plain data source: getText and getCount must be implemented, while select
     * does nothing and initSelectPosition returns -1 for no initial selection unless overridden.
     */
    public abstract static class SelectDataAdapter {

        public abstract String getText(int position);

        public abstract int getCount();

        public void select(int position) {

        }

        public int initSelectPosition() {
            return -1;
        }

    }

    /**
     * Extends the dialog's data adapter rather than the class above. Subclasses supply the row
     * layout and binding, and getText is final, so it cannot be overridden.
     */
    public abstract static class MultiSelectDataAdapter extends BottomSubjectSelectDialog.SelectDataAdapter {

        /**
         * selectPosition is this adapter's current selection, or -1 when none, so implementations
         * can style the chosen row.
         */
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int selectPosition);

        @Override
        public final String getText(int position) {
            return "";
        }

        public abstract int getItemLayoutResourceId();

        /**
         * Called on each tap before the item listener. By default it does nothing.
         */
        public void select(int position) {

        }

        /**
         * Read once in the constructor. Values outside 0 to count minus 1 are treated as no
         * selection.
         */
        public int initSelectPosition() {
            return -1;
        }

    }

    /**
     * The views are looked up once per holder, and each one is null if the inflated layout lacks
     * its id.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public LinearLayout ll_item_view;
        public TextView bottom_select_item_name_tv;

        public Holder(View itemView) {
            super(itemView);
            ll_item_view=itemView.findViewById(R.id.ll_item_view);
            bottom_select_item_name_tv = itemView.findViewById(R.id.bottom_select_item_name_tv);
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Optional. Taps still change the selection when no listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String nameText);
    }

}
