package app.resources;

/**
 * Every value is the decimal form of the hex in its field name, and all share the high half
 * 0x7f0a. Example: 0x7f0a017b = 0x7f0a0000 (2131361792) + 0x17b (379) = 2131362171. Fields are not
 * in numeric order. Each is read by name, so declaration order has no effect.
 */
public abstract class ViewIds {
  public static int view7f0a017b = 2131362171;
  public static int view7f0a048b = 2131362955;
  public static int view7f0a017c = 2131362172;
  public static int view7f0a0490 = 2131362960;
  public static int view7f0a017d = 2131362173;
  public static int view7f0a0494 = 2131362964;
  public static int view7f0a017e = 2131362174;
  public static int view7f0a0495 = 2131362965;
  public static int view7f0a017f = 2131362175;
  public static int view7f0a049a = 2131362970;
  public static int view7f0a0180 = 2131362176;
  public static int view7f0a049b = 2131362971;
  /**
   * Same rule: 0x7f0a01d2 = 2131361792 + 0x1d2 (466) = 2131362258.
   */
  public static int view7f0a01d2 = 2131362258;
  public static int view7f0a04b1 = 2131362993;
  public static int view7f0a01d3 = 2131362259;
  public static int view7f0a04b3 = 2131362995;
  public static int view7f0a01d4 = 2131362260;
  public static int view7f0a04b4 = 2131362996;
  public static int view7f0a01d5 = 2131362261;
  public static int view7f0a04b5 = 2131362997;
  public static int view7f0a01d6 = 2131362262;
  public static int view7f0a04b6 = 2131362998;
  public static int view7f0a01f9 = 2131362297;
  public static int view7f0a04b7 = 2131362999;
  public static int view7f0a01fe = 2131362302;
  public static int view7f0a04b8 = 2131363000;
  public static int view7f0a0235 = 2131362357;
  public static int view7f0a04b9 = 2131363001;
  public static int view7f0a0236 = 2131362358;
  public static int view7f0a04bb = 2131363003;
  public static int view7f0a0238 = 2131362360;
  public static int view7f0a04bc = 2131363004;
  public static int view7f0a0239 = 2131362361;
  public static int view7f0a04bd = 2131363005;
  public static int view7f0a023e = 2131362366;
  public static int view7f0a04be = 2131363006;
  public static int view7f0a023f = 2131362367;
  public static int view7f0a04c8 = 2131363016;
  public static int view7f0a0240 = 2131362368;
  public static int view7f0a04d2 = 2131363026;
  public static int view7f0a025c = 2131362396;
  public static int view7f0a04d6 = 2131363030;
  public static int view7f0a025d = 2131362397;
  public static int view7f0a04da = 2131363034;
  public static int view7f0a025e = 2131362398;
  public static int view7f0a0260 = 2131362400;
  public static int view7f0a0263 = 2131362403;
  public static int view7f0a0264 = 2131362404;
  /**
   * This is the smallest value here: 0x7f0a007e = 2131361792 + 126 = 2131361918.
   */
  public static int view7f0a007e = 2131361918;
  public static int view7f0a0265 = 2131362405;
  public static int view7f0a00a1 = 2131361953;
  public static int view7f0a0266 = 2131362406;
  public static int view7f0a00a7 = 2131361959;
  public static int view7f0a0267 = 2131362407;
  public static int view7f0a00a8 = 2131361960;
  public static int view7f0a0268 = 2131362408;
  public static int view7f0a00a9 = 2131361961;
  public static int view7f0a0269 = 2131362409;
  public static int view7f0a00aa = 2131361962;
  public static int view7f0a026c = 2131362412;
  public static int view7f0a00ab = 2131361963;
  public static int view7f0a0276 = 2131362422;
  public static int view7f0a00b2 = 2131361970;
  public static int view7f0a0298 = 2131362456;
  public static int view7f0a00c1 = 2131361985;
  public static int view7f0a0299 = 2131362457;
  public static int view7f0a00e3 = 2131362019;
  public static int view7f0a02a4 = 2131362468;
  public static int view7f0a00e7 = 2131362023;
  public static int view7f0a030e = 2131362574;
  public static int view7f0a00f7 = 2131362039;
  public static int view7f0a0368 = 2131362664;
  public static int view7f0a00fd = 2131362045;
  public static int view7f0a037b = 2131362683;
  public static int view7f0a0108 = 2131362056;
  public static int view7f0a037c = 2131362684;
  public static int view7f0a0109 = 2131362057;
  public static int view7f0a037d = 2131362685;
  public static int view7f0a010a = 2131362058;
  public static int view7f0a0390 = 2131362704;
  public static int view7f0a010b = 2131362059;
  public static int view7f0a0394 = 2131362708;
  public static int view7f0a0116 = 2131362070;
  public static int view7f0a03ac = 2131362732;
  public static int view7f0a0117 = 2131362071;
  public static int view7f0a03c6 = 2131362758;
  public static int view7f0a0118 = 2131362072;
  public static int view7f0a03c7 = 2131362759;
  public static int view7f0a0119 = 2131362073;
  public static int view7f0a03eb = 2131362795;
  public static int view7f0a0138 = 2131362104;
  public static int view7f0a03fd = 2131362813;
  public static int view7f0a016a = 2131362154;
  public static int view7f0a040d = 2131362829;
  public static int view7f0a0178 = 2131362168;
  public static int view7f0a042a = 2131362858;
  public static int view7f0a0179 = 2131362169;
  public static int view7f0a0461 = 2131362913;
  public static int view7f0a017a = 2131362170;
  /**
   * This is the largest low part here: 0x7f0a0484 = 2131361792 + 1156 = 2131362948.
   */
  public static int view7f0a0484 = 2131362948;
  public static int actionButton = com.garrorio.evromex.R.id.actionButton;
  public static int appBar = com.garrorio.evromex.R.id.appBar;
  public static int appBarTitle = com.garrorio.evromex.R.id.appBarTitle;
  public static int bottomButton = com.garrorio.evromex.R.id.bottomButton;
  public static int bottomButton2 = com.garrorio.evromex.R.id.bottomButton2;
  public static int bottomButton3 = com.garrorio.evromex.R.id.bottomButton3;
  public static int bottomGuideline = com.garrorio.evromex.R.id.bottomGuideline;
  public static int collapsingToolbar = com.garrorio.evromex.R.id.collapsingToolbar;
  public static int composeView = com.garrorio.evromex.R.id.composeView;
  public static int container = com.garrorio.evromex.R.id.container;
  public static int contentGuideline = com.garrorio.evromex.R.id.contentGuideline;
  public static int description = com.garrorio.evromex.R.id.description;
  public static int hint = com.garrorio.evromex.R.id.hint;
  public static int illustration = com.garrorio.evromex.R.id.illustration;
  public static int image = com.garrorio.evromex.R.id.image;
  public static int label = com.garrorio.evromex.R.id.label;
  public static int leftGuideline = com.garrorio.evromex.R.id.leftGuideline;
  public static int messageBody = com.garrorio.evromex.R.id.messageBody;
  public static int messageButton = com.garrorio.evromex.R.id.messageButton;
  public static int messageTitle = com.garrorio.evromex.R.id.messageTitle;
  public static int primaryButton = com.garrorio.evromex.R.id.primaryButton;
  public static int radioGroup = com.garrorio.evromex.R.id.radioGroup;
  public static int rightGuideline = com.garrorio.evromex.R.id.rightGuideline;
  public static int scrollView = com.garrorio.evromex.R.id.scrollView;
  public static int secondSubtitle = com.garrorio.evromex.R.id.secondSubtitle;
  public static int subtitle = com.garrorio.evromex.R.id.subtitle;
  public static int textLayout = com.garrorio.evromex.R.id.textLayout;
  public static int thumbnail = com.garrorio.evromex.R.id.thumbnail;
  public static int titleLabel = com.garrorio.evromex.R.id.titleLabel;
  public static int titleText = com.garrorio.evromex.R.id.titleText;
  public static int toolbar = com.garrorio.evromex.R.id.toolbar;
  public static int topGuideline = com.garrorio.evromex.R.id.topGuideline;
  public static int appBarPanel = com.garrorio.evromex.R.id.appBarPanel;
  public static int cardsTitle = com.garrorio.evromex.R.id.cardsTitle;
  public static int contentView = com.garrorio.evromex.R.id.contentView;
  public static int firstCard = com.garrorio.evromex.R.id.firstCard;
  public static int firstPanel = com.garrorio.evromex.R.id.firstPanel;
  public static int guideline = com.garrorio.evromex.R.id.guideline;
  public static int secondCard = com.garrorio.evromex.R.id.secondCard;
  public static int secondPanel = com.garrorio.evromex.R.id.secondPanel;
  public static int viewBigX = com.garrorio.evromex.R.id.viewBigX;
  public static int card = com.garrorio.evromex.R.id.card;
  public static int contentLayout = com.garrorio.evromex.R.id.contentLayout;
  public static int fifthAction = com.garrorio.evromex.R.id.fifthAction;
  public static int firstButton = com.garrorio.evromex.R.id.firstButton;
  public static int fourthAction = com.garrorio.evromex.R.id.fourthAction;
  public static int includedPanel = com.garrorio.evromex.R.id.includedPanel;
  public static int secondButton = com.garrorio.evromex.R.id.secondButton;
  public static int thirdButton = com.garrorio.evromex.R.id.thirdButton;
  public static int cardText = com.garrorio.evromex.R.id.cardText;
  public static int nestedScrollView = com.garrorio.evromex.R.id.nestedScrollView;
  public static int formLayout = com.garrorio.evromex.R.id.formLayout;
  public static int dropdown = com.garrorio.evromex.R.id.dropdown;
  public static int submitButton = com.garrorio.evromex.R.id.submitButton;
  public static int frame = com.garrorio.evromex.R.id.frame;
  public static int space = com.garrorio.evromex.R.id.space;
  public static int bodyText = com.garrorio.evromex.R.id.bodyText;
  public static int progress = com.garrorio.evromex.R.id.progress;
}
