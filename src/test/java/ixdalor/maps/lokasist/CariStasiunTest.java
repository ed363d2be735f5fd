/*
 * Robolectric tests for the station search reached from drawer entry 1 and the dead-station search
 * at entry 3. Each test sets GPS and internet with Aplikasi.setelKoneksi, opens HalAwal through
 * the launcher, and drives the fragment's region spinner, name field and buttons. It then reads
 * the next started activity or the latest toast from the shadows. The expected extras show which
 * JSON string from HalAwal's own intent is passed on for each region.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import ixdalor.maps.lokasist.aktivitaspeta.HalDaftarStasiun;
import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CariStasiunTest
{
	/**
	 * A known name in region 2 starts HalPetaJelajahStasiun with the commuter-line JSON as
	 * jsonpilih and the typed name as namapilihantempat; the marker and dialog titles are fixed
	 * station wording.
	 */
	@Test
	public void namaYangDikenalMembukaPetaJelajahRegionnya() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		// bukaMenu returns the fragment in framekonten, which cari then fills: region index 2, the
		// name Bogor, then a tap on the search button.
		Aplikasi.cari(Aplikasi.bukaMenu(halawal, 1), 2, "Bogor");
		Intent intent = shadowOf(halawal).getNextStartedActivity();
		assertEquals(HalPetaJelajahStasiun.class.getName(), intent.getComponent().getClassName());
		assertEquals(halawal.getIntent().getStringExtra("jsonjawahidupkrl"), intent.getStringExtra("jsonpilih"));
		assertEquals("Bogor", intent.getStringExtra("namapilihantempat"));
		assertEquals(R.string.judulpetajelajahjawakrl, intent.getIntExtra("juduljelajahstasiun", 0));
		assertEquals("Stasiun", intent.getStringExtra("judulmarker"));
		assertEquals("Pilih Stasiun", intent.getStringExtra("juduldialogjela"));
	}

	/**
	 * Checks the toasts in order: an empty name gives tekstoastnamast, and a name outside the
	 * chosen region's list gives tekstoastgagalnamast; for a name accepted in region 1, GPS off or
	 * internet off gives tekstoastgagalgps.
	 */
	@Test
	public void namaKosongTidakDikenalAtauKoneksiMatiMemberiToast() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Fragment fragment = Aplikasi.bukaMenu(halawal, 1);
		Aplikasi.cari(fragment, 1, "");
		assertEquals(halawal.getString(R.string.tekstoastnamast), ShadowToast.getTextOfLatestToast());
		Aplikasi.cari(fragment, 0, "Bandung"); // Bandung bukan di daftar Sumatera
		assertEquals(halawal.getString(R.string.tekstoastgagalnamast), ShadowToast.getTextOfLatestToast());
		Aplikasi.setelKoneksi(false, true);
		// Region and name stay the same across the last two searches, so only the connectivity
		// change decides the toast.
		Aplikasi.cari(fragment, 1, "Bandung");
		assertEquals(halawal.getString(R.string.tekstoastgagalgps), ShadowToast.getTextOfLatestToast());
		Aplikasi.setelKoneksi(true, false);
		Aplikasi.cari(fragment, 1, "Bandung");
		assertEquals(halawal.getString(R.string.tekstoastgagalgps), ShadowToast.getTextOfLatestToast());
		// None of the four failed searches may start an activity, so the shadow's queue of started
		// activities is still empty.
		assertNull(shadowOf(halawal).getNextStartedActivity());
	}

	/**
	 * The list button requests a result from HalDaftarStasiun with region 0's names; tapping row 2
	 * returns RESULT_OK, and passing that result back to HalAwal must put Kertapati in the name
	 * field.
	 */
	@Test
	public void daftarStasiunRegionMengembalikanNamaYangDipilihKeIsian() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Fragment fragment = Aplikasi.bukaMenu(halawal, 1);
		Aplikasi.pilihSpinner(fragment.getView(), R.id.spinregioncarist, 0);
		fragment.getView().findViewById(R.id.tomboldaftarst).performClick();
		// The recorded request is kept so that its intent can both build the list activity and be
		// passed back through receiveResult.
		ShadowActivity.IntentForResult permintaan = shadowOf(halawal).getNextStartedActivityForResult();
		assertEquals(halawal.getIntent().getStringArrayListExtra("sumatrahidup"), permintaan.intent.getStringArrayListExtra("daftarstasiun"));

		// Robolectric does not launch a started activity by itself, so the list activity is built
		// here from the recorded intent.
		HalDaftarStasiun daftar = Robolectric.buildActivity(HalDaftarStasiun.class, permintaan.intent).setup().get();
		ListView list = (ListView) daftar.findViewById(R.id.listdaftarstasiun);
		list.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(daftar).getResultCode());
		// receiveResult delivers the reply to HalAwal; the test expects it to reach the fragment
		// that made the request.
		shadowOf(halawal).receiveResult(permintaan.intent, Activity.RESULT_OK, shadowOf(daftar).getResultIntent());
		assertEquals("Kertapati", ((TextView) fragment.getView().findViewById(R.id.autoteksnamast)).getText().toString());
	}

	/**
	 * Entry 3 searches dead stations: region 0 rejects Cikajang, region 1 accepts it with the Java
	 * dead-station JSON, and region 0 accepts Sawahlunto with the Sumatra one.
	 */
	@Test
	public void stasiunMatiDicariDiDaftarSumateraDanJawa() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Fragment fragment = Aplikasi.bukaMenu(halawal, 3);
		Aplikasi.cari(fragment, 0, "Cikajang"); // Cikajang di Jawa
		assertEquals(halawal.getString(R.string.tekstoastgagalnamast), ShadowToast.getTextOfLatestToast());
		Aplikasi.cari(fragment, 1, "Cikajang");
		Intent intent = shadowOf(halawal).getNextStartedActivity();
		assertEquals(halawal.getIntent().getStringExtra("jsonjawamati"), intent.getStringExtra("jsonpilih"));
		assertEquals(R.string.judulpetajelajahstmatijawa, intent.getIntExtra("juduljelajahstasiun", 0));
		// Region 0 here comes with jsonsumatramati and the Sumatra title, so the region indices
		// mean the same in both search screens.
		Aplikasi.cari(fragment, 0, "Sawahlunto");
		intent = shadowOf(halawal).getNextStartedActivity();
		assertEquals(halawal.getIntent().getStringExtra("jsonsumatramati"), intent.getStringExtra("jsonpilih"));
		assertEquals("Sawahlunto", intent.getStringExtra("namapilihantempat"));
		assertEquals(R.string.judulpetajelajahstmatisuma, intent.getIntExtra("juduljelajahstasiun", 0));
		assertEquals("Stasiun", intent.getStringExtra("judulmarker"));
	}
}
