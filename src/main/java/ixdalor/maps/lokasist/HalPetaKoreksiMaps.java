/*
 * Lets the user pick a map coordinate and copy it as text. A tap on the map or a drag of a marker
 * writes the marker's latitude and longitude into the edit field, and the copy button puts that
 * text on the clipboard. Location updates from the network and GPS providers are started in
 * cekGPSInternet and stopped in onStop and onDestroy. They store the user's latest fix in static
 * fields, which the "Posisi saya" menu action later reads to place a marker and move the camera.
 * The options menu also switches the map type, opens a help dialog and opens a form page in
 * HalBrowser.
 */
package ixdalor.maps.lokasist;

import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ixdalor.maps.lokasist.parse.Konstanta;

import java.lang.reflect.Field;

public class HalPetaKoreksiMaps extends ActionBarActivity
{
	/**
	 * Zero time and zero distance ask the providers for every update they produce, with no
	 * throttling.
	 */
	private static final long MIN_TIME_BW_UPDATES=0;
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES=0;
	
	/**Padding bawah dan atas peta dalam satuan dp
	 */
	private static final int paddingBottom_dp=70;
	private static final int paddingTop_dp=5;
	
	/**
	 * Last known user position, written by cekGPSInternet and by both location listeners; being
	 * static, it outlives one instance of the activity and stays 0,0 until a fix arrives.
	 */
	private static double latitudesaya=0;
	private static double longitudesaya=0;
	
	/**
	 * Pixel padding derived from the dp constants by hitungSkalaAtasBawah; it stays 0 until that
	 * runs, so the calculation must come before map.setPadding.
	 */
	private static int paddingTop_px=0;
	private static int paddingBottom_px=0;
	
	/**
	 * Marker the user places; a fresh one is added on each map click, because map.clear() removes
	 * the previous one.
	 */
	private static Marker markerpeta=null;
	private static LatLng kordinatpeta=null;
	private static LatLng kordinatmarkerdrag=null;

	/**
	 * Scratch strings for the "lat, lng" text shown in the edit field, rebuilt on each click or
	 * drag.
	 */
	private static String latitudestr=null;
	private static String longitudestr=null;
	private static String kordinatstr=null;
	private static String kordinatkopi=null;
	private static String link=null;
	
	/**
	 * Provider states as returned by CekGPSNet and compared against CekGPSNet.TAG_NYALA; onDestroy
	 * resets both to TAG_MATI.
	 */
	private static String statusGPS=CekGPSNet.TAG_MATI;
	private static String statusInternet=CekGPSNet.TAG_MATI;
	/**
	 * User position as "lat,lng" with no space; null means no fix yet, which setelPosisiSaya
	 * checks before it moves the camera.
	 */
	private static String posisipengguna=null;
	
	private ActionBar aksibar;
	private GoogleMap map;
	private EditText editkordinat=null;
	private Toolbar tolbars;
	private Button tombolsalin=null;
	private Intent intent=null;
	private ClipboardManager clipmanager=null;
	private ClipData clipdata=null;
	private DialogBantuanKoreksi dialogBantuan=null;
	private FragmentTransaction ft=null;
	
	/**Status internet dari kelas CekGPSNet*/
	private boolean isInternet=false;
	/**Status network dari kelas CekGPSNet*/
	private boolean isNetworkNyala=false;
	/**Status GPS dari kelas CekGPSNet*/
	private boolean isGPSNyala=false;
	
	private CekGPSNet cekGpsNet=null;
	private Location locationsaya=null;
	private LocationManager locmanager=null;
	private LokasiListenerNetwork loclistenerNet=null;
	private LokasiListenerGPS loclistenerGPS=null;
	
	private LatLng kordinatsaya=null;
	private CameraPosition posisikamerasaya=null;
	private Marker markersaya=null;
	
	
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setContentView(R.layout.halamankoreksimaps);
		// Runs before the options menu is built, so the menu is created with the patched
		// ViewConfiguration.
		munculMenuAction(this);
		tolbars=(Toolbar)findViewById(R.id.toolbar);
		if(tolbars != null)
		{
			setSupportActionBar(tolbars);
		}
		link=getResources().getString(R.string.alamat);
		// aksibar is dereferenced with no null check, so the toolbar set above or the theme must
		// supply an action bar.
		aksibar=getSupportActionBar();
		aksibar.setDisplayHomeAsUpEnabled(true);
		aksibar.setTitle("Ambil Kordinat GPS");
		// The padding pixels must exist before map.setPadding below uses them.
		hitungSkalaAtasBawah();
		
