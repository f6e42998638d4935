/*
 * Shows a list of place names supplied by the caller and returns the tapped name to the hosting
 * CityListActivity. The type flag picks the reply. With 0 the name and its index are sent with
 * RESULT_PROVINCE, and with any other value only the name is sent, with RESULT_CITY.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.CityListActivity;
import net.ralnorex.yjsp2p.model.ActivityResultCode;

public class CityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is stored by reference, so later changes to it show up once the view
     * redraws.
     */
    private ArrayList<String> citys;
    /**
     * 0 selects province mode, and any other value selects city mode.
     */
    private int type;


    public CityListAdapter(Context context, ArrayList<String> citys, int type) {
        this.context = context;
        this.citys = citys;
        this.type = type;
    }

    @Override
    public int getCount() {
        return citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Like the bank picker, this inflates a fresh row on every call instead of reusing
        // convertView.
        View view = View.inflate(context, R.layout.item_city_list, null);

        final TextView city = (TextView) view.findViewById(R.id.textview_city);
        city.setText(citys.get(position));

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast requires the context to be a CityListActivity.
                CityListActivity activity = (CityListActivity) context;
                Intent data = new Intent();
                data.putExtra("city", citys.get(position));

                // This starting value is overwritten in both branches below.
                int code = ActivityResultCode.RESULT_PROVINCE;
                if (type == 0) {
                    // The index is sent only in province mode, so tapping the third row sends 2
                    // along with its name.
                    data.putExtra("position", position);
                    code = ActivityResultCode.RESULT_PROVINCE;
                } else {
                    code = ActivityResultCode.RESULT_CITY;
                }
                activity.setResult(code, data);
                activity.finish();
            }
        });
        return view;
    }

}
