/*
 * Tests HalAwal's drawer navigation, the about text and the GPS and internet status dots. Entries
 * are picked through Aplikasi.bukaMenu, which clicks a list row and runs the main looper long
 * enough for the drawer to close. The fragment then found in framekonten and the toolbar subtitle
 * show which entry took effect.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import ixdalor.maps.lokasist.fragment.FragmentCariStasiun;
import ixdalor.maps.lokasist.fragment.FragmentCariStasiunMati;
import ixdalor.maps.lokasist.fragment.FragmentHalAwal;
import ixdalor.maps.lokasist.fragment.FragmentJembatan;
import ixdalor.maps.lokasist.fragment.FragmentKoreksiLok;
import ixdalor.maps.lokasist.fragment.FragmentLokasiTerdekat;
import ixdalor.maps.lokasist.fragment.FragmentPotospere;
import ixdalor.maps.lokasist.fragment.FragmentTerowongan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalAwalTest
{
	@Test
	public void tombolHomeMembukaDrawerDanTiapEntriMembukaFragmentnya() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Toolbar tolbar = (Toolbar) halawal.findViewById(R.id.toolbar);
		View listdrawer = halawal.findViewById(R.id.listdrawerkiri);
		// Index i of this array must match drawer entry i and R.array.arrmenu[i]; adding or
		// reordering drawer entries needs the same change here.
		Class<?>[] kelas = {FragmentHalAwal.class, FragmentCariStasiun.class, FragmentLokasiTerdekat.class, FragmentCariStasiunMati.class,
				FragmentJembatan.class, FragmentTerowongan.class, FragmentPotospere.class, FragmentKoreksiLok.class, Tentang.class};
		String[] menu = halawal.getResources().getStringArray(R.array.arrmenu);
		// Runs from the last entry down to 0, so each pick differs from the previous one.
		for (int i = kelas.length - 1; i >= 0; i--)
		{
			// Home opens the drawer, seen as the list turning visible and the subtitle reading
			// Menu; picking an entry must hide the list again and set that entry's title.
			shadowOf(halawal).clickMenuItem(android.R.id.home);
			assertEquals(View.VISIBLE, listdrawer.getVisibility());
			assertEquals("Menu", tolbar.getSubtitle());
			Fragment fragment = Aplikasi.bukaMenu(halawal, i);
			assertEquals(kelas[i], fragment.getClass());
			assertEquals(View.GONE, listdrawer.getVisibility());
			assertEquals(menu[i], tolbar.getSubtitle());
		}
	}

	@Test
	public void tentangMenampilkanTeksnya() throws Exception
	{
		// Entry 8 is the about fragment, whose root view from R.layout.tentang is itself a
		// TextView.
		Fragment tentang = Aplikasi.bukaMenu(Aplikasi.bukaHalAwal().get(), 8);
		assertTrue(((TextView) tentang.getView()).getText().toString().startsWith("Lokasi St KA"));
	}

	/**
	 * The dots are compared by the drawable resource each background was created from, green with
	 * both connections on and red with both off.
	 */
	@Test
	public void titikStatusHijauSaatGPSDanInternetNyalaMerahSaatMati() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		assertEquals(R.drawable.lingkaranhijau, warnaTitik(halawal, R.id.viewstatusgps));
		assertEquals(R.drawable.lingkaranhijau, warnaTitik(halawal, R.id.viewstatusinternet));

		// After switching both connections off, the test moves to entry 1 and back to entry 0
		// before it expects red dots.
		Aplikasi.setelKoneksi(false, false);
		Aplikasi.bukaMenu(halawal, 1);
		Aplikasi.bukaMenu(halawal, 0);
		assertEquals(R.drawable.lingkaranmerah, warnaTitik(halawal, R.id.viewstatusgps));
		assertEquals(R.drawable.lingkaranmerah, warnaTitik(halawal, R.id.viewstatusinternet));
	}

	/**
	 * Returns the resource id the view's background drawable was created from, so the colour is
	 * checked as lingkaranhijau or lingkaranmerah rather than by pixels.
	 */
	private static int warnaTitik(HalAwal halawal, int id)
	{
		return shadowOf(halawal.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
