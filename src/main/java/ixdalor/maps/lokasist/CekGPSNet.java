package ixdalor.maps.lokasist;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**Kelas pendukung, untuk mengecek status koneksi internet, lokasi jaringan dan GPS perangkat*/
public class CekGPSNet
{
	public static final String TAG_NYALA="NYALA";
	public static final String TAG_MATI="MATI";
	
	/**
	 * Kept for every check, since system services are looked up anew on each call rather than
	 * cached.
	 */
	private Context konteks;
	
	public CekGPSNet(Context ctx)
	{
		konteks=ctx;
	}
	
	/**true jika perangkat tersambung ke jaringan data/internet*/
	public boolean cekStatsInternet()
	{
		ConnectivityManager conmanager=(ConnectivityManager)konteks.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo infojaringan=conmanager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network, so null counts as not
		// connected.
		return infojaringan != null && infojaringan.isConnected();
	}
	
	/**true jika penyedia lokasi jaringan (NETWORK_PROVIDER) aktif*/
	public boolean cekStatsNetwork()
	{
		return cekPenyedia(LocationManager.NETWORK_PROVIDER);
	}
	
	/**true jika penyedia lokasi GPS (GPS_PROVIDER) aktif*/
	public boolean cekStatsGPS()
	{
		return cekPenyedia(LocationManager.GPS_PROVIDER);
	}
	
	/**
	 * Reads the provider state on every call, so a change in settings shows up on the next check.
	 */
	private boolean cekPenyedia(String penyedia)
	{
		LocationManager locmanager=(LocationManager)konteks.getSystemService(Context.LOCATION_SERVICE);
		return locmanager.isProviderEnabled(penyedia);
	}
	
	/**mengubah kondisi GPS mati jadi MATI, nyala jadi NYALA*/
	public String getKondisiGPS(boolean isGPSNyala)
	{
		return isGPSNyala ? TAG_NYALA : TAG_MATI;
	}
	
	/**mengubah kondisi internet not connected jadi MATI, connected (dan lokasi jaringan aktif) jadi NYALA*/
	public String getKondisiNetwork(boolean isInternet, boolean isNetworkNyala)
	{
		// NYALA only when both the data connection and network location are on; either one off
		// gives MATI.
		return (isInternet && isNetworkNyala) ? TAG_NYALA : TAG_MATI;
	}
}
