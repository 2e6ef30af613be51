/*
 * Fetches one game's frequency chart over its last draws and lists each number with its rank and
 * hit count. onCreate reads the "game_id" and "draws" extras and puts the draw count into the
 * title. Only when a connection is available does it show a progress dialog and send the request.
 * The callback hands the response to handleXMLResponce, which parses it into arrLine, inflates one
 * row per entry into mLlRankList and then dismisses the dialog. Offline, no request is made and
 * the list stays empty.
 */
package com.veltavio;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veltavio.Model.LineGraphPojo;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The numbers of the "game_id" game ranked by how often they were drawn in its last "draws" draws.
 */
public class ActivityGraphsSortRank extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    @InjectView(R.id.llRankList)
    LinearLayout mLlRankList;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    /**
     * These tags are nested in this order: each REQUEST_FREQ_CHART element holds sort_by_rank
     * elements, and those hold the number_row elements that become rows.
     */
    private static final String KEY_RESULT = "REQUEST_FREQ_CHART";
    private static final String KEY_NUMBER_ROW = "number_row";
    private static final String KEY_SORT_BY_NUMBERS = "sort_by_rank";
    /**
     * Filled only by handleXMLResponce and read right afterwards to build the rows; it is never
     * cleared.
     */
    ArrayList<LineGraphPojo> arrLine = new ArrayList<>();
    /**
     * Stays null when offline, hence the null check before dismissing it.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphs_sort_rank);
        ButterKnife.inject(this);
        String draws = getIntent().getStringExtra("draws");
        mTvTitle.setText(getResources().getString(R.string.numbers_by_rank, draws));
        mIvBack.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(this));

        if (Utils.isConnectingToInternet(this)) {
            dialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait));
            // The callback ignores exp and passes only the result string on to the parser.
            ServerConnection.sendHttpGetRequest(this, ServerConnection.LINE_GRAPH_RESULT + "&game="
                    + getIntent().getStringExtra("game_id") + "&draws=" + draws, new OnRequestComplete() {
                @Override
                public void onRequestComplete(Exception exp, String result) {
                    handleXMLResponce(result);
                }
            });
        }
    }

    private void handleXMLResponce(String result) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(result)));
            NodeList nodeList = doc.getElementsByTagName(KEY_RESULT);
            // getElementsByTagName searches all descendants, so rows come out in document order;
            // nothing is sorted here, and the order the response gives is the order shown.
            for (int i = 0; i < nodeList.getLength(); i++) {
                NodeList nlSort = ((Element) nodeList.item(i)).getElementsByTagName(KEY_SORT_BY_NUMBERS);
                for (int j = 0; j < nlSort.getLength(); j++) {
                    NodeList nlRow = ((Element) nlSort.item(j)).getElementsByTagName(KEY_NUMBER_ROW);
                    for (int k = 0; k < nlRow.getLength(); k++) {
                        Element eRow = (Element) nlRow.item(k);
                        LineGraphPojo pojo = new LineGraphPojo();
                        // rank, number and hits stay strings and are shown exactly as the response
                        // gives them.
                        pojo.rank = Utils.getValue(eRow, "rank");
                        pojo.number = Utils.getValue(eRow, "number");
                        pojo.hits = Utils.getValue(eRow, "hits");
                        arrLine.add(pojo);
                    }
                }
            }
            for (LineGraphPojo pojo : arrLine) {
                // For rank 1, number 23 and hits 14 the row reads "1.   23   drawn 14 times".
                View row = getLayoutInflater().inflate(R.layout.row_smart_picks, null);
                ((TextView) row.findViewById(R.id.tvLotteryNumer)).setText(pojo.rank + ".   " + pojo.number + "   drawn " + pojo.hits + " times");
                mLlRankList.addView(row);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
        }
        // This runs after both success and failure, so the dialog does not stay up once a response
        // has been handled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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
