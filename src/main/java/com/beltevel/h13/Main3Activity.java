/*
 * Loads six line-based text assets into parallel arrays, joins line i of each into one record, and
 * lists the records whose subdistrict contains the typed text. onCreate reads 1.txt to 6.txt in
 * order, one array per file, then builds the record list and passes it to the adapter. The adapter
 * uses the activity's list as what it shows and keeps its own copy of every record. Each text
 * change calls filter, which refills the shown list from that copy, attaches the adapter to
 * listView again and updates the count in textView.
 */
package com.beltevel.h13;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Main3Activity extends Activity {

    /**
     * Must be assigned before the first filter call, because filter passes this field to
     * listView.setAdapter.
     */
    ListViewAdapter adapter;
    EditText editText;
    /**
     * Found by its id in activity_main3; filter sets the adapter on it each time.
     */
    ListView listView ;
    /**
     * Label that filter fills with the number of matches.
     */
    TextView textView ;
    /**
     * Line counter reused by every read loop and reset before each file. When onCreate finishes it
     * holds the line count of the last asset that opened.
     */
    int id ;
    /**
     * The adapter shows this very list, so filter empties and refills it in place.
     */
    ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();
    /**
     * Parallel arrays: position i in each holds line i of its asset. Positions beyond a file's
     * length remain null.
     */
    String[] governorates;
    String[] districts;
    String[] subdistricts;
    String[] quarters;
    String[] villages;
    String[] alleys;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        listView = findViewById(R.id.listView2);
        editText = findViewById(R.id.editText2);
        textView = findViewById(R.id.textView8);
        // Fixed capacity of 130593 lines per asset. A longer file would write past the end, and
        // that exception is not caught by the IOException handlers.
        governorates = new String[130593];
        districts = new String[130593];
        subdistricts = new String[130593];
        quarters = new String[130593];
        villages = new String[130593];
        alleys = new String[130593];


        String mLine;
        BufferedReader reader = null;
        try {

            // InputStreamReader without a charset uses the platform default. On a failed open,
            // reader becomes null and this file is skipped.
            InputStream inputStream = getAssets().open("1.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            // Stores each line in order. A read error ends the loop quietly, and the lines read up
            // to then stay in the array.
            while ((mLine = reader.readLine()) != null) {
                governorates[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }

        // Reassigning reader here means a failed open leaves null, not the reader already closed
        // after 1.txt.
        try {
            InputStream inputStream = getAssets().open("2.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            while ((mLine = reader.readLine()) != null) {
                districts[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }

        // 3.txt fills subdistricts, the field filter matches against.
        try {
            InputStream inputStream = getAssets().open("3.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            while ((mLine = reader.readLine()) != null) {
                subdistricts[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }
        // Same pattern: 4.txt into quarters.
        try {
            InputStream inputStream = getAssets().open("4.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            while ((mLine = reader.readLine()) != null) {
                quarters[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }
        // Same pattern: 5.txt into villages.
        try {
            InputStream inputStream = getAssets().open("5.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            while ((mLine = reader.readLine()) != null) {
                villages[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }
        // Read last, so its length sets how many records exist. If it cannot open, id stays at the
        // count of the latest earlier file that opened.
        try {
            InputStream inputStream = getAssets().open("6.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            reader = null;
        }
        if (reader != null) {
        try {
            id=0;
            while ((mLine = reader.readLine()) != null) {
                alleys[id] = mLine;
                id ++;
            }
            reader.close();
        } catch (IOException e) {

        }
        }

        // Builds one record per line read; id holds the line count of the last file, 6.txt.
        for (int i = 0; i < id; i++) {
            // Example: with 5 lines in 6.txt and 4 in 3.txt, the fifth record has a null
            // subdistrict. Lines beyond the length of 6.txt in other files are ignored.
            WorldPopulation wp = new WorldPopulation(governorates[i],districts[i],subdistricts[i],quarters[i],villages[i],alleys[i]);
            arraylist.add(wp);
        }
        adapter = new ListViewAdapter(this, arraylist);


        // The first call applies the starting text, attaches the adapter and writes the count
        // before the user types.
        adapter.filter(editText.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every edit filters the full copy again, so the work per keystroke is
                // proportional to the record count.
                adapter.filter(s.toString());
            }
        });
    }


    /**
     * One record made from the same line of each asset. A field is null if its file ran out of
     * lines first.
     */
    public class WorldPopulation {

        String governorate;
        String district;
        String subdistrict;
        String quarter;
        String village;
        String alley;





        public WorldPopulation(String governorate, String district, String subdistrict, String quarter, String village, String alley){
            this.governorate = governorate;
            this.district = district;
            this.subdistrict = subdistrict;
            this.quarter = quarter;
            this.village = village;
            this.alley = alley;
        }

        public String getGovernorate() {
            return this.governorate;
        }
        public String getDistrict() {
            return this.district;
        }
        public String getSubdistrict() {
            return this.subdistrict;
        }
        public String getQuarter() {
            return this.quarter;
        }
        public String getVillage() {
            return this.village;
        }
        public String getAlley() {
            return this.alley;
        }

    }

    /**
     * worldpopulationlist is the list on screen, shared with the activity. The adapter's arraylist
     * hides the activity field of that name and holds the complete set.
     */
    public class ListViewAdapter extends BaseAdapter {


        Context mContext;
        LayoutInflater inflater;
        private List<WorldPopulation> worldpopulationlist = null;
        private ArrayList<WorldPopulation> arraylist;

        public ListViewAdapter(Context context,
                               List<WorldPopulation> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<WorldPopulation>();
            // The copy is taken before any filter runs, so it keeps every record and filter can
            // rebuild the visible list from it after clearing.
            this.arraylist.addAll(worldpopulationlist);
        }

        @Override
        public int getCount() {
            // Reports the size of the shown list, which changes with each filter.
            return worldpopulationlist.size();
        }

        @Override
        public WorldPopulation getItem(int position) {
            return worldpopulationlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position in the current filtered list as the id, so ids are not stable
            // across filters.
            return position;
        }

        public class ViewHolder {

            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;
            TextView text5;
            TextView text6;
            ImageView imageView;

        }

        /**
         * Reuses rows through a ViewHolder kept in the view's tag, so the findViewById lookups run
         * only when a row is first inflated.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.rew, null);

                holder.text1 = view.findViewById(R.id.textView);
                holder.text2 = view.findViewById(R.id.textView2);
                holder.text3 = view.findViewById(R.id.textView3);
                holder.text4 = view.findViewById(R.id.textView4);
                holder.text5 = view.findViewById(R.id.textView5);
                holder.text6 = view.findViewById(R.id.textView6);


                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every line shows a fixed label followed by the field. String concatenation turns a
            // null field into the text null.
            holder.text1.setText("المحافظة : " + worldpopulationlist.get(position).getGovernorate());
            holder.text2.setText("المديرية : " + worldpopulationlist.get(position).getDistrict());
            holder.text3.setText("العزلة : " + worldpopulationlist.get(position).getSubdistrict());
            holder.text4.setText("الحي : " + worldpopulationlist.get(position).getQuarter());
            holder.text5.setText("القرية : " + worldpopulationlist.get(position).getVillage());
            holder.text6.setText("الحارة : " + worldpopulationlist.get(position).getAlley());

            return view;
        }

        // Keeps only rows whose subdistrict contains the text; empty text shows nothing.
        public void filter(String charText) {
            // Lowercasing with the default locale on both sides makes the match case-insensitive;
            // typing Ab matches a subdistrict containing ab.
            charText = charText.toLowerCase(Locale.getDefault());
            // The shown list is emptied first and then refilled only with matches from the full
            // copy.
            worldpopulationlist.clear();

            if (charText.length() == 0) {
                worldpopulationlist.clear();
            } else {
                for (WorldPopulation wp : arraylist) {
                    // Every subdistrict must be non-null once the text is non-empty. This holds
                    // only when 3.txt has a line for each line of 6.txt.
                    if (wp.getSubdistrict().toLowerCase(Locale.getDefault()).contains(charText)) {
                        worldpopulationlist.add(wp);
                    }
                }

            }
            // Notifies the list of the change, then sets the same adapter on listView again.
            notifyDataSetChanged();
            listView.setAdapter(adapter);
            // Writes the current match count; empty text gives zero.
            textView.setText("عدد النتائج  :   "+ worldpopulationlist.size());

        }

    }

}
