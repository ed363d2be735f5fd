/*
 * Shows a list of locations near the user, built from a JSON string passed in the launching intent
 * and the device's current position. cekGPSInternet registers network and GPS listeners and seeds
 * the position from last-known fixes. Once a position exists, TaskSusunLokasiDekat parses the JSON
 * off the UI thread and binds the result to the list through ListLokasiDekatAdapter. Tapping a row
 * opens driving directions from the user's position to that location. Position and status values
 * live in fields, several of them static, that the listeners, the task and the navigation code all
 * read and write.
 */
package ixdalor.maps.lokasist.aktivitaspeta;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.ViewHolder;
import ixdalor.maps.lokasist.parse.ParseJSON;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class DaftarLokasiDekat extends ActionBarActivity {

    private ParseJSON parsejson;
    // response json hasil pilihan
    private String responjsonpilih;
    private ListView listdaftarstasiundekat;

    private LayoutInflater inflaterlist;
    private TextView tekslokasidekatgagal;
    private ArrayList<ParseJSON.DaftarLokasiKomp> arraydaftarlokasidekat = null;
    private Bundle bundeldata;
    private int kodejudullokasidekat;
    private ActionBar aksibar;
    private Toolbar tolbars;
    /**
     * Static, so the last coordinates outlive this activity instance and are shared with any other
     * instance; whichever provider reports last overwrites them.
     */
    private static double latitude;
    private static double longitude;
    private boolean isInternet = false, isNetworkNyala = false, isGPSNyala = false;
    /**
     * Static status strings that cekGPSInternet compares against CekGPSNet.TAG_NYALA; onDestroy
     * resets both to TAG_MATI.
     */
    private static String statusGPS = CekGPSNet.TAG_MATI, statusInternet = CekGPSNet.TAG_MATI;
    /**
     * The "lat,lng" text of the latest fix, used as the start point of the directions URL; while
     * it is null the URL omits a start point.
     */
    private static String posisipengguna = null;
    private CekGPSNet cekGpsNet = null;
    private Location location = null;
    private LocationManager locmanager = null;
    private static String kordinatpetakirim = null;
    private static String alamatURL = null;
    private Intent intentpeta = null, intentgagalmap = null;
    private LokasiListenerGPS locListenerGPS;
    private LokasiListenerNet locListenerNet;
    /**
     * The latest fix handed to the parser with the JSON; its change from null to non-null is what
     * makes a listener start the first list build.
     */
    private Location locationpengguna = null;
    // jarak tempuh dari posisi pengguna ke lokasi
    private int intvalpembulatan = 0;
    /**
     * Unrounded distance parsed by pembulatanJarak, kept in a field and overwritten for every row
     * drawn.
     */
    private double dovalbelumbulat = 0.0d;
    // MILI SEKON
    private static final long MIN_TIME_BW_UPDATES = 0;
    /**
     * With both limits at zero, requestLocationUpdates delivers every fix the provider produces,
     * with no time or distance throttling.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    /**
     * The most recently started list build; each refresh or first fix puts a new task here,
     * because an AsyncTask instance can run only once.
     */
    private TaskSusunLokasiDekat tasksusunlokasidekat;

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setContentView(R.layout.lokasiterdekat);
        munculMenuAction(this);
        tolbars = (Toolbar) findViewById(R.id.toolbar);
        if (tolbars != null)
        {
            setSupportActionBar(tolbars);
        }
        // getExtras() is used without a null check, so the launching intent must carry both extras
        // read below.
        bundeldata = getIntent().getExtras();
        // data responjson terdekat
        responjsonpilih = bundeldata.getString("jsonpilih");
        // This int is passed to setSubtitle(int), which treats it as a string resource id.
        kodejudullokasidekat = bundeldata.getInt("juduljelajahstasiun");
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setTitle(R.string.strdaftarlokdekat);
        aksibar.setSubtitle(kodejudullokasidekat);
        aksibar.setDisplayHomeAsUpEnabled(true);
        // instance parse json
        parsejson = new ParseJSON(this);
        // The list stays hidden and the failure text visible until TaskSusunLokasiDekat returns a
        // non-empty result.
        listdaftarstasiundekat = (ListView) findViewById(R.id.listdaftarstasiun);
        // sembunyikan list
        listdaftarstasiundekat.setVisibility(View.GONE);
        tekslokasidekatgagal = (TextView) findViewById(R.id.teksgagallokasidekat);
        // munculkan textview gagal
        tekslokasidekatgagal.setVisibility(View.VISIBLE);
        // Both listeners must exist before cekGPSInternet, which registers them with the
        // LocationManager.
        locListenerGPS = new LokasiListenerGPS();
        locListenerNet = new LokasiListenerNet();
        cekGPSInternet();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // The inflated menu supplies action_segarkan, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns true only for the two ids handled below; any other item reports false.
        boolean cekdipilih = false;
        super.onOptionsItemSelected(item);
        switch (item.getItemId())
        {
            case R.id.action_segarkan:
                Toast.makeText(this,R.string.teksmenyegarkanlokasi,Toast.LENGTH_SHORT).show();
                // Re-parses the same responjsonpilih against the current locationpengguna, which
                // may still be null if no fix has arrived yet.
                tasksusunlokasidekat = new TaskSusunLokasiDekat();
                tasksusunlokasidekat.execute();
                cekdipilih = true;
                break;

            case android.R.id.home:
                finish();
                cekdipilih = true;
                break;
        }
        return cekdipilih;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // matikan locationlistener selama halaman tidak tampil, dinyalakan lagi di onRestart()
        if (locmanager != null)
        {
            locmanager.removeUpdates(locListenerGPS);
            locmanager.removeUpdates(locListenerNet);
        }
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // Re-registers both listeners that onStop removed and, if locationpengguna is already set,
        // rebuilds the list at once.
        cekGPSInternet();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // matikan locationlistener
        if (locmanager != null)
        {
            locmanager.removeUpdates(locListenerGPS);
            locmanager.removeUpdates(locListenerNet);
        }
        // Resets the static status strings so a later instance does not start from this one's
        // values; the instance flags are cleared as well.
        statusGPS = CekGPSNet.TAG_MATI;
        statusInternet = CekGPSNet.TAG_MATI;
        isGPSNyala = false;
        isNetworkNyala = false;
        isInternet = false;
    }

    // method cek gps dan network
    private void cekGPSInternet()
    {
        // objek gps, network dan internet
        cekGpsNet = new CekGPSNet(this);
        // Reads the three raw states, then lets CekGPSNet fold them into status strings; the
        // branches below act only when a status equals CekGPSNet.TAG_NYALA.
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        isGPSNyala = cekGpsNet.cekStatsGPS();
        statusInternet = cekGpsNet.getKondisiNetwork(isInternet,isNetworkNyala);
        statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);
        Log.w("STATUS GPS PETA HASIL", "GPS " + statusGPS + " INTERNET " + statusInternet);
        // ambil instance
        locmanager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // penyedia GPS dan Network
        if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA))
        {
            // Network updates are registered and the network's last-known fix is read first, so a
            // GPS fix read afterwards overwrites it. Example: with both on and both holding cached
            // fixes, the GPS coordinates end up in latitude, longitude, posisipengguna and
            // locationpengguna.
            locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locListenerNet);
            Log.w("Network", "Network");
            if (locmanager != null)
            {
                location = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null)
                {
                    // ambil latitude dan longitude dari jaringan
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.w("TAG NETWORK", " " + latitude + " " + longitude);
                    //set posisi pengguna
                    posisipengguna = String.valueOf(latitude) + "," + String.valueOf(longitude);
                    locationpengguna = location;
                }
            }
        }
        //GPS aktif
        if (statusGPS.contentEquals(CekGPSNet.TAG_NYALA))
        {
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locListenerGPS);
            Log.w("GPS", "GPS");
            if (locmanager != null)
            {
                location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null)
                {
                    // ambil latitude dan longitude dari GPS
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.w("TAG GPS", " " + latitude + " " + longitude);
                    // set posisi pengguna
                    posisipengguna = String.valueOf(latitude) + "," + String.valueOf(longitude);
                    locationpengguna = location;
                }
            }
        }
        else
        {
            // Shown whenever the GPS status is not TAG_NYALA, even if the network branch above
            // ran.
            Toast.makeText(this, "Koneksi internet dan GPS tidak aktif", Toast.LENGTH_SHORT).show();
        }
        // The list is built here only if a cached fix was found; otherwise the first listener
        // callback starts the task.
        if (locationpengguna != null)
        {
            // thread parse json terdekat
            tasksusunlokasidekat = new TaskSusunLokasiDekat();
            tasksusunlokasidekat.execute();
        }
    }

    // method susun lokasi terdekat
    private ArrayList<ParseJSON.DaftarLokasiKomp> susunLokasiTerdekat(String responjsn)
    {
        // Runs on the AsyncTask's worker thread; any parse exception is printed and turned into
        // null, which onPostExecute shows as the failure text.
        ArrayList<ParseJSON.DaftarLokasiKomp> arradaftarlokasidekat;
        try
        {
            //  Jackson parser
            arradaftarlokasidekat =
                    parsejson.parseJSONkeArrayTerdekatJackson(responjsn, locationpengguna);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            arradaftarlokasidekat = null;
        }
        return arradaftarlokasidekat;
    }

    // method pembulatan jarak
    private int pembulatanJarak(String stringnilaiawal, int jumlahpembulatan)
    {
        // Rounds the distance string to jumlahpembulatan decimals away from zero, then converts to
        // int. Example: "152.2" with 0 gives 153, while "152.0" stays 152. A non-numeric string
        // throws NumberFormatException from Double.valueOf.
        dovalbelumbulat = Double.valueOf(stringnilaiawal);
        BigDecimal bigdesimal = new BigDecimal(dovalbelumbulat);
        return bigdesimal.setScale(jumlahpembulatan, RoundingMode.UP).intValue();
    }

    // method munculkan menu action
    private void munculMenuAction(Context context)
    {
        try
        {
            // Sets ViewConfiguration's private sHasPermanentMenuKey flag to false through
            // reflection, so the framework acts as if the device has no hardware menu key and
            // shows the overflow button in the action bar. If the field is absent, the exception
            // is printed and the menu keeps the device's default behaviour.
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField!=null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Binds each DaftarLokasiKomp to a desainrowdekatjarak row; it passes the same list reference
     * to ArrayAdapter and keeps it, so getView reads the items the adapter holds.
     */
    public class ListLokasiDekatAdapter extends ArrayAdapter<ParseJSON.DaftarLokasiKomp>
    {
        ArrayList<ParseJSON.DaftarLokasiKomp> arrlokasidekat;

        public ListLokasiDekatAdapter(ArrayList<ParseJSON.DaftarLokasiKomp> daftarlokasiarrdekat)
        {
            super(DaftarLokasiDekat.this, R.layout.desainrowdekatjarak, daftarlokasiarrdekat);
            this.arrlokasidekat = daftarlokasiarrdekat;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A row and its ViewHolder are inflated only when the ListView has no recycled view;
            // recycled rows reuse the holder stored in their tag.
            if (convertView==null)
            {
                inflaterlist = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaterlist.inflate(R.layout.desainrowdekatjarak, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            ParseJSON.DaftarLokasiKomp daftarlokasikom = arrlokasidekat.get(position);
            if (daftarlokasikom != null)
            {
                // Rows are numbered from 1, and the distance is rounded up to whole meters.
                // Example: jaraklokasist "87.4" shows as "Jarak : 88 meter".
                holder.getTeksnomorurutan().setText("" + (position + 1));
                holder.getTeksnamastasiundekat().setText(daftarlokasikom.namastasiun);
                intvalpembulatan = pembulatanJarak(daftarlokasikom.jaraklokasist, 0);
                holder.getTeksjarakstdekat().setText("Jarak : " + intvalpembulatan + " meter");
            }
            return convertView;
        }
    }

    // navigasi ke lokasi tujuan dengan mengirim intent ke google maps
    private void navigasiKeTitikGoogleMaps(String latitudetujuanstr, String longitudetujuanstr)
    {
        // Example: with posisipengguna "1.5,2.5" and a target of "1.6","2.6", the query becomes
        // saddr=1.5,2.5&daddr=1.6,2.6&mode=driving; without a fix the saddr part is dropped.
        kordinatpetakirim = latitudetujuanstr + "," + longitudetujuanstr;
        alamatURL =
                "http://maps.google.com/maps?" + (posisipengguna == null ? "" : "saddr=" + posisipengguna + "&") + "daddr=" + kordinatpetakirim + "&mode=driving";
        intentpeta = new Intent(android.content.Intent.ACTION_VIEW);
        intentpeta.setData(Uri.parse(alamatURL));
        // The first intent targets the Maps app's activity by its explicit class name. The second
        // carries the same URL with no target, so any viewer, such as a browser, can handle it.
        intentpeta.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        intentgagalmap = new Intent(android.content.Intent.ACTION_VIEW);
        intentgagalmap.setData(Uri.parse(alamatURL));
        // If the explicit target cannot be started, the exception is printed and the untargeted
        // intent is launched instead.
        try
        {
            startActivity(intentpeta);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.w("GAGAL BUKA PETA", "gagal, buka dengan browser");
            // kirim ke browser jika gagal
            startActivity(intentgagalmap);
        }
    }

    // ketika ada item di dalam list diklik
    AdapterView.OnItemClickListener listenerlist = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int posisi, long l) {
            // ambil posisi objek
            ParseJSON.DaftarLokasiKomp daftarlokasispilih = (ParseJSON.DaftarLokasiKomp) adapterView.getItemAtPosition(posisi);
            // navigasi ke titik google maps dengan mengirim intent
            navigasiKeTitikGoogleMaps(daftarlokasispilih.strlatitude, daftarlokasispilih.strlongitude);
        }
    };

    /**
     * Passes its result through the arraydaftarlokasidekat field rather than a return value;
     * onPostExecute reads that field on the UI thread after doInBackground has finished.
     */
    public class TaskSusunLokasiDekat extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            arraydaftarlokasidekat = susunLokasiTerdekat(responjsonpilih);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // A null result (parse failure) and an empty list both lead to the failure text.
            if ((arraydaftarlokasidekat!=null) && (arraydaftarlokasidekat.size()>0))
            {
                Log.w("UKURAN LOKASI TERDEKAT", " " + arraydaftarlokasidekat.size());
                // instance list adapter lokasi terdekat
                ListLokasiDekatAdapter listlokasidekat = new ListLokasiDekatAdapter(arraydaftarlokasidekat);
                // A new adapter is set on every run, so a refresh replaces the rows instead of
                // adding to them.
                listdaftarstasiundekat.setAdapter(listlokasidekat);
                // click listener untuk item
                listdaftarstasiundekat.setOnItemClickListener(listenerlist);
                // munculkan list
                listdaftarstasiundekat.setVisibility(View.VISIBLE);
                // sembunyikan teks gagal lokasi terdekat
                tekslokasidekatgagal.setVisibility(View.GONE);
            }
            else
            {
                // sembunyikan list
                listdaftarstasiundekat.setVisibility(View.GONE);
                // munculkan teks gagal
                tekslokasidekatgagal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the shared position fields on each GPS fix, and starts the list build only for the
     * first fix this activity receives from either provider.
     */
    private class LokasiListenerGPS implements LocationListener
    {
        @Override
        public void onLocationChanged(Location location)
        {
            // Once GPS reports, network updates are removed so later fixes come from GPS only;
            // cekGPSInternet registers them again after a restart.
            if (location != null)
            {
                // matikan penyedia network
                locmanager.removeUpdates(locListenerNet);
                // ambil longitude, latitude dari GPS
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // set posisi pengguna
                posisipengguna = String.valueOf(latitude) + "," + String.valueOf(longitude);
                // Checked before the assignment, so later fixes only move posisipengguna and
                // locationpengguna, and the list keeps its earlier distances until it is
                // refreshed.
                boolean lokasipertama = (locationpengguna == null);
                locationpengguna = location;
                if (lokasipertama) // lokasi pertama ditemukan, susun lokasi terdekat
                {
                    tasksusunlokasidekat = new TaskSusunLokasiDekat();
                    tasksusunlokasidekat.execute();
                }
            }
            else
            {
                Toast.makeText(DaftarLokasiDekat.this, "Gagal mengambil lokasi dari GPS",
                        Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Provider on and off changes are ignored here; the statuses are read again only in
         * cekGPSInternet.
         */
        @Override
        public void onProviderDisabled(String s)
        {
        }

        @Override
        public void onProviderEnabled(String s)
        {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    }

    /**
     * Follows the same flow as the GPS listener but leaves the GPS listener registered, so a later
     * GPS fix can still take over and stop network updates.
     */
    private class LokasiListenerNet implements LocationListener
    {
        @Override
        public void onLocationChanged(Location location)
        {
            if (location != null)
            {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                posisipengguna = String.valueOf(latitude) + "," + String.valueOf(longitude);
                boolean lokasipertama = (locationpengguna == null);
                locationpengguna = location;
                if (lokasipertama) // lokasi pertama ditemukan, susun lokasi terdekat
                {
                    tasksusunlokasidekat = new TaskSusunLokasiDekat();
                    tasksusunlokasidekat.execute();
                }
            }
            else
            {
                Toast.makeText(DaftarLokasiDekat.this, "Gagal mengambil lokasi dari jaringan",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProviderDisabled(String s)
        {
        }

        @Override
        public void onProviderEnabled(String s)
        {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    }


}
