package com.talrivel.zhuoyueparent;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int status_bar_color = 0x7f060351;
  }

  public static final class drawable {
    private drawable() {}

    public static int back_icon = 0x7f080086;
    public static int bootsplash_logo = 0x7f080087;
    public static int icon_check = 0x7f080114;
    public static int icon_close_gray = 0x7f080115;
    public static int icon_close_light = 0x7f080116;
    public static int icon_uncheck = 0x7f080117;
    public static int login_btn_bg = 0x7f08014b;
    public static int login_btn_normal = 0x7f08014c;
    public static int login_btn_press = 0x7f08014d;
    public static int login_btn_unable = 0x7f08014e;
    public static int login_logo = 0x7f08014f;
    public static int node_modules_reactnative_libraries_newappscreen_components_logo = 0x7f08018b;
    public static int node_modules_reactnativealivideoplayer_src_assets_by_gradual = 0x7f08018c;
    public static int node_modules_reactnativealivideoplayer_src_assets_by_gradual_2 = 0x7f08018d;
    public static int node_modules_reactnativealivideoplayer_src_assets_chevrondown = 0x7f08018e;
    public static int node_modules_reactnativealivideoplayer_src_assets_chevronleft = 0x7f08018f;
    public static int node_modules_reactnativealivideoplayer_src_assets_exitfullscreen = 0x7f080190;
    public static int node_modules_reactnativealivideoplayer_src_assets_fullscreen = 0x7f080191;
    public static int node_modules_reactnativealivideoplayer_src_assets_pause = 0x7f080192;
    public static int node_modules_reactnativealivideoplayer_src_assets_play = 0x7f080193;
    public static int node_modules_reactnativealivideoplayer_src_assets_play_thumb = 0x7f080194;
    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f080195;
    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f080196;
    public static int rn_edit_text_material = 0x7f0801a8;
    public static int src_assets_images_askquestion_ask_icon = 0x7f0801a9;
    public static int src_assets_images_askquestion_askquestion = 0x7f0801aa;
    public static int src_assets_images_askquestion_check = 0x7f0801ab;
    public static int src_assets_images_askquestion_collecticon = 0x7f0801ac;
    public static int src_assets_images_askquestion_editing = 0x7f0801ad;
    public static int src_assets_images_askquestion_favoriteicon = 0x7f0801ae;
    public static int src_assets_images_askquestion_noediting = 0x7f0801af;
    public static int src_assets_images_askquestion_pen = 0x7f0801b0;
    public static int src_assets_images_askquestion_search = 0x7f0801b1;
    public static int src_assets_images_askquestion_unchecked = 0x7f0801b2;
    public static int src_assets_images_askquestion_video_ablution = 0x7f0801b3;
    public static int src_assets_images_askquestion_wen_icon = 0x7f0801b4;
    public static int src_assets_images_chatroom_calendar = 0x7f0801b5;
    public static int src_assets_images_chatroom_check = 0x7f0801b6;
    public static int src_assets_images_chatroom_checkno = 0x7f0801b7;
    public static int src_assets_images_chatroom_circle = 0x7f0801b8;
    public static int src_assets_images_chatroom_close = 0x7f0801b9;
    public static int src_assets_images_chatroom_closerecording = 0x7f0801ba;
    public static int src_assets_images_chatroom_comment = 0x7f0801bb;
    public static int src_assets_images_chatroom_courseware = 0x7f0801bc;
    public static int src_assets_images_chatroom_download = 0x7f0801bd;
    public static int src_assets_images_chatroom_edit = 0x7f0801be;
    public static int src_assets_images_chatroom_home = 0x7f0801bf;
    public static int src_assets_images_chatroom_information = 0x7f0801c0;
    public static int src_assets_images_chatroom_lianmai = 0x7f0801c1;
    public static int src_assets_images_chatroom_lock = 0x7f0801c2;
    public static int src_assets_images_chatroom_logo = 0x7f0801c3;
    public static int src_assets_images_chatroom_microphone = 0x7f0801c4;
    public static int src_assets_images_chatroom_microphoneclose = 0x7f0801c5;
    public static int src_assets_images_chatroom_microphoneon = 0x7f0801c6;
    public static int src_assets_images_chatroom_notice = 0x7f0801c7;
    public static int src_assets_images_chatroom_pdf_icon = 0x7f0801c8;
    public static int src_assets_images_chatroom_recovery = 0x7f0801c9;
    public static int src_assets_images_chatroom_refreshicon = 0x7f0801ca;
    public static int src_assets_images_chatroom_roomclose = 0x7f0801cb;
    public static int src_assets_images_chatroom_roomlogo = 0x7f0801cc;
    public static int src_assets_images_chatroom_roomshare = 0x7f0801cd;
    public static int src_assets_images_chatroom_selectbg = 0x7f0801ce;
    public static int src_assets_images_chatroom_skin = 0x7f0801cf;
    public static int src_assets_images_commonicon_audio_icon = 0x7f0801d0;
    public static int src_assets_images_commonicon_backpage = 0x7f0801d1;
    public static int src_assets_images_commonicon_close = 0x7f0801d2;
    public static int src_assets_images_commonicon_faultbg = 0x7f0801d3;
    public static int src_assets_images_commonicon_float_pause = 0x7f0801d4;
    public static int src_assets_images_commonicon_float_play = 0x7f0801d5;
    public static int src_assets_images_commonicon_generateposter = 0x7f0801d6;
    public static int src_assets_images_commonicon_givelogo = 0x7f0801d7;
    public static int src_assets_images_commonicon_groupicon = 0x7f0801d8;
    public static int src_assets_images_commonicon_icon_bottom_arrowhead = 0x7f0801d9;
    public static int src_assets_images_commonicon_icon_comm_back = 0x7f0801da;
    public static int src_assets_images_commonicon_icon_comm_back_v2 = 0x7f0801db;
    public static int src_assets_images_commonicon_icon_exchange = 0x7f0801dc;
    public static int src_assets_images_commonicon_icon_locking = 0x7f0801dd;
    public static int src_assets_images_commonicon_icon_right_arrowhead = 0x7f0801de;
    public static int src_assets_images_commonicon_icon_top_arrowhead = 0x7f0801df;
    public static int src_assets_images_commonicon_icon_white_close = 0x7f0801e0;
    public static int src_assets_images_commonicon_learnlast = 0x7f0801e1;
    public static int src_assets_images_commonicon_moments = 0x7f0801e2;
    public static int src_assets_images_commonicon_more_icon = 0x7f0801e3;
    public static int src_assets_images_commonicon_originalbg = 0x7f0801e4;
    public static int src_assets_images_commonicon_pdf_icon = 0x7f0801e5;
    public static int src_assets_images_commonicon_play_07 = 0x7f0801e6;
    public static int src_assets_images_commonicon_positive = 0x7f0801e7;
    public static int src_assets_images_commonicon_recommendplay = 0x7f0801e8;
    public static int src_assets_images_commonicon_register = 0x7f0801e9;
    public static int src_assets_images_commonicon_savelocally = 0x7f0801ea;
    public static int src_assets_images_commonicon_service = 0x7f0801eb;
    public static int src_assets_images_commonicon_share_bg_black = 0x7f0801ec;
    public static int src_assets_images_commonicon_share_icon = 0x7f0801ed;
    public static int src_assets_images_commonicon_specialbg = 0x7f0801ee;
    public static int src_assets_images_commonicon_video_icon = 0x7f0801ef;
    public static int src_assets_images_commonicon_vipbg = 0x7f0801f0;
    public static int src_assets_images_commonicon_wechat = 0x7f0801f1;
    public static int src_assets_images_course_course_lock = 0x7f0801f2;
    public static int src_assets_images_course_distinguish_order_down = 0x7f0801f3;
    public static int src_assets_images_course_distinguish_order_up = 0x7f0801f4;
    public static int src_assets_images_course_ic_home_recommend_play = 0x7f0801f5;
    public static int src_assets_images_course_icon_lock = 0x7f0801f6;
    public static int src_assets_images_course_icon_paly_specail_details = 0x7f0801f7;
    public static int src_assets_images_course_icon_play_red = 0x7f0801f8;
    public static int src_assets_images_course_micro_class = 0x7f0801f9;
    public static int src_assets_images_course_voice_chapter = 0x7f0801fa;
    public static int src_assets_images_course_voice_note_gray = 0x7f0801fb;
    public static int src_assets_images_course_voice_pause = 0x7f0801fc;
    public static int src_assets_images_course_voice_play = 0x7f0801fd;
    public static int src_assets_images_course_voice_speed = 0x7f0801fe;
    public static int src_assets_images_course_voice_timing = 0x7f0801ff;
    public static int src_assets_images_empty_icon_collection_empty = 0x7f080200;
    public static int src_assets_images_empty_layout_no_content = 0x7f080201;
    public static int src_assets_images_empty_load = 0x7f080202;
    public static int src_assets_images_empty_network_fail = 0x7f080203;
    public static int src_assets_images_empty_network_not = 0x7f080204;
    public static int src_assets_images_empty_network_not_result = 0x7f080205;
    public static int src_assets_images_home_academy_banner_reading_circle = 0x7f080206;
    public static int src_assets_images_home_academy_banner_top_students = 0x7f080207;
    public static int src_assets_images_home_academy_fileread4271 = 0x7f080208;
    public static int src_assets_images_home_academy_frame_course_bg = 0x7f080209;
    public static int src_assets_images_home_academy_icon1 = 0x7f08020a;
    public static int src_assets_images_home_childrenarea = 0x7f08020b;
    public static int src_assets_images_home_cloneimage = 0x7f08020c;
    public static int src_assets_images_home_column_image = 0x7f08020d;
    public static int src_assets_images_home_contribute = 0x7f08020e;
    public static int src_assets_images_home_customer = 0x7f08020f;
    public static int src_assets_images_home_dean_image = 0x7f080210;
    public static int src_assets_images_home_distinguishedfamilies = 0x7f080211;
    public static int src_assets_images_home_giveserviceto = 0x7f080212;
    public static int src_assets_images_home_gobacktothetop = 0x7f080213;
    public static int src_assets_images_home_grow_up = 0x7f080214;
    public static int src_assets_images_home_icon_gray_search = 0x7f080215;
    public static int src_assets_images_home_icon_indicator_unexpand = 0x7f080216;
    public static int src_assets_images_home_lived = 0x7f080217;
    public static int src_assets_images_home_living = 0x7f080218;
    public static int src_assets_images_home_nav_icon_message = 0x7f080219;
    public static int src_assets_images_home_nav_icon_sign = 0x7f08021a;
    public static int src_assets_images_home_play_v2 = 0x7f08021b;
    public static int src_assets_images_home_studycirclebg = 0x7f08021c;
    public static int src_assets_images_home_studyshare = 0x7f08021d;
    public static int src_assets_images_home_version_update = 0x7f08021e;
    public static int src_assets_images_login_icon_consent_agreement_no = 0x7f08021f;
    public static int src_assets_images_login_icon_consent_agreement_yes = 0x7f080220;
    public static int src_assets_images_login_login_wechat = 0x7f080221;
    public static int src_assets_images_lovehome_addchild = 0x7f080222;
    public static int src_assets_images_lovehome_addimg = 0x7f080223;
    public static int src_assets_images_lovehome_closeimg = 0x7f080224;
    public static int src_assets_images_lovehome_createchild = 0x7f080225;
    public static int src_assets_images_lovehome_editchild = 0x7f080226;
    public static int src_assets_images_lovehome_female = 0x7f080227;
    public static int src_assets_images_lovehome_launch = 0x7f080228;
    public static int src_assets_images_lovehome_liferelease = 0x7f080229;
    public static int src_assets_images_lovehome_male = 0x7f08022a;
    public static int src_assets_images_lovehome_open = 0x7f08022b;
    public static int src_assets_images_lovehome_privacy = 0x7f08022c;
    public static int src_assets_images_lovehome_recordchild = 0x7f08022d;
    public static int src_assets_images_lovehome_records = 0x7f08022e;
    public static int src_assets_images_lovehome_select = 0x7f08022f;
    public static int src_assets_images_lovehome_unchecked = 0x7f080230;
    public static int src_assets_images_lovehome_uploadavatar = 0x7f080231;
    public static int src_assets_images_message_icon_spread = 0x7f080232;
    public static int src_assets_images_message_icon_system_notify = 0x7f080233;
    public static int src_assets_images_my_check = 0x7f080234;
    public static int src_assets_images_my_checkno = 0x7f080235;
    public static int src_assets_images_my_comment = 0x7f080236;
    public static int src_assets_images_my_coupon = 0x7f080237;
    public static int src_assets_images_my_friends = 0x7f080238;
    public static int src_assets_images_my_icon_ali_pay = 0x7f080239;
    public static int src_assets_images_my_icon_check = 0x7f08023a;
    public static int src_assets_images_my_icon_currency = 0x7f08023b;
    public static int src_assets_images_my_icon_uncheck = 0x7f08023c;
    public static int src_assets_images_my_icon_wallet = 0x7f08023d;
    public static int src_assets_images_my_icon_wechat_pay = 0x7f08023e;
    public static int src_assets_images_my_index_collection_v1 = 0x7f08023f;
    public static int src_assets_images_my_index_dial = 0x7f080240;
    public static int src_assets_images_my_index_group_card = 0x7f080241;
    public static int src_assets_images_my_index_ic_mine_family_card = 0x7f080242;
    public static int src_assets_images_my_index_ic_mine_help_center = 0x7f080243;
    public static int src_assets_images_my_index_ic_mine_promotion_ambassador = 0x7f080244;
    public static int src_assets_images_my_index_ic_mine_source_material = 0x7f080245;
    public static int src_assets_images_my_index_icon_life_write_pan = 0x7f080246;
    public static int src_assets_images_my_index_icon_more = 0x7f080247;
    public static int src_assets_images_my_index_icon_set = 0x7f080248;
    public static int src_assets_images_my_index_icon_vip_active = 0x7f080249;
    public static int src_assets_images_my_index_like_no_selected = 0x7f08024a;
    public static int src_assets_images_my_index_like_selected = 0x7f08024b;
    public static int src_assets_images_my_index_my_service_people = 0x7f08024c;
    public static int src_assets_images_my_index_nav_icon_kf = 0x7f08024d;
    public static int src_assets_images_my_index_wechat = 0x7f08024e;
    public static int src_assets_images_my_leftreturn = 0x7f08024f;
    public static int src_assets_images_my_like = 0x7f080250;
    public static int src_assets_images_my_likeative = 0x7f080251;
    public static int src_assets_images_my_my_by = 0x7f080252;
    public static int src_assets_images_my_record = 0x7f080253;
    public static int src_assets_images_my_settings_upload_id_card = 0x7f080254;
    public static int src_assets_images_my_settings_upload_id_card_1 = 0x7f080255;
    public static int src_assets_images_my_settings_upload_id_card_2 = 0x7f080256;
    public static int src_assets_images_my_share = 0x7f080257;
    public static int src_assets_images_my_study_record_recordclock = 0x7f080258;
    public static int src_assets_images_my_study_record_recorddelete = 0x7f080259;
    public static int src_assets_images_my_study_record_recordplay = 0x7f08025a;
    public static int src_assets_images_my_user_home_authentication = 0x7f08025b;
    public static int src_assets_images_my_user_home_autograph = 0x7f08025c;
    public static int src_assets_images_my_user_home_openvip = 0x7f08025d;
    public static int src_assets_images_my_user_home_vip = 0x7f08025e;
    public static int src_assets_images_my_user_home_vipend = 0x7f08025f;
    public static int src_assets_images_other_back_icon = 0x7f080260;
    public static int src_assets_images_other_background_fff = 0x7f080261;
    public static int src_assets_images_other_bitmap = 0x7f080262;
    public static int src_assets_images_other_end_screen = 0x7f080263;
    public static int src_assets_images_other_help_one = 0x7f080264;
    public static int src_assets_images_other_help_three = 0x7f080265;
    public static int src_assets_images_other_help_two = 0x7f080266;
    public static int src_assets_images_other_icon_course_lock = 0x7f080267;
    public static int src_assets_images_other_icon_free_play = 0x7f080268;
    public static int src_assets_images_other_icon_pusher_select = 0x7f080269;
    public static int src_assets_images_other_jhk_icon = 0x7f08026a;
    public static int src_assets_images_other_joinpushclasses = 0x7f08026b;
    public static int src_assets_images_other_rectangle = 0x7f08026c;
    public static int src_assets_images_other_refresh = 0x7f08026d;
    public static int src_assets_images_other_replace_equipment = 0x7f08026e;
    public static int src_assets_images_other_screen_icon = 0x7f08026f;
    public static int src_assets_images_other_shareicon = 0x7f080270;
    public static int src_assets_images_other_timeicon = 0x7f080271;
    public static int src_assets_images_payment_alipay = 0x7f080272;
    public static int src_assets_images_payment_coupongg = 0x7f080273;
    public static int src_assets_images_payment_discountcoupon = 0x7f080274;
    public static int src_assets_images_payment_help = 0x7f080275;
    public static int src_assets_images_payment_isvip = 0x7f080276;
    public static int src_assets_images_payment_learningcurrency = 0x7f080277;
    public static int src_assets_images_payment_notselected = 0x7f080278;
    public static int src_assets_images_payment_notvip = 0x7f080279;
    public static int src_assets_images_payment_select = 0x7f08027a;
    public static int src_assets_images_payment_wechat = 0x7f08027b;
    public static int src_assets_images_payment_wisdombean = 0x7f08027c;
    public static int src_assets_images_purchased_givefriends = 0x7f08027d;
    public static int src_assets_images_purchased_membernotselected = 0x7f08027e;
    public static int src_assets_images_purchased_memberselection = 0x7f08027f;
    public static int src_assets_images_search_authentication = 0x7f080280;
    public static int src_assets_images_search_classlist = 0x7f080281;
    public static int src_assets_images_search_classlistone = 0x7f080282;
    public static int src_assets_images_search_classlistthree = 0x7f080283;
    public static int src_assets_images_search_classlisttwo = 0x7f080284;
    public static int src_assets_images_search_delete = 0x7f080285;
    public static int src_assets_images_search_forknumber = 0x7f080286;
    public static int src_assets_images_search_hotfill1 = 0x7f080287;
    public static int src_assets_images_search_vip = 0x7f080288;
    public static int src_assets_images_shortvideo_by_gradual = 0x7f080289;
    public static int src_assets_images_shortvideo_by_gradual_2 = 0x7f08028a;
    public static int src_assets_images_shortvideo_close_ad_product = 0x7f08028b;
    public static int src_assets_images_shortvideo_ic_home_short_video_play = 0x7f08028c;
    public static int src_assets_images_shortvideo_ic_short_video_comment = 0x7f08028d;
    public static int src_assets_images_shortvideo_ic_short_video_like_normal = 0x7f08028e;
    public static int src_assets_images_shortvideo_ic_short_video_like_selected = 0x7f08028f;
    public static int src_assets_images_shortvideo_ic_short_video_share = 0x7f080290;
    public static int src_assets_images_shortvideo_ic_user_auth_logo = 0x7f080291;
    public static int src_assets_images_singin_ccomment = 0x7f080292;
    public static int src_assets_images_singin_fullsignature = 0x7f080293;
    public static int src_assets_images_singin_giftbox = 0x7f080294;
    public static int src_assets_images_singin_goldcoins = 0x7f080295;
    public static int src_assets_images_singin_headbackground = 0x7f080296;
    public static int src_assets_images_singin_integral = 0x7f080297;
    public static int src_assets_images_singin_integralsuccess = 0x7f080298;
    public static int src_assets_images_singin_invite = 0x7f080299;
    public static int src_assets_images_singin_like = 0x7f08029a;
    public static int src_assets_images_singin_listeninglectures = 0x7f08029b;
    public static int src_assets_images_singin_openvip = 0x7f08029c;
    public static int src_assets_images_singin_register = 0x7f08029d;
    public static int src_assets_images_singin_share = 0x7f08029e;
    public static int src_assets_images_singin_signedicon = 0x7f08029f;
    public static int src_assets_images_singin_signreminder = 0x7f0802a0;
    public static int src_assets_images_singin_signreminderretive = 0x7f0802a1;
    public static int src_assets_images_singin_tohook = 0x7f0802a2;
    public static int src_assets_images_tabicon_icon_home_normal = 0x7f0802a3;
    public static int src_assets_images_tabicon_icon_home_select = 0x7f0802a4;
    public static int src_assets_images_tabicon_icon_lovehome_normal = 0x7f0802a5;
    public static int src_assets_images_tabicon_icon_lovehome_select = 0x7f0802a6;
    public static int src_assets_images_tabicon_icon_my_normal = 0x7f0802a7;
    public static int src_assets_images_tabicon_icon_my_select = 0x7f0802a8;
    public static int src_assets_images_tabicon_icon_purchased_normal = 0x7f0802a9;
    public static int src_assets_images_tabicon_icon_purchased_select = 0x7f0802aa;
    public static int src_assets_images_tabicon_icon_pushclasses_normal = 0x7f0802ab;
    public static int src_assets_images_tabicon_icon_pushclasses_select = 0x7f0802ac;
    public static int src_assets_images_vip_018_give_card = 0x7f0802ad;
    public static int src_assets_images_vip_annualreport = 0x7f0802ae;
    public static int src_assets_images_vip_discountcontent = 0x7f0802af;
    public static int src_assets_images_vip_exclusivelogo = 0x7f0802b0;
    public static int src_assets_images_vip_isvip = 0x7f0802b1;
    public static int src_assets_images_vip_nonvip = 0x7f0802b2;
    public static int src_assets_images_vip_tab_018_active = 0x7f0802b3;
    public static int src_assets_images_vip_tab_018_no_active = 0x7f0802b4;
    public static int src_assets_images_vip_tab_vip_active = 0x7f0802b5;
    public static int src_assets_images_vip_tab_vip_no_active = 0x7f0802b6;
    public static int src_assets_images_vip_vip_018 = 0x7f0802b7;
    public static int src_assets_images_vip_vip_360 = 0x7f0802b8;
    public static int src_assets_images_vip_vip_give_card = 0x7f0802b9;
    public static int src_assets_images_vip_vipcontact = 0x7f0802ba;
    public static int src_assets_images_vip_vipcontent = 0x7f0802bb;
    public static int src_assets_images_vip_vipdiscount = 0x7f0802bc;
    public static int src_assets_images_vip_vipfunction = 0x7f0802bd;
    public static int src_assets_images_welcome_guide1 = 0x7f0802be;
    public static int src_assets_images_welcome_guide2 = 0x7f0802bf;
    public static int src_assets_images_welcome_guide3 = 0x7f0802c0;
    public static int src_assets_images_welcome_guide4 = 0x7f0802c1;
    public static int src_assets_images_welcome_guide5 = 0x7f0802c2;
    public static int src_assets_images_welcome_guide6 = 0x7f0802c3;
    public static int src_assets_images_welcome_icon_guide_skip = 0x7f0802c4;
    public static int src_assets_images_welcome_launch_screen = 0x7f0802c5;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0c0066;
    public static int react_native_inspector_proxy_port = 0x7f0c0067;
  }

  public static final class layout {
    private layout() {}

    public static int launch_screen = 0x7f0e0041;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_round = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static int APP_ENV = 0x7f130000;
    public static int APP_NAME = 0x7f130001;
    public static int APP_VERSION_CODE = 0x7f130002;
    public static int APP_VERSION_IOS_CODE = 0x7f130003;
    public static int APP_VERSION_NAME = 0x7f130004;
    public static int AppName = 0x7f130005;
    public static int IMAGE_URL = 0x7f130006;
    public static int app_name = 0x7f130028;
    public static int playback_channel_name = 0x7f13014e;
    public static int rntp_temporary_channel_id = 0x7f13016e;
    public static int rntp_temporary_channel_name = 0x7f13016f;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f14000d;
    public static int SplashScreenTheme = 0x7f1401be;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f170001;
    public static int network_security_config = 0x7f170004;
  }
}
