/*
 * Tests the bridge and tunnel lists at drawer entries 4 and 5. With connectivity on, tapping a row
 * starts HalPetaJelajahStasiun with the matching JSON and labels, and a map built from that intent
 * shows the tapped item as its first marker. With the data network off, a tap gives only the GPS
 * failure toast.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JembatanTerowonganTest
{
	/**menu ke-posisi: daftar dari aset, ketuk baris pertama, kembalikan intent ke peta jelajah*/
	private static Intent ketukPertama(HalAwal halawal, int posisi, String namapertama)
	{
		// Both fragments use the list id listdaftarstasiun, so one helper serves entry 4 and entry
		// 5.
		ListView list = (ListView) Aplikasi.bukaMenu(halawal, posisi).getView().findViewById(R.id.listdaftarstasiun);
		// Row 0 is built through the adapter and its name checked before the tap, so the first
		// item from the asset is confirmed.
		TextView baris = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.teks_namastasiun);
		assertEquals(namapertama, baris.getText().toString());
		list.performItemClick(null, 0, 0);
		return shadowOf(halawal).getNextStartedActivity();
	}

	@Test
	public void ketukJembatanDanTerowonganMembukaPetaDenganKataPenandanya() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Intent jembatan = ketukPertama(halawal, 4, "Cikubang");
		assertEquals(halawal.getIntent().getStringExtra("jsonjembatan"), jembatan.getStringExtra("jsonpilih"));
		assertEquals(R.string.judulpetajelajahjembatan, jembatan.getIntExtra("juduljelajahstasiun", 0));
		assertEquals("Pilih Jembatan", jembatan.getStringExtra("juduldialogjela"));
		HalPetaJelajahStasiun peta = Robolectric.buildActivity(HalPetaJelajahStasiun.class, jembatan).setup().get();
		// The marker title is the bridge word followed by the tapped name, giving Jembatan
		// Cikubang.
		assertEquals("Jembatan Cikubang", Aplikasi.peta(peta).getMarkers().get(0).getTitle());

		Intent terowongan = ketukPertama(halawal, 5, "Ijo");
		assertEquals(halawal.getIntent().getStringExtra("jsonterowongan"), terowongan.getStringExtra("jsonpilih"));
		assertEquals(R.string.judulpetajelajahterowongan, terowongan.getIntExtra("juduljelajahstasiun", 0));
		assertEquals("Ijo", terowongan.getStringExtra("namapilihantempat"));
		assertEquals("Terowongan", terowongan.getStringExtra("judulmarker"));
		assertEquals("Pilih Terowongan", terowongan.getStringExtra("juduldialogjela"));
	}

	@Test
	public void koneksiMatiMemberiToast() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		// Connectivity is cut after HalAwal is open, so the check happens at tap time, not at
		// launch.
		Aplikasi.setelKoneksi(true, false);
		for (int posisi : new int[] {4, 5})
		{
			ListView list = (ListView) Aplikasi.bukaMenu(halawal, posisi).getView().findViewById(R.id.listdaftarstasiun);
			// Row 1 is tapped in each list; with no data network neither tap may start an
			// activity.
			list.performItemClick(null, 1, 1);
			assertEquals(halawal.getString(R.string.tekstoastgagalgps), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(halawal).getNextStartedActivity());
		}
	}
}
