package com.markupartist.android.widget.actionbar;

public final class R {
    public static final class array {
        public static final int itemValues=0x7f0a0001;
        public static final int items=0x7f0a0000;
    }
    public static final class attr {
        public static final int centered=0x7f010004;
        /**  The fill color 
         */
        public static final int fillColor=0x7f010001;
        public static final int footerTriangleHeight=0x7f01000d;
        public static final int footerLineHeight=0x7f01000b;
        public static final int footerColor=0x7f01000c;
        public static final int radius=0x7f010003;
        public static final int selectedBold=0x7f010008;
        public static final int clipPadding=0x7f010006;
        public static final int textColor=0x7f010009;
        public static final int selectedColor=0x7f010007;
        public static final int sidebuffer=0x7f010000;
        public static final int strokeColor=0x7f010002;
        public static final int textSize=0x7f01000a;
        public static final int titlePadding=0x7f010005;
        public static final int title=0x7f01000e;
    }
    public static final class color {
        public static final int actionbar_background_item_pressed_end=0x7f070005;
        public static final int actionbar_background_end=0x7f070003;
        public static final int actionbar_background_start=0x7f070002;
        public static final int actionbar_background_item_pressed_start=0x7f070004;
        public static final int actionbar_separator=0x7f070000;
        public static final int actionbar_title=0x7f070001;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f080000;
        public static final int actionbar_item_width=0x7f080002;
        public static final int actionbar_item_height=0x7f080001;
    }
    public static final class drawable {
        public static final int btn_custom=0x7f02000b;
        public static final int btn_red=0x7f02000d;
        public static final int btn_black=0x7f02000a;
        public static final int btn_orange=0x7f02000c;
        public static final int actionbar_background=0x7f020001;
        public static final int actionbar_btn_pressed=0x7f020004;
        public static final int actionbar_btn=0x7f020002;
        public static final int actionbar_btn_normal=0x7f020003;
        public static final int actionbar_back_indicator=0x7f020000;
        public static final int womp=0x7f02001b;
        public static final int ic_title_preferences=0x7f020014;
        public static final int ic_title_icon=0x7f020013;
        public static final int addwiimotes=0x7f020005;
        public static final int android=0x7f020006;
        public static final int android_grey=0x7f020007;
        public static final int back=0x7f020008;
        public static final int backrepeat=0x7f020009;
        public static final int done=0x7f02000e;
        public static final int enablebluetooth=0x7f02000f;
        public static final int enableservice=0x7f020010;
        public static final int ic_title_about=0x7f020011;
        public static final int ic_title_home_default=0x7f020012;
        public static final int icon=0x7f020015;
        public static final int installcontroller=0x7f020016;
        public static final int pairingwiimote=0x7f020017;
        public static final int wiimote=0x7f020018;
        public static final int wiimote_notification=0x7f020019;
        public static final int wiimoteime=0x7f02001a;
    }
    public static final class id {
        public static final int Help52=0x7f0b001c;
        public static final int actionbar_home_is_back;
        public static final int Help11=0x7f0b000a;
        public static final int Help51=0x7f0b001a;
        public static final int Help72=0x7f0b0024;
        public static final int Help12=0x7f0b000c;
        public static final int actionbar_home_bg;
        public static final int Help62=0x7f0b0020;
        public static final int Help22=0x7f0b0010;
        public static final int textView1=0x7f0b000d;
        public static final int textView2=0x7f0b0011;
        public static final int actionbar_progress;
        public static final int Help31=0x7f0b0012;
        public static final int textView5=0x7f0b001d;
        public static final int actionbar_title;
        public static final int textView3=0x7f0b0015;
        public static final int actionbar_home_logo;
        public static final int Help71=0x7f0b0022;
        public static final int actionbar_item;
        public static final int Help61=0x7f0b001e;
        public static final int actionbar=0x7f0b002d;
        public static final int Help81=0x7f0b0026;
        public static final int Help42=0x7f0b0018;
        public static final int Help32=0x7f0b0014;
        public static final int imageView1=0x7f0b000b;
        public static final int actionbar_actions;
        public static final int imageView5=0x7f0b001b;
        public static final int Help82=0x7f0b0028;
        public static final int actionbar_home=0x7f0b0001;
        public static final int textView7=0x7f0b0025;
        public static final int textView6=0x7f0b0021;
        public static final int textView4=0x7f0b0019;
        public static final int screen=0x7f0b0000;
        public static final int imageView8=0x7f0b0027;
        public static final int imageView2=0x7f0b000f;
        public static final int imageView4=0x7f0b0017;
        public static final int imageView7=0x7f0b0023;
        public static final int imageView6=0x7f0b001f;
        public static final int Help41=0x7f0b0016;
        public static final int textView8=0x7f0b0029;
        public static final int imageView3=0x7f0b0013;
        public static final int actionbar_home_btn;
        public static final int Help21=0x7f0b000e;
        public static final int LayoutBottom=0x7f0b0035;
        public static final int adView=0x7f0b0036;
        public static final int adlayout=0x7f0b0033;
        public static final int connectBtn=0x7f0b002f;
        public static final int disconnectBtn=0x7f0b0030;
        public static final int header_layout=0x7f0b0038;
        public static final int helpBtn=0x7f0b0034;
        public static final int image=0x7f0b002a;
        public static final int layoutAct=0x7f0b002c;
        public static final int layoutBottom=0x7f0b0032;
        public static final int layoutTop=0x7f0b002e;
        public static final int psi_tv_station_name=0x7f0b0037;
        public static final int text=0x7f0b002b;
        public static final int viewflow=0x7f0b003a;
        public static final int viewflowindic=0x7f0b0039;
        public static final int wompIW=0x7f0b0031;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            actionbar_actions=0x7f0b0006;
            actionbar_home_bg=0x7f0b0003;
            actionbar_home_btn=0x7f0b0004;
            actionbar_home_is_back=0x7f0b0005;
            actionbar_home_logo=0x7f0b0002;
            actionbar_item=0x7f0b0009;
            actionbar_progress=0x7f0b0007;
            actionbar_title=0x7f0b0008;
        }
    }
    public static final class layout {
        public static final int diff_view2=0x7f030004;
        public static final int diff_view8=0x7f03000a;
        public static final int actionbar;
        public static final int main=0x7f03000c;
        public static final int diff_view4=0x7f030006;
        public static final int list_item=0x7f03000b;
        public static final int diff_view3=0x7f030005;
        public static final int diff_view6=0x7f030008;
        public static final int diff_view1=0x7f030003;
        public static final int dialog=0x7f030002;
        public static final int diff_view5=0x7f030007;
        public static final int actionbar_item;
        public static final int diff_view7=0x7f030009;
        public static final int pandora_station_item=0x7f03000d;
        public static final int pandora_station_list=0x7f03000e;
        public static final int title_layout=0x7f03000f;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            actionbar=0x7f030000;
            actionbar_item=0x7f030001;
        }
    }
    public static final class raw {
        public static final int sfx_next=0x7f050000;
        public static final int sfx_pause=0x7f050001;
        public static final int sfx_prev=0x7f050002;
    }
    public static final class string {
        public static final int hello=0x7f060000;
        public static final int actionbar_activity_not_found;
        public static final int app_name=0x7f060001;
        public static final int TextView6=0x7f060010;
        public static final int TextView7=0x7f060011;
        public static final int TextView1=0x7f06000b;
        public static final int TextView2=0x7f06000c;
        public static final int TextView3=0x7f06000d;
        public static final int TextView4=0x7f06000e;
        public static final int TextView5=0x7f06000f;
        public static final int TextView8=0x7f060012;
        public static final int button1Summary=0x7f060009;
        public static final int button2Summary=0x7f06000a;
        public static final int connect_to_service=0x7f060003;
        public static final int disconnect_from_service=0x7f060004;
        public static final int help_btn_1=0x7f060006;
        public static final int set_preferences=0x7f060008;
        public static final int some_title=0x7f060007;
        public static final int test_btn_1=0x7f060005;

        // Assigned at class initialization, so this is not a compile-time constant.
        static {
            actionbar_activity_not_found=0x7f060002;
        }
    }
    public static final class style {
        public static final int ActionBarHomeLogo=0x7f090003;
        public static final int ActionBarItem=0x7f090001;
        public static final int ActionBarHomeItem=0x7f090002;
        public static final int ActionBarProgressBar=0x7f090004;
        public static final int ActionBar=0x7f090000;
        public static final int Button=0x7f090005;
        public static final int CustomButton=0x7f090007;
        public static final int myBackgroundStyle=0x7f090006;
    }
    public static final class styleable {
        /** Attributes that can be used with a ActionBar.
           @see #ActionBar_title
         */
        public static final int[] ActionBar={
            0x7f01000e
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#title}
          attribute's value can be found in the {@link #ActionBar} array.
         */
        public static final int ActionBar_title = 0;
        /** Attributes that can be used with a CircleFlowIndicator.
           @see #CircleFlowIndicator_fillColor
           @see #CircleFlowIndicator_strokeColor
           @see #CircleFlowIndicator_radius
           @see #CircleFlowIndicator_centered
         */
        public static final int[] CircleFlowIndicator={
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#fillColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
         */
        public static final int CircleFlowIndicator_fillColor = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#strokeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
         */
        public static final int CircleFlowIndicator_strokeColor = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
         */
        public static final int CircleFlowIndicator_radius = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
         */
        public static final int CircleFlowIndicator_centered = 3;
        /** Attributes that can be used with a TitleFlowIndicator.
           @see #TitleFlowIndicator_titlePadding
           @see #TitleFlowIndicator_clipPadding
           @see #TitleFlowIndicator_selectedColor
           @see #TitleFlowIndicator_selectedBold
           @see #TitleFlowIndicator_textColor
           @see #TitleFlowIndicator_textSize
           @see #TitleFlowIndicator_footerLineHeight
           @see #TitleFlowIndicator_footerColor
           @see #TitleFlowIndicator_footerTriangleHeight
         */
        public static final int[] TitleFlowIndicator={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
            0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#titlePadding}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_titlePadding = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#clipPadding}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_clipPadding = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#selectedColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_selectedColor = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#selectedBold}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_selectedBold = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#textColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_textColor = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#textSize}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_textSize = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_footerLineHeight = 6;
        /**
          <p>This symbol is the offset where the {@link R.attr#footerColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_footerColor = 7;
        /**
          <p>This symbol is the offset where the {@link R.attr#footerTriangleHeight}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
         */
        public static final int TitleFlowIndicator_footerTriangleHeight = 8;
        /** Attributes that can be used with a ViewFlow.
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
         */
        public static final int ViewFlow_sidebuffer = 0;
    };
    public static final class xml {
        public static final int prehoneypreferences=0x7f040000;
    }
}
