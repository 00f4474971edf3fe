/*
 * Runs one quiz session through three screens tracked by intScreen: an intro with past-attempt
 * statistics (1), a paging question view (2) and an expandable result list (3). onCreate wires the
 * views, the database handlers and a sliding side panel with note, drawing-board and browser tabs.
 * It then either shows a stored test's result at once (Action extra 2) or prepares the pager that
 * start_test fills. start_test loads questions on a worker thread, writes a Test row and one
 * placeholder Test_Question row per question, and switches the UI on the main thread. Each page
 * change logs view times, redraws the footer and calls checkaudio, which alternates between two
 * MediaPlayers selected by dangdung. show_result reads the Test_Question rows back, scores them
 * and updates the Test row; the options menu and the back key both branch on intScreen.
 */
package com.mellatro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellatro.ViewPager.QuestionSliderAdapter;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Question;
import com.mellatro.entity.Quiz;
import com.mellatro.entity.Test;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.entity_display.MQuestion_Result;
import com.mellatro.listview.ResultAdapter;
import com.mellatro.others.AppDialog;
import com.mellatro.others.Appengine;
import com.mellatro.others.ColorPickerDialog;
import com.mellatro.others.DrawView;
import com.mellatro.others.DrawView.HV;
import com.mellatro.others.MyFunc;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base screen for taking and reviewing a quiz. It uses preferences and preferences_edit without
 * declaring them, so both come from the parent class chain.
 */
public class BaseDoQuizActivity extends ParentActivity {
	protected Context context;

	private final CharSequence STRING_HELP_USER = "Swipe left or right to switch between questions";
	/**
	 * These ids double as context-menu item ids: onCreateContextMenu adds them and
	 * onContextItemSelected switches on them, together with DIALOG_SHOWCOMMENT (4), so all five
	 * values must stay distinct.
	 */
	private final int DIALOG_HELP = 1, DIALOG_MEDIA = 2, DIALOG_MORE = 3,
			DIALOG_FAVORITE = 5;

	/**
	 * Row id returned by mTestHandler.add in start_test. Every Test_Question row and activity log
	 * written during the test is keyed on it, and show_result sets it back to 0.
	 */
	public int doingTestID;

	public Button btnPlayAudio;
	public TabHost tabHost;
	/**
	 * mp3Url is the audio address for the current page, built in checkaudio. mp3Url_old is the
	 * last address that prepared successfully, and the two are compared to decide whether to
	 * reload.
	 */
	public String mp3Url, mp3Url_old;

	public int action = 0;

	private ViewPager mPager;
	private QuestionSliderAdapter mPagerAdapter;

	private PackHandler mPackHandler;
	private QuestionHandler mQuestionHandler;
	private QuizHandler mQuizHandler;
	private TestHandler mTestHandler;
	private Test_QuestionHandler mTest_QuestionHandler;
	private ChoiceHandler mChoiceHandler;
	private UserActivityHandler mActivityHandler;
	private DrawView drawView;
	/**
	 * more is the text shown by the "More information" dialogs. The context menu overwrites more,
	 * media and help for whichever result row was long-pressed.
	 */
	private String more = "", media = "";
	public String help = "";

	private MediaPlayer mediaPlayer1, mediaPlayer2;
	private ImageButton btn_start, btn_more;
	public ImageButton btnFinish;
	private TextView tvChangeColor, tv_tutorial, tv_noq, tvTitle, tv_info;
	public TextView tv_indicator;
	private EditText txt_from_to, etNote;
	public EditText etBrowser;
	private Spinner txt_noq;

	/**
	 * Type of the chosen pack. Value 9 makes start_test load every question of one quiz, hides the
	 * question-count spinner, and makes the options menu take help from the quiz description.
	 */
	public int cateType = 0; // Type
	private ProgressBar pb;

	private AdView adView;

	public WebView webview;
	/**
	 * Filled by start_test's worker thread and read by the pager listener, getfooter,
	 * isAnsweredAll and the menus. It stays null until a test has started.
	 */
	public ArrayList<MQuestion> lstQuestion;
	private List<MQuestion_Result> resultList;

	private ExpandableListView lv_result;

	/**
	 * Created with the activity on the main thread, so Runnables posted here run on the UI thread;
	 * the audio loader and the score submit thread rely on this.
	 */
	private Handler mHandler = new Handler();
	/**
	 * 1 means the intro screen, 2 a test in progress and 3 the result list. onCreateOptionsMenu
	 * and onKeyDown branch on it.
	 */
	private int intScreen = 1;

	/**
	 * Shared timestamp format for every activity log, giving year/month/day followed by 24-hour
	 * time.
	 */
	protected DateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	private int oldPostion = 0;
	/**
	 * gPosition is the pager index of the current question in lstQuestion; oldPostion keeps the
	 * index it had before the latest page change.
	 */
	public int gPosition = 0;

	// Whiteboard
	private ImageButton btnWhiteboard;
	public RelativeLayout move_able;
	/**
	 * Layout params of the sliding side panel. Only leftMargin changes: 0 is fully open, and
	 * -screenWidth + the button width is closed with just the button showing.
	 */
	public RelativeLayout.LayoutParams layoutParams;
	private int screenWidth;
	protected String doingQuestionID, doingQuestionName = "";
	private float mPreviousX = 0;
	private int deltaX_;
	/**
	 * mPreviousX and deltaX_ hold drag state between touch events. first makes the panel setup in
	 * onWindowFocusChanged run only once.
	 */
	private boolean first = true;
	private SmoothProgressBar progressbar;

	protected final int DIALOG_SHOWCOMMENT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The indeterminate progress feature has to be requested before any content view is set.
		// It is later toggled by setSupportProgressBarIndeterminateVisibility, for example while a
		// score is being submitted.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.do_quiz_activity_layout);

		progressbar = (SmoothProgressBar) findViewById(R.id.progressbar);
		progressbar.setSmoothProgressDrawableColors(getResources()
				.getIntArray(R.array.colors));

		// Every handler opens the same database file, named MyGlobal.end_name + ".db", at version
		// 1.
		mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		mQuestionHandler = new QuestionHandler(context, MyGlobal.end_name
				+ ".db", null, 1);
		mQuizHandler = new QuizHandler(context, MyGlobal.end_name + ".db",
				null, 1);

		mChoiceHandler = new ChoiceHandler(context, MyGlobal.end_name + ".db",
				null, 1);

		mTest_QuestionHandler = new Test_QuestionHandler(context,
				MyGlobal.end_name + ".db", null, 1);
		mTestHandler = new TestHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		btnPlayAudio = (Button) findViewById(R.id.ButtonPlayStop);

