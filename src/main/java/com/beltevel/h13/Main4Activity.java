/*
 * Shows a searchable list of address rows loaded from six text assets, matching the typed text
 * against each row's neighborhood field. onCreate reads 1.txt to 6.txt line by line into six
 * parallel arrays. It then joins line i of every file into one WorldPopulation row and hands the
 * row list to ListViewAdapter. The adapter keeps a private copy of all rows and displays the
 * activity's own list. On every text change, filter empties that list, refills it with matches
 * from the copy and updates the result-count label.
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

public class Main4Activity extends Activity {

    /**
     * The single adapter instance; filter reads this outer field when it attaches itself to
     * listView again.
     */
    ListViewAdapter adapter;
    ListView listView;
    EditText editText;
    TextView textView;
    /**
     * The six column arrays are parallel: slot i of column1 through column6 holds line i of 1.txt
     * through 6.txt, and together those slots form row i.
     */
    String[] column1;
    String[] column2;
    String[] column3;
    String[] column4;
    String[] column5;
    String[] column6;
    /**
     * One counter shared by all six read loops. Each loop resets it to 0 after its file opens and
     * leaves it at that file's line count.
     */
    int id;
    /**
     * Holds every row at first. Once the adapter is built, filter clears this same list and
     * refills it with the matches.
     */
    ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        listView = findViewById(R.id.listView3);
        editText = findViewById(R.id.editText3);
        textView = findViewById(R.id.textView9);


        // Each array has a fixed 130593 slots. A file's line i lands in slot i, and slots past
        // that file's last line stay null.
        column1 = new String[130593];
        column2 = new String[130593];
        column3 = new String[130593];
        column4 = new String[130593];
        column5 = new String[130593];
        column6 = new String[130593];

        try {
            // open throws IOException when the asset cannot be opened; the outer catch prints the
            // trace and this column stays all null.
            InputStream is = getAssets().open("1.txt");
            // An InputStreamReader with no charset decodes with the platform default, which is
            // UTF-8 on Android.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            // The reset happens only after the open succeeds, so a failed open leaves id at the
            // previous file's count.
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column1[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            InputStream is = getAssets().open("2.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column2[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            InputStream is = getAssets().open("3.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column3[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("4.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column4[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            InputStream is = getAssets().open("5.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column5[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            InputStream is = getAssets().open("6.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            id=0;
            try {
                while ((line = br.readLine()) != null) {
                    column6[id]=line;
                    id++;
                }
            } catch (IOException ignored) {
                // read errors keep the lines read so far
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One row is built for each line read; id holds the line count of the last file, 6.txt.
        for (int i = 0; i < id; i++) {
            // Row i takes slot i from every column, so a column read from a shorter file
            // contributes null at that index.
            WorldPopulation wp = new WorldPopulation(column1[i],column2[i],column3[i],column4[i],column5[i],column6[i]);
            arraylist.add(wp);
        }

        // The adapter field must be assigned before the first filter call, because filter
        // attaches that outer field to the list view.
        adapter = new ListViewAdapter(this, arraylist);
        // The first filter uses the field's starting text. An empty field leaves the shown list
        // empty and the count at 0, so rows appear only after the user types.
        adapter.filter(editText.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, not just the inserted characters, so each call
                // searches the full copy from scratch.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One row of the six files. A field is null when its file had fewer lines than 6.txt.
     */
    public class WorldPopulation {
        String governorate,directorate,subdistrict,neighborhood,village,alley;
        public WorldPopulation(String governorate, String directorate, String subdistrict, String neighborhood, String village, String alley) {
            this.governorate = governorate;
            this.directorate = directorate;
            this.subdistrict = subdistrict;
            this.neighborhood = neighborhood;
            this.village = village;
            this.alley = alley;
        }
        public String getGovernorate() {return this.governorate;}
        public String getDirectorate() {return this.directorate;}
        public String getSubdistrict() {return this.subdistrict;}
        public String getNeighborhood() {
            return this.neighborhood;
        }
        public String getVillage() {
            return this.village;
        }
        public String getAlley() {
            return this.alley;
        }
    }

    /**
     * worldpopulationlist is the displayed list and is the same object as the activity's
     * arraylist. This class's own arraylist is a full copy taken at construction, and filter
     * searches that copy.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater inflater;
        private List<WorldPopulation> worldpopulationlist = null;
        private ArrayList<WorldPopulation> arraylist;

        public ListViewAdapter(Context context, List<WorldPopulation> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            // The copy is taken before any filter call. filter clears the displayed list, so
            // without this copy there would be nothing left to search.
            this.arraylist = new ArrayList<WorldPopulation>();
            this.arraylist.addAll(worldpopulationlist);
        }
        /**
         * Caches the row's TextViews in its tag so that a recycled row view skips the findViewById
         * lookups.
         */
        public class ViewHolder {
            TextView text1,text2,text3,text4,text5,text6;
            ImageView imageView;
        }

        @Override
        public int getCount() {return worldpopulationlist.size();}

        @Override
        public WorldPopulation getItem(int position) {return worldpopulationlist.get(position);}

        /**
         * The id is the position in the current filtered list, so the same row can get a different
         * id after a new query.
         */
        @Override
        public long getItemId(int position) {return position;}

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A null view means there is no recycled row to reuse; otherwise the holder stored
            // with setTag below is fetched back.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.rew, null);
                // Locate the TextViews in rew.xml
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
            // Set the results into TextViews
            holder.text1.setText("المحافظة : " + (worldpopulationlist.get(position).getGovernorate()));
            holder.text2.setText("المديرية : " + (worldpopulationlist.get(position).getDirectorate()));
            holder.text3.setText("العزلة : " + (worldpopulationlist.get(position).getSubdistrict()));
            holder.text4.setText("الحي : " + (worldpopulationlist.get(position).getNeighborhood()));
            holder.text5.setText("القرية : " + (worldpopulationlist.get(position).getVillage()));
            holder.text6.setText("الحارة : " + (worldpopulationlist.get(position).getAlley()));
            return view;
        }
        /**
         * Does a case-insensitive substring match on the neighborhood field. For example, "TOWN"
         * becomes "town", which matches "Old Town" (lowercased to "old town") but not "Harbor".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // Cleared first so rows from the previous query never remain. An empty query therefore
            // shows no rows rather than all of them.
            worldpopulationlist.clear();
            if (charText.length() == 0) {
                worldpopulationlist.clear();
            } else {
                // Walks the private full copy in file order, so matches keep the order of the
                // lines in the files.
                for (WorldPopulation wp : arraylist) {
                    if (wp.getNeighborhood().toLowerCase(Locale.getDefault()).contains(charText)) {
                        worldpopulationlist.add(wp);
                    }
                }
            }
            // Tells the list view that the count and contents behind it changed.
            notifyDataSetChanged();
            // Uses the activity's adapter field, which refers to this same object.
            listView.setAdapter(adapter);
            // The label shows the number of matches; for example, three matching rows make the
            // text end in 3.
            textView.setText("عدد النتائج  :   "+worldpopulationlist.size());
        }
    }
}
