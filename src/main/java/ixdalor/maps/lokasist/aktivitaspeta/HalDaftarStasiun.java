/*
 * Shows the station names passed in the "daftarstasiun" extra and returns the user's choice to the
 * calling activity. Tapping a row finishes with RESULT_OK and the name under "stasiundipilih"; the
 * Up button finishes with RESULT_CANCELED. The names live in a static field that both the click
 * listener and DaftarStAdapter read, so onCreate must fill it before the adapter is built.
 */
package ixdalor.maps.lokasist.aktivitaspeta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.ViewHolder;

import java.util.ArrayList;

public class HalDaftarStasiun extends ActionBarActivity {

    private ActionBar aksibar;
    private Toolbar tolbars;
    private Bundle bundel = null;
    /**
     * Static, so it keeps the last instance's list; onCreate overwrites it from the extras each
     * time.
     */
    private static ArrayList<String> arraystasiun = null;
    private ListView liststasiun = null;
    private LayoutInflater inflater = null;
    private static String namastasiun = null;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setContentView(R.layout.halamandaftarst);
        tolbars = (Toolbar) findViewById(R.id.toolbar);
        if (tolbars != null)
        {
            setSupportActionBar(tolbars);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle("Daftar Stasiun");
        bundel = getIntent().getExtras();
        arraystasiun = bundel.getStringArrayList("daftarstasiun");
        liststasiun = (ListView) findViewById(R.id.listdaftarstasiun);
        liststasiun.setOnItemClickListener(listener);
        DaftarStAdapter listadapter = new DaftarStAdapter();
        liststasiun.setAdapter(listadapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean cekdipilih = false;
        super.onOptionsItemSelected(item);
        switch (item.getItemId())
        {
            case android.R.id.home:
                intent = new Intent();
                // An empty intent with RESULT_CANCELED tells the caller that no station was
                // chosen.
                setResult(RESULT_CANCELED, intent);
                finish();
                cekdipilih = true;
                break;
        }
        return cekdipilih;
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int posisi, long id) {
            // posisi indexes arraystasiun directly, which matches the rows because the adapter is
            // built over the same list.
            namastasiun = arraystasiun.get(posisi);
            intent = new Intent();
            intent.putExtra("stasiundipilih",namastasiun);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public class DaftarStAdapter extends ArrayAdapter<String>
    {
        public DaftarStAdapter()
        {
            // Built over the static arraystasiun, so onCreate must fill that field before
            // constructing this adapter.
            super(HalDaftarStasiun.this,R.layout.desainrowcarist,arraystasiun);
        }

        @Override
        public View getView(int posisi, View konvert, ViewGroup parent)
        {
            ViewHolder holder;
            // A desainrowcarist row and its ViewHolder are inflated only when nothing is recycled;
            // recycled rows reuse the holder stored in their tag.
            if (konvert==null)
            {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                konvert = inflater.inflate(R.layout.desainrowcarist, parent, false);
                holder = new ViewHolder(konvert);
                konvert.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) konvert.getTag();
            }
            holder.getTextStasiun().setText(arraystasiun.get(posisi));
            return konvert;
        }

    }
}
