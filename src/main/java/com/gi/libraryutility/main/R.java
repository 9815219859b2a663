package com.gi.libraryutility.main;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int orange_black=0x7f080001;
        public static final int orange_generic=0x7f080000;
    }
    public static final class dimen {
        public static final int game_over_margin_bottom=0x7f070001;
        public static final int game_over_margin_top=0x7f070000;
        public static final int gana_margin_bottom=0x7f070003;
        public static final int gana_margin_top=0x7f070002;
    }
    public static final class drawable {
        public static final int cabeza=0x7f020000;
        public static final int gradien_button_anim=0x7f020001;
        public static final int gradient_bottom=0x7f020002;
        public static final int gradient_button=0x7f020003;
        public static final int gradient_button_pressed=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int icon_library_utility=0x7f020006;
        public static final int icono=0x7f020007;
        public static final int marco=0x7f020008;
        public static final int monte=0x7f020009;
    }
    public static final class id {
        public static final int ButtonAlpha=0x7f090017;
        public static final int ButtonNo=0x7f09000d;
        public static final int ButtonOK=0x7f090015;
        public static final int ButtonRestart=0x7f09000c;
        public static final int ButtonYes=0x7f09000b;
        public static final int FrameLayoutDialog=0x7f090000;
        public static final int FrameLayoutMain=0x7f090008;
        public static final int ImageView01=0x7f090007;
        public static final int ImageViewColor=0x7f090011;
        public static final int ImageViewColorPlayer=0x7f09000e;
        public static final int TextViewPlayerNumber=0x7f09000f;
        public static final int TextViewPosition=0x7f090012;
        public static final int TextViewScore=0x7f090010;
        public static final int TextViewTypefacePlayerWinnerLooser=0x7f090004;
        public static final int buttonNextPlayer=0x7f090016;
        public static final int editTextX=0x7f090013;
        public static final int editTextY=0x7f090014;
        public static final int imageView1=0x7f090006;
        public static final int linearLayout1=0x7f090002;
        public static final int linearLayout2=0x7f09000a;
        public static final int linearLayoutAd=0x7f090009;
        public static final int listViewChangePosition=0x7f090018;
        public static final int listViewPlayersPosition=0x7f090005;
        public static final int scrollView1=0x7f090001;
        public static final int textView1=0x7f090003;
    }
    public static final class layout {
        public static final int dialog_game_over_win=0x7f030000;
        public static final int info=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_library_utility=0x7f030003;
        public static final int return_to_main_menu=0x7f030004;
        public static final int row_player_position=0x7f030005;
        public static final int row_test=0x7f030006;
        public static final int test_dialog=0x7f030007;
    }
    public static final class raw {
        public static final int bola_blanca_primer_empuje=0x7f040000;
        public static final int bola_en_agujero=0x7f040001;
    }
    public static final class string {
        public static final int ERROR_cannot_charge_connection_problem=0x7f050019;
        public static final int activity_actionmanagertest=0x7f050002;
        public static final int activity_actionstest=0x7f050003;
        public static final int activity_atlastest=0x7f050004;
        public static final int activity_box2dtest=0x7f050005;
        public static final int activity_clickandmovetest=0x7f050006;
        public static final int activity_cocosnodetest=0x7f050007;
        public static final int activity_drawprimitivestest=0x7f050008;
        public static final int activity_easeactionstest=0x7f050009;
        public static final int activity_effectsadvancedtest=0x7f05000a;
        public static final int activity_effectstest=0x7f05000b;
        public static final int activity_jbox2dtest=0x7f05000c;
        public static final int activity_menutest=0x7f05000d;
        public static final int activity_motionstreaktest=0x7f05000e;
        public static final int activity_parallaxtest=0x7f050016;
        public static final int activity_particletest=0x7f05000f;
        public static final int activity_rotateworldtest=0x7f050015;
        public static final int activity_scenetest=0x7f050012;
        public static final int activity_schedulertest=0x7f050010;
        public static final int activity_spritestest=0x7f050013;
        public static final int activity_tilemaptest=0x7f050011;
        public static final int activity_transitionstest=0x7f050014;
        public static final int actual_player=0x7f050025;
        public static final int alpha=0x7f050027;
        public static final int app_name=0x7f050001;
        public static final int app_name_library_utility=0x7f050018;
        public static final int error_float_parse=0x7f050029;
        public static final int game_over=0x7f05001b;
        public static final int hello=0x7f050000;
        public static final int hello_library_utility=0x7f050017;
        public static final int info1=0x7f05001a;
        public static final int next_player=0x7f050028;
        public static final int no=0x7f050023;
        public static final int ok=0x7f050024;
        public static final int only_for_change_game=0x7f050026;
        public static final int player=0x7f05001e;
        public static final int player_lose=0x7f05001c;
        public static final int player_win=0x7f05001d;
        public static final int restart=0x7f050022;
        public static final int score=0x7f05001f;
        public static final int sure=0x7f050020;
        public static final int the_ball_where_out_of_game=0x7f05002a;
        public static final int yes=0x7f050021;
    }
    public static final class style {
        public static final int Theme=0x7f060000;
    }
}
