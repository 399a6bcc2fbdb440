/*
 * Groups shared integer and string constants: a stored-setting key, camera mode steps, language
 * indexes, sport type indexes and BLE result codes. As interface fields they are implicitly public
 * static final, so any class can read them directly or by implementing the interface. Language and
 * sport indexes run consecutively from zero with no gaps.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

public interface Constants {

    /**
     * Both string constants hold text identical to their own names.
     */
    String DEVICE_CONFIG_KEY = "DEVICE_CONFIG_KEY";

    String USER_STEPS_DIS = "USER_STEPS_DIS";

    /**
     * Camera codes start at 1, so a zero value matches none of them.
     */
    int ENTER_CAMERA = 1;
    int CAMERA = 2;
    int EXIT_CAMERA = 3;

    /**
     * Language indexes run from 0 to 17 with no gaps, giving 18 entries, so the next free value is
     * 18.
     */
    int LANG_EN = 0;
    int LANG_CH = 1;
    int LANG_RUSSIAN=2;
    int LANG_DUTCH=3;
    int LANG_FRENCH=4;
    int LANG_SPANISH=5;
    int LANG_BT=6;
    int LANG_GERMAN=7;
    int LANG_JAPANESE=8;
    int LANG_PT=9;
    int LANG_SLOVENIAN=10;
    int LANG_HUNGARIAN=11;
    int LANG_ZH_TW=12;
    int LANG_KOREAN=13;
    int LANG_TH=14;
    int LANG_NL=15;
    int LANG_TR=16;
    int LANG_AR=17;

    /**
     * Sport indexes run from 0 to 104 with no gaps, 105 values in all, so the next free value is
     * 105.
     */
    int SPORT_TYPE_WALK = 0;
    int SPORT_TYPE_RUN = 1;
    int SPORT_TYPE_SWIM = 2;
    int SPORT_TYPE_CYCLING = 3;
    int SPORT_TYPE_RUN_IN_ROOM = 4;
    int SPORT_TYPE_TRAIN = 5;
    int SPORT_TYPE_SOCKER = 6;
    int SPORT_TYPE_BASKETBALL = 7;
    int SPORT_TYPE_BADMINTON = 8;
    int SPORT_TYPE_ROPE = 9;
    int SPORT_TYPE_PUSH_UP = 10;
    int SPORT_TYPE_SIT_UP = 11;
    int SPORT_TYPE_CLIMBING = 12;
    int SPORT_TYPE_TENNIS = 13;
    int SPORT_TYPE_HIGH_INTENSITY = 14; //间歇跑
    int SPORT_TYPE_INDOOR_CYCLING = 15;
    int SPORT_TYPE_FITNESS = 16;
    int SPORT_TYPE_RUGBY = 17;
    int SPORT_TYPE_GOLF = 18;
    int SPORT_TYPE_DYNAMIC_BICYCLE = 19;
    int SPORT_TYPE_WEIGHTLIFTING = 20;
    int SPORT_TYPE_ROLLER = 21;
    int SPORT_TYPE_DANCING = 22;
    int SPORT_TYPE_YOGA = 23;
    int SPORT_TYPE_INDOOR_WALK = 24;
    int SPORT_TYPE_ON_FOOT = 25;
    int SPORT_TYPE_BASEBALL = 26;
    int SPORT_TYPE_SKATEBOARD = 27;
    int SPORT_TYPE_ICE_HOCKEY = 28;
    int SPORT_TYPE_SKIING = 29;
    int SPORT_TYPE_RACING = 30;
    int SPORT_TYPE_FAST_WALKING = 31;
    int SPORT_TYPE_ELLIPTICAL_MACHINE = 32;
    int SPORT_TYPE_STRENGTH_TRAINING = 33;
    int SPORT_TYPE_ROWING_MACHINE = 34;
    int SPORT_TYPE_PLANK = 35;
    int SPORT_TYPE_OPEN_AND_CLOSE_JUMP = 36;
    int SPORT_TYPE_BOBBY_JUMP = 37;
    int SPORT_TYPE_SQUAT = 38;
    int SPORT_TYPE_HIGH_LEG_EXERCISE = 39;
    int SPORT_TYPE_ARM_STRENGTH_TRAINING = 40;
    int SPORT_TYPE_LEG_TRAINING = 41;
    int SPORT_TYPE_STEPPER = 42;
    int SPORT_TYPE_STROLL = 43;
    int SPORT_TYPE_AEROBICS = 44;
    int SPORT_TYPE_GROUP_GYMNASTICS = 45;
    int SPORT_TYPE_RACING_CAR = 46;
    int SPORT_TYPE_CROSS_FIT = 47;
    int SPORT_TYPE_FUNCTIONAL_TRAINING = 48;
    int SPORT_TYPE_PHYSICAL_TRAINING = 49;
    int SPORT_TYPE_TAEKWONDO = 50;
    int SPORT_TYPE_BOXING = 51;
    int SPORT_TYPE_FREE_FIGHT = 52;
    int SPORT_TYPE_KARATE = 53;
    int SPORT_TYPE_FENCING=54;
    int SPORT_TYPE_CORE_TRAINING=55;
    int SPORT_TYPE_KICKBOXING=56;
    int SPORT_TYPE_KENDO=57;
    int SPORT_TYPE_HORIZONTAL_BAR=58;
    int SPORT_TYPE_PARALLEL_BARS=59;
    int SPORT_TYPE_BELLY_DANCE=60;
    int SPORT_TYPE_JAZZ_DANCE=61;
    int SPORT_TYPE_LATIN_DANCE=62;
    int SPORT_TYPE_BALLET=63;
    int SPORT_TYPE_STREET_DANCE=64;
    int SPORT_TYPE_SQUARE_DANCE=65;
    int SPORT_TYPE_MARTIAL_ARTS=66;
    int SPORT_TYPE_TAI_CHI=67;
    int SPORT_TYPE_HULA_HOOP=68;
    int SPORT_TYPE_FRISBEE=69;
    int SPORT_TYPE_DARTS=70;
    int SPORT_TYPE_ARCHERY=71;
    int SPORT_TYPE_HORSE_RIDING=72;
    int SPORT_TYPE_BATTLE_GAME=73;
    int SPORT_TYPE_FLY_A_KITE=74;
    int SPORT_TYPE_TUG_OF_WAR=75;
    int SPORT_TYPE_SWING=76;
    int SPORT_TYPE_CLIMB_STAIRS=77;
    int SPORT_TYPE_OBSTACLE_COURSE=78;
    int SPORT_TYPE_FISHING=79;
    int SPORT_TYPE_PINGPONG=80;
    int SPORT_TYPE_BILLIARDS=81;
    int SPORT_TYPE_BOWLING=82;
    int SPORT_TYPE_VOLLEYBALL=83;
    int SPORT_TYPE_SHUTTLECOCK=84;
    int SPORT_TYPE_HANDBALL=85;
    int SPORT_TYPE_SOFTBALL=86;
    int SPORT_TYPE_CRICKET_BALL=87;
    int SPORT_TYPE_BEACH_FOOTBALL=88;
    int SPORT_TYPE_CROQUET=89;
    int SPORT_TYPE_HOCKEY=90;
    int SPORT_TYPE_SQUASH=91;
    int SPORT_TYPE_SEPAK_TAKRAW=92;
    int SPORT_TYPE_DODGE_BALL=93;
    int SPORT_TYPE_SKATE=94;
    int SPORT_TYPE_CURLING=95;
    int SPORT_TYPE_SNOW_CAR=96;
    int SPORT_TYPE_SLED=97;
    int SPORT_TYPE_BIATHLON=98;
    int SPORT_TYPE_ROCK_CLIMBING=99;
    int SPORT_TYPE_BUNGEE_JUMPING=100;
    int SPORT_TYPE_PARKOUR=101;
    int SPORT_TYPE_BMX=102;
    int SPORT_TYPE_ORIENTEERING=103;
    int SPORT_TYPE_PARACHUTE=104;

    /**
     * These nested constants are reached as Constants.BLE_RESULT_CODE.SUCCESS and so on. SUCCESS
     * and ERROR are the non-negative codes, while TIME_OUT, DATA_INVAILD, SYN_DATA and NOT_CONN
     * take distinct values from -1 to -4.
     */
    interface BLE_RESULT_CODE {
         /**
          * The negative codes run from -1 to -4 with no repeats, so a check such as code < 0
          * catches every one of them.
          */
         int TIME_OUT =-1;
         int SUCCESS = 1;
         /**
          * Shares the value 1 with SUCCESS, so a received code cannot tell the two apart, and a
          * switch cannot list both as separate case labels.
          */
         int RESPONSED_SET_SUCCESS =1;
         /**
          * ERROR is 0, so a default-initialised int field reads as ERROR rather than as an unset
          * value.
          */
         int ERROR = 0;
         int DATA_INVAILD=-2;
         int SYN_DATA=-3;
         int NOT_CONN=-4;
    }
}
