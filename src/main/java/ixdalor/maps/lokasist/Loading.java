/*
 * Splash screen that reads seven JSON asset files and parses each one into an ArrayList of strings
 * on an AsyncTask. When every list is non-null, onPostExecute packs both the raw JSON strings and
 * the lists into a Bundle on the Intent for HalAwal. It then starts HalAwal after a 500 ms delay
 * through the splash Runnable; otherwise the activity just finishes. isSukses carries the result
 * from the background step to onPostExecute.
 */
package ixdalor.maps.lokasist;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ixdalor.maps.lokasist.parse.Konstanta;
import ixdalor.maps.lokasist.parse.ParseJSON;

import java.util.ArrayList;

public class Loading extends Activity
{
	/**Bundle untuk menyimpan dan menyampaikan data ArrayList String yang telah diolah dari data JSON*/
	private Bundle bundel;
	private Intent intent;
	private ImageView gambarloading;
	private Handler handler;
	private ParseJSON parsejson;
	
	/**ArrayList String yang telah diolah dari data JSON*/
	private ArrayList<String> strarraylistjawa, strarraylistsuma, strarraylistterowongan, strarraylistjembatan, strarraylistjawakrl, strarrayliststmatijawa, strarrayliststmatisuma;
	
	/**variabel String data json yang diolah ke ArrayList*/
	private String jsonjawahidup, jsonsumatrahidup, jsonterowongan, jsonjembatan, jsonjawahidupkrl="", jsonstasiunmatijawa, jsonstasiunmatisuma="";
	
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
	 * after doInBackground finishes.
	 */
	private boolean isSukses=false;
	
	/**
	 * Posted with a delay by onPostExecute and removed again in onDestroy.
	 */
	Runnable splash=new Runnable()
	{
		@Override
		public void run()
		{
			startActivity(intent);
			finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setContentView(R.layout.loading);		
		parsejson=new ParseJSON(Loading.this);
		
		bundel=new Bundle();
		intent=new Intent(Loading.this, HalAwal.class);
		gambarloading=(ImageView)findViewById(R.id.gambarloading);
		Picasso.with(Loading.this).load(R.drawable.loadcilacapcrp).into(gambarloading);
		handler=new Handler();
		
		TaskMuatData taskmuatdata=new TaskMuatData();
		taskmuatdata.execute();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(splash); //layar ditinggalkan sebelum jeda selesai, HalAwal tidak dibuka
	}
	
	public class TaskMuatData extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... objek)
		{
			ambilDataAset();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void objek)
		{
			super.onPostExecute(objek);
			// Only full success forwards the data; a single null list or any exception means no
			// screen is started.
			if(isSukses)
			{
				//data yang telah diambil dimasukkan ke dalam Bundle untuk keperluan penyampaian data ke activity lain
				Log.w("DATA BERHASIL DIAMBIL", "data json "+isSukses);
				bundel.putString("jsonjawahidup", jsonjawahidup);
				bundel.putString("jsonjawahidupkrl", jsonjawahidupkrl);
				bundel.putString("jsonsumatrahidup", jsonsumatrahidup);
				bundel.putString("jsonjawamati", jsonstasiunmatijawa);
				bundel.putString("jsonsumatramati", jsonstasiunmatisuma);
				bundel.putString("jsonjembatan", jsonjembatan);
				bundel.putString("jsonterowongan", jsonterowongan);
				
				bundel.putStringArrayList("jawahidup", strarraylistjawa);
				bundel.putStringArrayList("jawahidupkrl", strarraylistjawakrl);
				bundel.putStringArrayList("sumatrahidup", strarraylistsuma);
				bundel.putStringArrayList("stasiunmatijawa", strarrayliststmatijawa);
				bundel.putStringArrayList("stasiunmatisumatera", strarrayliststmatisuma);				
				bundel.putStringArrayList("jembatan", strarraylistjembatan);
				bundel.putStringArrayList("terowongan", strarraylistterowongan);
				intent.putExtras(bundel);
				// The extras are attached before posting, so splash starts HalAwal with all
				// fourteen entries, seven strings and seven lists.
				handler.postDelayed(splash, 500);
			}
			else
			{
				Log.w("DATA GAGAL DIAMBIL", "data json gagal");
				finish();
			}
		}
	}
	
	
	/**
	 * Runs on the background thread. Indexes 0 to 6 of Konstanta.NAMAJSONSTASIUN pick each asset,
	 * so the array order decides which file lands under which variable and Bundle key.
	 */
	private void ambilDataAset()
	{
		try
		{
			jsonjawahidup=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[0]);
			jsonjawahidupkrl=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[1]);
			jsonsumatrahidup=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[2]);
			jsonstasiunmatijawa=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[3]);
			jsonstasiunmatisuma=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[4]);
			jsonjembatan=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[5]);
			jsonterowongan=parsejson.ambilJSONAset(Konstanta.NAMAJSONSTASIUN[6]);
			
			strarraylistjawa=parsejson.parseJSONkeArrayListStrJackson(jsonjawahidup);
			strarraylistjawakrl=parsejson.parseJSONkeArrayListStrJackson(jsonjawahidupkrl);
			strarraylistsuma=parsejson.parseJSONkeArrayListStrJackson(jsonsumatrahidup);
			strarrayliststmatijawa=parsejson.parseJSONkeArrayListStrJackson(jsonstasiunmatijawa);
			strarrayliststmatisuma=parsejson.parseJSONkeArrayListStrJackson(jsonstasiunmatisuma);
			strarraylistjembatan=parsejson.parseJSONkeArrayListStrJackson(jsonjembatan);
			strarraylistterowongan=parsejson.parseJSONkeArrayListStrJackson(jsonterowongan);
			
			// A null result from any of the seven parses marks the whole load as failed.
			if(strarraylistjawa == null || strarraylistsuma == null || strarraylistjawakrl == null || strarrayliststmatijawa == null || strarrayliststmatisuma == null || strarraylistjembatan == null || strarraylistterowongan == null)
			{
				isSukses=false;
			}
			else
			{
				isSukses=true;
			}
		}
		catch(Exception ex)
		{
			// Any exception from reading or parsing also marks failure.
			ex.printStackTrace();
			isSukses=false;
		}
	}
}
