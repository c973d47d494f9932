/*
 * Integer ids named after layout elements, all in the 0x7f09xxxx range. The listing runs in
 * character-code order of the names, with uppercase-initial names first, and the values rise along
 * it, with gaps between some neighbours, for example 0x7f090049 to 0x7f09004d. Adding a name
 * therefore needs a value that keeps this order only if that order matters to callers.
 */
package app.dialog;

public final class ViewIds {
  public static final int BaseDebutesPanel = 0x7f090005;

  public static final int DebutesPanel = 0x7f09000a;

  public static final int LoadGamePanel = 0x7f09000d;

  public static final int PuzzlesPanel = 0x7f09000f;

  /**
   * Names are sorted as text, so suffixes 10 to 19 come between 1 and 2: _1 is 0x7f090018, _10 is
   * 0x7f090019, _2 is 0x7f090023. A value's distance from _0 is therefore not the suffix number.
   */
  public static final int accessibility_action_clickable_span = 0x7f090016;

  public static final int accessibility_custom_action_0 = 0x7f090017;

  public static final int accessibility_custom_action_1 = 0x7f090018;

  public static final int accessibility_custom_action_10 = 0x7f090019;

  public static final int accessibility_custom_action_11 = 0x7f09001a;

  public static final int accessibility_custom_action_12 = 0x7f09001b;

  public static final int accessibility_custom_action_13 = 0x7f09001c;

  public static final int accessibility_custom_action_14 = 0x7f09001d;

  public static final int accessibility_custom_action_15 = 0x7f09001e;

  public static final int accessibility_custom_action_16 = 0x7f09001f;

  public static final int accessibility_custom_action_17 = 0x7f090020;

  public static final int accessibility_custom_action_18 = 0x7f090021;

  public static final int accessibility_custom_action_19 = 0x7f090022;

  public static final int accessibility_custom_action_2 = 0x7f090023;

  public static final int accessibility_custom_action_20 = 0x7f090024;

  public static final int accessibility_custom_action_21 = 0x7f090025;

  public static final int accessibility_custom_action_22 = 0x7f090026;

  public static final int accessibility_custom_action_23 = 0x7f090027;

  public static final int accessibility_custom_action_24 = 0x7f090028;

  public static final int accessibility_custom_action_25 = 0x7f090029;

  public static final int accessibility_custom_action_26 = 0x7f09002a;

  public static final int accessibility_custom_action_27 = 0x7f09002b;

  public static final int accessibility_custom_action_28 = 0x7f09002c;

  public static final int accessibility_custom_action_29 = 0x7f09002d;

  public static final int accessibility_custom_action_3 = 0x7f09002e;

  public static final int accessibility_custom_action_30 = 0x7f09002f;

  public static final int accessibility_custom_action_31 = 0x7f090030;

  public static final int accessibility_custom_action_4 = 0x7f090031;

  public static final int accessibility_custom_action_5 = 0x7f090032;

  public static final int accessibility_custom_action_6 = 0x7f090033;

  public static final int accessibility_custom_action_7 = 0x7f090034;

  public static final int accessibility_custom_action_8 = 0x7f090035;

  public static final int accessibility_custom_action_9 = 0x7f090036;

  public static final int action_bar = 0x7f090037;

  public static final int action_bar_activity_content = 0x7f090038;

  public static final int action_bar_container = 0x7f090039;

  public static final int action_bar_root = 0x7f09003a;

  public static final int action_bar_spinner = 0x7f09003b;

  public static final int action_bar_subtitle = 0x7f09003c;

  public static final int action_bar_title = 0x7f09003d;

  public static final int action_container = 0x7f09003e;

  public static final int action_context_bar = 0x7f09003f;

  public static final int action_divider = 0x7f090040;

  public static final int action_image = 0x7f090041;

  public static final int action_menu_divider = 0x7f090042;

  public static final int action_menu_presenter = 0x7f090043;

  public static final int action_mode_bar = 0x7f090044;

  public static final int action_mode_bar_stub = 0x7f090045;

  public static final int action_mode_close_button = 0x7f090046;

  public static final int action_text = 0x7f090047;

  public static final int actions = 0x7f090048;

  public static final int activity_chooser_view_content = 0x7f090049;

