/*
 * Loads a game's most recent draws up to today and lists each draw's numbers with their sum, plus
 * the lowest, highest and average sum. onCreate builds the request from the "game_id" and "draws"
 * extras and today's date, but only when a connection is available, and shows a cancelable
 * progress dialog. handleXMLResponce dismisses the dialog and adds up each draw's dash-separated
 * numbers, keeping a running minimum, maximum and total. It then binds the rows to the list
 * through AdapterLottoResultPast. The three summary fields are filled only when at least one draw
 * was read.
 */
package com.veltavio;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veltavio.Adapter.AdapterLottoResultPast;
import com.veltavio.Model.PastResultsPojo;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The last draws of a game, each with the sum of its numbers, and the lowest, highest and average sum.
 */
public class ActivityResultSums extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    @InjectView(R.id.lowestSum)
    TextView lowestSum;

    @InjectView(R.id.highestSum)
    TextView highestSum;

    @InjectView(R.id.averageSum)
    TextView averageSum;

    @InjectView(R.id.lvPastResult)
    ListView mLvPastResult;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sums);
        ButterKnife.inject(this);
        mIvBack.setOnClickListener(this);
        mTvTitle.setText(getIntent().getStringExtra("game_name") + " Sum Patterns");
        mLlAdView.addView(Utils.getAdView(this));

        if (Utils.isConnectingToInternet(this)) {
            dialog = ProgressDialog.show(this, null, getResources().getString(R.string.msg_please_wait));
            // Back dismisses the dialog without stopping the request, and the response is still
            // handled when it arrives.
            dialog.setCancelable(true);
            Calendar c = Calendar.getInstance();
            // The end date is today's month, day and year; Calendar.MONTH counts from 0, hence the
            // +1.
            String requestUrl = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + getIntent().getStringExtra("game_id")
                    + "&em=" + (c.get(Calendar.MONTH) + 1) + "&ed=" + c.get(Calendar.DAY_OF_MONTH) + "&ey=" + c.get(Calendar.YEAR)
                    + "&draws=" + getIntent().getStringExtra("draws");
            ServerConnection.sendHttpGetRequest(this, requestUrl, new OnRequestComplete() {
                @Override
                public void onRequestComplete(Exception exp, String resp) {
                    handleXMLResponce(resp);
                }
            });
        }
    }

    private void handleXMLResponce(String resp) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ArrayList<PastResultsPojo> arrPastResult = new ArrayList<>();
        // lowest starts at Integer.MAX_VALUE so the first sum replaces it. These starting values
        // are never displayed, because the summary fields are set only when a row was added.
        int lowest = Integer.MAX_VALUE, highest = 0, total = 0;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // the response comes from the network, so entity references are not expanded
            dbf.setExpandEntityReferences(false);
            NodeList nldraw = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(resp))).getElementsByTagName("draw");
            for (int K = 0; K < nldraw.getLength(); K++) {
                Element edraw = (Element) nldraw.item(K);
                String strResult = Utils.getValue(edraw, "drawing_results");
                int sum = 0;
                // Example: "5-12-23" sums to 40 and is listed as "5-12-23 = 40". A part that is
                // not a plain integer throws NumberFormatException and ends the loop; draws read
                // before it keep their rows and still count in the totals.
                for (String s : strResult.split("-")) {
                    sum += Integer.parseInt(s);
                }
                lowest = Math.min(lowest, sum);
                highest = Math.max(highest, sum);
                total += sum;
                PastResultsPojo pojo = new PastResultsPojo();
                pojo.setDay(Utils.getValue(edraw, "draw_date"));
                pojo.setLotteryNumber(strResult + " = " + sum);
                arrPastResult.add(pojo);
            }
        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e));
        }
        // Empty covers a null or non-XML response, a reply with no draw elements, and a failure on
        // the first draw.
        if (arrPastResult.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        } else {
            lowestSum.setText(String.valueOf(lowest));
            highestSum.setText(String.valueOf(highest));
            // "#.#" keeps at most one decimal: sums 40, 41 and 41 give 122 / 3 = 40.67, shown as
            // "40.7", and a whole average such as 42.0 shows as "42".
            averageSum.setText(new DecimalFormat("#.#").format((double) total / arrPastResult.size()));
        }
        // The adapter is set even when the list is empty, so the list shows no rows.
        mLvPastResult.setAdapter(new AdapterLottoResultPast(this, R.layout.row_past_result, arrPastResult));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }
}
