/*
 * Checks that CekGPSNet's tags follow the GPS provider, the active data network and the network
 * location provider that Aplikasi.setelKoneksi sets on the shadows.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CekGPSNetTest
{
	/**
	 * Joins the GPS tag and the network tag with a space; GPS off with internet on gives "MATI
	 * NYALA".
	 */
	private static String status(CekGPSNet cek)
	{
		return cek.getKondisiGPS(cek.cekStatsGPS()) + " " + cek.getKondisiNetwork(cek.cekStatsInternet(), cek.cekStatsNetwork());
	}

	@Test
	public void statusMengikutiGPSJaringanDataDanLokasiJaringan()
	{
		CekGPSNet cek = new CekGPSNet(RuntimeEnvironment.getApplication());
		Aplikasi.setelKoneksi(true, true);
		assertEquals("NYALA NYALA", status(cek));
		Aplikasi.setelKoneksi(false, true);
		assertEquals("MATI NYALA", status(cek));
		Aplikasi.setelKoneksi(true, false); // tanpa jaringan data dan lokasi jaringan
		assertEquals("NYALA MATI", status(cek));
		// The network tag needs both inputs true, so either one false on its own gives MATI.
		assertEquals(CekGPSNet.TAG_MATI, cek.getKondisiNetwork(true, false));
		assertEquals(CekGPSNet.TAG_MATI, cek.getKondisiNetwork(false, true));
	}
}
