/*
 * Robolectric tests of ParseJSON on small JSON strings built by the helpers below: an object whose
 * lokasika array holds station objects with string fields. They check the sorted name list, the
 * list of objects, the nearby list and the null results for bad input.
 */
package ixdalor.maps.lokasist.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParseJSONTest
{
	private final ParseJSON parsejson = new ParseJSON(RuntimeEnvironment.getApplication());

	private static String lokasi(String nama, String latitude, String longitude)
	{
		return "{\"nama\":\"" + nama + "\",\"alamat\":\"\",\"ketinggian\":\"\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\",\"lain\":1}";
	}

	private static String json(String... lokasis)
	{
		return "{\"lokasika\":[" + String.join(",", lokasis) + "]}";
	}

	@Test
	public void namaDiurutkanAbjadDanJsonRusakAtauAsetHilangMenjadiNull()
	{
		String data = json(lokasi("Cimahi", "0", "0"), lokasi("Bandung", "0", "0"), lokasi("Ciroyom", "0", "0"));
		// The name list is sorted A–Z, while parseJSONArrayJackson keeps the data order, so Cimahi
		// stays first there.
		assertEquals(Arrays.asList("Bandung", "Cimahi", "Ciroyom"), parsejson.parseJSONkeArrayListStrJackson(data));
		DaftarLokasis pertama = parsejson.parseJSONArrayJackson(data).get(0);
		assertEquals("Cimahi", pertama.getNamastasiun());
		// Both a truncated document and an asset that cannot be read give null rather than an
		// empty list.
		assertNull(parsejson.parseJSONkeArrayListStrJackson("{\"lokasika\":["));
		assertNull(parsejson.parseJSONkeArrayListStrJackson(parsejson.ambilJSONAset("tidakada.json")));
	}

	@Test
	public void lokasiTerdekatHanyaDalamRadiusUrutDariYangTerdekat()
	{
		Location saya = new Location("");
		saya.setLatitude(-6.914503);
		saya.setLongitude(107.602302);
		String data = json(lokasi("Cimahi", "-6.885473", "107.535906"), lokasi("Gambir", "-6.176684", "106.830653"),
				lokasi("Bandung", "-6.914744", "107.602386"), lokasi("Padalarang", "-6.843372", "107.495617"));
		// From near Bandung station, Bandung (about 30 m), Cimahi (about 8 km) and Padalarang
		// (about 14 km) are kept, nearest first; Gambir (about 120 km) is dropped.
		ArrayList<ParseJSON.DaftarLokasiKomp> dekat = parsejson.parseJSONkeArrayTerdekatJackson(data, saya);
		assertEquals(3, dekat.size());
		assertEquals("Bandung", dekat.get(0).namastasiun);
		assertEquals("Cimahi", dekat.get(1).namastasiun);
		assertEquals("Padalarang", dekat.get(2).namastasiun);
		Location cimahi = new Location("");
		cimahi.setLatitude(-6.885473);
		cimahi.setLongitude(107.535906);
		assertEquals(saya.distanceTo(cimahi), Float.parseFloat(dekat.get(1).jaraklokasist), 0f);

		// Both points share the device's latitude and lie about 19.9 km and 20.1 km east, so the
		// radius limit falls between them.
		String tepat = json(lokasi("Di luar", "-6.914503", "107.7841"), lokasi("Di dalam", "-6.914503", "107.782"));
		ArrayList<ParseJSON.DaftarLokasiKomp> batas = parsejson.parseJSONkeArrayTerdekatJackson(tepat, saya);
		assertEquals(1, batas.size());
		assertEquals("Di dalam", batas.get(0).namastasiun);

		// One record with an empty latitude makes the whole result null.
		assertNull(parsejson.parseJSONkeArrayTerdekatJackson(json(lokasi("Rusak", "", "107.6")), saya));
	}
}
