package ixdalor.maps.lokasist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**Pembantu uji: membuka aplikasi seperti Android membukanya, dari intent peluncur di manifest*/
public final class Aplikasi
{
	private Aplikasi() {}

	/**membuka aktivitas peluncur (Loading); AsyncTask dijalankan langsung supaya urutannya tetap*/
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> bukaPeluncur() throws ClassNotFoundException
	{
		// Runs AsyncTasks on the calling thread, so Loading's asset reading finishes inside setup
		// and the order is the same in every run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context konteks = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry; with no launcher activity this is
		// null and the next line throws.
		Intent peluncur = konteks.getPackageManager().getLaunchIntentForPackage(konteks.getPackageName());
		Class<? extends Activity> kelas = (Class<? extends Activity>) Class.forName(peluncur.getComponent().getClassName());
		return (ActivityController<Activity>) Robolectric.buildActivity(kelas, peluncur).setup();
	}

	/**Loading membaca aset, lalu membuka HalAwal; HalAwal dibangun dari intent yang dikirim Loading*/
	public static ActivityController<HalAwal> bukaHalAwal() throws ClassNotFoundException
	{
		Activity loading = bukaPeluncur().get();
		// Advances the main looper one second so work posted by Loading runs before the started
		// intent is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Null if Loading started nothing, in which case HalAwal would be built from a null
		// intent.
		Intent intent = shadowOf(loading).getNextStartedActivity();
		return Robolectric.buildActivity(HalAwal.class, intent).setup();
	}

	/**memilih entri drawer ke-posisi, lalu menunggu drawer tertutup; mengembalikan fragment di framekonten*/
	public static Fragment bukaMenu(HalAwal halawal, int posisi)
	{
		ListView listdrawer = (ListView) halawal.findViewById(R.id.listdrawerkiri);
		// The row view is passed as null and the id equals the position, so the listener may only
		// use position or id.
		listdrawer.performItemClick(null, posisi, posisi);
		tunggu();
		// Read after tunggu so the fragment swap done on drawer close has already happened.
		return halawal.getFragmentManager().findFragmentById(R.id.framekonten);
	}

	/**di fragment pencarian: memilih region, mengetik nama lalu menekan tombol cari*/
	public static void cari(Fragment fragment, int region, String nama)
	{
		// The region is set first because a spinner change is applied only after the looper runs.
		pilihSpinner(fragment.getView(), R.id.spinregioncarist, region);
		((TextView) fragment.getView().findViewById(R.id.autoteksnamast)).setText(nama);
		fragment.getView().findViewById(R.id.tombolcaristasiun).performClick();
	}

	public static void pilihSpinner(View view, int id, int posisi)
	{
		((Spinner) view.findViewById(id)).setSelection(posisi);
		tunggu();
	}

	/**peta (pengganti Google Maps) di aktivitas yang memuat R.id.maps*/
	public static GoogleMap peta(Activity aktivitas)
	{
		// Throws if the activity has no MapFragment at R.id.maps.
		return ((MapFragment) aktivitas.getFragmentManager().findFragmentById(R.id.maps)).getMap();
	}

	/**menyalakan/mematikan GPS serta internet (jaringan data dan lokasi jaringan)*/
	public static void setelKoneksi(boolean gps, boolean internet)
	{
		Context konteks = RuntimeEnvironment.getApplication();
		LocationManager locmanager = (LocationManager) konteks.getSystemService(Context.LOCATION_SERVICE);
		// The internet flag drives both the network location provider and the data network, so the
		// two are always on or off together.
		shadowOf(locmanager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		shadowOf(locmanager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, internet);
		// A null active network means offline, which matches the null check in CekGPSNet.
		NetworkInfo data = internet ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null;
		shadowOf((ConnectivityManager) konteks.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(data);
	}

	/**posisi perangkat terakhir yang diketahui GPS*/
	public static void setelLokasi(double latitude, double longitude)
	{
		// Only the GPS provider gets a last known location; the network provider keeps none.
		Location lokasi = new Location(LocationManager.GPS_PROVIDER);
		lokasi.setLatitude(latitude);
		lokasi.setLongitude(longitude);
		LocationManager locmanager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locmanager).setLastKnownLocation(LocationManager.GPS_PROVIDER, lokasi);
	}

	/**menjalankan antrean utama selama 600 ms (jeda tutup drawer 500 ms dan tata letak)*/
	public static void tunggu()
	{
		// If the drawer close delay grows beyond about 600 ms, this wait must grow with it.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
	}
}
