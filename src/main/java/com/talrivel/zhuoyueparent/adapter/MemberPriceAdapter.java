/*
 * Shows membership price options in a RecyclerView with single selection. selectionPosition holds
 * the chosen index. Tapping a row stores that row's position, redraws every row so exactly the new
 * one is highlighted, then reports the position to the optional listener. Callers can read the
 * current choice through getSelectionPostion, which returns 0 before any tap, so the first option
 * counts as selected from the start.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.MemberPower;

import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.MemberPriceViewHolder> {

    Context context;
    List<MemberPower> data;
    /**
     * The selected index starts at 0, so the first row is highlighted on first display, and 0 is
     * returned even if the list is empty.
     */
    private int selectionPosition = 0;

    public MemberPriceAdapter(Context context, List<MemberPower> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MemberPriceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MemberPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memberadd_price, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberPriceViewHolder myViewHolder, final int i) {
        // A position at or past data.size() leaves the holder unbound instead of throwing.
        if(myViewHolder!=null && data!=null && i< data.size()){
            MemberPower p = data.get(i);
            // Both branches set the background and both text colours, so a recycled row always
            // drops a highlight it had before.
            if(selectionPosition==i){
                myViewHolder.llMemberadd.setBackgroundResource(R.drawable.bg_nightgreen_stroke_green);
                myViewHolder.tvDisPrice.setTextColor(context.getResources().getColor(R.color.main_text_red));
                myViewHolder.tvRmb.setTextColor(context.getResources().getColor(R.color.main_text_red));
            }else{
                myViewHolder.llMemberadd.setBackgroundResource(R.drawable.bg_white_stroke_gray);
                myViewHolder.tvDisPrice.setTextColor(context.getResources().getColor(R.color.main_text_black));
                myViewHolder.tvRmb.setTextColor(context.getResources().getColor(R.color.main_text_black));
            }
            myViewHolder.tvDisPrice.setText(""+p.getDiscountPrice());
            myViewHolder.tvPrice.setText("原价 ¥"+p.getMemberPrice());
            // Unit code 1 means days, 2 months and 3 years. Any other code leaves the unit empty,
            // so memberEffective 12 with code 2 shows 12个月, while with code 5 it shows just 12.
            String unit = "";
            if(p.getMemberUnit()==1){
                unit="天";
            }else if(p.getMemberUnit()==2){
                unit="个月";
            }else if(p.getMemberUnit()==3){
                unit="年";
            }
            myViewHolder.tvTimelength.setText(p.getMemberEffective()+unit);
            myViewHolder.llMemberadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row, which clears the old highlight and
                    // paints the new one. The listener is called after that with the bound
                    // position i.
                    selectionPosition = i;
                    notifyDataSetChanged();
                    if(onItemClickListener!=null){
                        onItemClickListener.onClick(i);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data==null? 0:data.size();
    }

    class MemberPriceViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llMemberadd;
        private final TextView tvPrice;
        private final TextView tvDisPrice;
        private final TextView tvTimelength;
        private final TextView tvRmb;

        public MemberPriceViewHolder(View itemView) {
            super(itemView);
            tvPrice=(TextView)itemView.findViewById(R.id.tv_item_memberadd_price);
            tvDisPrice=(TextView)itemView.findViewById(R.id.tv_item_memberadd_disprice);
            tvTimelength=(TextView)itemView.findViewById(R.id.tv_item_memberadd_timelength);
            tvRmb=(TextView)itemView.findViewById(R.id.tv_item_memberadd_rmb);
            llMemberadd=(LinearLayout) itemView.findViewById(R.id.ll_item_memberadd);
        }
    }

    /**
     * This listener is optional. When it is null, a tap only changes the selection.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int p);
    }

    public int getSelectionPostion() {return selectionPosition;}
}