		mActivityHandler = new UserActivityHandler(context, MyGlobal.end_name
				+ ".db", null, 1);
		btn_start = (ImageButton) findViewById(R.id.btn_start_take_quiz);
		btn_more = (ImageButton) findViewById(R.id.btn_more);
		tvChangeColor = (TextView) findViewById(R.id.tvChangeColor);
		tv_tutorial = (TextView) findViewById(R.id.tv_tutorial);
		txt_from_to = (EditText) findViewById(R.id.txt_from_to);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		txt_noq = (Spinner) findViewById(R.id.txt_noq);
		tv_noq = (TextView) findViewById(R.id.tv_noq);
		pb = (ProgressBar) findViewById(R.id.pb);

		tabHost = (TabHost) findViewById(R.id.tabHost);
		etNote = (EditText) findViewById(R.id.etNote);
		tv_indicator = (TextView) findViewById(R.id.tv_indicator);

		// getTextSize returns pixels, dividing by scaledDensity turns that back into sp for
		// setTextSize, and ScreenScale scales the result. For example, 24 px at scaledDensity 2
		// and ScreenScale 1.5 gives 12 sp × 1.5 = 18 sp.
		tv_indicator
				.setTextSize(tv_indicator.getTextSize()
						/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);

		// Choices for how many questions a random test draws. The selected Integer is passed to
		// getByRandom_Question_Complex and stored as the Test's question count.
		List<Integer> list_noq = new ArrayList<Integer>();

		list_noq.add(10);
		list_noq.add(15);
		list_noq.add(20);
		list_noq.add(25);

		ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(this,
				R.layout.spinner_item, list_noq);

		dataAdapter.setDropDownViewResource(R.layout.spinner_item);

		txt_noq.setAdapter(dataAdapter);

		// Restores the note that onStop saves under the same "note" key; "Your note" is used when
		// nothing has been stored yet.
		etNote.setText(preferences.getString("note", "Your note"));

		tabHost.setup();

		drawView = (DrawView) findViewById(R.id.drawview);
		drawView.setPenColor(Color.GREEN);

		TabSpec spec1 = tabHost.newTabSpec("Note");
		spec1.setIndicator("Note");
		spec1.setContent(R.id.tab1);

		// The tabs are added only after the dark-mode block, so the "Black board" relabel below
		// reaches the tab that is actually shown.
		TabSpec spec21 = tabHost.newTabSpec("White board");
		spec21.setContent(R.id.tab2);

		spec21.setIndicator("White board");

		TabSpec spec31 = tabHost.newTabSpec("Web");
		spec31.setContent(R.id.tab3);
		spec31.setIndicator("Web");

