/*
 * Defines integer result codes that tell a receiver which request finished and whether it
 * succeeded. Each operation owns one decade: its _SUCC value is a multiple of 10 and its _FAIL
 * value is that plus one, so success codes are even and failure codes odd. The 50 pairs use every
 * decade from 0 to 490 exactly once, so no two constants share a value.
 */
package net.ralnorex.yjsp2p.model;

/**
 * As static final ints these are compile-time constants, inlined into callers and usable as switch
 * case labels.
 */
public class MsgCode {

    /**
     * Declaration order does not follow value order; register is 10/11 while login below is 0/1,
     * so find a value by searching, not by position.
     */
    public static final int REGISTER_SUCC = 10 ;
    public static final int REGISTER_FAIL = 11 ;

    /**
     * 0 and 1 are the only pair below 10; this int shares its name with the boolean
     * Global.LOGIN_SUCC, so the class prefix tells them apart.
     */
    public static final int LOGIN_SUCC = 0 ;
    public static final int LOGIN_FAIL = 1 ;

    public static final int VERIFYNICKNAME_SUCC = 20 ;
    public static final int VERIFYNICKNAME_FAIL = 21 ;

    public static final int STATINVESTINFO_SUCC = 70 ;
    public static final int STATINVESTINFO_FAIL = 71 ;

    public static final int CHECKPHONENO_SUCC = 50 ;
    public static final int CHECKPHONENO_FAIL = 51 ;

    public static final int GETVALIDATECODE_SUCC = 30 ;
    public static final int GETVALIDATECODE_FAIL = 31 ;

    public static final int FINDPWD_SUCC = 40 ;
    public static final int FINDPWD_FAIL = 41 ;

    public static final int BANNER_SUCC = 60 ;
    public static final int BANNER_FAIL = 61 ;

    /**
     * 310/311 sits here but belongs numerically between BINDEDBANK 300 and SHOWWITHDRAWALSFEE 320.
     */
    public static final int UPDATEBANKCARDINFO_SUCC = 310 ;
    public static final int UPDATEBANKCARDINFO_FAIL = 311 ;

    public static final int GETUSERLEVELSPREADINFO_SUCC = 90 ;
    public static final int GETUSERLEVELSPREADINFO_FAIL = 91 ;

    public static final int GETACCOUNTAMOUNT_SUCC = 100 ;
    public static final int GETACCOUNTAMOUNT_FAIL = 101 ;

    public static final int ACCOUNTSECURITY_SUCC = 110 ;
    public static final int ACCOUNTSECURITY_FAIL = 111 ;

    public static final int RESETPWD_SUCC = 120 ;
    public static final int RESETPWD_FAIL = 121 ;

    public static final int QUERYVIRTUALBYID_SUCC = 130 ;
    public static final int QUERYVIRTUALBYID_FAIL = 131 ;

    public static final int WHERETOGO_SUCC = 140 ;
    public static final int WHERETOGO_FAIL = 141 ;

    public static final int UPDATEVIRTUAL_SUCC = 150 ;
    public static final int UPDATEVIRTUAL_FAIL = 151 ;

    public static final int UPDATELOGINPWD_SUCC = 160 ;
    public static final int UPDATELOGINPWD_FAIL = 161 ;

    public static final int CHECKOLDLOGINPWD_SUCC = 170 ;
    public static final int CHECKOLDLOGINPWD_FAIL = 171 ;

    public static final int CHECKOLDBUSINESSPWD_SUCC = 180 ;
    public static final int CHECKOLDBUSINESSPWD_FAIL = 181 ;

    public static final int UPDATEBUSINESSPWD_SUCC = 190 ;
    public static final int UPDATEBUSINESSPWD_FAIL = 191 ;

    public static final int GETSPREADUSERTOTALANDBONUS_SUCC = 220 ;
    public static final int GETSPREADUSERTOTALANDBONUS_FAIL = 221 ;

    public static final int CHECKBINDBANK_SUCC = 230 ;
    public static final int CHECKBINDBANK_FAIL = 231 ;

    public static final int BANKLIST_SUCC = 240 ;
    public static final int BANKLIST_FAIL = 241 ;

    public static final int DELETEBANKCARD_SUCC = 250 ;
    public static final int DELETEBANKCARD_FAIL = 251 ;

    public static final int BINDBANKCARD_SUCC = 260 ;
    public static final int BINDBANKCARD_FAIL = 261 ;

