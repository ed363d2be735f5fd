/*
 * Tests the nearest-location list reached from drawer entry 2 with region 1 (Java). From the last
 * known GPS position, DaftarLokasiDekat lists stations within its radius, nearest first, with
 * distances rounded up to whole meters. Tapping a row starts navigation in Google Maps, or a view
 * intent without a component when that app does not resolve. Other tests cover refresh from a new
 * position, listeners stopping while the page is hidden, the failure text with no known position,
 * and the toast with GPS off.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import ixdalor.maps.lokasist.aktivitaspeta.DaftarLokasiDekat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LokasiDekatTest
{
	/**membuka daftar lokasi terdekat region Jawa dari menu Lokasi Terdekat*/
	private static ActivityController<DaftarLokasiDekat> bukaDaftar() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		View view = Aplikasi.bukaMenu(halawal, 2).getView();
		// Region index 1 picks the Java list, as the jsonjawahidup check below confirms.
		Aplikasi.pilihSpinner(view, R.id.spinregioncarist, 1);
		view.findViewById(R.id.tombolcarilokasidekat).performClick();
		Intent intent = shadowOf(halawal).getNextStartedActivity();
		assertEquals(halawal.getIntent().getStringExtra("jsonjawahidup"), intent.getStringExtra("jsonpilih"));
		ActivityController<DaftarLokasiDekat> daftar = Robolectric.buildActivity(DaftarLokasiDekat.class, intent).setup();
		// Running the looper after setup lets the list fill before the caller reads it.
		Aplikasi.tunggu();
		return daftar;
	}

	private static String baris(ListView list, int posisi)
	{
		View row = list.getAdapter().getView(posisi, null, list);
		// Joins the order number, name and distance text so that a row compares as one string.
		return ((TextView) row.findViewById(R.id.teksnomorurutan)).getText() + " " + ((TextView) row.findViewById(R.id.teks_namastasiun)).getText()
				+ " " + ((TextView) row.findViewById(R.id.teks_jarak)).getText();
	}

	@Test
	public void daftarDalamRadiusUrutTerdekatDanKetukMembukaNavigasi() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		Aplikasi.setelLokasi(-6.914503, 107.602302);
		DaftarLokasiDekat daftar = bukaDaftar().get();
		assertEquals("Area Jawa", ((Toolbar) daftar.findViewById(R.id.toolbar)).getSubtitle());
		ListView list = (ListView) daftar.findViewById(R.id.listdaftarstasiun);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, daftar.findViewById(R.id.teksgagallokasidekat).getVisibility());
		// Only 4 of the 7 Java stations are listed from central Bandung; Gambir, Surabaya Gubeng
		// and Yogyakarta are left out as too far.
		assertEquals(4, list.getAdapter().getCount());
		float[] bandung = new float[1], kiaracondong = new float[1];
		// Expected distances come from Location.distanceBetween with the same coordinates and are
		// rounded up; for example 28.4 meters would show as 29 meter.
		Location.distanceBetween(-6.914503, 107.602302, -6.914744, 107.602386, bandung);
		Location.distanceBetween(-6.914503, 107.602302, -6.925242, 107.646125, kiaracondong);
		assertEquals("1 Bandung Jarak : " + (int) Math.ceil(bandung[0]) + " meter", baris(list, 0)); // dibulatkan ke atas
		assertEquals("2 Kiaracondong Jarak : " + (int) Math.ceil(kiaracondong[0]) + " meter", baris(list, 1));
		assertEquals("3 Cimahi", baris(list, 2).substring(0, 8));
		assertEquals("4 Padalarang", baris(list, 3).substring(0, 12));

		// saddr is the device position and daddr is Kiaracondong, the row tapped at index 1, with
		// driving mode.
		String alamat = "http://maps.google.com/maps?saddr=-6.914503,107.602302&daddr=-6.925242,107.646125&mode=driving";
		list.performItemClick(null, 1, 1);
		Intent navigasi = shadowOf(daftar).getNextStartedActivity();
		assertEquals(alamat, navigasi.getDataString());
		// With nothing else set up, the intent targets the Google Maps package directly.
		assertEquals("com.google.android.apps.maps", navigasi.getComponent().getPackageName());

		// Google Maps tidak terpasang: dibuka dengan browser
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checks on and only this browser registered for the view intent, the second
		// tap must send the same address with no component set.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "contoh.browser";
		browser.activityInfo.name = "contoh.browser.Utama";
		shadowOf(daftar.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(alamat)), browser);
		list.performItemClick(null, 1, 1);
		navigasi = shadowOf(daftar).getNextStartedActivity();
		assertEquals(alamat, navigasi.getDataString());
		assertNull(navigasi.getComponent());
	}

	@Test
	public void segarkanMenghitungUlangDariPosisiBaru() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		Aplikasi.setelLokasi(-6.914503, 107.602302);
		ActivityController<DaftarLokasiDekat> halaman = bukaDaftar();
		DaftarLokasiDekat daftar = halaman.get();
		// Position -6.18, 106.83 lies near Gambir, so after refresh it is the only Java station
		// listed.
		Location gambir = new Location(LocationManager.GPS_PROVIDER);
		gambir.setLatitude(-6.18);
		gambir.setLongitude(106.83);
		ShadowLocationManager lokasi = shadowOf((LocationManager) daftar.getSystemService(Context.LOCATION_SERVICE));
		// simulateLocation delivers the new position to the registered listeners; the refresh menu
		// item then rebuilds the list from it.
		lokasi.simulateLocation(gambir);
		Aplikasi.tunggu();
		shadowOf(daftar).clickMenuItem(R.id.action_segarkan);
		Aplikasi.tunggu();
		ListView list = (ListView) daftar.findViewById(R.id.listdaftarstasiun);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1 Gambir", baris(list, 0).substring(0, 8));

		halaman.pause().stop(); // ditinggal: pembaruan lokasi berhenti sampai halaman kembali
		assertTrue(lokasi.getLocationUpdateListeners().isEmpty());
		halaman.restart().start().resume();
		// On resume the page registers two listeners again, the same count as on the correction
		// map page.
		assertEquals(2, lokasi.getLocationUpdateListeners().size());
	}

	@Test
	public void tanpaLokasiTeksGagalDanKoneksiMatiMemberiToast() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		// No setelLokasi call here, so with no last known position the list stays hidden and the
		// failure text shows.
		DaftarLokasiDekat daftar = bukaDaftar().get();
		assertEquals(View.GONE, daftar.findViewById(R.id.listdaftarstasiun).getVisibility());
		assertEquals(View.VISIBLE, daftar.findViewById(R.id.teksgagallokasidekat).getVisibility());

		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		View view = Aplikasi.bukaMenu(halawal, 2).getView();
		// GPS is switched off after the fragment is open, so the button's own check gives the
		// toast and no activity starts.
		Aplikasi.setelKoneksi(false, true);
		view.findViewById(R.id.tombolcarilokasidekat).performClick();
		assertEquals(halawal.getString(R.string.tekstoastgagalgps), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(halawal).getNextStartedActivity());
	}
}
