/*
 * Builds one flashcard page in code. The card layout goes inside a ScrollView and takes dark mode
 * and font scaling from MyGlobal. Each side is then shown, hidden behind a tap, or removed,
 * according to showterm, showdef and what the card holds. Whether a side is hidden is read from
 * its TextView text alone. The first time the definition is shown, the single image download
 * starts; it runs off the UI thread while the progress bar shows.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellatro.activity.ViewCardActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.entity_display.MTerms;

import java.io.InputStream;
import java.net.URL;

/**
 * One flashcard page of ViewCardActivity. The term and the definition are shown or hidden as the
 * showterm/showdef settings say; a hidden side is shown and hidden again by tapping it. The card
 * image goes with the definition and is loaded the first time the definition is shown.
 */
public class CardFragment extends Fragment {
	/**
	 * Also serves as the hidden marker: the tap handlers compare the shown text to it, so a term
	 * whose own text equals this string counts as hidden.
	 */
	private static final String HIDDEN = "Click here to show";
	private Context context;
	private MTerms card;
	private ImageView img_card;
	private ProgressBar pb;
	/**
	 * Set when a download starts, not when it ends, so each fragment instance fetches its image at
	 * most once.
	 */
	private boolean imageLoaded = false;

	/**
	 * Only the page index goes into the arguments; the card is looked up again from the activity,
	 * as QuestionFragment does.
	 */
	public static CardFragment create(int pageNumber) {
		CardFragment fragment = new CardFragment();
		Bundle args = new Bundle();
		args.putInt("ArrayIndex", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be ViewCardActivity and the index must lie inside list_terms, or the cast
		// or get throws.
		card = ((ViewCardActivity) getActivity()).list_terms.get(getArguments().getInt("ArrayIndex"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		ScrollView sv = new ScrollView(context);
		LinearLayout vg = (LinearLayout) inflater.inflate(R.layout.card_page_learningfeed, sv, false);
		LinearLayout layoutterm = (LinearLayout) vg.findViewById(R.id.layoutterm);
		LinearLayout layoutdef = (LinearLayout) vg.findViewById(R.id.layoutdef);
		final TextView tvterm = (TextView) vg.findViewById(R.id.tvterm);
		final TextView tvdefinitation = (TextView) vg.findViewById(R.id.tvdefinitation);
		img_card = (ImageView) vg.findViewById(R.id.img_card);
		pb = (ProgressBar) vg.findViewById(R.id.pb);

		if (MyGlobal.darkmode) {
			layoutterm.setBackgroundColor(Color.BLACK);
			layoutdef.setBackgroundColor(Color.BLACK);
			tvterm.setTextColor(Color.WHITE);
			tvdefinitation.setTextColor(Color.WHITE);
		}
		// Sized here because Zoom re-sets the pager adapter, which builds the pages again.
		tvterm.setTextSize(2f * tvterm.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale
				* MyGlobal.flashcard_font_size);
		// getTextSize gives pixels and setTextSize(float) takes sp, so dividing by scaledDensity
		// converts back first. A 14 sp style at scaledDensity 2 reads 28 px and becomes 14 sp
		// again; with both scale values at 1 the term gets 28 sp and the definition 21 sp.
		tvdefinitation.setTextSize(1.5f * tvdefinitation.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale * MyGlobal.flashcard_font_size);

		tvterm.setText(MyGlobal.showterm ? card.getTerm() : HIDDEN);
		// A term shown from the start gets no listener and cannot be hidden.
		if (!MyGlobal.showterm) {
			layoutterm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					flip(tvterm, card.getTerm());
				}
			});
		}

		final boolean hasDef = card.getDefinition() != null && !card.getDefinition().equals("");
		final boolean hasImage = card.getImage() != null && card.getImage().getUrl() != null;
		// With neither text nor image the area is removed and takes no taps; with showdef on, it
		// is shown at once and stays shown.
		if (!hasDef && !hasImage) {
			layoutdef.setVisibility(View.GONE);
		} else if (MyGlobal.showdef) {
			showDefinition(tvdefinitation, hasDef, hasImage);
		} else {
			tvdefinitation.setVisibility(View.VISIBLE);
			tvdefinitation.setText(HIDDEN);
			layoutdef.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With an image but no text, showDefinition hides the TextView, so the next
					// tap takes the else branch: it restores the placeholder and hides the image.
					if (tvdefinitation.getVisibility() == View.VISIBLE && tvdefinitation.getText().toString().equals(HIDDEN)) {
						showDefinition(tvdefinitation, hasDef, hasImage);
						v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
					} else {
						tvdefinitation.setVisibility(View.VISIBLE);
						tvdefinitation.setText(HIDDEN);
						img_card.setVisibility(View.GONE);
					}
				}
			});
		}

		sv.addView(vg);
		return sv;
	}

	private void flip(TextView tv, String text) {
		tv.setText(tv.getText().toString().equals(HIDDEN) ? text : HIDDEN);
		tv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
	}

	private void showDefinition(TextView tvdefinitation, boolean hasDef, boolean hasImage) {
		if (hasDef) {
			tvdefinitation.setVisibility(View.VISIBLE);
			tvdefinitation.setText(card.getDefinition());
		} else
			tvdefinitation.setVisibility(View.GONE);
		if (hasImage) {
			if (imageLoaded)
				img_card.setVisibility(View.VISIBLE);
			else {
				// Marked before execute, so taps during the download do not start a second task.
				imageLoaded = true;
				pb.setVisibility(View.VISIBLE);
				new DownloadImageTask().execute(card.getImage().getUrl());
			}
		}
	}

	/**
	 * Loads the card image off the UI thread; on failure the image stays empty.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				InputStream in = new URL(urls[0]).openStream();
				// decodeStream gives null for data it cannot decode, which then ends the same way
				// as a failed download.
				Bitmap bm = BitmapFactory.decodeStream(in);
				in.close();
				return bm;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			pb.setVisibility(View.GONE);
			if (result != null) {
				img_card.setImageBitmap(result);
				img_card.setVisibility(View.VISIBLE);
			}
		}
	}
}
