/*
 * Sends one check request for the numbers and date it was given and lists the match count of each
 * returned number set. onCreate formats both for display, replaces the shared
 * ActivityTicketChecker.arrPastResult with an empty list, shows a progress dialog and sends the
 * request. handleXMLResponce appends one entry per number_set to that shared list and writes one
 * line per set into mTvMatchResult. Back from here, by the header button or the system key, goes
 * to the home screen.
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

import com.veltavio.Model.TicketSearchResultPojo;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Checks the numbers it is given (ticketNumber, dash-separated) against the draws of a game
 * (gameid) on a date (selectdate, yyyyMMdd; today when empty) and shows the numbers, the date and
 * how many numbers each draw matched.
 */
public class ActivityTicketCheckerResult extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;
    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    @InjectView(R.id.tvTicketNumber)
    TextView mTvTicketNumber;
    @InjectView(R.id.tvDate)
    TextView mTvDate;
    @InjectView(R.id.tvMatchResult)
    TextView mTvMatchResult;
    @InjectView(R.id.adView)
    LinearLayout mLlAdView;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_checker_result);
        ButterKnife.inject(this);
        mTvTitle.setText(getResources().getString(R.string.ticket_checker));
        mIvBack.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(this));

        String ticketNumber = getIntent().getStringExtra("ticketNumber");
        String selectDate = getIntent().getStringExtra("selectdate");
        // An empty selectdate means today; any other value must be eight yyyyMMdd digits for the
        // substrings below.
        if (selectDate.equals("")) {
            selectDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        }
        mTvTicketNumber.setText(ticketNumber.replace("-", " - "));
        // The date is displayed as day without a leading zero, full month name and four-digit
        // year.
        mTvDate.setText(Utils.convertDateFormat(selectDate, "yyyyMMdd", "d MMMM yyyy"));
        // Only this check's rows: the speech, scan and favourites paths do not clear the list.
        ActivityTicketChecker.arrPastResult = new ArrayList<>();

        // The request is sent here without a connectivity check.
        dialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait));
        // The date is cut by position: characters 0–3 are the year, 4–5 the month and 6–7 the day,
        // so month and day keep their leading zeros. The dash-separated numbers go as set0
        // unchanged.
        String requestURL = ServerConnection.RESULT_BY_DID_I_WIN + "game=" + getIntent().getStringExtra("gameid")
                + "&em=" + selectDate.substring(4, 6) + "&ed=" + selectDate.substring(6, 8)
                + "&ey=" + selectDate.substring(0, 4) + "&set0=" + ticketNumber;
        ServerConnection.sendHttpGetRequest(this, requestURL, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String result) {
                handleXMLResponce(result);
            }
        });
    }

    private void handleXMLResponce(String result) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            NodeList nldraw = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(result)))
                    .getElementsByTagName("number_set");
            StringBuilder matches = new StringBuilder();
            for (int K = 0; K < nldraw.getLength(); K++) {
                TicketSearchResultPojo pojo = new TicketSearchResultPojo();
                // Each number_set gives one match_result, which is stored in the shared list and
                // shown as one line through the numbers_matched string.
                pojo.setMatchResult(Utils.getValue((Element) nldraw.item(K), "match_result"));
                ActivityTicketChecker.arrPastResult.add(pojo);
                matches.append(getString(R.string.numbers_matched, pojo.getMatchResult())).append("\n");
            }
            // No number_set element means no draw on that date; otherwise the lines are joined,
            // and trim drops the last newline.
            mTvMatchResult.setText(nldraw.getLength() == 0 ? getString(R.string.no_draw_on_date) : matches.toString().trim());
        } catch (Exception e) {
            // no answer (result is null) or one that is not XML
            Toast.makeText(this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed after both success and failure.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButtonIV) {
            onBackPressed();
        }
    }

    /**
     * Going home instead of back skips the screens that led to this result.
     */
    @Override
    public void onBackPressed() {
        Utils.redirectToHome(this);
    }
}
