/*
 * Adds score submission to the statistics screen, using the button, progress bar, context and
 * handler inherited from BaseStatisticsActivity.
 */
package com.mellatro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mellatro.others.Appengine;

public class StatisticsActivity extends BaseStatisticsActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		btnSubmitScore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The button stays hidden until the reset posted below runs, so it can't be
				// pressed again mid-upload.
				btnSubmitScore.setVisibility(View.INVISIBLE);
				pb.setVisibility(View.VISIBLE);

				// pushUsertoServer runs once with true here on the UI thread, then again with
				// false on the worker thread before the score upload.
				Appengine.pushUsertoServer(true, context);
				

				new Thread(new Runnable() {

					@Override
					public void run() {

						Appengine.pushUsertoServer(false, context);
						Appengine.Submit_score(context);

						// The toast and the UI reset go through mHandler instead of touching views
						// from the worker thread.
						mHandler.post(new Runnable() {

							@Override
							public void run() {

								Toast.makeText(context, "Your score is submitted successfully", Toast.LENGTH_SHORT).show();
								btnSubmitScore.setVisibility(View.VISIBLE);
								pb.setVisibility(View.GONE);

							}
						});

					}
				}).start();

			}
		});

	}

}
