/*
 * Builds one child row of an expandable learning-feed list as a horizontal LinearLayout, choosing
 * what to show from the MChoice's Type code: a news snippet, a flashcard header, a flashcard
 * navigation bar, a flashcard page, a question toolbar, an info link, a title, a media prompt or a
 * lettered answer option. The click handlers change the fragment's NewsfeedList entry for this
 * group (the card cursor kept in list_choice.get(1).Type, each choice's status, the group's
 * isDoing, isDone and type) and then call ra.notifyDataSetChanged, so the adapter rebuilds the
 * rows and this constructor reads the new state back. Bookmarks, hide marks, answers and
 * activity-log lines are written through the database handlers, and UpdateChoice and
 * Update_Question_Activity file Test_Question records under MyGlobal.doingLearningFeedTestID.
 * Flashcard images are fetched by DownloadImageTask, which works off the UI thread.
 */
package com.mellatro.listview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Question;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.entity_display.MTerms;
import com.mellatro.fragment.BaseLearningFeedFragment;
import com.mellatro.others.AppDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class BaseLearningfeedChildrendAdapterView extends LinearLayout {
    /**
     * Letter labels for answer options. Both option Type n and choice order n map to index[n - 1],
     * so only the values 1 to 9 have a label.
     */
    private String[] index = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * Text colours for the "Next >>" and "More ..." buttons: color_normal is used in light mode
     * and color_dark when MyGlobal.darkmode is set.
     */
    private int color_normal = Color.rgb(22, 22, 22);
    private int color_dark = Color.rgb(222, 222, 222);
    protected Context mContext;
    /**
     * Each dialog is built on its first tap and kept in the field, so later taps on the same row
     * show the same instance instead of building a new one.
     */
    private Dialog audio_dialog;
    private AlertDialog image_dialog;
    private AlertDialog news_dialog;
    private AlertDialog info_dialog;
    protected AlertDialog help_dialog;

    /**
     * Created in the constructor for every row. UpdateChoice and Update_Question_Activity write
     * through it.
     */
    private Test_QuestionHandler mTest_QuestionHandler;
    /**
     * Assigned only in the Type -3 branch, so they stay null for every other kind of row. This
     * class attaches no click listener to either view.
     */
    protected TextView tvComment;
    protected TextView tvHelp;

    /**
     * Formats the timestamp passed to Update_Question_Activity as year/month/day
     * hour:minute:second. The answer-history dialog later parses that text back into a Date.
     */
    protected DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * groupPosition indexes NewsfeedList and childPosition indexes that group's list_choice.
     * isDoing and isDone are the group's flags: isDoing turns on the one-time animations, and
     * isDone switches answer options to showing their results.
     */
    public BaseLearningfeedChildrendAdapterView(final Context context, final MChoice choice, final int groupPosition, final int childPosition,
                                                boolean isDoing, boolean isDone, final BaseLearningFeedFragment mEduFeedsFragment) {
        super(context);
        mContext = context;

        // Default parameters only. Every branch below replaces them before calling addView.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every handler in this class opens the same database, named MyGlobal.end_name + ".db",
        // with version 1.
        mTest_QuestionHandler = new Test_QuestionHandler(mContext, MyGlobal.end_name + ".db", null, 1);

        // The "don't show" handlers set status -1 on every choice of a hidden group. Those rows
        // are therefore built with no children and no background, so the group shows nothing.
        if (choice.status != -1) {
            // Type -6 is a news snippet. The text shows the description with its markup stripped,
            // and a tap opens the web dialog.
            if (choice.Type == -6) {

                TextView tvText = new TextView(context);
                String s = "More...";

                // If getChoiceName() is null, the split throws before s is reassigned, and the
                // catch leaves the fallback "More..." as the text.
                try {
                    String[] t = choice.getChoiceName().split(" - ");
                    s = choice.getDescription();
                    // The first pass removes complete <...> tags. The second removes a "<" that
                    // runs to a line end without closing. The third removes text before the first
                    // leftover ">", which is a tag cut off at the start of the description.
                    s = s.replaceAll("<(.*?)\\>", " ");
                    s = s.replaceAll("<(.*?)\\\n", " ");
                    s = s.replaceFirst("(.*?)\\>", " ");
                    s = s.replaceAll("&nbsp;", " ");
                    s = s.replaceAll("&amp;", " ");
                    // For a name such as "Title - Source", both halves are removed from the
                    // snippet so they are not repeated under the group. Each half is used as a
                    // regex pattern.
                    if (t.length == 2) {
                        s = s.replaceAll(t[0], "");
                        s = s.replaceAll(t[1], "");
                    }
                } catch (Exception e) {

                }

                tvText.setText(Html.fromHtml(s));
                // The row is tappable only when ChoiceID is non-empty. ChoiceID is what gets
                // passed to ShowDialogWeb.
                if (!choice.getChoiceID().isEmpty()) {
                    tvText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (news_dialog == null)
                                news_dialog = new AppDialog(context).ShowDialogWeb("News", choice.getChoiceID());
                            news_dialog.show();
                        }
                    });
                }


                // getTextSize returns pixels and setTextSize(float) takes sp. Dividing by
                // scaledDensity converts back to sp, and ScreenScale then applies the app's scale.
                // Example: 14sp at a scaledDensity of 2 is 28px, 28 / 2 = 14, and with a
                // ScreenScale of 1.2 the result is 16.8sp.
                tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Indents the text by three fivedp units on the left. Option and prompt rows use
                // four units.
                lParams.setMargins(MyGlobal.fivedp * 3, 0, 0, 0);

                addView(tvText, lParams);

            } else if (choice.Type == -5) {

                // Type -5 is the flashcard header. The cursor Type of the card-page choice at
                // list_choice index 1 minus 9 gives a 1-based card number, and the name supplies
                // the rest. Example: cursor 10 with the name "/5 in \"Bookmarked set\"" reads
                // "Flashcard 1/5 in \"Bookmarked set\"".
                TextView tvText = new TextView(context);
                tvText.setText(new StringBuilder("Flashcard ").append(mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type - 9).append(choice.getChoiceName()).toString());
                tvText.setTextColor(Color.rgb(73, 159, 243));
                tvText.setTypeface(null, Typeface.BOLD);
                tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(MyGlobal.fivedp * 3, 0, 0, 0);

                addView(tvText, lParams);

            } else if (choice.Type == -4) {
                // Type -4 is the flashcard navigation bar. It adds three buttons of equal weight:
                // Back, hide or unbookmark, and Next.
                TextView tvText = new TextView(context);
                tvText.setText("<< Back");
                tvText.setTextSize(0.8F * tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (!MyGlobal.darkmode)
                    tvText.setBackgroundResource(R.drawable.border_top_xamc);
                tvText.setGravity(Gravity.CENTER_HORIZONTAL);
                tvText.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvText.setGravity(Gravity.CENTER_HORIZONTAL);

                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Back steps the cursor down and wraps below 10 to the last card (size +
                        // 9). Example with 3 cards: cursor 10 becomes 9, which is below 10, so it
                        // is set to 12, which is card index 2.
                        mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type--;
                        if (mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type < 10) {
                            mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type = mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).list_card.size() + 9;
                        }
                        // Rebuilds the group's rows so that the header and the card page both read
                        // the new cursor.
                        mEduFeedsFragment.ra.notifyDataSetChanged();
                    }
                });

                tvText.setTypeface(null, Typeface.BOLD);

                addView(tvText, lParams);

                TextView tvText1 = new TextView(context);
                // Group type 12 is the bookmarked-set group. Its middle button removes the current
                // card's bookmark instead of hiding the whole set.
                if (mEduFeedsFragment.NewsfeedList.get(groupPosition).type == 12) {
                    tvText1.setText("Unbookmark it");
                } else {
                    tvText1.setText("Don't show this set");
                }
                tvText1.setTextSize(0.8F * tvText1.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (!MyGlobal.darkmode)
                    tvText1.setBackgroundResource(R.drawable.border_top_left_xamc);
                tvText1.setGravity(Gravity.CENTER_HORIZONTAL);
                tvText1.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvText1.setGravity(Gravity.CENTER_HORIZONTAL);

                tvText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        TermsHandler mTermsHandler = new TermsHandler(mContext, MyGlobal.end_name + ".db", null, 1);
                        // A type of 100 or more marks a group that is already hidden, and taps on
                        // a hidden group do nothing.
                        if (mEduFeedsFragment.NewsfeedList.get(groupPosition).type < 100) {

                            if (mEduFeedsFragment.NewsfeedList.get(groupPosition).type != 12) {
                                mEduFeedsFragment.NewsfeedList.get(groupPosition).Content = "<i>Why don't you  want to see it?</i>";
                                // The characters after the first three of QuestionID are parsed as
                                // the set's numeric ID. A tail that is not numeric throws
                                // NumberFormatException.
                                String ItemID = choice.getQuestionID();
                                int ID = Integer.parseInt(ItemID.substring(3, ItemID.length()));
                                SetsHandler mSetsHandler = new SetsHandler(mContext, MyGlobal.end_name + ".db", null, 1);
                                CardSet set = mSetsHandler.getByID(ID);
                                // Mark 2 is the value this class writes for "don't show". The
                                // question path uses the same value.
                                set.setMark(2);
                                mSetsHandler.update(set);
                                // Adding 100 makes the check above fail on later taps. Example:
                                // type 5 becomes 105.
                                mEduFeedsFragment.NewsfeedList.get(groupPosition).type += 100;
                                // Marking every choice with status -1 makes each of this group's
                                // rows render empty when rebuilt. This path collapses the group
                                // rather than calling notifyDataSetChanged.
                                for (int i = 0; i < mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.size(); i++)
                                    mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(i).status = -1;
                                Toast.makeText(mContext, "It won't display in the learning feed anymore", Toast.LENGTH_SHORT).show();
                                mEduFeedsFragment.lvNewsfeed.collapseGroup(groupPosition);
                            } else {
                                // The current card's position is the cursor minus 10. That card's
                                // term has its mark cleared to 0 in the database.
                                int totalcard = mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).list_card.size();
                                int current_position = mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type - 10;
                                int ID = mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).list_card.get(current_position).getId().intValue();
                                MTerms terms = mTermsHandler.getByID(ID);
                                terms.setMark(0);
                                mTermsHandler.update(terms);
                                // When the last card is removed, the cursor is first stepped back
                                // so it still points into the shorter list. Example: 3 cards at
                                // cursor 12 (position 2) move to 11, and after the removal
                                // position 1 is the new last card.
                                if (current_position == totalcard - 1) {
                                    mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type--;
                                }
                                // With only one card left, the whole group is dropped from the
                                // feed, since no card would remain to show.
                                if (totalcard == 1) {
                                    mEduFeedsFragment.NewsfeedList.remove(groupPosition);
                                } else {
                                    mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).list_card.remove(current_position);
                                    // Rewrites the header's name at list_choice index 0 with the
                                    // new count. The header prepends "Flashcard N" to this name
                                    // when it is drawn.
                                    mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(0).setChoiceName("/" + (totalcard - 1) + " in \"Bookmarked set\"");
                                }
                                mEduFeedsFragment.ra.notifyDataSetChanged();
                                Toast.makeText(mContext, "Bookmark has been removed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                tvText1.setTypeface(null, Typeface.BOLD);

                addView(tvText1, lParams);

                TextView tvText2 = new TextView(context);
                tvText2.setText("Next >>");
                tvText2.setTextSize(0.8F * tvText2.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
                if (!MyGlobal.darkmode)
                    tvText2.setBackgroundResource(R.drawable.border_top_left_xamc);
                tvText2.setGravity(Gravity.CENTER_HORIZONTAL);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tvText2.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvText2.setGravity(Gravity.CENTER_HORIZONTAL);

                tvText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Next steps the cursor up and wraps from size + 10 back to 10. Example
                        // with 3 cards: 12 becomes 13, which is at least 13, so it is set to 10.
                        mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type++;

                        if (mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type >= mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).list_card.size() + 10) {
                            mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(1).Type = 10;
                        }

                        mEduFeedsFragment.ra.notifyDataSetChanged();
                    }
                });
                if (MyGlobal.darkmode)
                    tvText2.setTextColor(color_dark);
                else
                    tvText2.setTextColor(color_normal);
                tvText2.setTypeface(null, Typeface.BOLD);

                addView(tvText2, lParams);

            } else if (choice.Type >= 10) {
                // Type - 10 is the position of the flashcard currently shown

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent and added below with MATCH_PARENT parameters. The views
                // inside are found through vg.
                final LinearLayout vg = (LinearLayout) inflater.inflate(R.layout.card_page_learningfeed, null);

                LinearLayout layoutterm = (LinearLayout) vg.findViewById(R.id.layoutterm);
                final LinearLayout layoutdef = (LinearLayout) vg.findViewById(R.id.layoutdef);
                if (MyGlobal.darkmode) {
                    layoutterm.setBackgroundColor(Color.BLACK);
                    layoutdef.setBackgroundColor(Color.BLACK);
                }

                final TextView tvterm = (TextView) vg.findViewById(R.id.tvterm);

                // isDoing is true only on the rebuild that follows an action on this group, so the
                // term fades in just then.
                if (isDoing) {
                    Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    tvterm.startAnimation(fade);

                }
                tvterm.setTextSize(1.1F * tvterm.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
                // With showterm off, the term stays hidden until the term area is tapped. The tap
                // shows the current card's term.
                if (MyGlobal.showterm) {

                    tvterm.setText(choice.list_card.get(choice.Type - 10).getTerm());
                } else {
                    tvterm.setText("Click here to show");
                    layoutterm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tvterm.setText(choice.list_card.get(choice.Type - 10).getTerm());
                            Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                            tvterm.startAnimation(fade);
                        }
                    });
                }

                final TextView tvdefinitation = (TextView) vg.findViewById(R.id.tvdefinitation);
                tvdefinitation.setTextSize(tvdefinitation.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                if (isDoing) {
                    Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    tvdefinitation.startAnimation(fade);
                }
                if (MyGlobal.darkmode)
                    tvdefinitation.setTextColor(Color.WHITE);
                // With showdef off, the definition waits behind a tap on the definition area, in
                // the same way the term does.
                if (MyGlobal.showdef) {
                    tvdefinitation.setText(choice.list_card.get(choice.Type - 10).getDefinition());
                } else {
                    tvdefinitation.setText("Click here to show");
                    layoutdef.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tvdefinitation.setText(choice.list_card.get(choice.Type - 10).getDefinition());
                            Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                            tvdefinitation.startAnimation(fade);
                        }
                    });
                }


                // Sets the definition view to VISIBLE only for a definition that is non-null and
                // non-empty. Otherwise its visibility is left as the layout sets it.
                if (choice.list_card.get(choice.Type - 10).getDefinition() != null
                        && !choice.list_card.get(choice.Type - 10).getDefinition().equals("")) {
                    tvdefinitation.setVisibility(View.VISIBLE);
                }


                // A card with an image URL loads the image. With showdef on, the download starts
                // at once behind a progress bar. With showdef off, it starts only on the first
                // tap.
                if (choice.list_card.get(choice.Type - 10).getImage() != null) {
                    if (choice.list_card.get(choice.Type - 10).getImage().getUrl() != null) {
                        if (MyGlobal.showdef) {
                            ImageView img_card = (ImageView) vg.findViewById(R.id.img_card);
                            ProgressBar pb = (ProgressBar) vg.findViewById(R.id.pb);
                            pb.setVisibility(View.VISIBLE);
                            new DownloadImageTask(img_card, pb).execute(choice.list_card.get(choice.Type - 10).getImage().getUrl());
                        } else {
                            tvdefinitation.setVisibility(View.VISIBLE);
                            tvdefinitation.setText("Click here to show");
                            // This listener replaces the one set earlier on layoutdef, because a
                            // view holds a single click listener. One tap therefore reveals the
                            // definition and starts the image download together.
                            layoutdef.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (choice.list_card.get(choice.Type - 10).getDefinition() != null
                                            && !choice.list_card.get(choice.Type - 10).getDefinition().equals("")) {
                                        Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                                        tvdefinitation.startAnimation(fade);
                                        tvdefinitation.setText(choice.list_card.get(choice.Type - 10).getDefinition());
                                    } else {
                                        // A card with no definition hides its text view, so only
                                        // the image remains once it arrives.
                                        tvdefinitation.setVisibility(View.GONE);
                                    }
                                    ImageView img_card = (ImageView) vg.findViewById(R.id.img_card);
                                    ProgressBar pb = (ProgressBar) vg.findViewById(R.id.pb);
                                    pb.setVisibility(View.VISIBLE);
                                    new DownloadImageTask(img_card, pb).execute(choice.list_card.get(choice.Type - 10).getImage().getUrl());
                                    // Removing the listener stops further taps from starting a
                                    // second download into the same ImageView.
                                    layoutdef.setOnClickListener(null);
                                }
                            });
                        }
                    }
                }


                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(vg, lParams);
            } else if (choice.Type == -3) {

                // Type -3 is the question toolbar, with three buttons of equal weight: Comment,
                // Help and More. Only More gets a click handler here.
                tvComment = new TextView(context);
                tvComment.setText("Comment");
                tvComment.setTextSize(0.8F * tvComment.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0, MyGlobal.fivedp, 0, 0);
                if (!MyGlobal.darkmode)
                    tvComment.setBackgroundResource(R.drawable.border_top_xamc);
                tvComment.setGravity(Gravity.CENTER_HORIZONTAL);
                tvComment.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvComment.setGravity(Gravity.CENTER_HORIZONTAL);
                tvComment.setTypeface(null, Typeface.BOLD);

                addView(tvComment, lParams);

                tvHelp = new TextView(context);
                tvHelp.setText("Help");
                tvHelp.setTextSize(0.8F * tvHelp.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0, MyGlobal.fivedp, 0, 0);
                if (!MyGlobal.darkmode)
                    tvHelp.setBackgroundResource(R.drawable.border_top_left_xamc);
                tvHelp.setGravity(Gravity.CENTER_HORIZONTAL);
                tvHelp.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvHelp.setGravity(Gravity.CENTER_HORIZONTAL);

                // Help is drawn in gold only when the choice carries a non-empty description.
                if (choice.getDescription() != null && !choice.getDescription().equals("")) {
                    tvHelp.setTextColor(Color.parseColor("#CC9900"));
                }
                tvHelp.setTypeface(null, Typeface.BOLD);

                addView(tvHelp, lParams);

                TextView tvText2 = new TextView(context);
                tvText2.setText("More ...");
                tvText2.setTextSize(0.8F * tvText2.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
                if (!MyGlobal.darkmode)
                    tvText2.setBackgroundResource(R.drawable.border_top_left_xamc);
                tvText2.setGravity(Gravity.CENTER_HORIZONTAL);

                lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0, MyGlobal.fivedp, 0, 0);
                tvText2.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
                lParams.weight = 1.0F;
                tvText2.setGravity(Gravity.CENTER_HORIZONTAL);

                tvText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Each tap opens fresh handlers, loads the question and reads its recent
                        // answers. The size of that answer list goes into the "View all your
                        // answers" label.
                        final QuestionHandler mQuestionHandler = new QuestionHandler(mContext, MyGlobal.end_name + ".db", null, 1);
                        final ChoiceHandler mChoiceHandler = new ChoiceHandler(mContext, MyGlobal.end_name + ".db", null, 1);

                        final Question question = mQuestionHandler.getByID(choice.getQuestionID());
                        final List<Test_Question> list_before = mQuestionHandler.getRecentAnswers(question.getQuestionID(), 10);

                        // The position passed to the dialog callback follows this array: 0 toggles
                        // the bookmark, 1 shows the answer history and 2 hides the question.
                        final CharSequence[] items = new CharSequence[3];
                        if (question.getMark() == 0) {
                            items[0] = "Bookmark this question";
                        } else
                            items[0] = "Unbookmark this question";
                        items[1] = new StringBuilder("View all your answers (").append(list_before.size()).append(" times)").toString();
                        items[2] = "Don't show it";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("More option:");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                if (position == 0) {
                                    // The bookmark toggles the mark between 0 and 1, logs the
                                    // matching activity line, and then persists the question.
                                    if (question.getMark() == 0) {
                                        question.setMark(1);
                                        Update_Question_Activity(choice.getQuestionID(), "Add bookmark", dateFormat.format(Calendar.getInstance().getTime()));
                                        Toast.makeText(mContext, "Bookmark has been added", Toast.LENGTH_SHORT).show();
                                    } else {
                                        question.setMark(0);
                                        Update_Question_Activity(choice.getQuestionID(), "Remove Bookmark", dateFormat.format(Calendar.getInstance().getTime()));
                                        Toast.makeText(mContext, "Bookmark has been removed", Toast.LENGTH_SHORT).show();
                                    }
                                    mQuestionHandler.update(question);

                                } else if (position == 1) {
                                    // Logs the view first, then builds one dialog line per entry
                                    // of list_before.
                                    Update_Question_Activity(choice.getQuestionID(), "View all your answer", dateFormat.format(Calendar.getInstance().getTime()));

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("All your answers:");

                                    int i = 0;
                                    CharSequence[] items;
                                    if (list_before.size() > 0) {
                                        items = new CharSequence[list_before.size()];
                                        for (Test_Question mTest_Question : list_before) {
                                            // Activity log entries look like "Choose <ChoiceID>$<date>;"
                                            String s = mTest_Question.getActivity_Log();
                                            // Only the last "Choose" in an entry's log is used.
                                            // Example: "...Choose abc-2$T;" gives " abc-2$T",
                                            // which splits into " abc-2" and "T". Pattern.quote is
                                            // needed because $ is a regex anchor.
                                            String[] arr = s.split("Choose");
                                            String last_choose = arr[arr.length - 1].split(";")[0];
                                            String[] arr_data = last_choose.split(Pattern.quote("$"));

                                            // The text after $ is the timestamp recorded with the
                                            // activity. It is parsed back to a Date and shown
                                            // relative to now, with seconds as the smallest unit
                                            // and abbreviated.
                                            Date d1 = new Date(arr_data[1]);
                                            String time_ago = (String) DateUtils.getRelativeTimeSpanString(d1.getTime(), (new Date()).getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);

                                            // Takes the first choice row whose ChoiceID matches
                                            // the trimmed ID from the log.
                                            Choice choice = mChoiceHandler.getAllBy("ChoiceID=?", new String[]{arr_data[0].trim()}, null).get(0);
                                            String[] arr_choice = choice.getChoiceID().split("-");
                                            // The part after the last "-" of the choice ID is its
                                            // 1-based order. Example: "abc-2" gives order 2, which
                                            // is shown as index[1], "B".
                                            int choice_order = Integer.parseInt(arr_choice[arr_choice.length - 1]);

                                            // isCorrect 1 is shown as Correct and 0 as Wrong. Any
                                            // other value is printed as a score.
                                            if (choice.isCorrect() == 1)
                                                items[i] = new StringBuilder(time_ago).append(": Chose ").append(index[choice_order - 1]).append(" (Correct)").toString();
                                            else if (choice.isCorrect() == 0)
                                                items[i] = new StringBuilder(time_ago).append(": Chose ").append(index[choice_order - 1]).append(" (Wrong)").toString();
                                            else
                                                items[i] = new StringBuilder(time_ago).append(": Chose ").append(index[choice_order - 1]).append(" (").append(choice.isCorrect()).append(" score)").toString();
                                            i++;
                                        }
                                    } else {
                                        items = new CharSequence[1];
                                        items[0] = "You haven't answered this question yet!";
                                    }

                                    // The empty handler leaves a tap on a history line with
                                    // nothing to do but close the list.
                                    builder.setItems(items, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();

                                } else if (position == 2) {
                                    // Hiding a question mirrors hiding a set. It writes mark 2 on
                                    // the question, adds 100 to the group type, sets status -1 on
                                    // every choice and collapses the group. An already hidden
                                    // group only gets the log line.
                                    Update_Question_Activity(choice.getQuestionID(), "Do not want to see", dateFormat.format(Calendar.getInstance().getTime()));
                                    if (mEduFeedsFragment.NewsfeedList.get(groupPosition).type < 100) {
                                        mEduFeedsFragment.NewsfeedList.get(groupPosition).Content = "<i>Why don't you  want to see it?</i>";
                                        question.setMark(2);
                                        mQuestionHandler.update(question);
                                        mEduFeedsFragment.NewsfeedList.get(groupPosition).type += 100;
                                        for (int i = 0; i < mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.size(); i++)
                                            mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(i).status = -1;
                                        Toast.makeText(mContext, "It won't display in the learning feed anymore", Toast.LENGTH_SHORT).show();
                                        mEduFeedsFragment.lvNewsfeed.collapseGroup(groupPosition);
                                    } else
                                        return;
                                }
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
                if (MyGlobal.darkmode)
                    tvText2.setTextColor(color_dark);
                else
                    tvText2.setTextColor(color_normal);
                tvText2.setTypeface(null, Typeface.BOLD);

                addView(tvText2, lParams);
            } else if (choice.Type == -2) {

                // Type -2 is an info link, and a cateType of 9 gets no link at all. The listener
                // is set on the whole row, so a tap anywhere on it opens the dialog built from the
                // choice name.
                if (choice.cateType != 9) {
                    TextView tvText = new TextView(context);
                    tvText.setText(Html.fromHtml("<font color='#aa0000'><u>Show more</u></font>"));
                    tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                    lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lParams.setMargins(MyGlobal.fivedp * 4, 0, 0, 0);

                    addView(tvText, lParams);

                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (info_dialog == null)
                                info_dialog = new AppDialog(mContext).ShowDialogWeb("info", choice.getChoiceName());
                            info_dialog.show();

                        }
                    });
                }


            } else if (choice.Type == -1) {

                // Type -1 is a title line in bold blue.
                TextView tvText = new TextView(context);
                tvText.setText(choice.getChoiceName());
                tvText.setTextColor(Color.rgb(73, 159, 243));
                tvText.setTypeface(null, Typeface.BOLD);
                tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(MyGlobal.fivedp * 3, 0, 0, 0);

                addView(tvText, lParams);

            } else if (choice.Type == 0) {

                // Type 0 is the question prompt. Media ending in ".mp3" gets an audio dialog at
                // MyGlobal.mp3_url + packID + "/" + media. Any other media gets an image dialog
                // loading packID + "/" + media. The tap target is again the whole row.
                TextView tvText = new TextView(context);
                if (choice.getMedia() != null && !choice.getMedia().equals("")) {
                    if (choice.getMedia().endsWith(".mp3")) {
                        tvText.setText(Html.fromHtml(new StringBuilder(String.valueOf(choice.getChoiceName())).append("<br>")
                                .append("<font color='#aa0000'>(<u>Play Audio</u>)</font>").toString()));

                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (audio_dialog == null) {
                                    String mp3Url = new StringBuilder(String.valueOf(MyGlobal.mp3_url)).append(choice.getPackID()).append("/").append(choice.getMedia()).toString();
                                    audio_dialog = new AppDialog(mContext).ShowDialogAudio(mp3Url);
                                }
                                audio_dialog.show();

                            }
                        });
                    } else {
                        tvText.setText(Html.fromHtml(new StringBuilder(String.valueOf(choice.getChoiceName())).append("<br>")
                                .append("<font color='#aa0000'>(<u>Show image</u>)</font>").toString()));

                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (image_dialog == null) {
                                    image_dialog = new AppDialog(mContext).ShowDialogWeb("Image", new StringBuilder(String.valueOf(choice.getPackID()))
                                            .append("/").append(choice.getMedia()).toString());
                                }
                                image_dialog.show();

                            }
                        });
                    }
                } else {
                    tvText.setText(Html.fromHtml(choice.getChoiceName()));
                }

                tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(MyGlobal.fivedp * 4, 0, 0, 0);

                addView(tvText, lParams);
                if (!MyGlobal.darkmode)
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.child_in_learning_feed_list));

            } else if (choice.Type >= 0 && choice.Type < 10) {

                TextView tvText = new TextView(context);

                // Status -2 means the group has already been answered. Its options are built
                // without a click listener, so only the first answer counts.
                if (choice.status != -2) {
                    setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The answer is recorded before the activity line. Every option is
                            // then locked with status -2 and the chosen one is flagged. isDoing
                            // moves to this group alone, and the rebuild draws the results and
                            // animations.
                            UpdateChoice(choice);
                            Update_Question_Activity(choice.getQuestionID(), "Choose " + choice.getChoiceID(), dateFormat.format(Calendar.getInstance().getTime()));
                            for (MChoice temp : mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice)
                                temp.status = -2;
                            mEduFeedsFragment.NewsfeedList.get(groupPosition).list_choice.get(childPosition).Choose = true;
                            for (MLearningfeed m : mEduFeedsFragment.NewsfeedList)
                                m.isDoing = false;
                            mEduFeedsFragment.NewsfeedList.get(groupPosition).isDoing = true;
                            mEduFeedsFragment.NewsfeedList.get(groupPosition).isDone = true;
                            mEduFeedsFragment.ra.notifyDataSetChanged();
                        }
                    });
                }

                // Option Type 1 is labelled "A". index has nine labels, so Types 1 to 9 have one.
                tvText.setText(Html.fromHtml(new StringBuilder(index[choice.Type - 1]).append(". ").append(choice.getChoiceName()).toString()));

                // The correct option shakes only on the rebuild right after the answer. It then
                // clears isDoing and notifies again, so later rebuilds draw the result without
                // animating.
                if (choice.isCorrect() == 1 && isDone) {
                    if (isDoing) {
                        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                        tvText.startAnimation(shake);
                        mEduFeedsFragment.NewsfeedList.get(groupPosition).isDoing = false;
                        mEduFeedsFragment.ra.notifyDataSetChanged();
                    }
                    tvText.setText(Html.fromHtml(new StringBuilder(index[choice.Type - 1]).append(". ").append(choice.getChoiceName())
                            .append(" <font color='#006ddd'>(Correct)</font>").toString()));
                } else if (choice.isCorrect() == 0 && isDone) {
                    String alt = "";
                    // Only the option the user chose is labelled "(Wrong)". Wrong options that
                    // were not chosen show their plain text.
                    if (choice.Choose)
                        alt = " <font color='red'>(Wrong)</font>";

                    if (isDoing) {
                        Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_out);

                        tvText.startAnimation(fade);
                        tvText.setText(Html.fromHtml(new StringBuilder(index[choice.Type - 1]).append(". ").append(choice.getChoiceName())
                                .append(alt).toString()));

                    } else {
                        tvText.setText(Html.fromHtml(new StringBuilder(index[choice.Type - 1]).append(". ").append(choice.getChoiceName())
                                .append(alt).toString()));
                        tvText.setTextColor(-8947849);
                    }
                }
                tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

                lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lParams.setMargins(MyGlobal.fivedp * 4, 0, 0, 0);

                addView(tvText, lParams);
            }
            // Every row that was not hidden gets the list-child background in light mode.
            if (!MyGlobal.darkmode)
                setBackgroundDrawable(getResources().getDrawable(R.drawable.child_in_learning_feed_list));
        }

    }

    /**
     * Adds one answer record for the current learning-feed test, holding the question, the chosen
     * choice and its isCorrect value. The option tap calls it before logging the "Choose"
     * activity.
     */
    public void UpdateChoice(MChoice choice) {
        Test_Question mTest_Question = new Test_Question();
        mTest_Question.setTestID(MyGlobal.doingLearningFeedTestID);
        mTest_Question.setQuestionID(choice.getQuestionID());
        mTest_Question.setChoiceID(choice.getChoiceID());
        mTest_Question.setIsCorrect(choice.isCorrect());
        mTest_QuestionHandler.add(mTest_Question);
    }

    /**
     * Sets only the test ID and question ID, and hands the activity text and timestamp to
     * updateActivity. The "Choose <ChoiceID>" lines written through here are what the answer
     * history parses.
     */
    public void Update_Question_Activity(String QuestionID, String activity, String dateTime) {
        Test_Question mTest_Question = new Test_Question();
        mTest_Question.setTestID(MyGlobal.doingLearningFeedTestID);
        mTest_Question.setQuestionID(QuestionID);
        mTest_QuestionHandler.updateActivity(mTest_Question, activity, dateTime);
    }

    /**
     * doInBackground runs off the UI thread, and onPostExecute runs on it. This is why the network
     * read and the view updates sit in separate methods.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        ProgressBar pb;

        public DownloadImageTask(ImageView bmImage, ProgressBar pb) {
            this.bmImage = bmImage;
            this.pb = pb;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            // Stays null when opening or decoding fails. onPostExecute still runs in that case and
            // sets a null bitmap.
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The ImageView is made visible and the progress bar hidden whether or not a bitmap
            // arrived, so a failed load leaves an empty image with no spinner.
            bmImage.setVisibility(View.VISIBLE);
            bmImage.setImageBitmap(result);
            pb.setVisibility(View.GONE);
        }
    }
}
