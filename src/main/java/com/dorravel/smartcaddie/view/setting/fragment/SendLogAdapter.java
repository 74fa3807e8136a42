/*
 * RecyclerView adapter that lists log files, each with a checkbox, and keeps track of which are
 * selected. The constructor copies the given LogData references into its own list. Each row tap
 * flips that item's isSelected flag and redraws all rows, and getSelectedItem later collects the
 * flagged items. Because only references are copied, the flags are set on the same LogData objects
 * the caller passed in.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.LogData;
import com.dorravel.smartcaddie.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SendLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LogData> itemList = new ArrayList<>();
    private Context context;

    /**
     * A null list is accepted and leaves the adapter empty.
     */
    public SendLogAdapter(Context context, List<LogData> deviceLogList) {
        this.context = context;

        itemList.clear();
        if (deviceLogList != null) {
            itemList.addAll(deviceLogList);
        }

        Logger.i("SendLogAdapter itemList: " + itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
        return new SendLogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SendLogViewHolder myHolder = (SendLogViewHolder) holder;
        // Shows the name from the character after the first "_20" onward: for "app_20x.log",
        // indexOf gives 3 and the text is "20x.log". With no "_20", indexOf returns -1, so the +1
        // makes it 0 and the whole name is shown.
        myHolder.tvLogFileName.setText(itemList.get(position).logFileName.substring(itemList.get(position).logFileName.indexOf("_20") + 1));

        if (itemList.get(position).isSelected) {
            myHolder.ivSelect.setBackgroundResource(R.drawable.ic_checkbox_on);
        } else {
            myHolder.ivSelect.setBackgroundResource(R.drawable.ic_checkbox_off);
        }

        // The listener keeps the bind-time position; the list is never reordered or resized here
        // and every toggle rebinds all rows, so that position stays valid.
        myHolder.lBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(position);
            }
        });

    }

    class SendLogViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLogFileName;
        private LinearLayout lBody;
        private ImageView ivSelect;

        public SendLogViewHolder(@NonNull View itemView) {
            super(itemView);

            lBody = (LinearLayout) itemView.findViewById(R.id.lBody);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvLogFileName = (TextView) itemView.findViewById(R.id.tvLogFileName);

        }
    }

    private void selectItem(int position) {
        // Toggles the flag in place on the shared LogData; notifyDataSetChanged rebinds every row
        // so each checkbox image follows its flag.
        itemList.get(position).isSelected = !itemList.get(position).isSelected;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the flagged items in adapter order, or an empty one when nothing is
     * selected.
     */
    public List<LogData> getSelectedItem() {
        List<LogData> selectedItemList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelected) {
                selectedItemList.add(itemList.get(i));
            }

        }

        return selectedItemList;

    }
}
