/*
 * Checks that pressing the open button in menu 6 sends an ACTION_VIEW intent for the photosphere
 * address at the chosen spinner position.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import ixdalor.maps.lokasist.parse.Konstanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PotosphereTest
{
	@Test
	public void tombolBukaMembukaAlamatPhotospherePilihan() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		View view = Aplikasi.bukaMenu(halawal, 6).getView();
		// Spinner position 1 must give index 1 of Konstanta.alamatphotospere, so both lists share
		// one order.
		Aplikasi.pilihSpinner(view, R.id.spinstasiun, 1);
		view.findViewById(R.id.tombolbukafoto).performClick();
		Intent intent = shadowOf(halawal).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Konstanta.alamatphotospere[1], intent.getDataString());
	}
}