		// The note field may have the soft keyboard open, so it is hidden on every tab switch.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etNote.getWindowToken(), 0);

			}
		});

		if (MyGlobal.darkmode) {
			RelativeLayout rll = (RelativeLayout) findViewById(R.id.tab_do_quiz);
			rll.setBackgroundColor(Color.BLACK);

			LinearLayout l = (LinearLayout) findViewById(R.id.idPanelLayout);
			l.setBackgroundResource(R.drawable.border_leftpane_dark_padding5_radius5);
			drawView.setBackgroundColor(Color.BLACK);
			spec21.setIndicator("Black board");
		}

		tabHost.addTab(spec1);
		tabHost.addTab(spec21);
		tabHost.addTab(spec31);

		// Tab web
		webview = (WebView) findViewById(R.id.webview);

		// Shows the thin progress bar while a page is below 100% loaded and hides it once loading
		// completes.
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (progress < 100) {
					progressbar.setVisibility(View.VISIBLE);
				} else {
					progressbar.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Setting a WebViewClient keeps navigation inside this WebView. Load errors are received
		// here and ignored.
		webview.setWebViewClient(new WebViewClient() {
	        @Override
	        public void onReceivedError(WebView view, int errorCode, 
	                                    String description, String failingUrl) {
	        }
	    });
		
		webview.loadUrl("http://www.google.com");
		webview.getSettings().setBuiltInZoomControls(true);

		etBrowser = (EditText) findViewById(R.id.etAddress);

		etBrowser.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;

				if (actionId == EditorInfo.IME_ACTION_GO) {

					String url = etBrowser.getText().toString();
					if (! url.startsWith("http://") && !url.startsWith("https://")) 
					     url = "http://" + url;
					
					webview.loadUrl(url);
					etBrowser.setText(url);

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etBrowser.getWindowToken(), 0);

					handled = true;
				}

				return handled;

			}
		});

		// Opens a colour picker that starts from the pen's current colour and is given the drawing
		// view so it can apply the choice.
		tvChangeColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ColorPickerDialog colorPickerDialog;

				if (MyGlobal.darkmode)
					colorPickerDialog = new ColorPickerDialog(context,
							drawView.color,
							(DrawView) findViewById(R.id.drawview));
				else
					colorPickerDialog = new ColorPickerDialog(context,
							drawView.color,
							(DrawView) findViewById(R.id.drawview));

				colorPickerDialog.show();
			}
		});

		btnWhiteboard = (ImageButton) findViewById(R.id.btnWhiteboard);

		if (MyGlobal.screen_small)
			btnWhiteboard.setImageResource(R.drawable.small_drawer);
		else
			btnWhiteboard.setImageResource(R.drawable.large_drawer);

		move_able = (RelativeLayout) findViewById(R.id.move_able);
		layoutParams = (RelativeLayout.LayoutParams) move_able
				.getLayoutParams();

		// The title scales like the other labels but with an extra factor of 2.
		tvTitle.setTextSize(2 * tvTitle.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		tv_tutorial.setTextSize(tv_tutorial.getTextSize()
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		txt_from_to
				.setTextSize(txt_from_to.getTextSize() / MyGlobal.scaledDensity
						* MyGlobal.ScreenScale);
		tv_info.setTextSize(tv_info.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		tv_noq.setTextSize(tv_noq.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		lv_result = (ExpandableListView) findViewById(R.id.lvResult);

		List<Test> list_test;

		// Past attempts are looked up by quiz id in app modes 1 and 2, and by pack id in every
		// other mode.
		if (MyGlobal.app_mode == 2 || MyGlobal.app_mode == 1)
			list_test = mTestHandler.getAllBy("Test_QuizID=?",
					new String[] { MyGlobal.doingQuizID }, null);
		else
			list_test = mTestHandler.getAllBy("Test_PackID=?",
					new String[] { MyGlobal.doingPackID }, null);

		int times = 0;
		int times_uncomplete = 0;
		float total = 0;

		// A score of -1 marks an unfinished attempt. Finished attempts add score / noq, so
		// attempts scoring 5/10 and 5/20 plus one unfinished one give times 3, times_uncomplete 1
		// and total 0.75.
		for (Test c : list_test) {
			times++;

			if (c.getScore() != -1)
				total = total + c.getScore() / (float) c.getNoq();
			else
				times_uncomplete++;
		}

		String text = "";
		if (times_uncomplete == 0)
			text = "You have taken <b>" + times + "</b> times";
		else if (times_uncomplete == 1)
			text = "You have taken <b>" + times + "</b> times (<b>"
					+ times_uncomplete + "</b> time is not complete)";
		else
			text = "You have taken <b>" + times + "</b> times (<b>"
					+ times_uncomplete + "</b> times are not complete)";

		// Integer division truncates the average: with the numbers above, (int)(100 × 0.75) / 2 =
		// 75 / 2, which shows "37% correct". With no finished attempts it shows 0% and avoids
		// dividing by zero.
		if (times != 0) {
			if ((times - times_uncomplete) != 0)
				text = text + ". <b>"
						+ (int) (100 * total) / (times - times_uncomplete)
						+ "%</b> correct";
			else
				text = text + ". <b>" + 0 + "%</b> correct";
		}

		// The score from MyFunc.calculatescore is clamped at 0. Only values above 1 take the
		// plural, so both 0 and 1 read "point".
		int score = MyFunc.calculatescore(times, times_uncomplete, total);

		if (score < 0)
			score = 0;

		if (score > 1)
			text = text + ". Your score: " + "<b>" + score + "</b>" + " points";
		else
			text = text + ". Your score: " + "<b>" + score + "</b>" + " point";

		tv_info.setText(Html.fromHtml(text));

		// Admin mode is checked first and always starts from the pack, swapping the count spinner
		// for the question-number field. Otherwise modes 1 and 2 start from the quiz id and modes
		// 0 and 3 from the pack id.
		btn_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MyGlobal.admin_mode) {
					txt_noq.setVisibility(View.GONE);
					tv_noq.setText("Question:");
					txt_from_to.setVisibility(View.VISIBLE);
					start_test(MyGlobal.doingPackID);
				} else if (MyGlobal.app_mode == 2 || MyGlobal.app_mode == 1) {

					Log.d("debug", "btn_start Giua1 setOnClickListener");

					start_test(MyGlobal.doingQuizID);
				} else if (MyGlobal.app_mode == 0 || MyGlobal.app_mode == 3)
					start_test(MyGlobal.doingPackID);

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txt_noq.getWindowToken(), 0);
			}
		});

		// The banner gets the fixed id 69 so that other views can be placed ABOVE it by id. The
		// indicator and the intro scroll view are then re-anchored between the title and the
		// banner.
		if (MyGlobal.show_admob) {
			adView = new AdView(this);
			adView.setId(69);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MyGlobal.Ad_ID);

			RelativeLayout rl = (RelativeLayout) findViewById(R.id.tab_do_quiz);

			LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			rl.addView(adView, layoutParams);
			adView.loadAd(new AdRequest.Builder().build());

			RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rParam.addRule(RelativeLayout.ABOVE, adView.getId());
			tv_indicator.setLayoutParams(rParam);

			RelativeLayout.LayoutParams rParam1 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rParam1.addRule(RelativeLayout.ABOVE, adView.getId());
			rParam1.addRule(RelativeLayout.BELOW, tvTitle.getId());

			ScrollView tab_do_quiz_scroll_view = (ScrollView) findViewById(R.id.tab_do_quiz_scroll_view);

			tab_do_quiz_scroll_view.setLayoutParams(rParam1);
		}

		btnFinish = (ImageButton) findViewById(R.id.btn_finish);
		// Finishing is allowed only when no question still has status 0; otherwise a toast is
		// shown and the test stays open.
		btnFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAnsweredAll())
					show_result(doingTestID, true);
				else
					Toast.makeText(context,
							"You have not answered all questions!",
							Toast.LENGTH_LONG).show();
			}
		});

		btn_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppDialog appDialog = new AppDialog(context);

				Dialog d = appDialog.ShowDialogWeb("More information", more);
				d.show();
			}
		});

		setSupportProgressBarIndeterminateVisibility(false);

		// Action 2 opens straight onto the result of the TestID extra, which defaults to 0. This
		// branch never creates the pager, so mPager stays null, and show_result checks for that.
		if (getIntent().getIntExtra("Action", 0) == 2) {
			tvTitle.setText("Your Score");
			show_result(getIntent().getIntExtra("TestID", 0), false);
		} else {

			// In modes 1 and 2 the quiz supplies the title and tutorial. Its author name becomes
			// the "more" text only in mode 1, and an empty one hides the More button.
			if (MyGlobal.app_mode == 2 || MyGlobal.app_mode == 1) {
				Quiz quiz_choosed = mQuizHandler.getByID(MyGlobal.doingQuizID);
				MyGlobal.doingPackQuizName = quiz_choosed.getQuizName();
				if (quiz_choosed.getAuthorName() != null
						&& MyGlobal.app_mode == 1) {
					more = quiz_choosed.getAuthorName();
					if (more.equals(""))
						btn_more.setVisibility(View.GONE);

				}

				tvTitle.setText(quiz_choosed.getQuizName());
				tv_tutorial.setText(Html.fromHtml(quiz_choosed.getDescription()));

				tv_noq.setVisibility(View.GONE);
				txt_noq.setVisibility(View.GONE);
			} else
			{
				// In modes 0 and 3 the pack supplies the title, tutorial, more text and cateType.
				// Mode 3 and type 9 both hide the question-count controls.
				if (MyGlobal.app_mode == 0 || MyGlobal.app_mode == 3) {
					Pack pack_choosed = mPackHandler
							.getByID(MyGlobal.doingPackID);
					MyGlobal.doingPackQuizName = pack_choosed.getName();
					if (pack_choosed.getMore() != null) {
						more = pack_choosed.getMore();
						if (more.equals(""))
							btn_more.setVisibility(View.INVISIBLE);
					}

					tvTitle.setText(pack_choosed.getName());
					tv_tutorial
							.setText(Html.fromHtml(pack_choosed.getDescription()));
					cateType = pack_choosed.getType();
					if (cateType == 9) {
						tv_noq.setVisibility(View.INVISIBLE);
						txt_noq.setVisibility(View.INVISIBLE);
					}

					if (MyGlobal.app_mode == 3) {
						tv_noq.setVisibility(View.GONE);
						txt_noq.setVisibility(View.GONE);
					}
				}
			}

			// These overrides run after the mode branches above, so admin mode and mode 1 decide
			// the final visibility of the count controls.
			if (MyGlobal.admin_mode) {
				txt_noq.setVisibility(View.GONE);
				tv_noq.setText("Question:");
				txt_from_to.setVisibility(View.VISIBLE);
			}

			if (MyGlobal.app_mode == 1) {
				txt_noq.setVisibility(View.GONE);
				tv_noq.setVisibility(View.GONE);
				txt_from_to.setVisibility(View.GONE);
			}

			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().commit();

			mPager = (ViewPager) BaseDoQuizActivity.this
					.findViewById(R.id.pager);

			// The adapter is created here but attached to the pager only in start_test, once
			// lstQuestion has been loaded.
			mPagerAdapter = new QuestionSliderAdapter(fm);
			mPagerAdapter.context = context;

			// Keeps one page on each side of the current page built.
			mPager.setOffscreenPageLimit(1);

			// On each page change this logs StartView for the new question and StopView for the
			// previous one when the page really moved, and refreshes the menu so the bookmark and
			// help icons match. It also updates the Finish button and reloads audio for the new
			// page.
			mPager.setOnPageChangeListener(new SimpleOnPageChangeListener() {

				public void onPageSelected(int position) {

					oldPostion = gPosition;
					gPosition = position;

					tv_indicator.setText(Html.fromHtml(getfooter(position)));

					Update_Question_Activity(
							lstQuestion.get(gPosition).getQuestionID(),
							"StartView",
							dateFormat.format(Calendar.getInstance().getTime()));

					supportInvalidateOptionsMenu();

					if (oldPostion != gPosition)
						Update_Question_Activity(
								lstQuestion.get(oldPostion).getQuestionID(),
								"StopView", dateFormat.format(Calendar
										.getInstance().getTime()));

					// The Finish button slides in on the last page and slides out when leaving the
					// last page while an answer is still missing. For example, with 5 questions,
					// moving from index 4 to 3 while question 2 is unanswered hides it.
					if (gPosition == lstQuestion.size() - 1) {
						if (btnFinish.getVisibility() == View.INVISIBLE) {
							btnFinish.startAnimation(AnimationUtils
									.loadAnimation(context, R.anim.push_up_in));
							btnFinish.setVisibility(View.VISIBLE);
						}
					}

					if (oldPostion == lstQuestion.size() - 1
							&& !isAnsweredAll()) {
						btnFinish.startAnimation(AnimationUtils.loadAnimation(
								context, R.anim.push_down_out));
						btnFinish.setVisibility(View.INVISIBLE);
					}

					// Once every question is answered the button is shown on any page, not only
					// the last one.
					if (isAnsweredAll() && btnFinish.getVisibility() == View.INVISIBLE) {
						btnFinish.startAnimation(AnimationUtils
								.loadAnimation(context, R.anim.push_up_in));
						btnFinish.setVisibility(View.VISIBLE);
					}

					checkaudio();
				}
			});
		}

		prepareForPlayMP3();
	}

	/**
	 * Polls whichever player dangdung marks as current once a second through handler. When
	 * playback stops, for example at the end of the track, it pauses that player and puts the
	 * label back to "Play", which ends the polling chain.
	 */
	public void startPlayProgressUpdater() {

		if (dangdung == 1) {
			if (mediaPlayer1.isPlaying()) {
				Runnable notification = new Runnable() {
					public void run() {
						startPlayProgressUpdater();
					}
				};
				handler.postDelayed(notification, 1000);
			} else {
				mediaPlayer1.pause();
				btnPlayAudio.setText("Play");
			}
		} else if (dangdung == 2) {
			if (mediaPlayer2.isPlaying()) {
				Runnable notification = new Runnable() {
					public void run() {
						startPlayProgressUpdater();
					}
				};
				handler.postDelayed(notification, 1000);
			} else {
				mediaPlayer2.pause();
				btnPlayAudio.setText("Play");
			}
		}
	}

	/**
	 * The button's label holds the play state: "Play" starts the current player and begins
	 * polling, and any other label pauses it. An IllegalStateException, such as a start on an
	 * unprepared player, shows the message and disables the button.
	 */
	private void buttonClick() {
		if (dangdung == 1) {
			if (btnPlayAudio.getText().toString().equals("Play")) {
				btnPlayAudio.setText("Pause");
				try {
					mediaPlayer1.start();
					startPlayProgressUpdater();
				} catch (IllegalStateException e) {
					mediaPlayer1.pause();
					btnPlayAudio.setText("Error: " + e.getMessage());
					btnPlayAudio.setEnabled(false);
				}

			} else {
				btnPlayAudio.setText("Play");
				mediaPlayer1.pause();
			}
		} else if (dangdung == 2) {
			if (btnPlayAudio.getText().toString().equals("Play")) {
				btnPlayAudio.setText("Pause");
				try {
					mediaPlayer2.start();
					startPlayProgressUpdater();
				} catch (IllegalStateException e) {
					mediaPlayer2.pause();
					btnPlayAudio.setText("Error: " + e.getMessage());
					btnPlayAudio.setEnabled(false);
				}
			} else {
				btnPlayAudio.setText("Play");
				mediaPlayer2.pause();
			}
		}
	}

	/**
	 * Returns false at the first question with status 0, and true for an empty list.
	 */
	public boolean isAnsweredAll() {
		for (MQuestion mQuestion : lstQuestion) {
			if (mQuestion.status == 0)
				return false;
		}
		return true;
	}

	/**
	 * intScreen is set to 2 before the worker thread runs, and the start button is replaced by the
	 * spinner until loading finishes.
	 */
	void start_test(final String id) {
		intScreen = 2;
		pb.setVisibility(View.VISIBLE);
		btn_start.setVisibility(View.GONE);

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				// Outside admin mode the question source depends on the mode: mode 3 takes the
				// whole pack, mode 0 takes one quiz for type 9 or otherwise a random set of the
				// spinner's size, and modes 1 and 2 take the quiz.
				if (!MyGlobal.admin_mode) {

					if (MyGlobal.app_mode == 3)
						lstQuestion = mQuestionHandler
								.getAllQuestionByPackID(id);
					else if (MyGlobal.app_mode == 0) {
						if (cateType == 9) {
							lstQuestion = mQuestionHandler
									.getAllQuestion_in_OneQuiz(id);
						} else {
							lstQuestion = mQuestionHandler
									.getByRandom_Question_Complex(id,
											(Integer) txt_noq.getSelectedItem());
						}
					} else if (MyGlobal.app_mode == 2 || MyGlobal.app_mode == 1) {
						// id is the quiz: all of its questions, in random order.
						lstQuestion = new ArrayList<MQuestion>();
						// Each id is resolved on its own through getMQuestionByID, so building the
						// list costs one lookup per question.
						for (String QuestionID : mQuestionHandler.getAllQuestionByQuizID(id))
							lstQuestion.add(mQuestionHandler.getMQuestionByID(QuestionID));
					}

				} else {
					// In admin mode only an entry exactly 4 characters long is used, parsed as an
					// import id, for example "0123" gives 123. The result is a one-question list;
					// any other length leaves lstQuestion as it was.
					String s = txt_from_to.getText().toString();
					if (s.length() == 4) {
						MQuestion q = mQuestionHandler.getByID_Import(Integer
								.parseInt(s));

						lstQuestion = new ArrayList<MQuestion>();
						lstQuestion.add(q);
					}
				}

				// The Test row records the start time, the pack id, the spinner's count and the
				// quiz id. The returned row id keys everything written from here on.
				doingTestID = mTestHandler.add(new Test(dateFormat
						.format(Calendar.getInstance().getTime()),
						MyGlobal.doingPackID, (Integer) (txt_noq
								.getSelectedItem()), MyGlobal.doingQuizID));

				if (MyGlobal.app_mode == 2 || MyGlobal.app_mode == 1) {
					// Records a type-3 user activity against the quiz id in modes 1 and 2, and
					// against the pack id otherwise.
					mActivityHandler.add(new UserActivity(3,
							MyGlobal.doingQuizID, doingTestID,
							MyGlobal.doingPackQuizName));

				} else {
					mActivityHandler.add(new UserActivity(3,
							MyGlobal.doingPackID, doingTestID,
							MyGlobal.doingPackQuizName));

				}

				Update_Test_Activity(
						doingTestID,
						"Begin",
						dateFormat.format(Calendar.getInstance().getTime()));
				// gPosition is 0 on a screen's first test, so this logs StartView for the page the
				// pager opens on.
				Update_Question_Activity(
						lstQuestion.get(gPosition).getQuestionID(),
						"StartView",
						dateFormat.format(Calendar.getInstance().getTime()));

				// Writes one placeholder Test_Question row per question with correctness -1, so
				// that show_result finds a row for every question even if it was never answered.
				for (int i = 0; i <= lstQuestion.size() - 1; i++) {
					MChoice choice = new MChoice("", "", "", -1, lstQuestion
							.get(i).getQuestionID(), "");

					UpdateChoice(choice);
				}

				intScreen = 2;

				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pb.setVisibility(View.INVISIBLE);
						mPager.setVisibility(View.VISIBLE);
						btn_more.setVisibility(View.INVISIBLE);
						tvTitle.setVisibility(View.INVISIBLE);
						tv_noq.setVisibility(View.INVISIBLE);
						txt_from_to.setVisibility(View.INVISIBLE);
						btn_start.setVisibility(View.GONE);
						txt_noq.setVisibility(View.INVISIBLE);
						lv_result.setVisibility(View.INVISIBLE);
						tv_tutorial.setVisibility(View.INVISIBLE);
						tv_info.setVisibility(View.INVISIBLE);

						supportInvalidateOptionsMenu();

						mPager.setAdapter(mPagerAdapter);

						tv_indicator.setText(Html.fromHtml("<font color='red'>"
								+ STRING_HELP_USER + "</font><br>"
								+ getfooter(0)));
						tv_indicator.setVisibility(View.VISIBLE);

						checkaudio();

					}
				});
			}
		});

		thread.start();

	}

	/**
	 * Called at the end of onCreate on both branches, so both players exist before checkaudio,
	 * show_result or onStop use them.
	 */
	private void prepareForPlayMP3() {
		btnPlayAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonClick();
			}
		});
		mediaPlayer1 = new MediaPlayer();
		mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer2 = new MediaPlayer();
		mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	private final Handler handler = new Handler();
	/**
	 * audioLoader has a single thread, so loads queued by quick page changes run strictly one
	 * after another.
	 */
	private final ExecutorService audioLoader = Executors.newSingleThreadExecutor();
	/**
	 * Holds 1 or 2 to mark which player is current. It starts at 2, so the first load goes into
	 * mediaPlayer1.
	 */
	int dangdung = 2;

	public void checkaudio() {
		// The address is MyGlobal.mp3_url followed by the question's pack id, "/", and its media
		// name.
		mp3Url = MyGlobal.mp3_url + lstQuestion.get(gPosition).getPackID()
				+ "/" + lstQuestion.get(gPosition).getMedia();
		// Reloads only when the media is an mp3 and differs from the last one that loaded.
		// mp3Url_old is set only after a successful prepare, so a failed load shows its error and
		// is tried again when the page is revisited.
		if (mp3Url.endsWith(".mp3") && !mp3Url.equals(mp3Url_old)) {
			// Both players stop while a new track loads, and the button stays disabled with a
			// loading or offline message until the prepare finishes.
			mediaPlayer1.pause();
			mediaPlayer2.pause();

			if (new MyFunc().isOnline(context)) {
				btnPlayAudio.setText("Audio is loading...");
			} else {
				btnPlayAudio.setText("Please check your internet connection");
			}

			btnPlayAudio.setEnabled(false);

			btnPlayAudio.setVisibility(View.VISIBLE);
			/**
			 * Prepare the MediaPlayer for playing in the background, on
			 * the audio loader's thread
			 * **/

			final String url = mp3Url;
			Runnable mythread = new Runnable() {
				// The new track always goes into the idle player, which then becomes the active
				// one. prepare() blocks, possibly on the network, so this runs off the UI thread.
				// Loads run one at a time, each with the address it was started for, so a quick
				// swipe cannot reset a player that another load is still preparing.
				public void run() {
					try {
						if (dangdung == 1) {
							mediaPlayer1.pause();
							mediaPlayer2.pause();
							mediaPlayer2.reset();
							mediaPlayer2.setDataSource(url);
							mediaPlayer2.prepare();
							dangdung = 2;
						} else if (dangdung == 2) {
							mediaPlayer2.pause();
							mediaPlayer1.pause();
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(url);
							mediaPlayer1.prepare();
							dangdung = 1;
						}

						// On success the UI thread records this address as loaded and re-enables
						// the button labelled "Play".
						mHandler.post(new Runnable() {
							public void run() {

								mp3Url_old = url;

								btnPlayAudio.setText("Play");
								btnPlayAudio.setEnabled(true);
							}
						});
					} catch (Exception e) {

						// On failure the label shows the exception message when online, or the
						// connection hint when offline, and the button stays disabled.
						mHandler.post(new Runnable() {
							public void run() {
								if (new MyFunc().isOnline(context)) {
									btnPlayAudio.setText("Error: " + e.getMessage());
								} else {
									btnPlayAudio
											.setText("Please check your internet connection");
								}

								btnPlayAudio.setEnabled(false);
							}
						});

					}

				}
			};

			audioLoader.execute(mythread);

		}
	}

	/**
	 * Builds the footer HTML with the numbers 1 to n, the current one in brackets, coloured by
	 * status: 0 is white in dark mode or black otherwise, 1 is blue and 2 is red. A status outside
	 * 0 to 2 leaves its number out. For example, statuses 1, 0, 2 at position 1 give a blue 1, a
	 * black [2] and a red 3.
	 */
	public String getfooter(int position) {
		String s = "";

		for (int i = 1; i <= lstQuestion.size(); i++) {
			String strOpen = "", strClose = "";

			if (i == position + 1) {
				strOpen = "[";
				strClose = "]";
			}

			if (lstQuestion.get(i - 1).status == 0)

				if (MyGlobal.darkmode)
					s = s + " <font color='#ffffff'>" + strOpen + i + strClose
							+ "</font> ";
				else
					s = s + " <font color='#000000'>" + strOpen + i + strClose
							+ "</font> ";

			if (lstQuestion.get(i - 1).status == 1)
				s = s + " <font color='#006ddd'>" + strOpen + i + strClose
						+ "</font> ";

			if (lstQuestion.get(i - 1).status == 2)

				s = s + " <font color='red'>" + strOpen + i + strClose
						+ "</font> ";

		}

		return s;

	}

	/**
	 * Both players are paused first, since the players belong to the test screen and the result
	 * screen hides the play button.
	 */
	private void show_result(int TestID, boolean show_rate) {
		if (mediaPlayer1 != null) {
			mediaPlayer1.pause();
		}

		if (mediaPlayer2 != null) {
			mediaPlayer2.pause();
		}

		// Switches the menu to the result screen's single "Submit Score" item.
		intScreen = 3;

		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		if (MyGlobal.show_admob) {
			rParams.addRule(RelativeLayout.ABOVE, adView.getId());
			rParams.addRule(RelativeLayout.BELOW, tvTitle.getId());

			lv_result.setLayoutParams(rParams);
		}

		// In the Action 2 path doingTestID is still 0 at this point, so the Done log uses that id.
		Update_Test_Activity(doingTestID, "Done", dateFormat.format(Calendar
				.getInstance().getTime()));

		supportInvalidateOptionsMenu();

		// The rate dialog appears only after a test is finished here, only in Google Play builds,
		// and only while the "dontshowagain" preference is unset.
		if (show_rate && MyGlobal.google_play) {

			if (!preferences.getBoolean("dontshowagain", false)) {
				AppDialog appDialog = new AppDialog(context);
				appDialog.showRateDialog();
			}
		}

		btnPlayAudio.setVisibility(View.INVISIBLE);
		btn_start.setVisibility(View.INVISIBLE);
		tv_noq.setVisibility(View.INVISIBLE);
		btn_more.setVisibility(View.INVISIBLE);
		tv_tutorial.setVisibility(View.INVISIBLE);
		tv_info.setVisibility(View.INVISIBLE);
		txt_noq.setVisibility(View.INVISIBLE);
		btnFinish.setVisibility(View.INVISIBLE);
		tv_indicator.setVisibility(View.INVISIBLE);

		List<Test_Question> list = mTest_QuestionHandler.getAllBy("TestID=?",
				new String[] { "" + TestID }, null);

		resultList = new ArrayList<MQuestion_Result>();

		int i = 1;
		int TestScore = 0;
		// Builds one result group per stored row, numbered from 1, with the question's choices
		// listed under it, also numbered from 1.
		for (Test_Question object : list) {
			MQuestion_Result mResult = new MQuestion_Result();

			mResult.setIndex(i++);
			mResult.setQuestionID(object.getQuestionID());
			mResult.setQuestionName(mQuestionHandler.getQuestion_WithQuiz_ByID(
					object.getQuestionID()).getQuestionName());

			List<Choice> list_choice = mChoiceHandler.getAllBy(
					"QuestionID=?", new String[] { "" + object.getQuestionID()
					}, null);

			List<MChoice> list_mchoice = new ArrayList<MChoice>();

			int ArrayIndex = 1;
			for (Choice choice : list_choice) {
				MChoice mChoice = new MChoice(choice.getChoiceID(),
						choice.getChoiceName(), choice.getDescription(),
						choice.isCorrect(), choice.getChoiceID(), "");
				mChoice.ArrayIndex = ArrayIndex++;

				// UserChoose marks the one choice whose id matches the stored answer. A null
				// stored choice leaves every choice at 0.
				if (object.getChoiceID() != null
						&& object.getChoiceID().equals(choice.getChoiceID()))
					mChoice.UserChoose = 1;
				else
					mChoice.UserChoose = 0;

				list_mchoice.add(mChoice);

			}

			// IsCorrect = -1 -> nothing picked
			if (object.getIsCorrect() >= 1) {
				mResult.setUserCorrect(1);
				// Correctness values of 1 or more are added, so rows with 1, 0, -1 and 1 give
				// TestScore 2.
				TestScore += object.getIsCorrect();
			}

			mResult.list_choice = list_mchoice;

			// The Test row is rewritten on every pass with the running total, so the last pass
			// leaves the final score and noq = list.size(). With no rows, the Test is not updated
			// at all.
			Test test = new Test();
			test.setScore(TestScore);
			test.setEndTime(dateFormat.format(Calendar.getInstance().getTime()));
			test.setTestId(doingTestID);
			test.setUpdateStatus(0);
			test.setNoq(list.size());
			mTestHandler.update(test);

			resultList.add(mResult);

		}

		// Clears the current test id after the result has been written.
		doingTestID = 0;
		if (mPager != null)
			mPager.setVisibility(View.INVISIBLE);

		lv_result.setVisibility(View.VISIBLE);

		// Modes 0 and 2 show the score as correct/total, for example "Correct: 2/4". Modes 1 and 3
		// show just the score and add a More button under the list.
		if (MyGlobal.app_mode == 0 || MyGlobal.app_mode == 2) {
			tvTitle.setText("Correct: " + TestScore + "/" + list.size());
		} else {
			if (MyGlobal.app_mode == 1 || MyGlobal.app_mode == 3) {

				ImageButton btn_more_end = (ImageButton) findViewById(R.id.btn_more_end);

				tvTitle.setText("Your Score: " + TestScore);
				btn_more_end.setVisibility(View.VISIBLE);

				btn_more_end.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AppDialog appDialog = new AppDialog(context);

						Dialog d = appDialog.ShowDialogWeb("More information",
								more);
						d.show();
					}
				});

				RelativeLayout.LayoutParams rParams1 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				// The list sits between the title and the More button, and the button sits above
				// the banner when ads are on, or at the bottom of the screen otherwise.
				rParams1.addRule(RelativeLayout.ABOVE, btn_more_end.getId());
				rParams1.addRule(RelativeLayout.BELOW, tvTitle.getId());

				lv_result.setLayoutParams(rParams1);

				RelativeLayout.LayoutParams rParams2 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				if (MyGlobal.show_admob)
					rParams2.addRule(RelativeLayout.ABOVE, adView.getId());
				else
					rParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				btn_more_end.setLayoutParams(rParams2);

			}

		}

		tvTitle.setVisibility(View.VISIBLE);
		ViewTreeObserver vto = lv_result.getViewTreeObserver();

		// The first call uses the current bounds, which can still be 0 before layout. The listener
		// places the expand indicator 36 px from the right edge after every layout, using the
		// relative variant on API 18 and later.
		lv_result
				.setIndicatorBounds(lv_result.getRight() - 45, lv_result
						.getWidth());

		// Listen for whenever the ListView's layout changes
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
					lv_result.setIndicatorBounds(lv_result.getRight() - 36,
							lv_result.getWidth());
				else
					lv_result.setIndicatorBoundsRelative(
							lv_result.getRight() - 36, lv_result.getWidth());
			}
		});

		ResultAdapter ra = new ResultAdapter(this, resultList);

		lv_result.setAdapter(ra);

		// expand all Groups
		for (int j = 0; j < resultList.size(); j++)
			lv_result.expandGroup(j);

		// Long-pressing a result row opens the menu built in onCreateContextMenu.
		registerForContextMenu(lv_result);

		btnFinish.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only group rows (packed type 0) get a menu. The pressed question's help, more and media are
	 * loaded into fields that onContextItemSelected shows later.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		int group = ExpandableListView
				.getPackedPositionGroup(info.packedPosition);

		if (type == 0) {

			doingQuestionID = resultList.get(group).getQuestionID();

			doingQuestionName = resultList.get(group).getQuestionName();
			MQuestion question = mQuestionHandler
					.getQuestion_WithQuiz_ByID(doingQuestionID);

			help = "";
			more = "";
			media = "";

			help = question.getDescription();
			more = question.getQuizDescription();
			media = question.getPackID() + "/" + question.getMedia();

			menu.setHeaderTitle("What do you want to do?");

			// media always contains "/", so this check passes and the first item is always added.
			// For mp3 questions both this item and the help item read "Show script".
			if (media != null && !media.equals(""))
				if (media.endsWith(".mp3"))
					menu.add(0, DIALOG_MORE, 0, "Show script");
				else
					menu.add(0, DIALOG_MORE, 0,
							"Show topic of" + " this Question");

			if (help != null && !help.equals(""))
				if (media.endsWith(".mp3"))
					menu.add(0, DIALOG_HELP, 1, "Show script");
				else
					menu.add(0, DIALOG_HELP, 1, "Show hint/explanation of"
							+ " this Question");

			// The image item is checked against the raw media name, and appears only for non-mp3
			// media.
			if (question.getMedia() != null && !question.getMedia().equals(""))
				if (!question.getMedia().endsWith(".mp3"))
					menu.add(0, DIALOG_MEDIA, 2, "Show image of" + " this Question");

			menu.add(0, DIALOG_SHOWCOMMENT, 3, "Comment about"
					+ " this Question");

			menu.add(0, DIALOG_FAVORITE, 4, "Add to the bookmark list");

		}
	}

	/**
	 * Consumes the five menu ids and passes any other id to the parent. The comment item does
	 * nothing beyond consuming the click, and the bookmark item sets mark 1 on the stored
	 * question.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {

		AppDialog appDialog = new AppDialog(context);

		Dialog d;

		switch (menuItem.getItemId()) {
		case DIALOG_SHOWCOMMENT:
			break;

		case DIALOG_HELP:
			d = appDialog.ShowDialogWeb("Help", help);
			d.show();
			break;

		case DIALOG_MEDIA:
			d = appDialog.ShowDialogWeb("Image", media);

			d.show();
			break;

		case DIALOG_MORE:

			d = appDialog.ShowDialogWeb("Info", more);

			d.show();

			break;

		case DIALOG_FAVORITE:
			Question question = mQuestionHandler.getByID(doingQuestionID);

			question.setMark(1);
			mQuestionHandler.update(question);

			Toast.makeText(context,
					"The question is added to the bookmarked list!",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			return super.onContextItemSelected(menuItem);
		}

		return true;
	}

	/**
	 * Inserts a new Test_Question row for the current test every time it is called, copying the
	 * choice's question id, choice id and correctness.
	 */
	public void UpdateChoice(MChoice choice) {
		Test_Question mTest_Question = new Test_Question();

		mTest_Question.setTestID(doingTestID);
		mTest_Question.setQuestionID(choice.getQuestionID());
		mTest_Question.setChoiceID(choice.getChoiceID());
		mTest_Question.setIsCorrect(choice.isCorrect());

		mTest_QuestionHandler.add(mTest_Question);
	}

	/**
	 * Runs on its own thread. doingTestID is read when the thread runs, not when this method is
	 * called, so a reset to 0 in between changes which test the row is matched against.
	 */
	public void Update_Question_Activity(final String QuestionID,
			final String activity, final String dateTime) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Test_Question mTest_Question = new Test_Question();

				mTest_Question.setTestID(doingTestID);
				mTest_Question.setQuestionID(QuestionID);

				mTest_QuestionHandler.updateActivity(mTest_Question, activity,
						dateTime);
			}
		}).start();

	}

	/**
	 * Unlike the question log, the test id is fixed when this method is called.
	 */
	public void Update_Test_Activity(final int TestID, final String activity,
			final String dateTime) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				mTestHandler.updateActivity(TestID, activity, dateTime);
			}
		}).start();

	}

	@Override
	protected void onStop() {
		// Saves the drawing view's hv_list as JSON under "hv_list30" and the note text under
		// "note", written synchronously with commit, then pauses both players.
		Gson gson = new Gson();
		Type listOfTestObject = new TypeToken<ArrayList<HV>>() {
		}.getType();

		String json = gson.toJson(drawView.hv_list, listOfTestObject);

		preferences_edit.putString("hv_list30", json);
		preferences_edit.putString("note", etNote.getText().toString());

		preferences_edit.commit();

		if (mediaPlayer1 != null) {
			mediaPlayer1.pause();
		}

		if (mediaPlayer2 != null) {
			mediaPlayer2.pause();
		}

		super.onStop();
	}

	/** onStop only pauses the players; they are released with the screen. */
	@Override
	protected void onDestroy() {
		// shutdown lets a queued audio load finish but accepts no new ones.
		if (mediaPlayer1 != null)
			mediaPlayer1.release();
		if (mediaPlayer2 != null)
			mediaPlayer2.release();
		audioLoader.shutdown();
		super.onDestroy();
	}

	/**
	 * Rebuilt on every supportInvalidateOptionsMenu call. During a test the bookmark icon follows
	 * the current question's mark and the help icon shows whether help text exists. It also stores
	 * that text in help, which the Help item then reads.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if (intScreen == 2) {

			if (cateType == 9) {
				help = lstQuestion.get(gPosition).getQuizDescription();
			} else {
				help = lstQuestion.get(gPosition).getDescription();
			}

			if (lstQuestion.get(gPosition).getMark() == 0)
				menu.add("Bookmark")
						.setIcon(R.drawable.btn_favoritel)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			else
				menu.add("Bookmark")
						.setIcon(R.drawable.btn_favorite)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			menu.add("Comment")
					.setIcon(R.drawable.btn_comment)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			if (help != null && !help.equals(""))
				menu.add("Help")
						.setIcon(R.drawable.btn_hint)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			else
				menu.add("Help")
						.setIcon(R.drawable.btn_hint_unavalable)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			menu.add("Zoom In").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_NEVER);
			menu.add("Zoom Out").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_NEVER);
		} else if (intScreen == 3) {
			menu.add("Submit Score").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_NEVER);
		}

		return true;
	}

	/**
	 * Items are matched by title text. Bookmark toggles the mark both in the database and in
	 * lstQuestion, Help shows the stored hint or logs a request for a user hint, and Zoom changes
	 * the global question font size by 0.2.
	 */
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		String itemtitle = item.getTitle().toString();

		if (itemtitle.equals("Bookmark")) {
			Question question = mQuestionHandler.getByID(lstQuestion
					.get(gPosition).getQuestionID());

			if (question.getMark() == 0) {
				question.setMark(1);
				Toast.makeText(context,
						"The question is added to the bookmark list!",
						Toast.LENGTH_SHORT).show();

				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Add bookmark",
						dateFormat.format(Calendar.getInstance().getTime()));

				lstQuestion.get(gPosition).setMark(1);
			} else {
				question.setMark(0);
				Toast.makeText(context,
						"The question is removed in the bookmark list!",
						Toast.LENGTH_SHORT).show();

				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Remove Bookmark",
						dateFormat.format(Calendar.getInstance().getTime()));

				lstQuestion.get(gPosition).setMark(0);
			}

			mQuestionHandler.update(question);

			supportInvalidateOptionsMenu();

		} else if (itemtitle.equals("Comment")) {
			Update_Question_Activity(lstQuestion.get(gPosition)
					.getQuestionID(), "View Comment",
					dateFormat.format(Calendar.getInstance().getTime()));

		} else if (itemtitle.equals("Help")) {
			if (help != null && !help.equals("")) {
				AppDialog appDialog = new AppDialog(context);

				Dialog d = appDialog.ShowDialogWeb("Help", help);
				d.show();
				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Show System Hint",
						dateFormat.format(Calendar.getInstance().getTime()));
			} else
				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Show User Hint",
						dateFormat.format(Calendar.getInstance().getTime()));

		} else if (item.getTitle().equals("Zoom In")) {
			MyGlobal.question_font_size = MyGlobal.question_font_size + 0.2f;
			// Resetting the adapter rebuilds the pages at the new font size, and setCurrentItem
			// returns to the question that was showing.
			mPager.setAdapter(mPagerAdapter);
			mPager.setCurrentItem(gPosition);

		} else if (item.getTitle().equals("Zoom Out")) {
			MyGlobal.question_font_size = MyGlobal.question_font_size - 0.2f;
			mPager.setAdapter(mPagerAdapter);
			mPager.setCurrentItem(gPosition);
		}

		else if (itemtitle.equals("Submit Score")) {
			setSupportProgressBarIndeterminateVisibility(true);

			// Both calls run on a worker thread, and the success toast is posted back through
			// mHandler after both return.
			new Thread(new Runnable() {
				public void run() {
					Appengine.pushUsertoServer(false, context);
					Appengine.Submit_score(context);

					mHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(context,
									"Your score is submitted successfully",
									Toast.LENGTH_SHORT).show();

							setSupportProgressBarIndeterminateVisibility(false);

						}
					});

				}
			}).start();
		}

		// An item with an empty title is logged as "Press Home". During a test outside admin mode
		// it opens the exit dialog and returns false; on any other screen it finishes the
		// activity.
		if (itemtitle.equals(""))
			if (intScreen == 2 && !MyGlobal.admin_mode) {
				AppDialog appDialog = new AppDialog(context);

				appDialog.showDialogExitTest(doingTestID,
						lstQuestion.get(gPosition).getQuestionID());

				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Press Home",
						dateFormat.format(Calendar.getInstance().getTime()));
				Update_Test_Activity(doingTestID, "Press Home",
						dateFormat.format(Calendar.getInstance().getTime()));

				return false;
			} else
				finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// During a test the first back press opens the exit dialog and logs the event, and the
			// key is still passed on to the parent.
			if (event.getRepeatCount() == 0 && intScreen == 2) {
				AppDialog appDialog = new AppDialog(context);
				appDialog.showDialogExitTest(doingTestID,
						lstQuestion.get(gPosition).getQuestionID());

				Update_Question_Activity(lstQuestion.get(gPosition)
						.getQuestionID(), "Press Back",
						dateFormat.format(Calendar.getInstance().getTime()));
				Update_Test_Activity(doingTestID, "Press Home",
						dateFormat.format(Calendar.getInstance().getTime()));
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs once, when sizes are known after the first layout. The panel is as wide as the
		// screen and pushed left so only the button shows; for example, a 1080 px screen and a 120
		// px button give leftMargin -960.
		if (first) {
			first = false;

			DisplayMetrics displayMetrics = context.getResources()
					.getDisplayMetrics();
			screenWidth = displayMetrics.widthPixels;

			layoutParams.width = screenWidth;
			layoutParams.setMargins(-screenWidth + btnWhiteboard.getWidth(), 0, 0,
					0);
			move_able.requestLayout();

			btnWhiteboard.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Raw X is the screen coordinate, so it stays steady while the panel moves
					// under the finger.
					int X = (int) event.getRawX();
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						// Keeps the offset between the finger and the panel edge. For example, a
						// touch at 100 with leftMargin -960 gives 1060, and moving to 400 then
						// sets leftMargin to -660.
						deltaX_ = X - layoutParams.leftMargin;
						mPreviousX = X;
						break;
					case MotionEvent.ACTION_UP:
						// Open on a swipe to the right or a tap while closed,
						// otherwise snap back to the closed position
						if (X - mPreviousX > 0
								|| (X - mPreviousX == 0 && layoutParams.leftMargin == -screenWidth
										+ btnWhiteboard.getWidth()))
							layoutParams.leftMargin = 0;
						else
							layoutParams.leftMargin = -screenWidth
									+ btnWhiteboard.getWidth();
						move_able.requestLayout();
						break;
					case MotionEvent.ACTION_MOVE:

						// Drags stop once the margin has left the range from closed to 0;
						// ACTION_UP then snaps the panel fully open or closed.
						if (layoutParams.leftMargin > 0
								|| layoutParams.leftMargin < -screenWidth
										+ btnWhiteboard.getWidth())
							break;

						layoutParams.leftMargin = X - deltaX_;
						move_able.requestLayout();

						break;
					}

					return true;
				}
			});

			// The panel becomes visible only after it has been sized and positioned, so it first
			// appears already closed.
			move_able.setVisibility(View.VISIBLE);

		}
		super.onWindowFocusChanged(hasFocus);
	}
}
