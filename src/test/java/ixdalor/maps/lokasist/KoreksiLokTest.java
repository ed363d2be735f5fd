/*
 * Tests the location correction screens behind drawer entry 7. HalPetaKoreksiMaps shows a help
 * dialog, writes coordinates from the device position or from map clicks, copies them to the
 * clipboard and switches map type. The two entry buttons check connectivity and show toasts when
 * it is missing. The page registers location listeners only while it is visible.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KoreksiLokTest
{
	/**menekan tombol di halaman Koreksi Lokasi; mengembalikan intent yang dibuka, atau null*/
	private static Intent tekan(HalAwal halawal, int idtombol)
	{
		// Each call reopens entry 7, so the button is found on a freshly created fragment view.
		Aplikasi.bukaMenu(halawal, 7).getView().findViewById(idtombol).performClick();
		return shadowOf(halawal).getNextStartedActivity();
	}

	private static HalPetaKoreksiMaps bukaPetaKoreksi() throws Exception
	{
		Intent intent = tekan(Aplikasi.bukaHalAwal().get(), R.id.tombolkoreksiviamaps);
		assertEquals(HalPetaKoreksiMaps.class.getName(), intent.getComponent().getClassName());
		HalPetaKoreksiMaps peta = Robolectric.buildActivity(HalPetaKoreksiMaps.class, intent).setup().get();
		// Running the looper after setup lets posted work finish before the caller inspects
		// dialogs or the map.
		Aplikasi.tunggu();
		return peta;
	}

	private static void bantuanTampilLaluDitutup()
	{
		// The help dialog is the latest dialog Robolectric recorded; its positive button must
		// close it once the looper runs.
		AlertDialog bantuan = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(bantuan.isShowing());
		bantuan.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Aplikasi.tunggu();
		assertFalse(bantuan.isShowing());
	}

	@Test
	public void petaKoreksiMenampilkanBantuanDanKlikPetaMenulisKordinat() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		// This last known GPS position, -6.9, 107.6, is what the my-position menu item writes into
		// the coordinate field.
		Aplikasi.setelLokasi(-6.9, 107.6);
		HalPetaKoreksiMaps peta = bukaPetaKoreksi();
		bantuanTampilLaluDitutup();
		shadowOf(peta).clickMenuItem(R.id.action_bantuanmap);
		Aplikasi.tunggu();
		bantuanTampilLaluDitutup();

		EditText kordinat = (EditText) peta.findViewById(R.id.editkordinatkoreksi);
		shadowOf(peta).clickMenuItem(R.id.action_posisisaya);
		// My position writes lat,long with no space, while map picks below write lat, long with a
		// space.
		assertEquals("-6.9,107.6", kordinat.getText().toString());
		assertEquals("Posisi saya", Aplikasi.peta(peta).getMarkers().get(0).getTitle());
		// Here the picked point follows the camera: a click gives -6.9, and after the camera moves
		// to -6.95, 107.65 a long click moves the same marker there.
		peta.getFragmentManager().findFragmentById(R.id.maps).getView().performClick();
		Marker dipilih = Aplikasi.peta(peta).getMarkers().get(0);
		assertEquals("Lokasi dipilih", dipilih.getTitle());
		assertEquals(-6.9, dipilih.getPosition().latitude, 1e-9);
		assertEquals("-6.9, 107.6", kordinat.getText().toString());
		Aplikasi.peta(peta).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-6.95, 107.65), 15f));
		peta.getFragmentManager().findFragmentById(R.id.maps).getView().performLongClick();
		// dipilih is the same Marker object read before the long click, so the marker is moved,
		// not replaced.
		assertEquals(-6.95, dipilih.getPosition().latitude, 1e-9);
		assertEquals("-6.95, 107.65", kordinat.getText().toString());

		peta.findViewById(R.id.tombolsalinkoreksi).performClick();
		ClipboardManager clip = (ClipboardManager) peta.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("-6.95, 107.65", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// A single number is not a coordinate pair, so copying gives the error toast instead.
		kordinat.setText("-6.9");
		peta.findViewById(R.id.tombolsalinkoreksi).performClick();
		assertEquals("Masukkan kordinat peta dengan benar", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuFormulirTipePetaDanKembaliKeHalAwal() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalPetaKoreksiMaps peta = bukaPetaKoreksi();
		// The form menu item opens HalBrowser with the form address in the link extra.
		shadowOf(peta).clickMenuItem(R.id.action_bukaformulir);
		Intent formulir = shadowOf(peta).getNextStartedActivity();
		assertEquals(HalBrowser.class.getName(), formulir.getComponent().getClassName());
		assertEquals(peta.getString(R.string.alamat), formulir.getStringExtra("link"));

		GoogleMap map = Aplikasi.peta(peta);
		shadowOf(peta).clickMenuItem(R.id.action_maptipesatelit);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
		shadowOf(peta).clickMenuItem(R.id.action_maptipenormal);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

		// Home starts HalAwal again and finishes the map page.
		shadowOf(peta).clickMenuItem(android.R.id.home);
		Intent kembali = shadowOf(peta).getNextStartedActivity();
		assertEquals(HalAwal.class.getName(), kembali.getComponent().getClassName());
		assertTrue(peta.isFinishing());
	}

	@Test
	public void formulirDibukaSaatInternetNyalaDanToastSaatKoneksiMati() throws Exception
	{
		// The form button needs only internet and the map button needs both: GPS off with internet
		// on opens the form but refuses the map, and internet off refuses the form.
		Aplikasi.setelKoneksi(false, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Intent formulir = tekan(halawal, R.id.tombolkoreksiformulir);
		assertEquals(HalBrowser.class.getName(), formulir.getComponent().getClassName());
		assertEquals(halawal.getString(R.string.alamat), formulir.getStringExtra("link"));
		assertNull(tekan(halawal, R.id.tombolkoreksiviamaps));
		assertEquals("Koneksi internet dan GPS tidak aktif", ShadowToast.getTextOfLatestToast());

		Aplikasi.setelKoneksi(true, false);
		assertNull(tekan(halawal, R.id.tombolkoreksiformulir));
		assertEquals("Koneksi internet tidak aktif", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pendengarLokasiBerhentiSaatHalamanDitinggal() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		Intent intent = tekan(Aplikasi.bukaHalAwal().get(), R.id.tombolkoreksiviamaps);
		ActivityController<HalPetaKoreksiMaps> halaman = Robolectric.buildActivity(HalPetaKoreksiMaps.class, intent).setup();
		ShadowLocationManager lokasi = shadowOf((LocationManager) halaman.get().getSystemService(Context.LOCATION_SERVICE));
		// Two listeners are registered while the page is resumed, removed by pause and stop, and
		// added again on resume, so location updates run only while the page is visible.
		assertEquals(2, lokasi.getLocationUpdateListeners().size());
		halaman.pause().stop();
		assertTrue(lokasi.getLocationUpdateListeners().isEmpty());
		halaman.restart().start().resume();
		assertEquals(2, lokasi.getLocationUpdateListeners().size());
	}
}
