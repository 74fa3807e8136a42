/*
 * List adapter for the purchase management screen. The constructor keeps only purchases that are
 * non-null, marked successful and not past their end date at construction time. When any remain,
 * it appends one synthetic row of view type 2. Rows of type 1 become purchase cards with a
 * product-specific header background, formatted price and date range. Every other type becomes a
 * subscription-management row whose button opens the cancellation-reason screen. The list is fixed
 * once built, so fresh data needs a new adapter.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentManageAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = PaymentManageAdapter.class.getSimpleName();

    private Context context;

    private List<PurchaseResponse> itemList = new ArrayList<>();

    private String lang = "";

    private String[] arrOldSkuId = new String[] {"smartcaddie_1month_in", "smartcaddie_1year_in", "smartcaddie_2year_in", "smartcaddie_3year_in", "1month_smartcaddie_sub", "1year_smartcaddie_sub"};
    private String[] arrSkuId = new String[] {"3year_smartcaddie_pass", "1year_smartcaddie_sub", "1month_smartcaddie_sub"};

    public PaymentManageAdapter(Context context, List<PurchaseResponse> _itemList) {
        try {
            this.context = context;

            itemList.clear();

            // A null or empty input leaves itemList empty, so getItemCount returns 0 and the
            // caller can show its empty state.
            if (_itemList != null && !_itemList.isEmpty()) {
                Logger.i(TAG, "PaymentManageAdapter _itemList size: " + _itemList.size());
                // One timestamp is taken so that every item is judged against the same instant.
                long currentTime = System.currentTimeMillis();
                for (PurchaseResponse item : _itemList) {
                    // 구독관리 항목(viewType 2)은 제외
                    if (item != null && item.viewType != 2) {
                        // With three successful purchases of which one has ended, two cards are
                        // kept; unsuccessful items are dropped whatever their dates.
                        if (item.isSuccess() && !item.isOverDate(currentTime)) {
                            itemList.add(item);
                            Logger.i(TAG, "PaymentManageAdapter itemList add: " + item);
                        }
                    }
                }

                // The management row is added once, at the end, and only when a purchase card
                // exists, so a list whose items were all filtered out stays empty instead of
                // showing a lone button. Incoming type 2 items are dropped above, so this is the
                // only such row.
                if (!itemList.isEmpty()) {
                    PurchaseResponse subscribe = new PurchaseResponse();
                    subscribe.viewType = 2;
                    itemList.add(subscribe);
                    Logger.i(TAG, "PaymentManageAdapter itemList add: " + subscribe);
                }
            }

            // 언어설정
            lang = Utils.getLanguage(context);

            Logger.i(TAG, "PaymentManageAdapter itemList size: " + itemList.size());
            Logger.i(TAG, "PaymentManageAdapter itemList: " + itemList);

            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(TAG, "PaymentManageAdapter exception", e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets a purchase card; any other type, including 2 and values such as 0 on kept
        // items, gets the subscription-management layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_manage, parent, false);
            return new PurchaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_manage, parent, false);
            return new SubscribeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This branch must match the split in onCreateViewHolder, since each cast assumes the
        // holder created for that view type.
        if (itemList.get(position).viewType == 1) {
            ((PurchaseViewHolder) holder).rLayoutTop.setBackgroundResource(getTopBg(itemList.get(position).productCode));
            ((PurchaseViewHolder) holder).tvTitle.setText(itemList.get(position).getProductNameStr());
            ((PurchaseViewHolder) holder).tvPaymentPrice.setText(getPaymentPrice(itemList.get(position).payPrice));

            String startDate = itemList.get(position).getStartDateStr();
            ((PurchaseViewHolder) holder).tvPurchaseDate.setText(startDate);

            // The end-date view shows the whole period, so a start of S and an end of E reads "S ~
            // E", while the purchase-date view shows S alone.
            String endDate = itemList.get(position).getEndDateStr();
            ((PurchaseViewHolder) holder).tvEndDate.setText(startDate + " ~ " + endDate);
        } else {
            ((SubscribeViewHolder) holder).btnSubscribeManage.setOnClickListener(view -> ReasonCancellationFragment.moveReasonCancellation(context, "PURCHASE"));
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The first two current SKUs map to their own product strings; every other code, including the
     * old SKUs, falls through to payment_purchase_product03.
     */
    private String convertProductName(String productName) {
        if (productName.equals(arrSkuId[0])) {
            return context.getString(R.string.payment_purchase_product01);
        } else if (productName.equals(arrSkuId[1])) {
            return context.getString(R.string.payment_purchase_product02);
        } else {
            return context.getString(R.string.payment_purchase_product03);
        }
    }
    /**
     * Formats epoch milliseconds as year.month.day in the device's default time zone.
     */
    private String getMilisecondToDate(Long _timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String formatted = sdf.format(new Date(_timeStamp));
        return formatted;
    }

    /**
     * Checks run in order and the first match wins. "1year_smartcaddie_sub" and
     * "1month_smartcaddie_sub" appear in both arrays, so the first takes the arrSkuId[1]
     * background and the second the arrOldSkuId[4] one, because arrSkuId[2] is never compared.
     * Unknown codes get the fallback drawable.
     */
    private int getTopBg(String productCode) {
        if(productCode.equals(arrSkuId[0])) {
            return R.drawable.bg_popup_round_top_7591ff;
        } else if(productCode.equals(arrSkuId[1])) {
            return R.drawable.bg_popup_round_top_23cbde;
        } else if(productCode.equals(arrOldSkuId[0])) {
            return R.drawable.bg_popup_round_top_8bde6f;
        } else if(productCode.equals(arrOldSkuId[1])) {
            return R.drawable.bg_popup_round_top_ae5eeb;
        } else if(productCode.equals(arrOldSkuId[2])) {
            return R.drawable.bg_popup_round_top_edbf56;
        } else if(productCode.equals(arrOldSkuId[3])) {
            return R.drawable.bg_popup_round_top_f17ed2;
        } else if(productCode.equals(arrOldSkuId[4])) {
            return R.drawable.bg_popup_round_top_2196f3;
        } else if(productCode.equals(arrOldSkuId[5])) {
            return R.drawable.bg_popup_round_top_494a5c;
        }
        return R.drawable.bg_popup_round_top_40d9a1;
    }

    /**
     * Groups digits in threes using the default locale's separator, so 12000 becomes "12,000" in
     * an English locale.
     */
    private String getPaymentPrice(int payPrice) {
        DecimalFormat decimalFormat  = new DecimalFormat("###,###");
        return decimalFormat.format(payPrice);
    }

    /**
     * Views of one purchase card; tvPurchaseDate is bound to the layout's tvStartDate view.
     */
    class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDim;
        private RelativeLayout rLayoutTop;
        private TextView tvTitle;
        private TextView tvValidityTitle;

        private TextView tvPaymentPrice;

        private TextView tvPurchaseDate;

        private TextView tvEndDate;

        public PurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rLayoutTop = itemView.findViewById(R.id.rLayoutTop);

            tvTitle = itemView.findViewById(R.id.tvTitle);

            tvPaymentPrice = itemView.findViewById(R.id.tvPaymentPrice);

            tvPurchaseDate = itemView.findViewById(R.id.tvStartDate);

            tvEndDate = itemView.findViewById(R.id.tvEndDate);
        }
    }

    /**
     * Holds the single button of the subscription-management row.
     */
    class SubscribeViewHolder extends RecyclerView.ViewHolder {
        private TextView btnSubscribeManage;

        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);
            btnSubscribeManage = itemView.findViewById(R.id.btnSubscribeManage);
        }
    }
}
