/*
 * Tests Loading, the launcher activity. It reads the JSON assets named in
 * Konstanta.NAMAJSONSTASIUN, then starts HalAwal with every JSON string and the name lists taken
 * from them, and finishes. If one asset is missing it finishes without starting HalAwal.
 */
package ixdalor.maps.lokasist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ixdalor.maps.lokasist.parse.Konstanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest
{
	@Test
	public void membacaTujuhAsetDanMembukaHalAwalDenganSemuaData() throws Exception
	{
		Activity loading = Aplikasi.bukaPeluncur().get();
		assertEquals(Loading.class, loading.getClass());
		// AsyncTask runs inline, set in bukaPeluncur, so one second of main-looper time is enough
		// for the posted start of HalAwal.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent = shadowOf(loading).getNextStartedActivity();
		assertEquals(HalAwal.class.getName(), intent.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		String[] json = {"jsonjawahidup", "jsonjawahidupkrl", "jsonsumatrahidup", "jsonjawamati", "jsonsumatramati", "jsonjembatan", "jsonterowongan"};
		for (String kunci : json)
		{
			// Each JSON extra must contain the lokasika key, a quick sign that the asset text was
			// passed on.
			assertTrue(kunci, intent.getStringExtra(kunci).contains("\"lokasika\""));
		}
		// jawahidup is compared in full and in order, so the order of names coming from its asset
		// matters.
		assertEquals(Arrays.asList("Bandung", "Cimahi", "Gambir", "Kiaracondong", "Padalarang", "Surabaya Gubeng", "Yogyakarta"),
				intent.getStringArrayListExtra("jawahidup"));
		assertEquals("Bogor", intent.getStringArrayListExtra("jawahidupkrl").get(0));
		assertEquals("Bandar Khalipah", intent.getStringArrayListExtra("sumatrahidup").get(0));
		assertEquals("Cijulang", intent.getStringArrayListExtra("stasiunmatijawa").get(0));
		assertEquals("Bukittinggi", intent.getStringArrayListExtra("stasiunmatisumatera").get(0));
		assertEquals("Cikubang", intent.getStringArrayListExtra("jembatan").get(0));
		assertEquals("Ijo", intent.getStringArrayListExtra("terowongan").get(0));
	}

	@Test
	public void asetHilangMembuatLoadingSelesaiTanpaMembukaHalAwal() throws Exception
	{
		// Index 6 is swapped for a missing file and restored in finally, because the array is
		// static and later tests in the same JVM would otherwise see the change.
		String asli = Konstanta.NAMAJSONSTASIUN[6];
		Konstanta.NAMAJSONSTASIUN[6] = "tidakada.json";
		try
		{
			Activity loading = Aplikasi.bukaPeluncur().get();
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertNull(shadowOf(loading).getNextStartedActivity());
			assertTrue(loading.isFinishing());
		}
		finally
		{
			Konstanta.NAMAJSONSTASIUN[6] = asli;
		}
	}
}
