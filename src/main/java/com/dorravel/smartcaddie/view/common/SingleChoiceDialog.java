/*
 * The fields are fixed at construction and read by both onCreate and the inner ChoiceAdapter.
 * onCreate hides an empty title, installs the adapter and scrolls to the checked row, and the
 * adapter builds and binds each row. Every row tap goes through select, which reports the row and
 * then closes. Whether images is null decides one row layout for the whole list.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.DialogSingleChoiceBinding;
import com.dorravel.smartcaddie.databinding.SingleChoiceCheckItemBinding;
import com.dorravel.smartcaddie.databinding.SingleChoiceItemBinding;

import java.util.List;

/**
 * A list of labels of which one is chosen (units, themes, map and view types, default values).
 * The row at checkedPosition shows checked (-1 checks none). A tap reports the row's position
 * to the listener, if any, and closes the dialog. With images, each label is shown with
 * the drawable at the same position (the theme picker); without, as a plain checked text row.
 */
public class SingleChoiceDialog extends AppCompatDialog {

    public interface OnSelectedItemListener {
        void onSelectedItem(int position);
    }

    private final String title;
    private final List<String> items;
    private final List<Integer> images;
    private final int checkedPosition;
    private final OnSelectedItemListener listener;

    /**
     * Text-only form: images is null, so rows use the plain checked text layout.
     */
    public SingleChoiceDialog(Context context, String title, List<String> items, int checkedPosition, OnSelectedItemListener listener) {
        this(context, title, items, null, checkedPosition, listener);
    }

    public SingleChoiceDialog(Context context, String title, List<String> items, List<Integer> images, int checkedPosition, OnSelectedItemListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.images = images;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSingleChoiceBinding binding = DialogSingleChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        if (title == null || title.length() == 0) {
            binding.lTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ChoiceAdapter());
        // Only positive positions scroll: row 0 is already at the top, and -1 (nothing checked)
        // leaves the list where it is.
        if (checkedPosition > 0) {
            binding.recyclerView.scrollToPosition(checkedPosition);
        }
    }

    /**
     * The listener is optional; the dialog closes whether or not one is set.
     */
    private void select(int position) {
        if (listener != null) {
            listener.onSelectedItem(position);
        }
        dismiss();
    }

    private class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // One layout for every row, chosen by images: plain text rows when it is null,
            // checkbox-and-image rows otherwise.
            View row = images == null
                    ? SingleChoiceItemBinding.inflate(inflater, parent, false).getRoot()
                    : SingleChoiceCheckItemBinding.inflate(inflater, parent, false).getRoot();
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; the row's views are
            // found again with bind on every onBindViewHolder.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            boolean checked = position == checkedPosition;
            if (images == null) {
                SingleChoiceItemBinding row = SingleChoiceItemBinding.bind(holder.itemView);
                row.text1.setText(items.get(position));
                row.text1.setChecked(checked);
            } else {
                SingleChoiceCheckItemBinding row = SingleChoiceCheckItemBinding.bind(holder.itemView);
                row.textView.setText(items.get(position));
                row.ivCheckbox.setImageResource(checked ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
                // A shorter image list hides the image on the remaining rows: with 3 images and 4
                // items, row 3 shows none.
                if (position < images.size()) {
                    row.ivImg.setVisibility(View.VISIBLE);
                    row.ivImg.setImageResource(images.get(position));
                } else {
                    row.ivImg.setVisibility(View.GONE);
                }
                // Only the last row has no divider: with 4 items, that is position 3.
                row.vDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            }
            // The position is read when the row is tapped, not taken from this bind, so a recycled
            // holder reports its current row.
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // A null item list shows an empty list.
            return items == null ? 0 : items.size();
        }
    }
}
