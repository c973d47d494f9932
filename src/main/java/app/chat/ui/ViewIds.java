/*
 * Gathers the view ids that the online and chat dialogs look up, so code in this package reads
 * them from ViewIds rather than from R. Ids shared with the general dialogs are taken from
 * app.dialog.ViewIds, so both classes give the same value for them.
 */
package app.chat.ui;

import elmelio.corners.mini.R;

/**
 * View ids of the online dialogs, as compile-time constants.
 */
public final class ViewIds {
    /**
     * Each of these is the generated R.id value of the view with the same name in this app's
     * layouts.
     */
    public static final int btnAchievements = R.id.btnAchievements;
    public static final int btnAdd = R.id.btnAdd;
    public static final int btnAvatar = R.id.btnAvatar;
    public static final int btnChatOnlineSettings = R.id.btnChatOnlineSettings;
    public static final int btnDescription = R.id.btnDescription;
    public static final int btnLeaderboard = R.id.btnLeaderboard;
    public static final int btnOK = R.id.btnOK;
    public static final int btnOnlineInfoSettings = R.id.btnOnlineInfoSettings;
    public static final int btnOnlineSettings = R.id.btnOnlineSettings;
    public static final int btnVip = R.id.btnVip;
    public static final int chAdvancedOpponent = R.id.chAdvancedOpponent;
    public static final int chDisableChat = R.id.chDisableChat;
    public static final int chDontPlayWithPlayers = R.id.chDontPlayWithPlayers;
    public static final int chShowCustomAvatar = R.id.chShowCustomAvatar;
    public static final int chatContainer = R.id.chatContainer;
    public static final int chatScroll = R.id.chatScroll;
    public static final int country = R.id.country;
    public static final int countryChoice = R.id.countryChoice;
    /**
     * Taken from app.dialog.ViewIds rather than R, like the other shared dialog ids further down.
     */
    public static final int dialogButtonA = app.dialog.ViewIds.dialogButtonA;
    public static final int dialogButtonB = app.dialog.ViewIds.dialogButtonB;
    public static final int dialogButtonCancel = app.dialog.ViewIds.dialogButtonCancel;
    /**
     * These are again ids from this app's own layouts.
     */
    public static final int dialogButtonChooseOpponent = R.id.dialogButtonChooseOpponent;
    public static final int dialogButtonComplaint = R.id.dialogButtonComplaint;
    public static final int dialogButtonInvitations = R.id.dialogButtonInvitations;
    public static final int dialogButtonInviteFriend = R.id.dialogButtonInviteFriend;
    public static final int dialogButtonMatchOpponent = R.id.dialogButtonMatchOpponent;
    public static final int dialogButtonOK = app.dialog.ViewIds.dialogButtonOK;
    public static final int dialogButtonOffline = R.id.dialogButtonOffline;
    public static final int dialogButtonPrivateRoom = R.id.dialogButtonPrivateRoom;
    public static final int dialogButtonReset = app.dialog.ViewIds.dialogButtonReset;
    public static final int dialogButtonRestore = R.id.dialogButtonRestore;
    public static final int dialogButtonViewHistory = R.id.dialogButtonViewHistory;
    public static final int fullName = R.id.fullName;
    /**
     * Header, message and title also come from the shared dialog ids.
     */
    public static final int header = app.dialog.ViewIds.header;
    public static final int imgAvatar = R.id.imgAvatar;
    public static final int infoData = R.id.infoData;
    public static final int listPanel = R.id.listPanel;
    public static final int message = app.dialog.ViewIds.message;
    public static final int title = app.dialog.ViewIds.title;
}