    public static final int ADDBANKCARD_SUCC = 270 ;
    public static final int ADDBANKCARD_FAIL = 271 ;

    public static final int CHECKNAMEIdCARD_SUCC = 280 ;
    public static final int CHECKNAMEIdCARD_FAIL = 281 ;

    public static final int SAVEAPPLY_SUCC = 290 ;
    public static final int SAVEAPPLY_FAIL = 291 ;

    public static final int BINDEDBANK_SUCC = 300 ;
    public static final int BINDEDBANK_FAIL = 301 ;

    /**
     * 200/201 and 210/211 fill the decades between UPDATEBUSINESSPWD 190 and
     * GETSPREADUSERTOTALANDBONUS 220.
     */
    public static final int ISEXISTEMAIL_SUCC = 200 ;
    public static final int ISEXISTEMAIL_FAIL = 201 ;

    public static final int SENDEMAILMESSAGE_SUCC = 210 ;
    public static final int SENDEMAILMESSAGE_FAIL = 211 ;

    public static final int SHOWWITHDRAWALSFEE_SUCC = 320 ;
    public static final int SHOWWITHDRAWALSFEE_FAIL = 321 ;

    public static final int WITHDRAWAL_SUCC = 330 ;
    public static final int WITHDRAWAL_FAIL = 331 ;

    /**
     * Decades 340 to 360 are declared near the end of the class, so 330 is followed here by 370.
     */
    public static final int GETBANKNAME_SUCC = 370 ;
    public static final int GETBANKNAME_FAIL = 371 ;

    public static final int INVESTINGMONEY_SUCC = 380 ;
    public static final int INVESTINGMONEY_FAIL = 381 ;

    public static final int RETURNINGMONEY_SUCC = 390 ;
    public static final int RETURNINGMONEY_FAIL = 391 ;

    public static final int SETTLEMONEY_SUCC = 400 ;
    public static final int SETTLEMONEY_FAIL = 401 ;

    public static final int GETINNERACCOUNTFEERATE_SUCC = 410 ;
    public static final int GETINNERACCOUNTFEERATE_FAIL = 411 ;

    /**
     * 420/421 is the last pair declared, filling the gap between 410 and 430.
     */
    public static final int GETAPPVERSIONSHOW_SUCC = 430 ;
    public static final int GETAPPVERSIONSHOW_FAIL = 431 ;

    public static final int RESETDEALPWD_SUCC = 440 ;
    public static final int RESETDEALPWD_FAIL = 441 ;

    public static final int CHECKRECHARGENUM_SUCC = 450 ;
    public static final int CHECKRECHARGENUM_FAIL = 451 ;

    public static final int INSERTAUTOINVESTMENT_SUCC = 460 ;
    public static final int INSERTAUTOINVESTMENT_FAIL = 461 ;

    public static final int SHOWDATA_SUCC = 470 ;
    public static final int SHOWDATA_FAIL = 471 ;

    public static final int GETINVESTMENTLISTBYSUBJECT_SUCC = 480 ;
    public static final int GETINVESTMENTLISTBYSUBJECT_FAIL = 481 ;

    /**
     * 490/491 is the highest decade, so a new operation would take 500 and 501 to keep values
     * unique.
     */
    public static final int QUERYADENEXA_SUCC = 490 ;
    public static final int QUERYADENEXA_FAIL = 491 ;

    /**
     * 80/81 fills the decade between STATINVESTINFO 70 and GETUSERLEVELSPREADINFO 90.
     */
    public static final int ALLSUBJECTLIST_SUCC = 80 ;
    public static final int ALLSUBJECTLIST_FAIL = 81 ;

    /**
     * Worked example: a receiver given 351 sees an odd value, so a failure, and 351 - 1 = 350
     * identifies INVEST.
     */
    public static final int INVEST_SUCC = 350 ;
    public static final int INVEST_FAIL = 351 ;

    public static final int QUERYLASTRECHARGERECORD_SUCC = 360 ;
    public static final int QUERYLASTRECHARGERECORD_FAIL = 361 ;

    public static final int GETSUBJECTLIST_SUCC = 340 ;
    public static final int GETSUBJECTLIST_FAIL = 341 ;

    public static final int GETIMAGEAUTHCODE_SUCC = 420 ;
    public static final int GETIMAGEAUTHCODE_FAIL = 421 ;

}
