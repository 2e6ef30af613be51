package com.veltavio.Adapter;

import android.content.Context;

import com.veltavio.Model.PastResultsPojo;

import java.util.ArrayList;

/**
 * Rows of a pattern breakdown: each draw's date and its pattern string.
 */
public class AdapterLottoResultHigh extends AdapterLottoResultPast {

    public AdapterLottoResultHigh(Context context, int resource, ArrayList<PastResultsPojo> arrPastResult) {
        super(context, resource, arrPastResult);
    }
}
