/*
 * Builds a mixed learning feed in an expandable list by drawing items at random from several
 * per-source queues, in proportion to the weights in arr_trongso. Threads started from
 * baseTimerRun fill the random, bookmark, suggest and flashcard queues from the local database,
 * and a news thread fills the news queue once per refresh. getNewsfeed polls each second until
 * queueNewsfeed_comment is set. All sources share hashsetQuestionID, so no keyed item is queued
 * twice until a refresh clears it. Scrolling near the end loads another batch, and pulling down
 * from the top by half the screen height calls refresh_listview, which empties everything and
 * reloads; onResume opens a test record and onPause scores answered question items into it.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Quiz;
import com.mellatro.entity.Test;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.entity_display.MTerms;
import com.mellatro.listview.BaseLearningfeedAdapter;
import com.tmm.android.rssreader.util.Article;
import com.tmm.android.rssreader.util.RSSHandler;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseLearningFeedFragment extends Fragment {

	// List Newsfeed Fragment
	public List<MLearningfeed> NewsfeedList;
	public ExpandableListView lvNewsfeed;
	/**
	 * Must be set before refresh_listview or onProgressUpdate runs, since both call
	 * notifyDataSetChanged on it.
	 */
	public BaseLearningfeedAdapter ra;
	private SmoothProgressBar pb;
	private TextView tvTitle;
	/**
	 * Built in onCreateView but not registered on lvNewsfeed in this class; once registered, it
	 * starts a getNewsfeed batch near the end of the list and arms pull-to-refresh at the top.
	 */
	public AbsListView.OnScrollListener mOnScrollListener;
	protected int server_acces_times = 0; // biến đếm số lần đã truy cập server
											// để lấy đi 1 list questionchoice
	private float mPreviousY = -1;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Pull distance in pixels, summed over downward moves since the last ACTION_DOWN or ACTION_UP;
	 * it is an int, so each float dy is truncated when added.
	 */
	private int tong_dy = 0;
	/**
	 * Set when a touch scroll starts with the list at its top; only then do moves count toward a
	 * refresh.
	 */
	private boolean isToplistView = false;
	protected Context context;
	// describle parameter for this machine's learning mechanism
	protected float[] arr_trongso = new float[] { 2, 1, 1, 1, 1, .25f };// frequency
																		// of
																		// getting
																		// newsfeed
	// from { comment, random, bookmark, suggest, flashcard, news } in the
	// final list of newsfeed
	protected float[] arr_wait = new float[] { 2, 0, 0, 0, 0, 0 };// delay to
																	// add
																	// newsfeed
																	// in the
																	// list
																	// (Each item
																	// is delay
																	// for 1
																	// second)
	protected final int MIN_ITEM = 10;
	private int hasgot_wmt = 0, hasgot_wr = 0;
	protected boolean firstThreadComment = true;
	/**
	 * Set true by refresh_listview and false by each thread as it starts; a thread that sees its
	 * flag true again mid-run stops, so items fetched before a refresh are not queued after it.
	 * The flashcard flag also decides whether the bookmarked set is loaded.
	 */
	private boolean firstThreadRandom = true, firstThreadBookmark = true,
			firstThreadSuggest = true, firstThreadFlashcard = true,
			firstThreadNews = true;
	/**
	 * Cleared when a source returns nothing, so baseTimerRun stops starting that thread until
	 * refresh_listview sets them all true again.
	 */
	boolean boolGetComment = true, boolGetRandom = true,
			boolGetBookmark = true, boolGetSuggest = true,
			boolGetFlashcard = true;
	private final int NUMBER_PICKED_ITEM = 20;

	/**
	 * Sum of arr_trongso, the denominator of every band edge in getNewsfeed; with the defaults it
	 * is 6.25, so the comment band is r below 2/6.25 = 0.32 and the news band the last 0.04 of the
	 * range.
	 */
	protected float tong_trong_so = 0;
	/**
	 * Reset to 0 by refresh_listview when no saved comments are available to restore.
	 */
	protected int getcomment_from = 0;
	/**
	 * Batch built by getNewsfeed off the UI thread and appended to NewsfeedList on the UI thread
	 * in onProgressUpdate; a fresh list is made for each batch.
	 */
	private List<MLearningfeed> newsfeedList_temp;
	// queueNewsfeed_comment_temp: queue tạm lưu comment, dùng để nạp lại khi refresh
	protected Queue<MLearningfeed> queueNewsfeed_comment = null,
			queueNewsfeed_comment_temp;
	/**
	 * Created by BaseStart as ConcurrentLinkedQueue, since source threads add while getNewsfeed
	 * removes.
	 */
	private Queue<MLearningfeed> queueNewsfeed_random = null,
			queueNewsfeed_bookmark = null, queueNewsfeed_suggest = null,
			queueNewsfeed_news;
	/**
	 * Kept so baseTimerRun starts a new thread for a source only when the previous one is missing
	 * or finished.
	 */
	private Thread_getRandom mThread_getRandom;
	private Thread_getBookmark mThread_getBookmark;
	private Thread_getSuggest mThread_getSuggest;
	private Thread_getFlashcard mThread_getFlashcard;
	private Queue<MLearningfeed> queue_flashcard;
	/**
	 * Holds the key of every item queued since the last refresh: a question ID, or "set" plus the
	 * id for flashcard sets; news items carry no key and skip it.
	 */
	protected Set<String> hashsetQuestionID;
	protected PackHandler mPackHandler;
	protected QuestionHandler mQuestionHandler;
	private QuizHandler mQuizHandler;
	private ChoiceHandler mChoiceHandler;
	private Test_QuestionHandler mTest_QuestionHandler;
	private TestHandler mTestHandler;
	private UserActivityHandler mActivityHandler;
	private TermsHandler mTermsHandler;
	private SetsHandler mSetsHandler;
	private List<Article> list_news;

	public BaseLearningFeedFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Reset before summing so recreating the view does not double it; the result is 6.25 with
		// the defaults, or 6 once getNewsfeed has dropped the news weight.
		tong_trong_so = 0;
		for (int i = 0; i < arr_trongso.length; i++) {
			tong_trong_so += arr_trongso[i];
		}
		// Inflate the layout for this fragment
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.learningfeed_layout, container, false);
		if (MyGlobal.darkmode)
			rootView.setBackgroundColor(Color.BLACK);
		else
			rootView.setBackgroundColor(getResources().getColor(R.color.mau_xamd));
		// Every handler opens the same database file, MyGlobal.end_name plus ".db", at version 1.
		mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db", null,
				1);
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
		mActivityHandler = new UserActivityHandler(context, MyGlobal.end_name
				+ ".db", null, 1);
		mTermsHandler = new TermsHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		mSetsHandler = new SetsHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		pb = (SmoothProgressBar) rootView.findViewById(R.id.progressbar);
		pb.setSmoothProgressDrawableColors(getResources().getIntArray(
				R.array.colors));

		tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
		// getTextSize is in pixels, so dividing by scaledDensity turns it back into sp for
		// setTextSize; e.g. 14sp at scaledDensity 2 is 28px, giving 2 * 28 / 2 = 28sp, then scaled
		// by ScreenScale.
		tvTitle.setTextSize(2f * tvTitle.getTextSize()
				/ MyGlobal.scaledDensity.floatValue()
				* MyGlobal.ScreenScale.floatValue());

		NewsfeedList = new ArrayList<MLearningfeed>();
		// The source threads and the feed task share the set and the queues, so both are
		// concurrent.
		hashsetQuestionID = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

		lvNewsfeed = (ExpandableListView) rootView
				.findViewById(R.id.lvNewsfeed);
		if (MyGlobal.darkmode)
			lvNewsfeed.setChildDivider(getResources().getDrawable(
					R.color.mau_den));
		else
			lvNewsfeed.setChildDivider(getResources().getDrawable(
					R.color.mau_trang));
		// A null group indicator hides the expand arrows, since groups are expanded by code, not
		// by the user.
		lvNewsfeed.setGroupIndicator(null);
		lvNewsfeed.setIndicatorBounds(lvNewsfeed.getRight(),
				lvNewsfeed.getWidth());
		// Consuming every group click keeps a tap from collapsing or expanding a group;
		// onProgressUpdate expands them instead.
		lvNewsfeed
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});

		mOnScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Loads when nothing has loaded yet, or within 30 rows of the end; e.g. with 50
				// rows, 8 visible and the first visible at 12, 42 <= 42 starts a batch. The
				// loading check keeps a second task from starting during the same scroll.
				if ((empty && !loading) || (!loading
						&& totalItemCount - visibleItemCount <= (firstVisibleItem + 30))) {
					pb.setIndeterminate(true);
					pb.setVisibility(View.VISIBLE);
					// On API 11 and later the task runs on the thread pool, so it does not wait
					// behind other AsyncTasks on the serial executor.
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new getNewsfeed()
								.executeOnExecutor(
										android.os.AsyncTask.THREAD_POOL_EXECUTOR,
										(Void[]) null);
					} else
						new getNewsfeed().execute((Void[]) null);
					// onProgressUpdate clears this once the batch is shown, which re-enables
					// scroll loading and pull-to-refresh.
					loading = true;
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Pull-to-refresh cannot be armed while a batch is loading.
				if (!loading) {
					if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
						// Check if the list is scrolled to the top
						if (lvNewsfeed.getChildCount() == 0
								|| lvNewsfeed.getChildAt(0).getTop() == 0) {
							pb.setIndeterminate(false);
							pb.setVisibility(View.VISIBLE);
							ShapeDrawable shape = new ShapeDrawable();
							shape.setShape(new RectShape());
							shape.getPaint()
									.setColor(
											getResources().getColor(
													R.color.holo_blue_dark));
							// Clipping horizontally from the center makes the bar grow outward
							// from the middle as progress rises from 0 to 100.
							ClipDrawable clipDrawable = new ClipDrawable(shape,
									Gravity.CENTER,
									ClipDrawable.HORIZONTAL);
							pb.setProgressDrawable(clipDrawable);
							isToplistView = true;

						} else {
							isToplistView = false;
						}

					}
				}

			}
		};
		lvNewsfeed.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// While a batch loads, touches are ignored here; returning false in every case
				// leaves the list's own scrolling untouched.
				if (loading)
					return false;
				float y = e.getY();

				if (mPreviousY == -1) {
					mPreviousY = y;
				}

				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Each gesture starts counting from zero and clears the bar, so partial pulls
					// do not add up across gestures.
					tong_dy = 0;
					pb.setProgress(tong_dy);
					break;
				case MotionEvent.ACTION_UP:
					tong_dy = 0;
					pb.setProgress(tong_dy);
					break;
				case MotionEvent.ACTION_MOVE:
					if (isToplistView) {
						float dy = y - mPreviousY;
						if (dy > 0) {
							tong_dy += (dy);
							// The pull is measured against half the screen height; e.g. with
							// screen_height 1920, a total pull of 480px gives floor(100 * 480 /
							// 960) = 50 percent.
							int percent = (int) Math.floor(100.0 * tong_dy
									/ (MyGlobal.screen_height / 2));
							pb.setProgress(percent);
							Log.d("debug", "percent:" + percent + " tong_dy:"
									+ tong_dy + "and dy=" + dy + "and y=" + y
									+ "and mPreviousY=" + mPreviousY);

							if (percent >= 100) {

								// refresh_listview acts only if refresh is true.
								refresh = true;
								refresh_listview();
								// Zeroed so the bar restarts; later moves in the same gesture
								// return early because refresh_listview has set loading.
								tong_dy = 0;
							}
						}

					}
					break;

				} // end of switch

				// Updated on every event, not only moves, so the next dy is measured from the
				// latest position.
				mPreviousY = y;
				return false;

			}
		});
		// The ad is pinned to the bottom centre and the list is re-laid between the progress bar
		// and the ad, so neither covers the other.
		if (MyGlobal.show_admob) {
			AdView adView = new AdView(context);
			// The ad needs a view id so the list's ABOVE rule can refer to it.
			adView.setId(69);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MyGlobal.Ad_ID);
			RelativeLayout rl = (RelativeLayout) rootView
					.findViewById(R.id.tab_newsfeed);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			rl.addView(adView, layoutParams);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rParams.addRule(RelativeLayout.ABOVE, adView.getId());
			rParams.addRule(RelativeLayout.BELOW, pb.getId());
			rParams.setMargins(MyGlobal.fivedp, 0, MyGlobal.fivedp,
					MyGlobal.fivedp);
			lvNewsfeed.setLayoutParams(rParams);
		}
		return rootView;
	}

	/**
	 * Calling it again replaces these queues with empty ones, dropping whatever the threads had
	 * queued.
	 */
	protected void BaseStart() {
		queueNewsfeed_random = new ConcurrentLinkedQueue<MLearningfeed>();
		queueNewsfeed_bookmark = new ConcurrentLinkedQueue<MLearningfeed>();
		queueNewsfeed_suggest = new ConcurrentLinkedQueue<MLearningfeed>();
		queue_flashcard = new ConcurrentLinkedQueue<MLearningfeed>();
		queueNewsfeed_news = new ConcurrentLinkedQueue<MLearningfeed>();
	}

	boolean isRunning() {
		return true;
	}

	/**
	 * A source is refilled only when it is enabled, below its share and has no live thread; with
	 * the defaults the random threshold is 1 * 10 / 6.25 = 1.6, so its thread starts when the
	 * queue holds 0 or 1 items. Comments are not refilled here.
	 */
	protected void baseTimerRun() {

		if (boolGetRandom) {
			if (queueNewsfeed_random.size() < arr_trongso[1]
					* 10 / tong_trong_so) {
				// chỉ khởi tạo thread mới khi chưa có hoặc thread cũ đã chạy xong
				if (mThread_getRandom == null || !(mThread_getRandom.isAlive())) {

					mThread_getRandom = new Thread_getRandom();
					mThread_getRandom.start();
				}
			}
		}
		if (boolGetBookmark) {
			if (queueNewsfeed_bookmark.size() < arr_trongso[2]
					* 10 / tong_trong_so) {
				// chỉ khởi tạo thread mới khi chưa có hoặc thread cũ đã chạy xong
				if (mThread_getBookmark == null || !(mThread_getBookmark.isAlive())) {

					mThread_getBookmark = new Thread_getBookmark();
					mThread_getBookmark.start();
				}
			}
		}
		if (boolGetSuggest) {
			if (queueNewsfeed_suggest.size() < arr_trongso[3]
					* 10 / tong_trong_so) {
				// chỉ khởi tạo thread mới khi chưa có hoặc thread cũ đã chạy xong
				if (mThread_getSuggest == null || !(mThread_getSuggest.isAlive())) {

					mThread_getSuggest = new Thread_getSuggest();
					mThread_getSuggest.start();
				}
			}
		}
		if (boolGetFlashcard) {
			if (queue_flashcard.size() < arr_trongso[4] * 10
					/ tong_trong_so) {
				// chỉ khởi tạo thread mới khi chưa có hoặc thread cũ đã chạy xong
				if (mThread_getFlashcard == null
						|| !(mThread_getFlashcard.isAlive())) {

					mThread_getFlashcard = new Thread_getFlashcard();
					mThread_getFlashcard.start();
				}
			}
		}		
		// News is fetched once per refresh; refresh_listview sets firstThreadNews back to true.
		if(MyGlobal.isShowNews && firstThreadNews){
			Thread_getNews task=new Thread_getNews();
			task.start();
			firstThreadNews=false;
		}

	}

	@Override
	public void onResume() {
		// Each resume opens a new test row stamped with the current time and keeps its id
		// globally, so onPause and the activity log update the same record.
		MyGlobal.doingLearningFeedTestID = mTestHandler.add(new Test(
				dateFormat.format(Calendar.getInstance().getTime()),
				MyGlobal.learning_feed_name, 0, ""));
		mTestHandler.updateActivity(MyGlobal.doingLearningFeedTestID, "Begin",
				dateFormat.format(Calendar.getInstance().getTime()));
		mActivityHandler.add(new UserActivity(13, "",
				MyGlobal.doingLearningFeedTestID, "0 out of 0"));
		super.onResume();
	}

	@Override
	public void onPause() {
		// queueNewsfeed_comment_temp must exist by now, since clear is called on it without a null
		// check.
		queueNewsfeed_comment_temp.clear();
		server_acces_times = 0;
		Test_Question mTest_Question;
		MChoice mChoice;
		int tongsocauhoi = 0, socautraloidung = 0;
		// Only done, not yet counted items of types 0 to 3 are scored; isCounted keeps an item
		// from being scored again at a later pause, since each resume opens a new test.
		for (MLearningfeed mNewsfeed : NewsfeedList) {
			if (mNewsfeed.isDone && !mNewsfeed.isCounted
					&& mNewsfeed.type >= 0 && mNewsfeed.type <= 3) {
				mNewsfeed.isCounted = true;
				mTest_Question = new Test_Question();
				mTest_Question.setTestID(MyGlobal.doingLearningFeedTestID);
				mTest_Question.setQuestionID(mNewsfeed.getQuestionID());

				// Only the first chosen choice is stored; an item with no chosen choice still adds
				// to the question count but writes no Test_Question row.
				for (int i = 0; i < mNewsfeed.list_choice.size(); i++) {
					mChoice = mNewsfeed.list_choice.get(i);
					if (mChoice.Choose) {
						mTest_Question.setChoiceID(mChoice.getChoiceID());
						mTest_Question.setIsCorrect(mChoice.isCorrect());
						mTest_QuestionHandler.add(mTest_Question);
						if (mChoice.isCorrect() == 1) {
							socautraloidung++;
						}
						break;
					} // end of if
				} // end of for list_choice
				tongsocauhoi++;
			}
		}

		// E.g. three counted items with two correct choices give score 2, noq 3 and the activity
		// text "2 out of 3".
		Test test = mTestHandler.getbyID(MyGlobal.doingLearningFeedTestID);
		test.setScore(socautraloidung);
		test.setNoq(tongsocauhoi);
		mTestHandler.update(test);
		mActivityHandler.updateScoreLearningFeed(
				MyGlobal.doingLearningFeedTestID, socautraloidung + " out of "
						+ tongsocauhoi);
		mTestHandler.updateActivity(MyGlobal.doingLearningFeedTestID,
				"BackMetro", dateFormat.format(Calendar.getInstance().getTime()));
		super.onPause();
	}

	/**
	 * Builds the rows of one question card in order: a header, an optional topic, the question, a
	 * "Choice:" header, the choices and a button; a question with a topic and four choices yields
	 * nine rows.
	 */
	ArrayList<MChoice> getMChoicelistfromQuestion(MQuestion question) {
		ArrayList<MChoice> m_Objects = new ArrayList<MChoice>();
		String topic = question.getQuizDescription(), doingPackQuizName = "";
		int cateType = 0;

		Pack pack_choosed;
		Quiz quiz_choosed;

		// In app modes 1 and 2 the header names the quiz and cateType stays 0; otherwise it names
		// the pack and takes the pack's type.
		if (MyGlobal.app_mode.intValue() == 2
				|| MyGlobal.app_mode.intValue() == 1) {
			quiz_choosed = mQuizHandler.getByID(question.getQuizID());
			doingPackQuizName = quiz_choosed.getQuizName();
		} else {
			pack_choosed = mPackHandler.getByID(question.getPackID());
			doingPackQuizName = pack_choosed.getName();
			cateType = pack_choosed.getType();
		}
		MChoice mChoice = new MChoice("Question in \"" + doingPackQuizName
				+ "\":");
		mChoice.Type = -1;
		m_Objects.add(mChoice);
		// The topic row is left out when the topic is empty, "Single Question", or the category
		// type is 9, where the topic goes into the button's description instead.
		if (topic != null && !topic.equals("") && !topic.equals("Single Question") && cateType != 9) {
			mChoice = new MChoice(topic);
			mChoice.Type = -2;// kieu topic
			mChoice.cateType = cateType;
			m_Objects.add(mChoice);
		}
		mChoice = new MChoice(question.getQuestionName());
		mChoice.setQuestionID(question.getQuestionID());
		mChoice.setPlaintext(question.getQuestionName());
		mChoice.setMedia(question.getMedia());
		mChoice.setPackID(question.getPackID());
		mChoice.Type = 0;
		m_Objects.add(mChoice);
		mChoice = new MChoice("Choice:");
		mChoice.Type = -1;
		m_Objects.add(mChoice);
		// Choices keep the order the handler returns and are numbered Type 1, 2, 3 and so on,
		// which separates them from the negative header, topic and button types.
		List<Choice> list_choice = mChoiceHandler.getAllBy("QuestionID=?",
				new String[] { "" + question.getQuestionID() }, null);
		Choice c;
		int i = 1;
		for (Iterator<Choice> it = list_choice.iterator(); it.hasNext();) {
			c = it.next();
			mChoice = new MChoice(c.getChoiceID(), c.getChoiceName(),
					c.getDescription(), c.getIsCorrect(), c.getQuestionID(), "");
			mChoice.setPlaintext(c.getChoiceName());
			mChoice.Choose = false;
			mChoice.Type = i++;
			m_Objects.add(mChoice);
		}

		// The button row carries the question id, name and description for the card's answer
		// controls.
		mChoice = new MChoice("Button");
		mChoice.Type = -3;
		mChoice.setQuestionID(question.getQuestionID());
		mChoice.setQuestionName(question.getQuestionName());
		if(cateType==9&&topic!=null&&!topic.equals(""))// cateType 9: lay topic lam Description
			mChoice.setDescription(topic);
		else
			mChoice.setDescription(question.getDescription());
		m_Objects.add(mChoice);
		
		return m_Objects;
	}

	/**
	 * loading prevents overlapping batches; empty stays true until a batch has finished after
	 * creation or refresh, which lets onScroll load even with no rows.
	 */
	private boolean refresh = false, loading = false;
	private boolean empty = true;

	/**
	 * Does nothing unless refresh is true, and clears it at the end, so each refresh needs a fresh
	 * full pull.
	 */
	public void refresh_listview() {
		if (refresh) {
			NewsfeedList.clear();
			ra.notifyDataSetChanged();
			// Clearing the key set lets items already shown be queued again after the refresh.
			hashsetQuestionID.clear();
			queueNewsfeed_comment.clear();
			// Saved comments are restored as a new queue copied from the temp queue; with none
			// saved, the comment position is reset to 0 instead.
			if (queueNewsfeed_comment_temp.size() > 0)
				queueNewsfeed_comment = new ConcurrentLinkedQueue<MLearningfeed>(
						queueNewsfeed_comment_temp);
			else
				getcomment_from = 0;
			queueNewsfeed_random.clear();
			queueNewsfeed_bookmark.clear();
			queueNewsfeed_suggest.clear();
			queue_flashcard.clear();
			queueNewsfeed_news.clear();
			// Setting these flags true makes any source thread still running stop before queuing
			// its stale items.
			firstThreadComment = true;
			firstThreadRandom = true;
			firstThreadBookmark = true;
			firstThreadSuggest = true;
			firstThreadFlashcard = true;
			firstThreadNews = true;
			boolGetComment = true;
			boolGetRandom = true;
			boolGetBookmark = true;
			boolGetSuggest = true;
			boolGetFlashcard = true;
			hasgot_wmt = 0;
			hasgot_wr = 0;
			empty = true;
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				new getNewsfeed()
						.executeOnExecutor(
								android.os.AsyncTask.THREAD_POOL_EXECUTOR,
								(Void[]) null);
			} else
				new getNewsfeed().execute((Void[]) null);
			loading = true;
			pb.setIndeterminate(true);
			pb.setVisibility(View.VISIBLE);
			refresh = false;
			
		}

	}

	/**
	 * Orders items newest first by timeint; e.g. 2000 sorts before 1000, and equal times compare
	 * as 0.
	 */
	public class MyIntComparable implements Comparator<MLearningfeed> {
		@Override
		public int compare(MLearningfeed o1, MLearningfeed o2) {

			return o1.timeint > o2.timeint ? -1 : o1.timeint == o2.timeint ? 0 : 1;

		}
	}

	class Thread_getBookmark extends Thread {
		public void run() {
			int added = 0;
			firstThreadBookmark = false;
			List<MQuestion> list;
			MQuestion question;
			// With the defaults it asks for (int)(10 * 1) = 10 questions whose Mark is 1.
			list = mQuestionHandler.getByRandom_Question_forNewsfeed("Mark=?",
					new String[] { "" + 1 },
					(int) ((MIN_ITEM * arr_trongso[1])));
			if (list != null && list.size() != 0) {

				for (Iterator<MQuestion> it = list.iterator(); it.hasNext();) {
					question = it.next();
					ArrayList<MChoice> m_Objects = getMChoicelistfromQuestion(question);
					MLearningfeed mNewsfeed = new MLearningfeed();
					mNewsfeed.type = 2;// nghia la bookmark
					mNewsfeed.Content = "<b>Bookmarked question</b>";
					mNewsfeed.list_choice = m_Objects;
					mNewsfeed.setQuestionID(question.getQuestionID());
					mNewsfeed.type_beforechange = mNewsfeed.type;
					mNewsfeed.Content_beforechange = mNewsfeed.Content;
					// A refresh started while this thread ran ends the loop without queuing the
					// rest.
					if (firstThreadBookmark)
						break;
					// Checked and added in one step, so two sources cannot queue the same item.
					synchronized (hashsetQuestionID) {
						// Both branches add the same way; a question already queued by any source
						// is skipped.
						if (hashsetQuestionID.isEmpty()) {
							hashsetQuestionID.add(mNewsfeed.getQuestionID());
							queueNewsfeed_bookmark.add(mNewsfeed);
							added++;
						} else {
							if (hashsetQuestionID.contains(mNewsfeed
									.getQuestionID())) {
								continue;
							} else {
								hashsetQuestionID.add(mNewsfeed.getQuestionID());
								queueNewsfeed_bookmark.add(mNewsfeed);
								added++;
							}
						}
					}

				} // end of for list MQeustionChoice
				// A run that queues nothing disables bookmarks until the next refresh, so
				// baseTimerRun stops retrying.
				if (added == 0) {
					boolGetBookmark = false;
				}
			} // end of if list !=null
			else
				boolGetBookmark = false;
		}// end of thread bookmark run
	}

	class Thread_getFlashcard extends Thread {
		public void run() {
			List<MTerms> list_bookmark = null;
			List<CardSet> list_set = null;
			// Bookmarked terms are read only on the first run after a refresh, so the bookmarked
			// set is offered at most once per refresh.
			if (firstThreadFlashcard)
				list_bookmark = mTermsHandler.getAllBy("Mark=?",
						new String[] { "1" }, "RANDOM()");
			firstThreadFlashcard = false;

			// Up to five sets with Mark 0, in random order.
			list_set = mSetsHandler.getAllBy("Mark=?", new String[] { "0" },
					"RANDOM() LIMIT 5");
			if (list_bookmark != null) {
				// Id 0 gives the bookmarked set the key "set0".
				CardSet cs_bookmark = new CardSet();
				cs_bookmark.setTitle("Bookmarked set");
				cs_bookmark.setId(0);
				cs_bookmark.list_card = list_bookmark;
				list_set.add(cs_bookmark);
			}

			Collections.shuffle(list_set);

			if (list_set == null || list_set.size() == 0) {
				boolGetFlashcard = false;
				return;
			}

			MTerms card;
			MChoice choice;
			for (Iterator<CardSet> it_cs = list_set.iterator(); it_cs.hasNext();) {
				CardSet cardset = it_cs.next();
				// Cards of a database set are loaded here; the bookmarked set already carries its
				// terms.
				if (cardset.list_card == null)
					cardset.list_card = mTermsHandler.getAllBy("SetsID=?",
							new String[] { "" + cardset.getId() }, "RANDOM()");
				// A set with no cards is skipped, such as the bookmarked set when no card is
				// bookmarked.
				if (cardset.list_card.size() == 0)
					continue;
				ArrayList<MChoice> m_Objects = new ArrayList<MChoice>();

				choice = new MChoice("Intro");
				choice.Type = -5;
				// The intro row shows the card count and set title; a set of 12 cards titled T
				// reads "/12 in "T":".
				choice.setChoiceName("/" + cardset.list_card.size() + " in \""
						+ cardset.getTitle() + "\":");
				m_Objects.add(choice);
				// Only the first card becomes a row, but Type 10 carries the whole card list with
				// it.
				card = cardset.list_card.get(0);
				choice = new MChoice("card" + card.getId());
				choice.setChoiceID("" + card.getId());
				choice.Type = 10;
				choice.list_card = cardset.list_card;
				choice.setChoiceName(card.getTerm());
				choice.setDescription(card.getDefinition());
				m_Objects.add(choice);

				MLearningfeed mNewsfeed = new MLearningfeed();
				// The bookmarked set's button points at its first card and the item is type 12;
				// other sets point at the set and the item is type 11.
				if (cardset.getTitle().equals("Bookmarked set")) {
					choice = new MChoice("Button");
					choice.Type = -4;
					choice.setQuestionID("card" + card.getId());
					m_Objects.add(choice);
					mNewsfeed.type = 12;// nghia la bookmarked flashcard
					mNewsfeed.Content = "<b>Bookmarked flashcard set</b>";
				} else {
					choice = new MChoice("Button");
					choice.Type = -4;
					choice.setQuestionID("set" + cardset.getId());
					m_Objects.add(choice);
					mNewsfeed.type = 11;// nghia la random flashcard
					mNewsfeed.Content = "<b>Random flashcard set</b>";
				}
				mNewsfeed.type_beforechange = mNewsfeed.type;
				mNewsfeed.Content_beforechange = mNewsfeed.Content;
				mNewsfeed.list_choice = m_Objects;
				// Keyed by set, so the same set is not queued twice before a refresh.
				mNewsfeed.setQuestionID("set" + cardset.getId());

				if (firstThreadFlashcard)
					return;
				// Checked and added in one step, so two sources cannot queue the same item.
				synchronized (hashsetQuestionID) {
					if (hashsetQuestionID.isEmpty()) {
						hashsetQuestionID.add(mNewsfeed.getQuestionID());
						queue_flashcard.add(mNewsfeed);
					} else {
						if (hashsetQuestionID.contains(mNewsfeed.getQuestionID())) {
							continue;
						} else {
							hashsetQuestionID.add(mNewsfeed.getQuestionID());
							queue_flashcard.add(mNewsfeed);
						}
					}
				}

			} // end of for

		}// end of thread flashcard run
	}

	class Thread_getRandom extends Thread {
		public void run() {
			firstThreadRandom = false;
			List<MQuestion> list;
			MQuestion question;
			// Asks for 10 questions with Mark 0 under the default values.
			list = mQuestionHandler
					.getByRandom_Question_forNewsfeed("Mark=?", new String[] { ""
							+ 0 }, (int) (MIN_ITEM * arr_trongso[1]));
			// The source is disabled only when the query returns nothing; a run whose questions
			// were all already queued leaves it enabled.
			if (list != null && list.size() != 0) {
				for (Iterator<MQuestion> it = list.iterator(); it.hasNext();) {
					question = it.next();
					ArrayList<MChoice> m_Objects = getMChoicelistfromQuestion(question);
					MLearningfeed mNewsfeed = new MLearningfeed();
					mNewsfeed.type = 1;// nghia la random
					mNewsfeed.Content = "<b>Random question</b>";
					mNewsfeed.list_choice = m_Objects;
					mNewsfeed.type_beforechange = mNewsfeed.type;
					mNewsfeed.Content_beforechange = mNewsfeed.Content;
					mNewsfeed.setQuestionID(question.getQuestionID());

					if (firstThreadRandom)
						return;
					// Checked and added in one step, so two sources cannot queue the same item.
					synchronized (hashsetQuestionID) {
						if (hashsetQuestionID.isEmpty()) {
							hashsetQuestionID.add(mNewsfeed.getQuestionID());
							queueNewsfeed_random.add(mNewsfeed);
						} else {
							if (hashsetQuestionID.contains(mNewsfeed
									.getQuestionID())) {
								continue;
							} else {
								hashsetQuestionID.add(mNewsfeed.getQuestionID());
								queueNewsfeed_random.add(mNewsfeed);
							}
						}
					}

				} // end of for list MQeustionChoice
			} // end of if list !=null
			else
				boolGetRandom = false;
		}// end of thread random run
	}

	class Thread_getSuggest extends Thread {
		public void run() {
			firstThreadSuggest = false;
			List<MQuestion> list = new ArrayList<MQuestion>(), list_temp;
			MQuestion question;
			ArrayList<MChoice> m_Objects;
			// 5 phan tu do wrong recently pick len
			list_temp = mQuestionHandler.getByWrongRecently_Question_forNewsfeed(5, hasgot_wr);
			list.addAll(list_temp);
			// Either list coming back empty disables suggestions, even if the other still had
			// items.
			if (list_temp.size() == 0)
				boolGetSuggest = false;
			hasgot_wr += list_temp.size();

			// 5 phan tu do wrong many times pick len
			list_temp = mQuestionHandler.getByWrongManyTimes_Question_forNewsfeed(5, hasgot_wmt);
			if (list_temp.size() == 0)
				boolGetSuggest = false;
			hasgot_wmt += list_temp.size();
			list.addAll(list_temp);
			Collections.shuffle(list);

			// gop list "wrarrecently" va "wrmt" lai voi nhau
			if (list != null && list.size() != 0) {
				for (Iterator<MQuestion> it = list.iterator(); it.hasNext();) {
					question = it.next();
					m_Objects = getMChoicelistfromQuestion(question);
					MLearningfeed mNewsfeed = new MLearningfeed();
					mNewsfeed.type = 3;// nghia la suggest
					// Status 1 marks a recent wrong answer and status 2 repeated ones; e.g. done 5
					// and done_correct 2 read "wrong answer 3 out of 5 times."
					if (question.status == 1)// wr tuc la wrong recently
						mNewsfeed.Content = "<b>Suggest question</b> (you've got the wrong answer recently)";
					else if (question.status == 2)// wr tuc la wrong many times
						mNewsfeed.Content = "<b>Suggest question</b> (you've got the wrong answer "
								+ (question.done - question.done_correct)
								+ " out of " + question.done + " times.)";
					mNewsfeed.type_beforechange = mNewsfeed.type;
					mNewsfeed.Content_beforechange = mNewsfeed.Content;
					mNewsfeed.list_choice = m_Objects;
					mNewsfeed.setQuestionID(question.getQuestionID());

					if (firstThreadSuggest)
						return;
					// Checked and added in one step, so two sources cannot queue the same item.
					synchronized (hashsetQuestionID) {
						if (hashsetQuestionID.isEmpty()) {
							hashsetQuestionID.add(mNewsfeed.getQuestionID());
							queueNewsfeed_suggest.add(mNewsfeed);
						} else {
							if (hashsetQuestionID.contains(mNewsfeed
									.getQuestionID())) {
								continue;
							} else {
								hashsetQuestionID.add(mNewsfeed.getQuestionID());
								queueNewsfeed_suggest.add(mNewsfeed);
							}
						}
					}

				} // end of for list
			} else
				boolGetSuggest = false;
		}// end of thread getsuggest run
	}

	private class getNewsfeed extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			newsfeedList_temp = new ArrayList<MLearningfeed>();
			MLearningfeed mNewsfeed;
			// Polls each second until queueNewsfeed_comment has been set, since the loops below
			// read it.
			while (queueNewsfeed_comment == null) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// count is shared by the wait loops, so each arr_wait entry is a running total of
			// seconds; with the defaults it waits up to 2 seconds while the comment queue holds
			// fewer than 2 * 20 / 6.25 = 6.4 items, and the other loops never wait.
			int count = 0;
			while (queueNewsfeed_comment.size() < arr_trongso[0] * 20
					/ tong_trong_so && count < arr_wait[0]) {
				count++;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			while (queueNewsfeed_random.size() < arr_trongso[1] * 20
					/ tong_trong_so && count < arr_wait[1]) {
				count++;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			while (queueNewsfeed_bookmark.size() < arr_trongso[2] * 20
					/ tong_trong_so && count < arr_wait[2]) {
				count++;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			while (queueNewsfeed_suggest.size() < arr_trongso[3] * 20
					/ tong_trong_so && count < arr_wait[3]) {
				count++;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			float r;
			int lay = -1;
			// The loop ends once 20 items are collected, or with fewer once no source has given
			// an item for 5 seconds, as when every unseen item is shown. A pass whose band points
			// at an empty queue, or at a source barred by lay, adds nothing and draws again.
			long lastAdded = System.currentTimeMillis();
			while (newsfeedList_temp.size() < 20
					&& System.currentTimeMillis() - lastAdded < 5000) {
				int size = newsfeedList_temp.size();
				// A new generator is made each pass; the 2 ms sleep keeps the loop from spinning
				// on empty queues.
				Random randomGenerator = new Random();
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				r = randomGenerator.nextFloat();
				// Takes the fractional part of 256 * r, which stays in the range 0 to 1.
				r = 256 * r - (int) Math.floor(256 * r);

				// When lay bars a band, the else-if chain falls to the next band's test; e.g. r =
				// 0.2 right after a comment, or with no comments queued, reaches the random
				// branch.
				if (lay!=0&&r < (arr_trongso[0]) / tong_trong_so
						&& queueNewsfeed_comment.size() > 0) {
					mNewsfeed = queueNewsfeed_comment.remove();
					// Comments of type 99 and above are removed but not shown, yet lay still
					// becomes 0.
					if (mNewsfeed.type < 99)// la basic comment
						newsfeedList_temp.add(mNewsfeed);
					lay = 0;
				} 
				else if (r <= (arr_trongso[0] + arr_trongso[1]) / tong_trong_so) {
					if (queueNewsfeed_random.size() > 0) {
						newsfeedList_temp.add(queueNewsfeed_random.remove());
						lay = 1;
					}
				} 
				else if (lay!=2&&r <= (arr_trongso[0] + arr_trongso[1] + arr_trongso[2])
						/ tong_trong_so) {
					if (queueNewsfeed_bookmark.size() > 0) {
						newsfeedList_temp.add(queueNewsfeed_bookmark.remove());
						lay = 2;
					}
				} 
				else if (lay!=3&&r <= (arr_trongso[0] + arr_trongso[1] + arr_trongso[2] + arr_trongso[3])
						/ tong_trong_so) {
					if (queueNewsfeed_suggest.size() > 0) {
						newsfeedList_temp.add(queueNewsfeed_suggest.remove());
						lay = 3;
					}
				} else if (lay!=4&&r <= (arr_trongso[0] + arr_trongso[1] + arr_trongso[2] + arr_trongso[3] + arr_trongso[4])
						/ tong_trong_so) {
					if (queue_flashcard.size() > 0) {
						newsfeedList_temp.add(queue_flashcard.remove());
						lay = 4;
					} 
				} 
				else if (lay!=5&&r <= (arr_trongso[0] + arr_trongso[1] + arr_trongso[2] + arr_trongso[3] + arr_trongso[4] + arr_trongso[5])
						/ tong_trong_so) {
					if (queueNewsfeed_news.size() > 0) {
						newsfeedList_temp.add(queueNewsfeed_news.remove());
						lay = 5;
						// Taking the last news item drops its weight and recomputes the sum; with
						// the defaults it becomes 6, so the comment band widens to r below 2/6 =
						// 0.333.
						if (queueNewsfeed_news.size() == 0) {
							arr_trongso[5] = 0;// loai bo news ra khoi
												// list newsfeed
							tong_trong_so = 0;
							for (int i = 0; i < arr_trongso.length; i++) {
								tong_trong_so += arr_trongso[i];
							}
						}
					} 
				}
				// The five-second idle limit counts from the last pass that actually added an
				// item.
				if (newsfeedList_temp.size() > size)
					lastAdded = System.currentTimeMillis();
			}

			// Only 1 is published here, so the toast branch in onProgressUpdate is not reached
			// from this task.
			empty = false;
			publishProgress(1);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (values[0] != 0) {
				NewsfeedList.addAll(newsfeedList_temp);
				// Every row below type 100 is expanded on each batch, older rows included; the
				// shown sources make types 1, 2, 3, 11, 12 and 21.
				for (int i = 0; i < NewsfeedList.size(); i++) {
					if(NewsfeedList.get(i).type<100)
						lvNewsfeed.expandGroup(i);
				}
				ra.notifyDataSetChanged();
				pb.setVisibility(View.INVISIBLE);
				loading = false;

			} else if (values[0] == 0) {
				Toast.makeText(context,
						"There was a Problem connecting to the Server",
						Toast.LENGTH_LONG).show();
			}
			super.onProgressUpdate(values);
		}

	}
	
	class Thread_getNews extends Thread {
        public void run() {
        	// The search text from MyGlobal.Search goes into the feed query with each space
        	// written as %20.
        	String feedUrl="https://news.google.com/news/feeds?q="+MyGlobal.Search.replace(" ", "%20")+"&output=rss";
    		RSSHandler rh = new RSSHandler();
    		list_news=rh.getLatestArticles(feedUrl);
    		List<MLearningfeed> list_temp = new ArrayList<MLearningfeed>();
    		for(Article artice:list_news){
    			MLearningfeed mNewsfeed=new MLearningfeed();
    			mNewsfeed.type=21;//kieu news
    			Date d1 = new Date(artice.getPubDate());
    	        // With a minimum resolution of 1000 ms, ages are reported to the second, in the
    	        // abbreviated relative form.
    	        String time_ago=(String) DateUtils.getRelativeTimeSpanString(d1.getTime(),  
    	                new Date().getTime(), 1000, DateUtils.FORMAT_ABBREV_RELATIVE); 
    	        mNewsfeed.Content="<b>News:</b> "+artice.getTitle()+" <font color='#777777'><small>"+time_ago+"<small></font>";
    	        List<MChoice> list = new ArrayList<MChoice>();
    	        MChoice choice = new MChoice();
    	        choice.Type=-6;//news
    	        choice.setChoiceName(artice.getTitle());
    	        choice.setDescription(artice.getDescription());
    	        // The article URL is kept as the choice id, so the row can open the article.
    	        choice.setChoiceID(artice.getUrl().toString());
    	        list.add(choice);
    			mNewsfeed.list_choice = list;
    			mNewsfeed.timeint=d1.getTime();
    			list_temp.add(mNewsfeed);
    		}
    		// Sorted newest first before queuing, so getNewsfeed takes the newest article first.
    		Collections.sort(list_temp,new MyIntComparable());
    		queueNewsfeed_news.addAll(list_temp);
        }
    }

}
