/*
 * Builds the tip list rows, each showing a tip's name and description. The watch-video control
 * sends the tip's video string to any app that can view it, then records a "Tip Watch" event with
 * the push library's tracker. The read-more text opens ReadMoreActivity with the tip's name,
 * description and video string as extras.
 */
package com.veltavio.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.veltavio.Model.TipsPojo;
import com.veltavio.R;
import com.veltavio.ReadMoreActivity;

import java.util.ArrayList;

/**
 * Row adapter whose mArray is the same list given to the ArrayAdapter superclass.
 */
public class AdapterTipsResult extends ArrayAdapter<TipsPojo> {


    public int mResource;
    public ArrayList<TipsPojo> mArray;

    private Context mContext;

    public AdapterTipsResult(Context context, int resource, ArrayList<TipsPojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
        this.mContext = context;
        this.mResource = resource;
        this.mArray = arrlotteryResult;
    }

    @Override
    public View getView(int position, View row, final ViewGroup parent) {
        View v = row;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for each call, and the supplied row is not reused.
        v = li.inflate(mResource, parent, false);

        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.txtTipName = v.findViewById(R.id.tvName);
        viewHolder.txtTipDesription = v.findViewById(R.id.tvDescription);
        viewHolder.btVideo = v.findViewById(R.id.watchVideo);
        viewHolder.txtReadMore = v.findViewById(R.id.readMore);


        // A null tip leaves the row exactly as inflated, with no text and no listeners.
        final TipsPojo tip = mArray.get(position);
        if (tip != null) {
            viewHolder.txtTipName.setText(tip.getTipName());
            viewHolder.txtTipDesription.setText(tip.getTipDescription());

            viewHolder.btVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An implicit view intent, so the system chooses the handling app from the URI
                    // that is set next.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The video string is parsed as a URI and handed to any app that views it. If
                    // none can, the user is told so and the tracking event below is still sent.
                    i.setData(Uri.parse(tip.getTipVideo()));
                    try {
                        mContext.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }


                    // The event is tracked after the launch, with the package name as
                    // Location and a fixed App value.
                    PayloadBuilder builder = new PayloadBuilder();
                    builder.putAttrString("Location", mContext.getPackageName()).putAttrString("App", "Scanner");
                    MoEHelper.getInstance(mContext).trackEvent("Tip Watch", builder.build());

                }
            });

            // Read More passes all three tip fields, so the next screen can show the text and
            // video without a further lookup.
            viewHolder.txtReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //link to Read More Activity
                    Intent readTips = new Intent(mContext, ReadMoreActivity.class);
                    readTips.putExtra("tipName", tip.getTipName());
                    readTips.putExtra("tipDescription", tip.getTipDescription());
                    readTips.putExtra("tipVideo", tip.getTipVideo());
                    mContext.startActivity(readTips);


                }
            });


        }

        return v;

    }

    /**
     * Groups the row's views for a single getView call.
     */
    static class ViewHolder {
        public TextView txtTipName, txtTipDesription, txtReadMore;
        public Button btVideo;
    }
}
