package ixdalor.maps.lokasist.aktivitaspeta;

import android.app.FragmentTransaction;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.dialog.DialogListStJelajahStasiun;
import ixdalor.maps.lokasist.parse.DaftarLokasis;
import ixdalor.maps.lokasist.parse.Konstanta;
import ixdalor.maps.lokasist.parse.ParseJSON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen that shows one location at a time from the JSON list passed in the intent, with
 * previous/next buttons and an alphabetical list dialog. The static fields below outlive this
 * instance and are shared with any later one, which is why onCreate and onDestroy reset them by
 * hand.
 */
public class HalPetaJelajahStasiun extends ActionBarActivity {
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES=0; // dalam meter
    private static final long MIN_TIME_BW_UPDATES=0; // dalam milidetik, 0 = tanpa jeda
    private static final int paddingTop_dp=5, paddingBottom_dp=60;
    private static double latitude, longitude; // variabel lokasi saat ini
    private static Marker markerpeta=null;
    private static CameraPosition posisikamera=null;
    private static LatLng kordinatpeta=null;
    private static int posisiarray=0, panjangarray=0, paddingTop_px=0, paddingBottom_px=0;
    private static String statusGPS= CekGPSNet.TAG_MATI, statusInternet=CekGPSNet.TAG_MATI,
            posisipengguna=null, kordinatpetakirim=null, strlatitudeSt=null, strlongitudeSt=null, alamatURL=null;
    private ArrayList<DaftarLokasis> arraylistparse=null, arraylistparseurutabjad=null;
    private ArrayList<String> arraystringliststasiun=null;
    private Bundle bundel=null, bundeldaftar=null;
    private GoogleMap map=null;
    private ImageButton tombolistst=null, tombolsebelum=null, tombolberikut=null;
    private ActionBar aksibar=null;
    private ParseJSON parsejson=null;
    private FragmentTransaction ft=null;
    private DialogListStJelajahStasiun fragdialog=null;
    private boolean isInternet=false, isNetworkNyala=false, isGPSNyala=false;
    private CekGPSNet cekGpsNet=null;
    private Location location=null; // variabel untuk mengatur lokasi
    private LocationManager locmanager=null; // variabel untuk mengatur lokasi
    private LokasiListenerNet locListenerNet=null; // variabel untuk mengecek perubahan posisi dari jaringan
    private LokasiListenerGPS locListenerGPS=null; // variabel untuk mengecek perubahan posisi dari GPS
    private Intent intentpeta=null;
    private LatLng kordinatsaya=null;
    private CameraPosition posisikamerasaya=null;
    private Marker markersaya=null;
    private String jsonpilihan="", namalokasi="";
    private int posisicocok=Konstanta.TAG_GACOCOK, posisicocokfinal=Konstanta.TAG_GACOCOK;
    private double latitudecocok=0, longitudecocok=0;
    private String strlatitude="", strlongitude="", strketinggian="",tinggiawal="";
    private int kodejuduljelajah=0;
    private String judulmarkerpeta="", juduldialogdaftar="";
    private Toolbar tolbars=null;
    private TaskCocokNamaParse tasknamaparse=null;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.halamanjelajahstasiun);

        munculMenuAction(this);

        tolbars = (Toolbar) findViewById(R.id.toolbar);
        if(tolbars!=null){
            setSupportActionBar(tolbars);
        }

        // ambil data yang dikirim lewat intent
        bundel=getIntent().getExtras();
        // The intent must carry these extras. With no extras, getExtras() returns null and this
        // line throws.
        jsonpilihan=bundel.getString("jsonpilih");
        namalokasi=bundel.getString("namapilihantempat");
        kodejuduljelajah=bundel.getInt("juduljelajahstasiun");
        judulmarkerpeta=bundel.getString("judulmarker");
        juduldialogdaftar=bundel.getString("juduldialogjela");

        parsejson=new ParseJSON(this);
        posisiarray=0;
        // Until TaskCocokNamaParse succeeds, panjangarray stays 0 and kordinatpeta stays null.
        // That keeps the next button and the navigation item inert, and posisiarray 0 keeps the
        // previous button inert.
        panjangarray=0; kordinatpeta=null; // lokasi halaman sebelumnya tidak dipakai lagi, belum ada yang dimuat

        aksibar=getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true); // menambahkan icon tombol bag atas, kembali ke halaman sebelumnya
        aksibar.setTitle(R.string.juduljelajahpeta);
        // kodejuduljelajah is used as a string resource id, so the sender must put a valid
        // R.string id under this key.
        aksibar.setSubtitle(kodejuduljelajah);

        // mengambil peta dari fragment peta
        map=((MapFragment) getFragmentManager().findFragmentById(R.id.maps)).getMap();
        map.getUiSettings().setCompassEnabled(true);

       // Must run before setPadding, which takes pixels, not dp.
       hitungSkalaAtasBawah(); // hitung dp ke pixel
        // memberi ruang kosong di atas dan bawah peta
        map.setPadding(0, paddingTop_px, 0, paddingBottom_px);

        // mengaktifkan tombol-tombol menu
        tombolsebelum=(ImageButton) findViewById(R.id.tombolsebelumpeta);
        tombolsebelum.setOnClickListener(listener);

        tombolberikut=(ImageButton) findViewById(R.id.tombolsetelahpeta);
        tombolberikut.setOnClickListener(listener);

        tombolistst=(ImageButton) findViewById(R.id.tomboliststasiun);
        tombolistst.setOnClickListener(listener);

        // manajemen fragment dialog list lokasi
        fragdialog=new DialogListStJelajahStasiun();

        // Parsing runs off the UI thread. Everything that touches the map waits for onPostExecute.
        tasknamaparse=new TaskCocokNamaParse();
        tasknamaparse.execute();

        // inisialisasi listener lokasi jaringan dan GPS
        locListenerNet=new LokasiListenerNet();
        locListenerGPS=new LokasiListenerGPS();

        cekGPSInternet(); // cek koneksi GPS dan NEtwork
    }

    @Override
    public void onResume(){
        super.onResume();
        cekGPSInternet(); // cek koneksi GPS dan NEtwork
    }

    @Override
    public void onPause(){
        super.onPause();
        // hentikan pembaruan lokasi selama halaman tidak tampil, dinyalakan lagi di onResume()
        if(locmanager!=null){
            // Both listeners are removed because cekGPSInternet registers them again on every
            // onResume.
            locmanager.removeUpdates(locListenerGPS);
            locmanager.removeUpdates(locListenerNet);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // reset instance peta, biar tidak bercampur layar dengan pilihan kategori lain
        if(markerpeta!=null){
            markerpeta.hideInfoWindow();
            markerpeta.remove();
        }
        if(markersaya!=null){
            markersaya.hideInfoWindow();
            markersaya.remove();
        }
        // Removes every marker, including earlier "Posisi saya" markers that markersaya no longer
        // references.
        map.clear();
        // hentikan pembaruan lokasi GPS dan network
        if(locmanager!=null){
            locmanager.removeUpdates(locListenerGPS);
            locmanager.removeUpdates(locListenerNet);
        }
        // reset status GPS dan internet
        statusGPS=CekGPSNet.TAG_MATI; statusInternet=CekGPSNet.TAG_MATI;
        isGPSNyala=false; isNetworkNyala=false; isInternet=false;
    }

    private void hitungSkalaAtasBawah(){
        final float scale = getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel. At density 1.5, 5dp gives (int) 8.0 = 8px and
        // 60dp gives (int) 90.5 = 90px.
        paddingTop_px=(int) (paddingTop_dp*scale+0.5f);
        paddingBottom_px=(int) (paddingBottom_dp*scale+0.5f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        // menampilkan menu aksi maps
        getMenuInflater().inflate(R.menu.menumap, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pilihan){
        // Unhandled ids fall to default and return false, so the framework can still process them.
        super.onOptionsItemSelected(pilihan);

        boolean hasil=true;
        switch(pilihan.getItemId()) {
            case R.id.action_posisisaya: // mengetahui posisi titik diri sendiri
                setelPosisiSaya();
                break;

            case R.id.action_navigasi:
                // Without a loaded location there is no destination to send.
                if(kordinatpeta==null){ // lokasi tujuan belum dimuat
                    break;
                }
                strlatitudeSt=String.valueOf(kordinatpeta.latitude);
                strlongitudeSt=String.valueOf(kordinatpeta.longitude);
                // Produces "lat,lng", for example "-6.2,106.8", the form the saddr/daddr
                // parameters take.
                kordinatpetakirim=strlatitudeSt+","+strlongitudeSt;
                // cek stats internet dan GPS, apakah sudah aktif apa belum
                if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA)
                        && statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
                    Toast.makeText(this, "Membuka Google Maps", Toast.LENGTH_SHORT).show();
                    // alamat navigasi ke Google Maps + posisi kamu dan posisi tujuan + kordinat
                    // arahan mode driving untuk menyetel arah dengan menggunakan kendaraan,
                    // seperti ada tampilan petunjuk pada tulisan papan arahan jalan
                    alamatURL="http://maps.google.com/maps?"+(posisipengguna==null ? "" : "saddr="+posisipengguna+"&")+"daddr="+
                             kordinatpetakirim+"&mode=driving";

                    // saddr is left out when no own position is known yet, so the Maps app picks
                    // the start itself. Navigation is only offered when both internet and GPS
                    // report TAG_NYALA.
                    intentpeta=new Intent(android.content.Intent.ACTION_VIEW);
                    intentpeta.setData(Uri.parse(alamatURL));
                    // Pinning the class means the intent only resolves if that Maps app is
                    // installed. Otherwise startActivity throws, and the catch below shows a
                    // toast.
                    intentpeta.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");

                    try {
                        startActivity(intentpeta);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(this, "Google Maps tidak terpasang di perangkat anda",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Koneksi internet dan GPS tidak aktif", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_maptipenormal:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;

            case R.id.action_maptipesatelit:
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;

            case android.R.id.home:
                finish(); // menutup halaman ini, kembali ke halaman sebelumnya
                break;

            default:
                hasil=false;
                break;
        }

        return hasil;
    }

    // method listener tombol digerakkan (ditombol pada event-method onClik() biar terbaca
    View.OnClickListener listener=new View.OnClickListener(){
        @Override
        public void onClick(View v){
            switch(v.getId()){
                case R.id.tombolsebelumpeta:
                    // Bounds are checked against the source-order list, so index 0 and
                    // panjangarray-1 are the ends. Neither button wraps around.
                    if (posisiarray!=0) {
                        markerpeta.hideInfoWindow();
                        markerpeta.remove();
                        map.clear();

                        posisiarray-=1;

                        setelPosisiTandaArrayList(posisiarray);
                    }
                    break;

                case R.id.tombolsetelahpeta:
                    if(posisiarray<(panjangarray-1)){
                        markerpeta.hideInfoWindow();
                        markerpeta.remove();
                        map.clear();

                        posisiarray+=1;
                        setelPosisiTandaArrayList(posisiarray);
                    }
                    break;

                case R.id.tomboliststasiun:
                    // bundeldaftar is built only inside the parse try block, so the dialog cannot
                    // open before the JSON is parsed.
                    if(bundeldaftar==null){ // daftar lokasi belum dimuat
                        break;
                    }
                    ft=getFragmentManager().beginTransaction();
                    fragdialog.setArguments(bundeldaftar); // menaruh instance dari halaman utama ke dialog fragment
                    fragdialog.show(ft, "Dialog List Stasiun"); // menampilkan list array stasiun
                    break;
            }
        }
    };

    // untuk dicek, apakah perangkat Android mempunyai jaringan (internet dan GPS)
    // sudah mendapat izin setelan Android semua
    private void cekGPSInternet(){
        // Runs on both onCreate and onResume, so provider state is re-read each time the screen
        // returns.
        cekGpsNet=new CekGPSNet(this);
        isInternet=cekGpsNet.cekStatsInternet();
        isNetworkNyala=cekGpsNet.cekStatsNetwork();
        isGPSNyala=cekGpsNet.cekStatsGPS();

        // mengubah kondisi internet not connected jadi MATI, jadi connected = NYALA
        statusInternet=cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala); // cek kondisi internet
        statusGPS=cekGpsNet.getKondisiGPS(isGPSNyala); // cek kondisi GPS

        Log.w("STATUS GPS  HASIL", "GPS "+statusGPS+" INTERNET "+statusInternet);

        // mengaktifkan lokasi dari network/internet dan gps, tanpa jeda waktu dan jarak minimal
        // melakukan pengecekan internet dulu baru GPS
        locmanager= (LocationManager) getSystemService(LOCATION_SERVICE);

        // ambil lokasi dari jaringan internet/data
        if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA)){
            // .requestLocationUpdates, parameter (tipe provider (network), waktu delay (0 = tanpa jeda)
            // , jarak minimal (0 = tidak memilih), pengecekan perubahan lokasi
            locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, locListenerNet);
            // Network is handled first and GPS second. When both have a last known fix, the GPS
            // values overwrite the network ones.
            Log.w("Network", "Network");

            if(locmanager!=null){
                /* .getLAstKnownLocation(strnamaprovider) metodenya untuk mengetahui status saat ini,
                 * bukan output dari LocationListener
                 */
                location=locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // kalau lokasi ditemukan
                if(location!=null){
                    latitude=location.getLatitude(); // ambil nilai latitude dan longitude posisi sekarang
                    longitude=location.getLongitude();
                    Log.w("TAG NETWORK", " "+latitude+" "+longitude);

                    posisipengguna=String.valueOf(latitude)+","+String.valueOf(longitude);
                }
            }
        }

        // Zero time and distance mean updates arrive as often as the provider delivers them, until
        // onPause removes the listeners.
        if(statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
            // .requestLocationUpdates, parameter (tipe provider (GPS), waktu delay (0 = tanpa jeda)
            // , jarak minimal (0 = tidak memilih), pengecekan perubahan lokasi
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, locListenerGPS);
            Log.w("GPS", "GPS");

            if(locmanager!=null){
                /* .getLAstKnownLocation(strnamaprovider) metodenya untuk mengetahui status saat ini,
                 * bukan output dari LocationListener
                 */
                location=locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // kalau lokasi ditemukan
                if(location!=null){
                    latitude=location.getLatitude(); // ambil nilai latitude dan longitude posisi sekarang
                    longitude=location.getLongitude();
                    Log.w("TAG GPS", " "+latitude+" "+longitude);

                    posisipengguna=String.valueOf(latitude)+","+String.valueOf(longitude);
                }
            }
        }
        else{
            Toast.makeText(this, "Koneksi internet dan GPS tidak aktif", Toast.LENGTH_SHORT).show();
        }
    }

    /* membuat class baru untuk mengecek perubahan posisi lokasi pengguna saat ini, menggunakan
     internet */
    private class LokasiListenerNet implements LocationListener {
        @Override
        public void onLocationChanged(Location location){
            // saat lokasi berubah
            if(location!=null) {
                // kalau lokasi masih menemukan lokasi, masih mencari posisi baru saat user bergerak
                // kawasan luas
                latitude=location.getLatitude();
                // latitude, longitude and posisipengguna are static and written from both
                // listeners and cekGPSInternet. Whichever source reports last wins.
                longitude=location.getLongitude();
                posisipengguna=String.valueOf(latitude)+","+String.valueOf(longitude);
            } else{
                // kalau lokasi tidak ditemukan, pencarian posisi baru user
                Toast.makeText(HalPetaJelajahStasiun.this, "Gagal mengambil lokasi dari jaringan",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProviderDisabled(String provider){}

        @Override
        public void onProviderEnabled(String provider){}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras){}
    }

    /* membuat class baru untuk mengecek perubahan posisi lokasi pengguna saat ini, menggunakan
     GPS */
    private class LokasiListenerGPS implements LocationListener {
        @Override
        public void onLocationChanged(Location location){
            // saat lokasi berubah
            if(location!=null) {
                // kalau lokasi masih menemukan lokasi, masih mencari posisi baru saat user bergerak
                // kawasan luas
                locmanager.removeUpdates(locListenerNet); // mematikan location manager netwrok/internet supaya tidak duplikat dengan GPS
                latitude=location.getLatitude();
                longitude=location.getLongitude();
                posisipengguna=String.valueOf(latitude)+","+String.valueOf(longitude);
            } else{
                // kalau lokasi tidak ditemukan, pencarian posisi baru user
                Toast.makeText(HalPetaJelajahStasiun.this, "Gagal mengambil lokasi dari GPS",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProviderDisabled(String provider){}

        @Override
        public void onProviderEnabled(String provider){}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras){}
    }

    // mendapatkan posisi lokasi sendiri
    private void setelPosisiSaya(){
        if(posisipengguna==null){ // belum ada lokasi dari GPS atau jaringan
            Toast.makeText(this, "Posisi saya belum ditemukan", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the static latitude/longitude, which are set together with posisipengguna, so they
        // are valid once the null check above passes.
        kordinatsaya=new LatLng(latitude, longitude);
        posisikamerasaya= new CameraPosition.Builder().target(kordinatsaya)
                .zoom(15)
                .bearing(0)
                .tilt(0)
                .build();

        // menambahkan tanda lokasi
        markersaya=map.addMarker(new MarkerOptions().position(kordinatsaya)
                        .title("Posisi saya"));

        map.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamerasaya));
        markersaya.showInfoWindow(); // tampilkan label
    }

    // mencari posisisi data dari arraylist dan string nama stasiun
    private int parseJSONkeArrayStasiun(String responjson, String namastasiuncocokan){
        DaftarLokasis lokasistasiuncocok;
        DaftarLokasis daftarlog;
        int i, arraylistpanjang;

        try{
            // The JSON is parsed twice to get two separate lists. One is sorted for the dialog,
            // while the other keeps source order for the previous/next buttons and for name
            // matching.
            arraylistparse=parsejson.parseJSONArrayJackson(responjson);
            arraylistparseurutabjad=parsejson.parseJSONArrayJackson(responjson);
            // An empty array makes get(0) throw, which the catch turns into TAG_GACOCOK.
            daftarlog=arraylistparse.get(0);
            Log.w("LOKASI JELAJAH", "nama stasiun "+daftarlog.namastasiun);

            // Relies on the natural ordering of DaftarLokasis.
            Collections.sort(arraylistparseurutabjad);

            arraystringliststasiun=parsejson.parseJSONkeArrayListStrJackson(responjson);
            bundeldaftar=new Bundle();
            // The key and title must match what DialogListStJelajahStasiun reads from its
            // arguments.
            bundeldaftar.putStringArrayList("dialogjelajahstasiun", arraystringliststasiun);
            bundeldaftar.putString("juduldialogjela", juduldialogdaftar); // mengirim instance judul fragment, misal 'cari lokasi terdekat'
            arraylistpanjang=arraylistparse.size();

            // The first equal name wins, so a duplicate name always resolves to its earliest
            // index.
            for(i=0; i<arraylistpanjang; i++){
                // cocokkan objek dengan string user
                lokasistasiuncocok=arraylistparse.get(i);
                Log.w("LOKASI FOR", "nama stasiun for "+lokasistasiuncocok.namastasiun);

                if(namastasiuncocokan.contentEquals(lokasistasiuncocok.namastasiun)){
                    posisicocok=i;
                    break;
                }
                // Reset on every mismatch, so when the loop ends without a match the result is
                // TAG_GACOCOK.
                posisicocok=Konstanta.TAG_GACOCOK;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            posisicocok=Konstanta.TAG_GACOCOK; // jika ada status kalau nama stasiun tidak ditemukan
        }

        return posisicocok;
    }

    // mengatur awal posisi peta saat halaman dibuka, nama tempat posisi default
    private void setelPosisiAwalPetaMap(int posisicocoks){
        DaftarLokasis daftarlokasiawal=arraylistparse.get(posisicocoks);
        strlatitude=daftarlokasiawal.strlatitude;
        strlongitude=daftarlokasiawal.strlongitude;
        // strlatitude and strlongitude must be decimal strings. A NumberFormatException is not
        // caught here, because this runs on the UI thread from onPostExecute.
        latitudecocok=Double.valueOf(strlatitude);
        longitudecocok=Double.valueOf(strlongitude);
        tinggiawal=daftarlokasiawal.ketinggian;

        // ketinggian must be non-null, since length() is called on it.
        if(tinggiawal.length()==0){
            strketinggian="-";
        }
        else{
            strketinggian="+"+tinggiawal;
        }

        kordinatpeta=new LatLng(latitudecocok, longitudecocok);
        // The first view jumps to the location without animation. Later moves use animateCamera.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(kordinatpeta, 15));

        // menambahkan tanda lokasi
        markerpeta=map.addMarker(new MarkerOptions().position(kordinatpeta)
                .title(judulmarkerpeta+" "+daftarlokasiawal.namastasiun));

        // The snippet only appears for a non-empty height. For example, "12" gives "Ketinggian
        // Stasiun : +12 meter".
        if(tinggiawal.length()>0){
            markerpeta.setSnippet("Ketinggian Stasiun : "+strketinggian+" meter");
        }
        markerpeta.showInfoWindow();
    }

    // untuk mengatur posisi peta ketika pindah peta dari tombol Sebelum/Berikut
    // parameter posisi peta adalah index untuk arraylist
    public void setelPosisiTandaArrayList(int posisipeta){
        // Clears the previous marker before adding the new one, so only one location marker is on
        // the map.
        map.clear();

        DaftarLokasis daftarlokasiawal=arraylistparse.get(posisipeta);
        strlatitude=daftarlokasiawal.strlatitude;
        strlongitude=daftarlokasiawal.strlongitude;
        latitudecocok=Double.valueOf(strlatitude);
        longitudecocok=Double.valueOf(strlongitude);
        tinggiawal=daftarlokasiawal.ketinggian;

        if(tinggiawal.length()==0){
            strketinggian="-";
        }
        else{
            strketinggian="+"+tinggiawal;
        }

        kordinatpeta=new LatLng(latitudecocok, longitudecocok);
        posisikamera= new CameraPosition.Builder().target(kordinatpeta)
                .zoom(15)
                .bearing(0)
                .tilt(0)
                .build();

        // menambahkan tanda lokasi
        markerpeta=map.addMarker(new MarkerOptions().position(kordinatpeta)
                .title(judulmarkerpeta+" "+daftarlokasiawal.namastasiun));

        map.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamera));

        if(tinggiawal.length()>0){
            markerpeta.setSnippet("Ketinggian Stasiun : "+strketinggian+" meter");
        }
        markerpeta.showInfoWindow();

        // posisiarray is updated last. Callers pass an index already checked against the list
        // bounds.
        posisiarray=posisipeta;
    }

    // mengatur posisi arraylist urutan abjad A-Z, ditampilkan fragment dialog
    public void setelPosisiTandaArrayListDialog(int posisipeta){
        map.clear();

        // posisipeta indexes the alphabetical list, not the source-order list.
        DaftarLokasis daftarlokasiawal=arraylistparseurutabjad.get(posisipeta);
        strlatitude=daftarlokasiawal.strlatitude;
        strlongitude=daftarlokasiawal.strlongitude;
        latitudecocok=Double.valueOf(strlatitude);
        longitudecocok=Double.valueOf(strlongitude);
        tinggiawal=daftarlokasiawal.ketinggian;

        if(tinggiawal.length()==0){
            strketinggian="-";
        }
        else{
            strketinggian="+"+tinggiawal;
        }

        kordinatpeta=new LatLng(latitudecocok, longitudecocok);
        posisikamera= new CameraPosition.Builder().target(kordinatpeta)
                .zoom(15)
                .bearing(0)
                .tilt(0)
                .build();

        // menambahkan tanda lokasi
        markerpeta=map.addMarker(new MarkerOptions().position(kordinatpeta)
                .title(judulmarkerpeta+" "+daftarlokasiawal.namastasiun));

        map.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamera));

        if(tinggiawal.length()>0){
            markerpeta.setSnippet("Ketinggian Stasiun : "+strketinggian+" meter");
        }
        markerpeta.showInfoWindow();

        // Maps the chosen name back to its source-order index, so previous/next continue from the
        // picked location.
        posisiarray=cocokNamaStasiunAbjadKeBaratTimur(daftarlokasiawal.namastasiun);
    }

    // mencocokkan posisi peta di arrraylist cedok di arraylist lagi
    private int cocokNamaStasiunAbjadKeBaratTimur(String namastasiunabjad){
        DaftarLokasis lokasistasiuncocok;
        int i;

        // panjangarray is only set after a successful load. Before that the loop does not run and
        // the previous posisicocok is returned.
        for(i=0; i<panjangarray; i++){
            // cocokkan objek dengan string user
            lokasistasiuncocok=arraylistparse.get(i);
            if(namastasiunabjad.contentEquals(lokasistasiuncocok.namastasiun)){
                posisicocok=i;
                break;
            }
            posisicocok=Konstanta.TAG_GACOCOK;
        }

        Log.w("POSISI COCOK ABJAD", "posisi cocok lokasi abjad dengan barat timur "+posisicocok);
        return posisicocok;
    }

    /**
     * Parses and matches the requested location in the background, then places the map on the UI
     * thread.
     */
    public class TaskCocokNamaParse extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... v){
            // Writes posisicocokfinal and the lists from the worker thread. onPostExecute reads
            // them afterwards on the UI thread.
            posisicocokfinal=parseJSONkeArrayStasiun(jsonpilihan, namalokasi);

            return null;
        }

        @Override
        protected void onPostExecute(Void vi){
            super.onPostExecute(vi);

            // periksa nilai status, apakah gagal?
            if(posisicocokfinal!=Konstanta.TAG_GACOCOK) {
                // panjangarray is set only on success, so a failed load leaves the previous/next
                // buttons inert.
                panjangarray=arraylistparse.size(); // panjangnya arraylist
                posisiarray=posisicocokfinal; // inisialisasi posisi_array, biar tidak loncat saat di class dipanggil di Oncreate
                setelPosisiAwalPetaMap(posisicocokfinal); // memanggil metode untuk mengatur posisi peta
            }
            else{
                Toast.makeText(HalPetaJelajahStasiun.this, "Gagal memuat peta lokasi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // memaksa tombol menu overflow tampil di action bar walau perangkat punya tombol menu fisik
    private void munculMenuAction(Context context){
        try{
            ViewConfiguration vikonfig=ViewConfiguration.get(context);
            // Reads a private framework field by reflection. Setting it to false makes the action
            // bar show the overflow menu even on devices with a hardware menu key.
            Field menuKeys=ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if(menuKeys!=null){
                menuKeys.setAccessible(true);
                menuKeys.setBoolean(vikonfig, false);
            }
        }
        catch (Exception ex){
            // If the field is missing or inaccessible, the default menu behaviour stays and the
            // screen carries on.
            ex.printStackTrace();
        }
    }
}
