package ixdalor.maps.lokasist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**Pembantu uji: membuka aplikasi seperti Android membukanya, dari intent peluncur di manifest*/
public final class Aplikasi
{
	private Aplikasi() {}

	/**membuka aktivitas peluncur (Loading); AsyncTask dijalankan langsung supaya urutannya tetap*/
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> bukaPeluncur() throws ClassNotFoundException
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context konteks = RuntimeEnvironment.getApplication();
		Intent peluncur = konteks.getPackageManager().getLaunchIntentForPackage(konteks.getPackageName());
		Class<? extends Activity> kelas = (Class<? extends Activity>) Class.forName(peluncur.getComponent().getClassName());
		return (ActivityController<Activity>) Robolectric.buildActivity(kelas, peluncur).setup();
	}

	/**Loading membaca aset, lalu membuka HalAwal; HalAwal dibangun dari intent yang dikirim Loading*/
	public static ActivityController<HalAwal> bukaHalAwal() throws ClassNotFoundException
	{
		Activity loading = bukaPeluncur().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent = shadowOf(loading).getNextStartedActivity();
		return Robolectric.buildActivity(HalAwal.class, intent).setup();
	}
}