  /**
   * The jump from 0x7f090049 leaves three values unused here.
   */
  public static final int add = 0x7f09004d;

  public static final int alertTitle = 0x7f090058;

  public static final int async = 0x7f09005a;

  public static final int autoDiceBox = 0x7f09005c;

  public static final int baseContainer = 0x7f090060;

  public static final int beginWhitesBox = 0x7f090062;

  public static final int blocking = 0x7f090067;

  public static final int boardContainer = 0x7f090068;

  public static final int boardSizeDesc = 0x7f090069;

  public static final int boardSizeMaxValue = 0x7f09006a;

  public static final int boardSizeMinValue = 0x7f09006b;

  public static final int boardSizeSeekBar = 0x7f09006c;

  public static final int boxDarkCells = 0x7f090070;

  public static final int boxDontShowAgain = 0x7f090071;

  public static final int boxFlipHorizontally = 0x7f090072;

  public static final int boxFlipVertically = 0x7f090073;

  public static final int boxMandatoryJumps = 0x7f090074;

  public static final int boxShowBiggerFigures = 0x7f090075;

  public static final int boxTalkBack = 0x7f090076;

  public static final int btnBookmark = 0x7f090081;

  public static final int btnCancel = 0x7f090082;

  public static final int btnChangeFigure = 0x7f090083;

  public static final int btnChangeImageSkin = 0x7f090084;

  public static final int btnChangeSkinNext = 0x7f090085;

  public static final int btnChangeSkinPrev = 0x7f090086;

  public static final int btnClockPerGame = 0x7f090089;

  public static final int btnClockPerMove = 0x7f09008a;

  public static final int btnContainer = 0x7f09008b;

  public static final int btnCopy = 0x7f09008c;

  public static final int btnCustomButton = 0x7f09008d;

  public static final int btnDownload = 0x7f09008f;

  public static final int btnGoToStart = 0x7f090090;

  public static final int btnMenuHelp = 0x7f090093;

  public static final int btnMove = 0x7f090094;

  public static final int btnNextClockPerGame = 0x7f090097;

  public static final int btnNextClockPerMove = 0x7f090098;

  public static final int btnPrevClockPerGame = 0x7f09009e;

  public static final int btnPrevClockPerMove = 0x7f09009f;

  public static final int btnRemove = 0x7f0900a2;

  public static final int btnReset = 0x7f0900a3;

  public static final int buttonPanel = 0x7f0900aa;

  public static final int buttonsContainer = 0x7f0900ac;

  public static final int chartDetails = 0x7f0900b5;

  public static final int checkbox = 0x7f0900b8;

  public static final int checked = 0x7f0900b9;

  public static final int chooseRulesBox = 0x7f0900ba;

  public static final int chronometer = 0x7f0900bb;

  public static final int containerBookmarkMessage = 0x7f0900bf;

  public static final int containerButtons = 0x7f0900c0;

  public static final int containerStars = 0x7f0900c1;

  public static final int content = 0x7f0900c2;

  public static final int contentPanel = 0x7f0900c3;

  public static final int custom = 0x7f0900c6;

  public static final int customPanel = 0x7f0900c7;

  public static final int customProgress = 0x7f0900c8;

  public static final int debutMoves = 0x7f0900ca;

  public static final int debutTitle = 0x7f0900cb;

  public static final int decor_content_parent = 0x7f0900cc;

  public static final int default_activity_button = 0x7f0900cd;

  public static final int description = 0x7f0900ce;

  public static final int dialogBtnCancel = 0x7f0900d1;

  public static final int dialogButtonA = 0x7f0900d2;

  public static final int dialogButtonB = 0x7f0900d3;

  public static final int dialogButtonBluetooth = 0x7f0900d4;

  public static final int dialogButtonCancel = 0x7f0900d5;

  public static final int dialogButtonContinue = 0x7f0900d8;

  public static final int dialogButtonDice1 = 0x7f0900d9;

  public static final int dialogButtonDice2 = 0x7f0900da;

  public static final int dialogButtonNext = 0x7f0900de;

  public static final int dialogButtonOK = 0x7f0900df;

  public static final int dialogButtonOnline = 0x7f0900e1;

  public static final int dialogButtonReset = 0x7f0900e3;

  public static final int dialogButtonResults = 0x7f0900e5;

