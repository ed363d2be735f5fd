package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetaJelajahTest
{
	/**membuka peta jelajah dari pencarian stasiun Jawa, seperti pengguna*/
	private static HalPetaJelajahStasiun bukaPeta(String nama) throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Aplikasi.cari(Aplikasi.bukaMenu(halawal, 1), 1, nama);
		// Robolectric records the started activity without launching it, so the intent is taken
		// here and built into the map activity; setup() runs it through create, start and resume.
		Intent intent = shadowOf(halawal).getNextStartedActivity();
		HalPetaJelajahStasiun peta = Robolectric.buildActivity(HalPetaJelajahStasiun.class, intent).setup().get();
		// The marker is not placed until this wait returns, as the last test shows by holding the
		// list task until it is run by hand.
		Aplikasi.tunggu();
		return peta;
	}

	private static Marker penanda(HalPetaJelajahStasiun peta)
	{
		List<Marker> semua = Aplikasi.peta(peta).getMarkers();
		// Exactly one marker is required, so each step must replace the previous marker rather
		// than add one; the menu test reads the list itself because its own-position marker makes
		// two.
		assertEquals(1, semua.size());
		return semua.get(0);
	}

	@Test
	public void penandaDiTempatPilihanDanTombolBerjalanSampaiUjungDaftar() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalPetaJelajahStasiun peta = bukaPeta("Bandung");
		Toolbar tolbar = (Toolbar) peta.findViewById(R.id.toolbar);
		assertEquals("Jelajah Peta", tolbar.getTitle());
		assertEquals("Stasiun Jawa", tolbar.getSubtitle());
		Marker marker = penanda(peta);
		assertEquals("Stasiun Bandung", marker.getTitle());
		assertEquals("Ketinggian Stasiun : +709 meter", marker.getSnippet());
		// Latitude is read from the marker and longitude from the camera, so together they check
		// that the camera was moved onto the chosen station.
		assertEquals(-6.914744, marker.getPosition().latitude, 1e-9);
		assertEquals(107.602386, Aplikasi.peta(peta).getCameraPosition().target.longitude, 1e-9);

		// Pressing back here must keep Bandung, not wrap round to another station.
		peta.findViewById(R.id.tombolsebelumpeta).performClick(); // sudah di awal daftar
		assertEquals("Stasiun Bandung", penanda(peta).getTitle());
		peta.findViewById(R.id.tombolsetelahpeta).performClick();
		assertEquals("Stasiun Cimahi", penanda(peta).getTitle());
		// Cimahi's marker has a null snippet, unlike Bandung's, so the screen leaves the snippet
		// unset for some stations.
		assertNull(penanda(peta).getSnippet());
		// Seven more presses from Cimahi reach Surabaya Gubeng, and one press back gives
		// Yogyakarta, the station just before it in data order.
		for (int i = 0; i < 7; i++)
		{
			peta.findViewById(R.id.tombolsetelahpeta).performClick();
		}
		assertEquals("Stasiun Surabaya Gubeng", penanda(peta).getTitle());
		peta.findViewById(R.id.tombolsebelumpeta).performClick();
		assertEquals("Stasiun Yogyakarta", penanda(peta).getTitle());
		// The camera follows each step, here to Yogyakarta's latitude.
		assertEquals(-7.789290, Aplikasi.peta(peta).getCameraPosition().target.latitude, 1e-9);
	}

	@Test
	public void daftarAZMemindahkanPenandaDanMelanjutkanUrutanData() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalPetaJelajahStasiun peta = bukaPeta("Bandung");
		peta.findViewById(R.id.tomboliststasiun).performClick();
		Aplikasi.tunggu();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("PILIH STASIUN", ((TextView) dialog.findViewById(R.id.juduldialog)).getText().toString());
		ListView list = (ListView) dialog.findViewById(R.id.listdaftarstasiun);
		// The dialog holds bare names sorted A–Z, with Bandung at position 0 and Yogyakarta at 6,
		// while marker titles carry the "Stasiun " prefix.
		assertEquals("Bandung", list.getAdapter().getItem(0));
		assertEquals("Yogyakarta", list.getAdapter().getItem(6));
		// No row view is passed, so the choice has to be read from the position or the id alone.
		list.performItemClick(null, 2, 2); // Gambir
		Aplikasi.tunggu();
		// Choosing a name closes the dialog and moves the single marker rather than adding a
		// second one.
		assertFalse(dialog.isShowing());
		assertEquals("Stasiun Gambir", penanda(peta).getTitle());
		assertEquals("Ketinggian Stasiun : +16 meter", penanda(peta).getSnippet());
		peta.findViewById(R.id.tombolsetelahpeta).performClick(); // sesudah Gambir di data: Yogyakarta
		assertEquals("Stasiun Yogyakarta", penanda(peta).getTitle());
	}

	@Test
	public void menuPosisiSayaNavigasiDanTipePeta() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		// The device location is set before the map opens, so the own-position item can use it at
		// once.
		Aplikasi.setelLokasi(-6.9, 107.6);
		HalPetaJelajahStasiun peta = bukaPeta("Kiaracondong");
		GoogleMap map = Aplikasi.peta(peta);

		shadowOf(peta).clickMenuItem(R.id.action_posisisaya);
		Marker saya = map.getMarkers().get(1);
		assertEquals("Posisi saya", saya.getTitle());
		assertEquals(-6.9, saya.getPosition().latitude, 1e-9);
		assertEquals(107.6, map.getCameraPosition().target.longitude, 1e-9);

		shadowOf(peta).clickMenuItem(R.id.action_navigasi);
		Intent navigasi = shadowOf(peta).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigasi.getAction());
		// The route runs from the device location set above (saddr) to Kiaracondong's coordinates
		// (daddr), by car.
		assertEquals("http://maps.google.com/maps?saddr=-6.9,107.6&daddr=-6.925242,107.646125&mode=driving", navigasi.getDataString());
		// The intent names one activity class, so the system offers no chooser.
		assertEquals("com.google.android.maps.MapsActivity", navigasi.getComponent().getClassName());

		shadowOf(peta).clickMenuItem(R.id.action_maptipesatelit);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
		shadowOf(peta).clickMenuItem(R.id.action_maptipenormal);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

		// The home item ends the screen.
		shadowOf(peta).clickMenuItem(android.R.id.home);
		assertTrue(peta.isFinishing());
	}

	@Test
	public void navigasiDenganGPSMatiMemberiToast() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalPetaJelajahStasiun peta = bukaPeta("Bandung");
		// The connection changes only after the map has opened, so the menu sees it only if the
		// screen checks again in onResume.
		Aplikasi.setelKoneksi(false, true);
		peta.onResume(); // kembali ke layar setelah GPS dimatikan
		// Counting first keeps any toast shown while the screen opened out of the check.
		int jumlahtoast = ShadowToast.shownToastCount();
		shadowOf(peta).clickMenuItem(R.id.action_navigasi);
		assertEquals(jumlahtoast + 1, ShadowToast.shownToastCount());
		assertEquals("Koneksi internet dan GPS tidak aktif", ShadowToast.getTextOfLatestToast());
		// No navigation intent may start when the toast is shown.
		assertNull(shadowOf(peta).getNextStartedActivity());
	}

	@Test
	public void sebelumDaftarDimuatTombolDiamDanPendengarLokasiBerhentiSaatDitinggal() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Aplikasi.cari(Aplikasi.bukaMenu(halawal, 1), 1, "Bandung");
		List<Runnable> antrean = new ArrayList<>(); // TaskCocokNamaParse ditahan: daftar belum dimuat
		// From here on, AsyncTasks are queued in this list instead of run, until the test runs
		// them by hand.
		ShadowPausedAsyncTask.overrideExecutor(antrean::add);
		ActivityController<HalPetaJelajahStasiun> halaman = Robolectric.buildActivity(HalPetaJelajahStasiun.class, shadowOf(halawal).getNextStartedActivity()).setup();
		HalPetaJelajahStasiun peta = halaman.get();
		// Both buttons and the navigation item are used before the list exists; none may place a
		// marker, open a dialog, start an activity or throw.
		peta.findViewById(R.id.tombolsetelahpeta).performClick();
		peta.findViewById(R.id.tomboliststasiun).performClick();
		shadowOf(peta).clickMenuItem(R.id.action_navigasi);
		Aplikasi.tunggu();
		assertTrue(Aplikasi.peta(peta).getMarkers().isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(peta).getNextStartedActivity());
		// Running the first held task lets the list load; after the wait, the searched station's
		// marker appears.
		antrean.get(0).run();
		Aplikasi.tunggu();
		assertEquals("Stasiun Bandung", penanda(peta).getTitle());

		ShadowLocationManager lokasi = shadowOf((LocationManager) peta.getSystemService(Context.LOCATION_SERVICE));
		// Leaving the screen must unregister every location listener, and coming back must
		// register exactly two again.
		halaman.pause().stop();
		assertTrue(lokasi.getLocationUpdateListeners().isEmpty());
		halaman.restart().start().resume();
		assertEquals(2, lokasi.getLocationUpdateListeners().size());
	}
}
