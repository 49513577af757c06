/*
 * Loads nine text assets, 1.txt to 9.txt, into parallel arrays and joins line i of each into one
 * nine-column row for a searchable list. onCreate builds arraylist, hands it to ListViewAdapter,
 * runs one filter pass on the box's current text, and then registers a TextWatcher that repeats
 * the pass on every edit. Matching is a case-insensitive substring test on column 6 alone, yet
 * each row on screen shows all nine columns. The adapter keeps a private full copy for searching
 * and rewrites the activity's list in place. filter also rebinds listView and updates textView, so
 * those fields and adapter must be assigned before it first runs.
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

public class Main7Activity extends Activity {

    ListView listView;
    /**
     * Slot i of linesN holds line i of the asset N.txt, for N from 1 to 9.
     */
    String[] lines1,lines2,lines3,lines4,lines5,lines6,lines7,lines8,lines9;
    /**
     * Every read loop resets and advances this one counter, so only the value from the last file
     * that opened is left after onCreate.
     */
    int id;
    /**
     * After the adapter is built, this object is also the adapter's displayed list, so its
     * contents follow each filter call.
     */
    ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();
    ListViewAdapter adapter;
    EditText editText;
    TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main7);

        // Assigned before the first filter call, which depends on listView and textView.
        listView = findViewById(R.id.listView6);
        editText = findViewById(R.id.editText6);
        textView = findViewById(R.id.textView15);

        // The last file's line count fixes the row count: line i of each of the nine files fills
        // one column of row i. A file longer than 130593 lines throws ArrayIndexOutOfBoundsException,
        // which the catches below do not handle. A shorter file leaves its trailing slots null.
        lines1 = new String[130593];
        lines2 = new String[130593];
        lines3 = new String[130593];
        lines4 = new String[130593];
        lines5 = new String[130593];
        lines6 = new String[130593];
        lines7 = new String[130593];
        lines8 = new String[130593];
        lines9 = new String[130593];
        try {
            // All nine read blocks share this shape. An asset that fails to open is reported by
            // the outer catch, and its array keeps only nulls.
            InputStream is = getAssets().open("1.txt");
            // With no charset named, the platform default is used to decode the file, which is
            // UTF-8 on Android.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line1;
            // Starting from 0 makes each file's lines land at the same indexes as every other
            // file's.
            id = 0;
            try {
                // Each pass stores one line without its terminator. The loop stops when readLine
                // returns null at end of file, so a file of 5 lines leaves id at 5.
                while ((line1 = br.readLine()) != null ) {
                    lines1[id] = line1;
                    id++;
                }
            } catch (IOException e) {
            }
            // Closing the outer reader also closes the wrapped reader and asset stream. An
            // IOException while reading ends the loop quietly in the empty catch, so the lines
            // already stored remain and close is still reached.
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("2.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line2;
            id = 0;
            try {
                while ((line2 = br.readLine()) != null ) {
                    lines2[id] = line2;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("3.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line3;
            id = 0;
            try {
                while ((line3 = br.readLine()) != null ) {
                    lines3[id] = line3;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("4.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line4;
            id = 0;
            try {
                while ((line4 = br.readLine()) != null ) {
                    lines4[id] = line4;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("5.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line5;
            id = 0;
            try {
                while ((line5 = br.readLine()) != null ) {
                    lines5[id] = line5;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("6.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line6;
            id = 0;
            try {
                while ((line6 = br.readLine()) != null ) {
                    lines6[id] = line6;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("7.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line7;
            id = 0;
            try {
                while ((line7 = br.readLine()) != null ) {
                    lines7[id] = line7;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("8.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line8;
            id = 0;
            try {
                while ((line8 = br.readLine()) != null ) {
                    lines8[id] = line8;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // If 9.txt cannot be opened, id is not reset here and keeps the count from 8.txt, so
            // that count becomes the number of rows.
            InputStream is = getAssets().open("9.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br =new BufferedReader(isr);
            String line9;
            id = 0;
            try {
                while ((line9 = br.readLine()) != null ) {
                    lines9[id] = line9;
                    id++;
                }
            } catch (IOException e) {
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Builds one row per line read; id holds the line count of the last file, 9.txt.
        for (int i = 0; i < id ; i++) {
            // Row i gathers slot i from all nine arrays. When another file is shorter than the
            // last one, its empty slots pass null, and getView displays them as the text null.
            WorldPopulation worldpopulation = new WorldPopulation(lines1[i], lines2[i], lines3[i], lines4[i], lines5[i],lines6[i],lines7[i],lines8[i],lines9[i]);
            arraylist.add(worldpopulation);
        }

        // arraylist is passed by reference, so the adapter's displayed list is this same object.
        // Because filter clears it, this field afterwards holds only the current matches.
        adapter = new ListViewAdapter(Main7Activity.this, arraylist);
        // This must follow the assignment above, because filter rebinds listView to the adapter
        // field. With an empty box the list starts empty and the count shows 0.
        adapter.filter(editText.getText().toString());

        // Registered after the first filter call, so only later changes to the box's text, whether
        // typed or set in code, reach onTextChanged.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every edit, and each call scans every row.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * One list row holding nine column strings exactly as passed in, including nulls. Because the
     * class is a non-static inner class, every instance also holds a reference to the activity.
     */
    public class WorldPopulation {

        String column1;
        String column2;
        String column3;
        String column4;
        String column5;
        String column6;
        String column7;
        String column8;
        String column9;

        public WorldPopulation(String column1, String column2,String column3,String column4,String column5,String column6,
                               String column7,String column8,String column9) {

            this.column1 = column1;
            this.column2 = column2;
            this.column3 = column3;
            this.column4 = column4;
            this.column5 = column5;
            this.column6 = column6;
            this.column7 = column7;
            this.column8 = column8;
            this.column9 = column9;
        }

        /**
         * Each getter returns its column unchanged. getView reads all nine, while filter reads
         * only getC6.
         */
        public String getC1() {
            return column1;
        }

        public String getC2() {
            return column2;
        }

        public String getC3() {
            return column3;
        }

        public String getC4() {
            return column4;
        }

        public String getC5() {
            return column5;
        }

        public String getC6() {
            return column6;
        }

        public String getC7() {
            return column7;
        }

        public String getC8() {
            return column8;
        }

        public String getC9() {
            return column9;
        }
    }

    /**
     * Holds two lists: worldpopulationlist is the rows on screen, and arraylist is a private copy
     * of every row that filter searches.
     */
    public class ListViewAdapter extends BaseAdapter {

        // Declare Variables
        Context mContext;
        LayoutInflater inflater;
        /**
         * This is the activity's own arraylist object, not a copy, so clearing or refilling it
         * here changes that field too.
         */
        private List<WorldPopulation> worldpopulationlist = null;
        private ArrayList<WorldPopulation> arraylist;

        public ListViewAdapter(Context context, List<WorldPopulation> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            // The copy must be taken here, before any filter call, because filter clears
            // worldpopulationlist, which is the caller's list.
            this.arraylist = new ArrayList<WorldPopulation>();
            this.arraylist.addAll(worldpopulationlist);
        }

        /**
         * Holds the TextViews found in a freshly inflated row. The holder is stored as the row's
         * tag, so recycled rows reuse it instead of searching again.
         */
        public class ViewHolder {
            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;
            TextView text5;
            TextView text6;
            TextView text7;
            TextView text8;
            TextView text9;
            TextView text10;
            TextView text11;
            ImageView imageView;
        }

        @Override
        public int getCount() {
            // Only the current matches are counted, so an empty query shows an empty list.
            return worldpopulationlist.size();
        }

        @Override
        public WorldPopulation getItem(int position) {
            return worldpopulationlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position among the current matches, so it can change each time filter
            // runs.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A null view means ListView has no row to recycle. The row is then inflated from
            // rew2, and its nine TextViews are looked up, with columns 7 to 9 bound to textView12,
            // textView13 and textView14. A recycled view returns its holder from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.rew2, null);
                holder.text1 = view.findViewById(R.id.textView);
                holder.text2 = view.findViewById(R.id.textView2);
                holder.text3 = view.findViewById(R.id.textView3);
                holder.text4 = view.findViewById(R.id.textView4);
                holder.text5 = view.findViewById(R.id.textView5);
                holder.text6 = view.findViewById(R.id.textView6);
                holder.text7 = view.findViewById(R.id.textView12);
                holder.text8 = view.findViewById(R.id.textView13);
                holder.text9 = view.findViewById(R.id.textView14);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each line puts a fixed label in front of one column and fetches the same row again
            // from the displayed list.
            holder.text1.setText("المحافظة : " +worldpopulationlist.get(position).getC1());
            holder.text2.setText("المديرية : " +worldpopulationlist.get(position).getC2());
            holder.text3.setText("العزلة : " +worldpopulationlist.get(position).getC3());
            holder.text4.setText("الحي : " +worldpopulationlist.get(position).getC4());
            holder.text5.setText("القرية : " +worldpopulationlist.get(position).getC5());
            holder.text6.setText("الحارة : " +worldpopulationlist.get(position).getC6());
            // Columns 7 to 9 are shown here but never searched by filter.
            holder.text7.setText("الذكور : " +worldpopulationlist.get(position).getC7());
            holder.text8.setText("الاناث : " +worldpopulationlist.get(position).getC8());
            holder.text9.setText("السكان : " +worldpopulationlist.get(position).getC9());
            return view;
        }

        public void filter(String charText) {
            // The query and column 6 are lowered with the same default locale, so matching ignores
            // case: a query of Qr becomes qr and matches a column of AQRB, lowered to aqrb.
            charText = charText.toLowerCase(Locale.getDefault());
            // This clears the activity's arraylist as well, leaving the full set of rows only in
            // the adapter's private copy.
            worldpopulationlist.clear();

            // An empty query never enters the loop, so it leaves the list empty instead of listing
            // all rows.
            if (charText.length() == 0) {
                worldpopulationlist.clear();
            } else {
                // Walking the full copy keeps matches in file order and lets every query search
                // all rows, not just the previous results.
                for (WorldPopulation wp: arraylist) {
                    // This is a substring match on column 6 only. Column 6 is dereferenced for
                    // every row, so 6.txt must supply a line for each line of 9.txt.
                    if (wp.getC6().toLowerCase(Locale.getDefault()).contains(charText)) {
                        worldpopulationlist.add(wp);
                    }
                }
            }

            // After the change is signalled, setAdapter binds listView to the outer adapter field.
            // That field is already set when onCreate makes the first call.
            notifyDataSetChanged();
            listView.setAdapter(adapter);
            // The label ends with the number of matches, so a query that matches two rows shows 2.
            textView.setText("عدد النتائج  :   " + worldpopulationlist.size());
        }
    }
}
