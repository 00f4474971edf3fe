/*
 * Shows one quiz question as a list: an optional topic header, a "Question N:" label, the question
 * row, a "Choice:" label, then one row per stored choice, with an earlier saved pick marked. The
 * question, test ID, preferences and footer views all come from the hosting BaseDoQuizActivity,
 * and two database handlers open the file named from MyGlobal.end_name. Tapping a choice while the
 * question's status is 0 plays a sound, sets status 1 or 2, stores the pick and logs the activity.
 * A long-press opens an action mode that copies the row's text or looks it up. Build the fragment
 * with create, since onCreate reads the index argument it stores.
 */
package com.mellatro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mellatro.activity.BaseDoQuizActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.listview.ChoiceAdapter;
import com.mellatro.others.AppDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuestionFragment extends Fragment {
	private Context context;
	private ListView lv;
	private ChoiceAdapter lvAdapter;
	private MQuestion question;
	/**
	 * Pack-relative path of the last media that show_media opened.
	 */
	private String media = "";
	/**
	 * Holds the player most recently created by playSound.
	 */
	private MediaPlayer mp = null;
	private ChoiceHandler mChoiceHandler;
	private Test_QuestionHandler mTest_QuestionHandler;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Position of this page's question in the activity's lstQuestion; the label shows it plus one.
	 */
	private int ArrayIndex;
	/**
	 * Rows in list order: Type -2 is the topic header, -1 a label, 0 the question, and 1 upward
	 * the choices in load order.
	 */
	private ArrayList<MChoice> m_Objects;
	private String topic = "";
	/**
	 * Built on the first show_media call and reused after that.
	 */
	private AlertDialog show_image_dialog = null;
	/**
	 * Created with the fragment, so posted work runs on the looper of the thread that constructed
	 * it.
	 */
	private final Handler handler = new Handler();

	/**
	 * Stores the page number under "ArrayIndex", which onCreate reads back; create(0) gives a page
	 * labelled "Question 1:".
	 */
	public static QuestionFragment create(int pageNumber) {
		QuestionFragment fragment = new QuestionFragment();
		Bundle args = new Bundle();
		args.putInt("ArrayIndex", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments returns a value here only if the fragment was built through create.
		ArrayIndex = getArguments().getInt("ArrayIndex");
		// The activity's list must already hold an entry at this index when the fragment is
		// created.
		question = ((BaseDoQuizActivity) getActivity()).lstQuestion
				.get(ArrayIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.question_page, container, false);
		context = getActivity();
		// Both handlers open the same database file at version 1.
		mChoiceHandler = new ChoiceHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		mTest_QuestionHandler = new Test_QuestionHandler(context,
				MyGlobal.end_name + ".db", null, 1);
		lv = (ListView) rootView.findViewById(R.id.lvChoice);
		m_Objects = new ArrayList<MChoice>();
		topic = question.getQuizDescription();
		int cateType = ((BaseDoQuizActivity) context).cateType;
		// The header is added only for a non-empty topic other than "Single Question", with
		// app_mode not 1 or 2 and cateType not 9. It shifts every later row down by one, which
		// update_status_mp3 allows for.
		if (topic != null && !topic.equals("Single Question") && !topic.equals("")&&MyGlobal.app_mode!=2&&MyGlobal.app_mode!=1&&cateType!=9){
			MChoice choice = new MChoice(topic);
			choice.Type = -2;
			m_Objects.add(choice);
		}

		MChoice choice = new MChoice("Question " + (ArrayIndex + 1) + ":");
		choice.Type = -1;
		m_Objects.add(choice);
		// The question row carries its ID, plain text and media, so a long-press can copy it and a
		// tap can open its media.
		MChoice questionItem = new MChoice(question.getQuestionName());
		questionItem.setQuestionID(question.getQuestionID());
		questionItem.setPlaintext(question.getQuestionName());
		questionItem.setMedia(question.getMedia());
		questionItem.Type = 0;
		m_Objects.add(questionItem);

		MChoice choiceLabel = new MChoice("Choice:");
		choiceLabel.Type = -1;
		m_Objects.add(choiceLabel);
		// Choices come back in the handler's order, and that order fixes their Type numbers.
		List<Choice> list_choice = mChoiceHandler.getAllBy("QuestionID=?",
				new String[] { question.getQuestionID() + "" }, null);
		int i = 1;
		// After the first choice found as already chosen, the lookup stops, so at most one choice
		// is marked and later choices are not checked.
		boolean cont = true;
		for (Choice c : list_choice) {
			MChoice mchoice = new MChoice(c.getChoiceID(), c.getChoiceName(),
					c.getDescription(), c.getIsCorrect(), c.getQuestionID(), "");
			mchoice.setPlaintext(c.getChoiceName());
      		if (cont) {
	      		boolean choosed = mTest_QuestionHandler.checkchoose(
							((BaseDoQuizActivity) context).doingTestID,
							mchoice.getQuestionID(), mchoice.getChoiceID());
				if (choosed) {
					mchoice.Choose = true;
					// Neu da choose thi lan sau ko co choose nua
					cont = false;
				} else {
					mchoice.Choose = false;
				}
			}
			// Numbers choices from 1, so the third loaded choice gets Type 3. Any Type above 0
			// marks a choice row for the click handler.
			mchoice.Type = i++;
			m_Objects.add(mchoice);
		}
		lv.setOnItemClickListener(onItemClick);
		// Returns false, so plain long clicks on the list are not consumed; item long-presses go
		// to onItemLongClickListener.
		lv.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		lv.setOnItemLongClickListener(onItemLongClickListener);

		lvAdapter = new ChoiceAdapter(context, m_Objects, ArrayIndex);
		lv.setAdapter(lvAdapter);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The fade runs only when every question is answered or this is the last page
				// (gPosition equals size - 1).
				if (!((BaseDoQuizActivity) context).isAnsweredAll()
						&& !(((BaseDoQuizActivity) context).gPosition == ((BaseDoQuizActivity) context).lstQuestion
								.size() - 1))
					return;
				// A touch-scroll fades the Finish button out over 500 ms and idle fades it back
				// in. setFillAfter keeps the final alpha between the two.
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					AlphaAnimation alpha = new AlphaAnimation(1, 0);
					alpha.setDuration(500);
					alpha.setFillAfter(true);
					((BaseDoQuizActivity) context).btnFinish
							.startAnimation(alpha);
				} else if (scrollState == SCROLL_STATE_IDLE) {
					AlphaAnimation alpha = new AlphaAnimation(0, 1);
					alpha.setDuration(500);
					alpha.setFillAfter(true);
					((BaseDoQuizActivity) context).btnFinish
							.startAnimation(alpha);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		return rootView;
	}

	AdapterView.OnItemClickListener onItemClick_nothing = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Answers are only accepted while the question is still unanswered
			MChoice choice = m_Objects.get(position);
			// Media opens before the status check, so an image row can be viewed after the
			// question is answered.
			if (choice.getMedia() != null && !choice.getMedia().equals(""))
				show_media(position);
			// Status 0 means unanswered. Any other value returns here, so only the first accepted
			// tap changes the answer.
			if (position >= m_Objects.size()
					|| ((BaseDoQuizActivity) context).lstQuestion
							.get(ArrayIndex).status != 0)
				return;

			// Sound plays only for choice rows, only when the pack name doesn't end with
			// "english_listening", and only if the "sound" preference is on (default true).
			if (choice.Type>0&&!MyGlobal.end_name.endsWith("english_listening")&&((BaseDoQuizActivity) context).preferences
					.getBoolean("sound", true)) {
				if (choice.isCorrect() == 1)
					playSound(R.raw.correc01);
				else
					playSound(R.raw.wrong001);
			}
			((BaseDoQuizActivity) context).Update_Question_Activity(question
					.getQuestionID(), "Choose " + choice.getChoiceID(),
					dateFormat.format(Calendar.getInstance().getTime()));
			// The tap is logged for any row above, labels included, but only choice rows change
			// the answer state.
			if(choice.Type>0){

			choice.Choose = true;
			// Status 1 is correct and 2 is wrong. Either value makes later taps return early at
			// the status check.
			if (choice.isCorrect() == 1) {
				((BaseDoQuizActivity) context).lstQuestion.get(ArrayIndex).status = 1;
			} else {
				((BaseDoQuizActivity) context).lstQuestion.get(ArrayIndex).status = 2;
			}

			// Khoi tao lai trang thai cho tat ca cac choise -----------------
			for (int i = 0; i < m_Objects.size(); i++) {
				// Clears every row so that only the tapped choice stays marked once it is set
				// again below.
				m_Objects.get(i).Choose = false;
			}

			// The footer is read after the status change so it reflects the new answer.
			String s = ((BaseDoQuizActivity) context).getfooter(ArrayIndex);
			((BaseDoQuizActivity) context).tv_indicator.setText(Html
					.fromHtml(s));
			choice.Choose = true;
			// Stores the pick as a Test_Question record, then logs it with the same timestamp
			// format.
			UpdateChoice(choice);
			Update_Activity(choice.getQuestionID(), "Choose "
					+ choice.getChoiceID(), dateFormat.format(Calendar
					.getInstance().getTime()));
			}
			// Writes the same object back before the refresh redraws the marks.
			m_Objects.set(position, choice);
			lvAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Builds the path as doingPackID + "/" + media. A non-mp3 file opens the image dialog, and an
	 * mp3 path does nothing here. The dialog's content comes from the path given on its first
	 * call.
	 */
	public void show_media(int position) {
		MChoice choice = m_Objects.get(position);
		media = MyGlobal.doingPackID + "/" + choice.getMedia();
		if (!media.endsWith(".mp3")) {
			if (show_image_dialog == null) {
				AppDialog dialog = new AppDialog(context);
				show_image_dialog = dialog.ShowDialogWeb("Image", media);
			}
			show_image_dialog.show();
		}
	}

	/**
	 * Each call creates a new MediaPlayer on its own thread, and mp keeps only the latest one.
	 * Each player is released once its sound has played.
	 */
	private void playSound(final int medFile) {
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				mp = MediaPlayer.create(context, medFile);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
			}
		});
		myThread.start();
	}

	/**
	 * Returns true for every in-range position, which consumes the long-press. Rows without plain
	 * text consume it without opening an action mode.
	 */
	AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			if (position >= m_Objects.size())
				return false;
			MChoice choice = m_Objects.get(position);
			if (choice != null && choice.getPlaintext() != null) {
				((BaseDoQuizActivity) context)
						.startActionMode(new AnActionModeOfEpicProportions(
								choice.getPlaintext()));
			}
			return true;
		}
	};

	/**
	 * Saves one record linking the current test, question and choice, along with whether the
	 * choice is correct.
	 */
	public void UpdateChoice(MChoice choice) {
		Test_Question mTest_Question = new Test_Question();
		mTest_Question.setTestID(((BaseDoQuizActivity) context).doingTestID);
		mTest_Question.setQuestionID(choice.getQuestionID());
		mTest_Question.setChoiceID(choice.getChoiceID());
		mTest_Question.setIsCorrect(choice.isCorrect());
		mTest_QuestionHandler.add(mTest_Question);
	}

	/**
	 * Sets status on the question row: index 1, or 2 below a topic header. The refresh goes
	 * through handler so the method can be called off the UI thread.
	 */
	public void update_status_mp3(final int status) {
		int row = m_Objects.get(0).Type == -2 ? 2 : 1;
		MChoice choice = m_Objects.get(row);
		m_Objects.set(row, choice);
		choice.status = status;
		handler.post(new Runnable() {
			@Override
			public void run() {
				lvAdapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * The record holds only the test and question IDs, which locate the entry. The activity text
	 * and time are passed alongside it.
	 */
	public void Update_Activity(String QuestionID, String activity,
			String dateTime) {
		Test_Question mTest_Question = new Test_Question();
		mTest_Question.setTestID(((BaseDoQuizActivity) context).doingTestID);
		mTest_Question.setQuestionID(QuestionID);
		mTest_QuestionHandler.updateActivity(mTest_Question, activity, dateTime);
	}

	/**
	 * Carries the long-pressed row's text, which may hold HTML; each action passes it through
	 * Html.fromHtml to get plain text.
	 */
	private final class AnActionModeOfEpicProportions implements ActionMode.Callback {
		String text;

		public AnActionModeOfEpicProportions(String text) {
			this.text = text;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			menu.add("Copy").setIcon(R.drawable.btn_copy).setTitle("Copy")
					.setShowAsAction(5);
			menu.add("Dictionary").setIcon(R.drawable.btn_dictionary)
					.setTitle("Dictionary").setShowAsAction(5);
			menu.add("Google").setIcon(R.drawable.btn_google).setTitle("Google")
					.setShowAsAction(5);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false leaves the menu from onCreateActionMode unchanged.
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			// Items are matched by title, so these strings must match the titles set in
			// onCreateActionMode.
			if (item.getTitle().equals("Copy")) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(android.text.Html.fromHtml(text).toString());
				Toast.makeText(context, "Copied to Clipboard",
						Toast.LENGTH_SHORT).show();
			} else if (item.getTitle().equals("Dictionary")) {
				// Builds a lookup query from the plain text. It then sets move_able's left margin
				// to 0, switches tabHost to tab index 2, loads the page in the activity's webview
				// and mirrors the address in etBrowser.
				String url = "http://m.dictionary.com/?q="
						+ android.text.Html.fromHtml(text).toString()
						+ "&submit-result-SEARCHD=Search";
				((BaseDoQuizActivity) context).layoutParams.leftMargin = 0;
				((BaseDoQuizActivity) context).move_able.requestLayout();
				((BaseDoQuizActivity) context).tabHost.setCurrentTab(2);
				((BaseDoQuizActivity) context).webview.loadUrl(url);
				((BaseDoQuizActivity) context).etBrowser.setText(url);

			} else if (item.getTitle().equals("Google")) {
				((BaseDoQuizActivity) context).layoutParams.leftMargin = 0;
				((BaseDoQuizActivity) context).move_able.requestLayout();
				// Same flow as Dictionary, but with a web-search query built from the plain text.
				String url = "http://www.google.com/search?q="
						+ android.text.Html.fromHtml(text).toString();
				((BaseDoQuizActivity) context).tabHost.setCurrentTab(2);
				((BaseDoQuizActivity) context).webview.loadUrl(url);
				((BaseDoQuizActivity) context).etBrowser.setText(url);
			}

			// Ends the action mode after any item, including one whose title matches none of the
			// three.
			mode.finish();
			return true;
		}
	};
}