  public static final int dialogButtonRevenge = 0x7f0900e6;

  public static final int dialogButtonSkinA = 0x7f0900e7;

  public static final int dialogButtonSkinB = 0x7f0900e8;

  public static final int dialog_button = 0x7f0900eb;

  public static final int difficultyDesc = 0x7f0900ec;

  public static final int difficultyLevel = 0x7f0900ed;

  public static final int difficultyMaxValue = 0x7f0900ee;

  public static final int difficultyMinValue = 0x7f0900ef;

  public static final int difficultySeekBar = 0x7f0900f0;

  public static final int doublingCubeBox = 0x7f090102;

  public static final int edit_query = 0x7f090103;

  public static final int enableHintBox = 0x7f090104;

  public static final int enableUndoBox = 0x7f090105;

  public static final int expand_activities_button = 0x7f090107;

  public static final int expanded_menu = 0x7f090108;

  public static final int forever = 0x7f090110;

  public static final int gridDetails = 0x7f09011c;

  public static final int gridStatsDetails = 0x7f09011d;

  public static final int group_divider = 0x7f09011e;

  public static final int header = 0x7f09011f;

  public static final int highlightCellsBox = 0x7f090122;

  public static final int highlightHome = 0x7f090123;

  public static final int hintImage = 0x7f090124;

  public static final int home = 0x7f090125;

  public static final int icon = 0x7f090127;

  public static final int icon_group = 0x7f090128;

  public static final int image = 0x7f09012e;

  public static final int immersiveModeBox = 0x7f090135;

  public static final int info = 0x7f090136;

  public static final int isSinglePlayerBox = 0x7f09013d;

  public static final int italic = 0x7f09013e;

  public static final int line1 = 0x7f090149;

  public static final int line3 = 0x7f09014a;

  public static final int linearLayout = 0x7f09014b;

  public static final int linkChooseSkin = 0x7f09014c;

  public static final int linkPolicyOptions = 0x7f09014d;

  public static final int listMode = 0x7f09014e;

  public static final int list_item = 0x7f090150;

  public static final int longMovesBox = 0x7f090152;

  public static final int markLastMoveBox = 0x7f090153;

  public static final int maxCapturingBox = 0x7f090154;

  /**
   * Same text ordering as above: menuButton10 is 0x7f090158, directly after menuButton1, and
   * menuButton9 is last at 0x7f090160.
   */
  public static final int menuButton1 = 0x7f090157;

  public static final int menuButton10 = 0x7f090158;

  public static final int menuButton2 = 0x7f090159;

  public static final int menuButton3 = 0x7f09015a;

  public static final int menuButton4 = 0x7f09015b;

  public static final int menuButton5 = 0x7f09015c;

  public static final int menuButton6 = 0x7f09015d;

  public static final int menuButton7 = 0x7f09015e;

  public static final int menuButton8 = 0x7f09015f;

  public static final int menuButton9 = 0x7f090160;

  public static final int message = 0x7f090161;

  public static final int message_left = 0x7f090162;

  public static final int message_right = 0x7f090163;

  public static final int multiply = 0x7f090165;

  public static final int none = 0x7f090175;

  public static final int normal = 0x7f090176;

  public static final int notification_background = 0x7f090177;

  public static final int notification_main_column = 0x7f090178;

  public static final int notification_main_column_container = 0x7f090179;

  public static final int numbersBox = 0x7f09017a;

  public static final int off = 0x7f09017b;

  public static final int on = 0x7f09017c;

  public static final int paramsContainer = 0x7f09017f;

  public static final int parentPanel = 0x7f090180;

  public static final int parentalControlBox = 0x7f090182;

  public static final int playSoundsBox = 0x7f090183;

  public static final int progressBar = 0x7f090185;

  public static final int progress_circular = 0x7f090186;

  public static final int progress_horizontal = 0x7f090187;

  public static final int puzzleDescription = 0x7f090188;

  public static final int puzzlesParent = 0x7f090189;

  public static final int quickMovesBox = 0x7f09018a;

  public static final int radio = 0x7f09018b;

  public static final int randomBox = 0x7f09018c;

  public static final int reviewGameParent = 0x7f090190;

  public static final int right_icon = 0x7f090193;

