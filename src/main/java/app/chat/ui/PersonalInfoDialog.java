/*
 * Builds and shows a player statistics dialog, either for the local player (showOwnInfo) or for an
 * opponent (showOpponentInfo). Both go through createInfoDialog, which fills a four-row
 * label/value table and sets the country text, avatar and displayed name. For the local player,
 * the rating, win, draw and loss cells also show changes taken from the score history. A settings
 * button then switches the dialog into edit mode with a country spinner, avatar picker, avatar
 * checkbox and a reset or restore button.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.chat.data.OnlineInfo;
import app.chat.ui.online.AvatarDownloader;
import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;
import app.game.dialog.ScoreRecord;

import app.util.AppSettings;
import app.util.Callback;
import app.util.Countries;
import app.util.StringUtil;

import java.util.Date;
import java.util.List;
import app.util.AppHelpers;

public class PersonalInfoDialog extends MessageDialog {

    public PersonalInfoDialog(Context context) {
        super(context, LayoutIds.personal_info_dialog, DrawableIds.message_box);
    }

    public static void showOwnInfo(final OnlineGame game, final GameSettings settings) {

        final OnlineInfo myPlayerInfo = settings.getOnlineInfo(); // my own info

        OnlinePlayer guestInfoSource = game.getInfoSource();

        final PersonalInfoDialog infoDialog = createInfoDialog(true, game, settings, myPlayerInfo, guestInfoSource, null);

        ImageButton btnVip = infoDialog.findViewById(ViewIds.btnVip);
        // The VIP button is only ever made visible here; otherwise it keeps its layout state.
        if (myPlayerInfo.vip)
            btnVip.setVisibility(View.VISIBLE);

        final Button buttonReset = infoDialog.findViewById(ViewIds.dialogButtonReset);
        final Button buttonRestore = infoDialog.findViewById(ViewIds.dialogButtonRestore);

        buttonReset.setOnClickListener(new StatsResetClickListener(infoDialog, settings, game));

        // Restore dismisses the dialog and installs the backup as the current info. The current
        // restore count plus one is carried over, so a count of 2 becomes 3. It then saves a
        // snapshot with false, whereas the reset path passes true.
        buttonRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                OnlineInfo backupInfo = settings.getBackupInfo();
                OnlineInfo currentInfo = settings.getOnlineInfo();
                backupInfo.restoreCount = currentInfo.restoreCount + 1;
                settings.setOnlineInfo(backupInfo);
                game.saveSnapshot(settings, false);
            }
        });

        // The edit button is added only when AppHelpers.isGuest(game) is false.
        if (!AppHelpers.isGuest(game)) {
            final ImageButton infoSettings = infoDialog.findViewById(ViewIds.btnOnlineInfoSettings);
            infoSettings.setVisibility(View.VISIBLE);
            infoSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btnRestoreOrReset = buttonReset;
                    // Restore is offered instead of Reset only while a backup exists and the
                    // player has fewer than 20 games; with a backup, 19 games shows Restore and 20
                    // shows Reset.
                    if ((settings.getBackupInfo() != null) && myPlayerInfo.gameCount() < 20)
                        btnRestoreOrReset = buttonRestore;

                    btnRestoreOrReset.setVisibility(View.VISIBLE);
                    setupCountrySpinner(game, infoDialog, settings).setVisibility(View.VISIBLE);
                    TableLayout tableLayout = infoDialog.findViewById(ViewIds.infoData);
                    // Edit mode hides the stats table completely, while INVISIBLE keeps the space
                    // of the name and country texts.
                    tableLayout.setVisibility(View.GONE);

                    TextView textView = infoDialog.findViewById(ViewIds.fullName);
                    textView.setVisibility(View.INVISIBLE);
                    textView = infoDialog.findViewById(ViewIds.country);
                    textView.setVisibility(View.INVISIBLE);

                    ImageView imgAvatar = infoDialog.findViewById(ViewIds.imgAvatar);
                    // The click listener is attached each time edit mode is entered; the second
                    // lookup returns the same view.
                    imgAvatar.setOnClickListener(new AvatarPickListener(game, infoDialog));
                    imgAvatar = infoDialog.findViewById(ViewIds.imgAvatar);

                    if (!settings.hasAvatar()) {
                        imgAvatar.setImageResource(DrawableIds.finger_tap);
                    }

                    CheckBox cbShowAvatar = infoDialog.findViewById(ViewIds.chShowCustomAvatar);
                    cbShowAvatar.setVisibility(View.VISIBLE);
                    cbShowAvatar.setChecked(settings.isShowCustomAvatar());
                    cbShowAvatar.setOnCheckedChangeListener(new AvatarCheckChangeListener(settings, infoDialog, game));

                }
            });
        }
        infoDialog.show();
    }

    /**
     * thisInfo selects local-player mode, where infoSource supplies the user name and playerInfo
     * is unused. In opponent mode, playerInfo supplies the label and avatar key. ownInfo holds the
     * stats shown, and sourceInfo provides terms, score history, feature flags and the blocked
     * list.
     */
    public static PersonalInfoDialog createInfoDialog(boolean thisInfo, final OnlineGame game, GameSettings sourceInfo, final OnlineInfo ownInfo, OnlinePlayer infoSource, PlayerInfo playerInfo) {
        final PersonalInfoDialog dialog = new PersonalInfoDialog(game.activity);

        Button btnOK = dialog.findViewById(ViewIds.dialogButtonOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The rating is truncated before display, so 1523.8 shows as 1523.
        String elo = Integer.toString((int) ownInfo.elo);
        String won = Integer.toString(ownInfo.won);
        String draw = Integer.toString(ownInfo.draws);
        String lost = Integer.toString(ownInfo.lost);

        OnlineInfo lastInfo = game.pendingResult;
        sourceInfo.getOnlineInfo();

        String customCountry = "";
        if (thisInfo) {
            List<ScoreRecord> history = sourceInfo.getScoreHistory();
            AppSettings appSettings = AppSettings.getInstance();
            float todayScore = 0.0f;
            // Walks the history from the end, summing averages while a record's day and month
            // match today, and stops at the first record from another day. Only the trailing run
            // of today's records counts, and the year is not compared. Date.getMonth() is
            // zero-based, hence the +1.
            for (int i = history.size() - 1; i >= 0; i--) {
                ScoreRecord record = history.get(i);
                long timeStamp = record.timestamp;
                Date date = new Date(timeStamp);
                if (date.getDate() == appSettings.getDay() && 1 + date.getMonth() == appSettings.getMonth())
                    todayScore += record.average;
                else
                    break;
            }
            // Truncates toward zero to one decimal: 3.47 becomes 3.4 and -3.47 becomes -3.4.
            todayScore = ((int) (10 * todayScore)) / (float) 10;

            float allDaysScore = 0;
            history = sourceInfo.getScoreHistory();
            for (int i = history.size() - 1; i >= 0; i--) {
                ScoreRecord record = history.get(i);
                float score = record.average;
                allDaysScore += score;
            }
            // Sums every record, truncates to two decimals, and drops the decimals above 99. For
            // example, 45.678 becomes 45.67, and 123.456 becomes 123.45 and then 123.
            allDaysScore = ((int) (100 * allDaysScore)) / (float) 100;
            if (allDaysScore > 99)
                allDaysScore = (int) allDaysScore;

            // the all-days total is left out when it is beyond +/-100
            if ((allDaysScore > 0 && allDaysScore > 100) || (allDaysScore < 0 && allDaysScore < -100))
                elo = elo + "";
            else {
                // Positive values get ",+" and others a bare comma, and today's value is appended
                // the same way. Rating 1523 with totals 45.67 and 3.4 reads "1523,+45.67,+3.4",
                // and a zero today adds ",0.0".
                elo += allDaysScore > 0 ? ",+" : ",";
                elo += allDaysScore;
            }
            elo += todayScore > 0 ? ",+" : ",";
            elo += todayScore;

            // Counts for kinds 1, 0 and -1 are appended as ",+n" only when nonzero; 12 wins with 2
            // today shows "12,+2".
            int todayWins = ScoreRecord.countTodayOfKind(sourceInfo.getScoreHistory(), 1);
            int todayDraws = ScoreRecord.countTodayOfKind(sourceInfo.getScoreHistory(), 0);
            int todayLosses = ScoreRecord.countTodayOfKind(sourceInfo.getScoreHistory(), -1);
            if (todayWins > 0)
                won += ",+" + todayWins;
            if (todayDraws > 0)
                draw += ",+" + todayDraws;
            if (todayLosses > 0)
                lost += ",+" + todayLosses;

        }

        Context context = dialog.getContext();
        TableLayout tableLayout = dialog.findViewById(ViewIds.infoData);
        tableLayout.setGravity(Gravity.LEFT);
        tableLayout.setStretchAllColumns(true);
        // Rows 2 and 4 are created with first=false and get the tinted background, giving
        // alternating stripes.
        TableRow row1 = createRow(context, true);
        TableRow row2 = createRow(context, false);
        TableRow row3 = createRow(context, true);
        TableRow row4 = createRow(context, false);

        addCell(context, row1, sourceInfo.getTerm(StringIds.term_stats_success), false);
        addCell(context, row1, String.format("", 100 * ownInfo.successRate()) + "%", true);
        addCell(context, row1, sourceInfo.getTerm(StringIds.term_stat_elo), false);
        addCell(context, row1, elo, true);

        addCell(context, row2, sourceInfo.getTerm(StringIds.term_stats_won), false);
        addCell(context, row2, won, true);
        addCell(context, row2, sourceInfo.getTerm(StringIds.term_stats_scores), false);
        addCell(context, row2, "" + ownInfo.score(), true);

        addCell(context, row3, sourceInfo.getTerm(StringIds.term_stats_lost), false);
        addCell(context, row3, lost, true);
        addCell(context, row3, sourceInfo.getTerm(sourceInfo.coinsEnabled ? StringIds.term_stats_coins : StringIds.term_stat_sponsor), false);
        // With coins enabled, the value is the coin count plus 100 when bonus coins apply, so 250
        // coins with the bonus shows 350. Otherwise the sponsor value is shown.
        addCell(context, row3, (sourceInfo.coinsEnabled ? ("" + (ownInfo.coins + (sourceInfo.hasBonusCoins() ? 100 : 0))) : "" + ownInfo.sponsor) + "", true);

        // When draws are disabled, the draw cells are empty strings, so every row still has four
        // cells.
        addCell(context, row4, sourceInfo.drawsEnabled ? sourceInfo.getTerm(StringIds.term_stats_draw) : "", false);
        addCell(context, row4, sourceInfo.drawsEnabled ? "" + draw : "", true);
        addCell(context, row4, "", false);
        addCell(context, row4, "", true);

        addRow(tableLayout, row1);
        addRow(tableLayout, row2);
        addRow(tableLayout, row3);
        addRow(tableLayout, row4);

        if (!thisInfo) {
            Button complaint = dialog.findViewById(ViewIds.dialogButtonComplaint);
        }

        TextView textView = dialog.findViewById(ViewIds.country);

        // isLogged is true in local mode only when the game counts as guest; the country text is
        // then skipped and the mask avatar is used. In opponent mode it becomes true when the
        // label starts with "Guest".
        boolean isLogged = false;
        if (AppHelpers.isGuest(game))
            isLogged = thisInfo;

        if (!Countries.isUnknown(ownInfo.country) && !isLogged)
            textView.setText(Countries.getName(ownInfo.country));

        if (thisInfo) {
            if (infoSource != null) {
                ImageView imgAvatar = dialog.findViewById(ViewIds.imgAvatar);
                if (isLogged) {
                    imgAvatar.setImageResource(DrawableIds.avatar_mask);
                } else {
                    if (sourceInfo.hasAvatar()) {
                        Bitmap bmp = sourceInfo.getAvatar();
                        AppHelpers.showAvatar(game, imgAvatar, bmp);
                    }
                }
                // customCountry holds a name, not a country code. Here it is the local user name,
                // below it is the opponent's label, and at the end it is the fallback display
                // name.
                customCountry = infoSource.userName;
            }
        } else {
            if (playerInfo != null) {
                customCountry = playerInfo.label;
                if (customCountry != null && customCountry.indexOf("Guest") == 0)
                    isLogged = true;

                boolean useCustomImg = false;

                // The opponent's image is downloaded only when their info has customAvatar and
                // their label is not blocked. Otherwise a stock image is chosen by isLogged.
                if (ownInfo.customAvatar && !sourceInfo.isBlocked(customCountry))
                    useCustomImg = true;

                final ImageView imgAvatar = dialog.findViewById(ViewIds.imgAvatar);

                if (useCustomImg) {
                    AvatarDownloader broadcaster = new AvatarDownloader();
                    broadcaster.load(playerInfo.key, new Callback() {
                        @Override
                        public void call(Object result) {
                            ImageView imgAvatar = dialog.findViewById(ViewIds.imgAvatar);
                            Bitmap bmp = AppHelpers.decodeBitmap((byte[]) result);
                            AppHelpers.showAvatar(game, imgAvatar, bmp);
                        }
                    });
                } else
                    imgAvatar.setImageResource(isLogged ? DrawableIds.avatar_mask_2 : DrawableIds.avatar_user_2);
            }
        }

        // The full name is used when non-empty; otherwise the fallback name is used, which stays
        // empty if neither branch above set it.
        String name = !StringUtil.isEmpty(ownInfo.fullName) ? ownInfo.fullName : customCountry;

        TextView txtFullName = dialog.findViewById(ViewIds.fullName);
        txtFullName.setText(name);

        return dialog;
    }

    public static void addRow(TableLayout target, TableRow row) {
        // FILL_PARENT is the older name of MATCH_PARENT, so each row spans the table's width.
        target.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TableRow createRow(Context context, boolean first) {
        TableRow row = new TableRow(context);
        row.setGravity(Gravity.LEFT);
        // 0x11000000 is black at very low alpha, a faint shade behind non-first rows.
        if (!first)
            row.setBackgroundColor(0x11000000);

        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public static void addCell(Context context, TableRow row, String text, boolean bold) {
        TextView cell = new TextView(context);
        cell.setText(text);
        // Value cells are bold and label cells plain; all cells share the same size, color and
        // padding.
        if (bold)
            cell.setTypeface(null, Typeface.BOLD);
        cell.setTextColor(0xff481313);
        cell.setPadding(2, 1, 2, 1);
        cell.setTextSize(12);
        row.addView(cell);
    }

    public static Spinner setupCountrySpinner(final OnlineGame game, final PersonalInfoDialog infoDialog, GameSettings settings) {
        final OnlineInfo myPlayerInfo = settings.getOnlineInfo(); // my own info

        final Spinner spinner = infoDialog.findViewById(ViewIds.countryChoice);
        spinner.setAdapter(new CountryAdapter(game.activity));

        // The stored code is upper-cased before lookup in the code list. A code not in the list
        // leaves the spinner on its default item, and the listener is attached only after the
        // selection is set.
        int index = Countries.codes().indexOf(myPlayerInfo.country.toUpperCase());
        if (index >= 0)
            spinner.setSelection(index);
        spinner.setOnItemSelectedListener(new CountrySelectedListener(myPlayerInfo, infoDialog));
        return spinner;
    }

    /**
     * Stats come from lastOpponentInfo and the name and avatar from opponentInfo. The title is
     * replaced, and the dialog is shown only while the activity exists and is not finishing.
     */
    static public void showOpponentInfo(OnlineGame game, GameSettings settings, OnlineInfo lastOpponentInfo, PlayerInfo opponentInfo) {
        final PersonalInfoDialog infoDialog = createInfoDialog(false, game, settings, lastOpponentInfo, null, opponentInfo);

        ImageButton btnVip = infoDialog.findViewById(ViewIds.btnVip);
        if (lastOpponentInfo.vip)
            btnVip.setVisibility(View.VISIBLE);

        TextView title = infoDialog.findViewById(ViewIds.title);
        title.setText(StringIds.term_online_about_opponent);
        Activity activity = game.activity;
        if (activity != null && !activity.isFinishing())
            infoDialog.show();
    }
}
