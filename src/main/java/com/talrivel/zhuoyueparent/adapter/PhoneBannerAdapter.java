/*
 * Supplies the rows of a vertical scrolling banner, each showing one string from the list followed
 * by "刚刚开通了VIP".
 */
package com.talrivel.zhuoyueparent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.BaseBannerAdapter;
import com.talrivel.zhuoyueparent.view.VerticalBannerView;

import java.util.List;

/**
 *  手机号Banner
 *
 */

public class PhoneBannerAdapter extends BaseBannerAdapter<String> {
    public PhoneBannerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with no parent, so the layout params on the XML root are not
        // applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_banner,null);
    }

    /**
     * Only the text changes per item; "A" shows as "A刚刚开通了VIP".
     */
    @Override
    public void setItem(View view, String item) {
        ((TextView)view.findViewById(R.id.tv_item_banner_phone)).setText(item+"刚刚开通了VIP");
    }
}
