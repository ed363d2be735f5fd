/*
 * Prints, without asserting, what HalAwal shows after the normal launch path: the toolbar title
 * and subtitle, each name list Loading put in the intent, and each drawer label numbered from 1.
 */
package ixdalor.maps.lokasist;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**Peluncur aplikasi di Robolectric (di luar uji biasa): mvn -q test -Dtest=JalankanAplikasi
 * membuka Loading seperti Android, mengikuti ke HalAwal dan mencetak isi layarnya*/
@RunWith(RobolectricTestRunner.class)
public class JalankanAplikasi
{
	@Test
	public void jalankan() throws Exception
	{
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Toolbar tolbar = (Toolbar) halawal.findViewById(R.id.toolbar);
		StringBuilder layar = new StringBuilder("\n=== " + halawal.getClass().getSimpleName() + " ===\n");
		layar.append("Judul    : ").append(tolbar.getTitle()).append('\n');
		layar.append("Subjudul : ").append(tolbar.getSubtitle()).append('\n');
		// These keys hold the ArrayList name extras; the json-prefixed string extras are left out
		// of the printout.
		for (String kunci : new String[] {"sumatrahidup", "jawahidup", "jawahidupkrl", "stasiunmatisumatera", "stasiunmatijawa", "jembatan", "terowongan"})
		{
			layar.append("Data ").append(kunci).append(" : ").append(halawal.getIntent().getStringArrayListExtra(kunci)).append('\n');
		}
		layar.append("Menu drawer:\n");
		ListView listdrawer = (ListView) halawal.findViewById(R.id.listdrawerkiri);
		for (int i = 0; i < listdrawer.getAdapter().getCount(); i++)
		{
			// Each row is built through the adapter with no view to reuse, so every label is read
			// even if the ListView has not laid out that row.
			TextView teks = (TextView) listdrawer.getAdapter().getView(i, null, listdrawer).findViewById(R.id.teksisimenu);
			layar.append("  ").append(i + 1).append(". ").append(teks.getText()).append('\n');
		}
		System.out.println(layar);
	}
}