  public static final int right_side = 0x7f090195;

  public static final int scores = 0x7f09019d;

  public static final int scores_table = 0x7f09019f;

  public static final int screen = 0x7f0901a0;

  public static final int scrollIndicatorDown = 0x7f0901a1;

  public static final int scrollIndicatorUp = 0x7f0901a2;

  public static final int scrollView = 0x7f0901a3;

  public static final int search_badge = 0x7f0901a5;

  public static final int search_bar = 0x7f0901a6;

  public static final int search_button = 0x7f0901a7;

  public static final int search_close_btn = 0x7f0901a8;

  public static final int search_edit_frame = 0x7f0901a9;

  public static final int search_go_btn = 0x7f0901aa;

  public static final int search_mag_icon = 0x7f0901ab;

  public static final int search_plate = 0x7f0901ac;

  public static final int search_src_text = 0x7f0901ad;

  public static final int search_voice_btn = 0x7f0901ae;

  public static final int select_dialog_listview = 0x7f0901af;

  public static final int selected = 0x7f0901b0;

  public static final int settingTimePerGame = 0x7f0901b1;

  public static final int settingTimePerMove = 0x7f0901b2;

  public static final int settingsContainer = 0x7f0901b3;

  public static final int settingsLeftSkin = 0x7f0901b4;

  public static final int settingsRightSkin = 0x7f0901b5;

  public static final int shortcut = 0x7f0901b6;

  public static final int showAttackedPiecesBox = 0x7f0901b7;

  public static final int showBoardFrameBox = 0x7f0901b8;

  public static final int singlePlayerBox = 0x7f0901bc;

  public static final int spacer = 0x7f0901bd;

  public static final int spinnerCategory = 0x7f0901bf;

  public static final int split_action_bar = 0x7f0901c0;

  public static final int src_atop = 0x7f0901c4;

  public static final int src_in = 0x7f0901c5;

  public static final int src_over = 0x7f0901c6;

  /**
   * star_1 to star_5 take consecutive values 0x7f0901c8 to 0x7f0901cc, so star_1 plus n minus 1
   * gives star_n for n from 1 to 5.
   */
  public static final int star_1 = 0x7f0901c8;

  public static final int star_2 = 0x7f0901c9;

  public static final int star_3 = 0x7f0901ca;

  public static final int star_4 = 0x7f0901cb;

  public static final int star_5 = 0x7f0901cc;

  public static final int statsGridView = 0x7f0901d3;

  public static final int submenuarrow = 0x7f0901d5;

  public static final int submit_area = 0x7f0901d6;

  public static final int tabMode = 0x7f0901d8;

  public static final int tag_accessibility_actions = 0x7f0901db;

  public static final int tag_accessibility_clickable_spans = 0x7f0901dc;

  public static final int tag_accessibility_heading = 0x7f0901dd;

  public static final int tag_accessibility_pane_title = 0x7f0901de;

  public static final int tag_screen_reader_focusable = 0x7f0901e2;

  public static final int tag_transition_group = 0x7f0901e4;

  public static final int tag_unhandled_key_event_manager = 0x7f0901e5;

  public static final int tag_unhandled_key_listeners = 0x7f0901e6;

  public static final int text = 0x7f0901e8;

  public static final int text2 = 0x7f0901e9;

  public static final int textSpacerNoButtons = 0x7f0901ea;

  public static final int textSpacerNoTitle = 0x7f0901eb;

  public static final int text_content = 0x7f0901ec;

  public static final int time = 0x7f0901ed;

  public static final int title = 0x7f0901f1;

  public static final int titleDividerNoCustom = 0x7f0901f2;

  public static final int title_template = 0x7f0901f6;

  public static final int topPanel = 0x7f0901fb;

  public static final int txtBookmarkMessage = 0x7f090202;

  public static final int txtDialogTitle = 0x7f090203;

  public static final int txtHistory = 0x7f090205;

  public static final int txtInfo = 0x7f090206;

  public static final int txtTimePerGame = 0x7f090209;

  public static final int txtTimePerMove = 0x7f09020a;

  public static final int unchecked = 0x7f09020c;

  public static final int uniform = 0x7f09020d;

  public static final int up = 0x7f09020e;

  public static final int wrap_content = 0x7f090221;
}
