/*
 * Binds each PastResultsPojo to the given row layout, with the day in tvDay and the number text,
 * such as a sum screen's "5-12-23 = 40", in tvLotteryNumer.
 */
package com.veltavio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavio.Model.PastResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of past draws: each draw's date and its numbers.
 */
public class AdapterLottoResultPast extends ArrayAdapter<PastResultsPojo> {

    /**
     * The row layout inflated on every getView call.
     */
    private final int mResource;

    public AdapterLottoResultPast(Context context, int resource, ArrayList<PastResultsPojo> arrPastResult) {
        super(context, resource, arrPastResult);
        this.mResource = resource;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A new row is inflated on every call and the recycled row argument is ignored, so the
        // layout must contain both tvDay and tvLotteryNumer.
        View v = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        PastResultsPojo pojo = getItem(position);
        ((TextView) v.findViewById(R.id.tvDay)).setText(pojo.getDay());
        ((TextView) v.findViewById(R.id.tvLotteryNumer)).setText(pojo.getLotteryNumber());
        return v;
    }
}