		//inisialisasi peta dan fitur, serta kamera dan marker ke kordinat kota bandung
		map=(((MapFragment)getFragmentManager().findFragmentById(R.id.maps)).getMap());
		map.getUiSettings().setCompassEnabled(true);
		// Insets the map's controls and camera target by the computed pixel amounts at top and
		// bottom.
		map.setPadding(0, paddingTop_px, 0, paddingBottom_px);
		// Reports drags of any draggable marker, both the chosen-location marker and the "Posisi
		// saya" marker.
		map.setOnMarkerDragListener(listenermarkerdrag);
		map.setOnMapClickListener(listenermapklik);
		kordinatpeta=Konstanta.BANDUNGKOTA;
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(kordinatpeta, 15f));
		markerpeta=map.addMarker(new MarkerOptions().position(kordinatpeta).title("Lokasi dipilih").draggable(true));
		markerpeta.showInfoWindow();
		
		editkordinat=(EditText)findViewById(R.id.editkordinatkoreksi);
		tombolsalin=(Button)findViewById(R.id.tombolsalinkoreksi);
		tombolsalin.setOnClickListener(listenertombol);
		// The listeners are created before cekGPSInternet registers them with the LocationManager.
		loclistenerNet=new LokasiListenerNetwork();
		loclistenerGPS=new LokasiListenerGPS();
		cekGPSInternet();
		
		clipmanager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		dialogBantuan=new DialogBantuanKoreksi();
		ft=getFragmentManager().beginTransaction();
		// The help dialog is shown every time the activity is created.
		dialogBantuan.show(ft, "Dialog Muncul");
	}
	
	private void hitungSkalaAtasBawah()
	{
		//menghitung skala pixel berdasarkan density device dan nilai tinggi pada pixel DP
		float scale=getResources().getDisplayMetrics().density;
		// Usual dp-to-px rounding: at density 1.5, top is (int)(5*1.5+0.5)=8 px and bottom is
		// (int)(70*1.5+0.5)=105 px.
		paddingTop_px=(int)((paddingTop_dp*scale)+0.5f);
		paddingBottom_px=(int)((paddingBottom_dp*scale)+0.5f);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		//hentikan pembaruan lokasi selama halaman tidak tampil, dinyalakan lagi di onRestart()
		if(locmanager != null)
		{
			// Both listeners are removed, whichever of them was registered.
			locmanager.removeUpdates(loclistenerNet);
			locmanager.removeUpdates(loclistenerGPS);
		}
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		cekGPSInternet();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();		
		// markerpeta is set in onCreate, while markersaya exists only after "Posisi saya" has been
		// used, hence the null check.
		markerpeta.hideInfoWindow();
		markerpeta.remove();
		
		if(markersaya != null)
		{
			markersaya.hideInfoWindow();
			markersaya.remove();
		}
		map.clear();
		
		if(locmanager != null)
		{
			locmanager.removeUpdates(loclistenerNet);
			locmanager.removeUpdates(loclistenerGPS);
		}
		
		// These statuses are static, so they are reset here for the next instance of the activity.
		statusGPS=CekGPSNet.TAG_MATI;
		statusInternet=CekGPSNet.TAG_MATI;
		isNetworkNyala=isGPSNyala=isInternet=false;
	}
	/**
	 * Rechecks internet, network and GPS state with a fresh CekGPSNet and registers each enabled
	 * provider for updates. It seeds the position from that provider's last known location, so
	 * "Posisi saya" can work before the first callback arrives.
	 */
	private void cekGPSInternet()
	{
		cekGpsNet=new CekGPSNet(this);
		
		isInternet=cekGpsNet.cekStatsInternet();
		isNetworkNyala=cekGpsNet.cekStatsNetwork();
		isGPSNyala=cekGpsNet.cekStatsGPS();
		
		statusInternet=cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
		statusGPS=cekGpsNet.getKondisiGPS(isGPSNyala);
		
		Log.w("STATUS GPS PETA HASIL", "GPS "+statusGPS+" INTERNET "+statusInternet);
		
		locmanager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
		
		// Network updates start only when CekGPSNet reports the combined internet and network
		// state as on.
		if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA))
		{
			locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, loclistenerNet);
			Log.w("Network", "Network");
			if(locmanager != null)
			{
				locationsaya=locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if(locationsaya != null)
				{
					latitudesaya=locationsaya.getLatitude();
					longitudesaya=locationsaya.getLongitude();
					Log.w("TAG NETWORK", " "+latitudesaya+" "+longitudesaya);
					posisipengguna=String.valueOf(latitudesaya)+","+String.valueOf(longitudesaya);
				}
			}
		}
		// The GPS block runs after the network block, so when both give a last known location, the
		// GPS one overwrites the network one.
		if(statusGPS.contentEquals(CekGPSNet.TAG_NYALA))
		{
			locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, loclistenerGPS);
			Log.w("GPS", "GPS");
			
			if(locmanager != null)
			{
				locationsaya=locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if(locationsaya != null)
				{
					latitudesaya=locationsaya.getLatitude();
					longitudesaya=locationsaya.getLongitude();
					Log.w("TAG GPS", " "+latitudesaya+" "+longitudesaya);
					posisipengguna=String.valueOf(latitudesaya)+","+String.valueOf(longitudesaya);
				}
			}
		}
		else
		{
			// This toast is shown whenever the GPS status is not on.
			Toast.makeText(HalPetaKoreksiMaps.this, "Koneksi internet dan GPS tidak aktif", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.bantuankoreksimap, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		boolean stat=true;
		// The keyboard is hidden for every menu item, including ones not handled below.
		sembunyikeyboard(HalPetaKoreksiMaps.this, editkordinat);
		switch(item.getItemId())
		{
			//bekerja jika tombol upNavigation pada AppCompat diklik
			case android.R.id.home:
			// Connectivity is rechecked, so up navigation to HalAwal happens only with internet
			// on; otherwise the user stays on this page.
			cekGPSInternet();
			if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA))
			{
				intent=new Intent(HalPetaKoreksiMaps.this, HalAwal.class);
				// REORDER_TO_FRONT brings an existing HalAwal forward instead of stacking a new
				// one, and finish() drops this page.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
			else
			{
				Toast.makeText(HalPetaKoreksiMaps.this, "Koneksi internet tidak aktif", Toast.LENGTH_SHORT).show();
			}
			break;
			
			//bekerja jika tombol Posisi Saya pada AppCompat diklik
			case R.id.action_posisisaya:
			setelPosisiSaya();
			break;
			
			//bekerja jika tombol Bantuan Map pada AppCompat diklik
			case R.id.action_bantuanmap:
			dialogBantuan=new DialogBantuanKoreksi();
			ft=getFragmentManager().beginTransaction();
			dialogBantuan.show(ft, "Dialog Muncul");
			break;
			
			//bekerja jika tombol Form pada AppCompat diklik
			case R.id.action_bukaformulir:
			intent=new Intent(this, HalBrowser.class);
			intent.putExtra("link", link);
			startActivity(intent);
			break;
			
			//bekerja jika tombol Tipe Peta Normal pada AppCompat diklik
			case R.id.action_maptipenormal:
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
			
			//bekerja jika tombol Tipe Peta Satelit pada AppCompat diklik
			case R.id.action_maptipesatelit:
			// The satellite option uses the hybrid type, which shows satellite imagery with
			// labels.
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			break;
			
			default:
			// Unhandled ids return false so other handlers may process them.
			stat=false;
			break;
		}
		return stat;
	}
	
	/**
	 * Moves the camera to the stored user position and drops a draggable "Posisi saya" marker
	 * there, or only shows a toast when no fix exists yet.
	 */
	private void setelPosisiSaya()
	{
		if(posisipengguna == null) //belum ada lokasi dari GPS atau jaringan
		{
			Toast.makeText(HalPetaKoreksiMaps.this, "Posisi saya belum ditemukan", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing also removes the chosen-location marker, so only the user marker remains.
		map.clear();
		kordinatsaya=new LatLng(latitudesaya, longitudesaya);
		posisikamerasaya=new CameraPosition.Builder()
		.target(kordinatsaya)
		.zoom(15f)
		.bearing(0f)
		.tilt(0f).build();
		markersaya=map.addMarker(new MarkerOptions().position(kordinatsaya).title("Posisi saya").draggable(true));
		map.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamerasaya));
		markersaya.showInfoWindow();
		// Fills the field with posisipengguna in "lat,lng" form with no space, unlike the "lat,
		// lng" text written by clicks and drags.
		editkordinat.setText(posisipengguna);
	}
	
	private static void sembunyikeyboard(Context context, View view)
	{
		InputMethodManager keyboard=(InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
		// Uses the window token of the given view, so that view must be attached to a window.
		keyboard.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}
	
	/**
	 * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false. The action
	 * bar then treats the device as having no hardware menu key and shows its overflow button. Any
	 * failure is only printed.
	 */
	private void munculMenuAction(Context context)
	{
		try
		{
			ViewConfiguration vconfiguration=ViewConfiguration.get(context);
			Field field=ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(field != null)
			{
				field.setAccessible(true);
				field.setBoolean(vconfiguration, false);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	GoogleMap.OnMapClickListener listenermapklik=new GoogleMap.OnMapClickListener()
	{
		
		@Override
		public void onMapClick(LatLng kordinatklik)
		{
			// Clearing removes every marker, including "Posisi saya", before the new
			// chosen-location marker is added.
			map.clear();
			markerpeta=map.addMarker(new MarkerOptions().position(kordinatklik).draggable(true).title("Lokasi dipilih"));
			markerpeta.showInfoWindow();
			// A tap at latitude -6.9, longitude 107.6 puts the text "-6.9, 107.6" in the field.
			latitudestr=""+kordinatklik.latitude;
			longitudestr=""+kordinatklik.longitude;
			kordinatstr=latitudestr+", "+longitudestr;
			editkordinat.setText(kordinatstr);
		}
	};
	
	
	GoogleMap.OnMarkerDragListener listenermarkerdrag=new GoogleMap.OnMarkerDragListener()
	{
		@Override
		public void onMarkerDragStart(Marker markerdragstart)
		{
		}
		
		@Override
		public void onMarkerDragEnd(Marker markerdragend)
		{
			kordinatmarkerdrag=markerdragend.getPosition();
			latitudestr=""+kordinatmarkerdrag.latitude;
			longitudestr=""+kordinatmarkerdrag.longitude;
			kordinatstr=latitudestr+", "+longitudestr;
			editkordinat.setText(kordinatstr);
		}
		
		@Override
		public void onMarkerDrag(Marker markerdrag)
		{
			// Writing during the drag keeps the field in step with the marker as it moves;
			// onMarkerDragEnd writes the final position.
			kordinatmarkerdrag=markerdrag.getPosition();
			latitudestr=""+kordinatmarkerdrag.latitude;
			longitudestr=""+kordinatmarkerdrag.longitude;
			kordinatstr=latitudestr+", "+longitudestr;
			editkordinat.setText(kordinatstr);
		}
	};
	
	/*bekerja jika tombol diklik, meletakkan data kordinat ke clipboard*/
	View.OnClickListener listenertombol=new View.OnClickListener()
	{
		@Override
		public void onClick(View lihat)
		{
			kordinatkopi=editkordinat.getText().toString();
			// Only text of five or more characters is copied: "1,2" is rejected, while "-6.9,
			// 107.6" is copied. The check looks at length only.
			if(kordinatkopi.length() > 4)
			{
				editkordinat.selectAll();
				clipdata=ClipData.newPlainText("copykordinat", kordinatkopi);
				clipmanager.setPrimaryClip(clipdata);
				Toast.makeText(HalPetaKoreksiMaps.this, "Kordinat sudah disalin", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(HalPetaKoreksiMaps.this, "Masukkan kordinat peta dengan benar", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Network fixes update the shared static position; they stop once a GPS fix arrives, because
	 * LokasiListenerGPS removes this listener.
	 */
	private class LokasiListenerNetwork implements LocationListener
	{
		@Override
		public void onLocationChanged(Location location)
		{
			if(location != null)
			{
				latitudesaya=location.getLatitude();
				longitudesaya=location.getLongitude();
				posisipengguna=String.valueOf(latitudesaya)+","+String.valueOf(longitudesaya);
			}
			else
			{
				Toast.makeText(HalPetaKoreksiMaps.this, "Gagal mengambil lokasi dari jaringan", Toast.LENGTH_SHORT).show();
			}
		}
	
		@Override
		public void onProviderDisabled(String provider)
		{
		}
		
		@Override
		public void onProviderEnabled(String provider)
		{
		}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}
	}
	
	private class LokasiListenerGPS implements LocationListener
	{
		@Override
		public void onLocationChanged(Location location)
		{
			if(location != null)
			{
				// Unregisters network updates so later network fixes do not overwrite the GPS
				// position; onRestart registers them again through cekGPSInternet.
				locmanager.removeUpdates(loclistenerNet);
				latitudesaya=location.getLatitude();
				longitudesaya=location.getLongitude();
				posisipengguna=String.valueOf(latitudesaya)+","+String.valueOf(longitudesaya);
			}
			else
			{
				Toast.makeText(HalPetaKoreksiMaps.this, "Gagal mengambil lokasi dari GPS", Toast.LENGTH_SHORT).show();
			}
		}
	
		@Override
		public void onProviderDisabled(String provider)
		{
		}
		
		@Override
		public void onProviderEnabled(String provider)
		{
		}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}
	}
}
