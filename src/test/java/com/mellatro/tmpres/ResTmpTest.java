package com.mellatro.tmpres;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mellatro.activity.MainActivity;
import com.mellatro.corequiz.R;
import com.mellatro.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResTmpTest {
	static void shot(View root, int w, int h, String name) throws Exception {
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("/tmp/respng/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void all() throws Exception {
		StubServer.ensureStarted();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		shot(a.getWindow().getDecorView(), 720, 1280, "main");
		a.mPager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		shot(a.getWindow().getDecorView(), 720, 1280, "right");
		a.mPager.setCurrentItem(0, false);
		ShadowLooper.idleMainLooper();
		shot(a.getWindow().getDecorView(), 720, 1280, "left");
		LayoutInflater inf = LayoutInflater.from(a);
		for (Field f : R.layout.class.getFields()) {
			if (f.getName().startsWith("abs__")) continue;
			View v = inf.inflate(f.getInt(null), new FrameLayout(a), false);
			System.out.println("inflated " + f.getName() + " -> " + v.getClass().getSimpleName());
			if (f.getName().equals("do_quiz_activity_layout") || f.getName().equals("custom_user_dialog")
					|| f.getName().equals("statistics_layout") || f.getName().equals("card_page_learningfeed"))
				shot(v, 720, 1280, f.getName());
		}
		for (int id : new int[] { R.drawable.avatar_0, R.drawable.question_news, R.drawable.question_random,
				R.drawable.question_bookmark, R.drawable.question_suggest })
			System.out.println("bitmap " + BitmapFactory.decodeResource(a.getResources(), id).getWidth());
		System.out.println("colors " + a.getResources().getIntArray(R.array.colors).length
				+ " countries " + a.getResources().getStringArray(R.array.countries_array).length);
		for (int id : new int[] { R.anim.fade_in, R.anim.fade_out, R.anim.push_up_in, R.anim.push_down_out, R.anim.shake })
			android.view.animation.AnimationUtils.loadAnimation(a, id);
		android.media.MediaPlayer.class.getName();
		System.out.println("raw " + a.getResources().openRawResourceFd(R.raw.correc01).getLength()
				+ " asset " + a.getAssets().open("help.html").available());
	}
}
