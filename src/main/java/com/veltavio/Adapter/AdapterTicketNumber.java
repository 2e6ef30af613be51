/*
 * Keeps mArray as the store of every cell's text. getView shows the stored value, and a watcher
 * replaces that value, trimmed, after each edit, so the caller's own list holds what was typed.
 */
package com.veltavio.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.veltavio.R;

import java.util.ArrayList;

/**
 * One editable cell per ticket number. What is typed is written back into the list, so the screen
 * reads the numbers from it; when strBall names a ball, the last cell is the bonus ball.
 */
public class AdapterTicketNumber extends ArrayAdapter<String> {

    private final int mResource;
    private final ArrayList<String> mArray;
    private final String strBall;

    public AdapterTicketNumber(Context context, int resource, ArrayList<String> arrTicketNumber, String strBall) {
        super(context, resource, arrTicketNumber);
        this.mResource = resource;
        this.mArray = arrTicketNumber;
        this.strBall = strBall;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // The cast needs the layout's root to be an EditText. Each call inflates a new cell and
        // ignores the recycled row, so no earlier watcher stays attached.
        EditText cell = (EditText) LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        cell.setText(mArray.get(position));
        // Only the last position is marked: with six entries, position 5 gets the "Ball" hint and
        // the amber background.
        if (strBall.contains("ball") && position == mArray.size() - 1) {
            cell.setHint("Ball");
            cell.setBackgroundColor(Color.rgb(255, 224, 130));
        }
        // The watcher is added after setText, so filling the cell does not write back. Typing " 7
        // " stores "7" at this position.
        cell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mArray.set(position, s.toString().trim());
            }
        });
        return cell;
    }
}
