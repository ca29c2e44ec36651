package com.gartevia.translatemaster;

public final class R {
	private R() {}

	public static final class color {
		public static int black;
		public static int purple_200;
		public static int purple_500;
		public static int purple_700;
		public static int teal_200;
		public static int teal_700;
		public static int white;

		private color() {}

		static {
			R.color.black = 2131099681;
			R.color.purple_200 = 2131099739;
			R.color.purple_500 = 2131099740;
			R.color.purple_700 = 2131099741;
			R.color.teal_200 = 2131099754;
			R.color.teal_700 = 2131099755;
			R.color.white = 2131099760;
		}
	}

	public static final class drawable {
		public static int ic_arrow_right;
		public static int ic_back;
		public static int ic_camera;
		public static int ic_champ;
		public static int ic_checkbox;
		public static int ic_checked;
		public static int ic_close_ads_home;
		public static int ic_compare;
		public static int ic_copy;
		public static int ic_crown;
		public static int ic_image;
		public static int ic_info;
		public static int ic_no_ads;
		public static int ic_photo_library;
		public static int ic_rate_us_icon;
		public static int ic_record;
		public static int ic_settings;
		public static int ic_share;
		public static int ic_speech;
		public static int ic_splash;
		public static int ic_star;
		public static int ic_stop;
		public static int ic_sub;
		public static int ic_text;
		public static int ic_transfer;
		public static int ic_translate;
		public static int ic_translate_clear;
		public static int ic_unlock;
		public static int ic_voice;

		private drawable() {}

		static {
			R.drawable.ic_arrow_right = 2131230832;
			R.drawable.ic_back = 2131230833;
			R.drawable.ic_camera = 2131230840;
			R.drawable.ic_champ = 2131230841;
			R.drawable.ic_checkbox = 2131230842;
			R.drawable.ic_checked = 2131230843;
			R.drawable.ic_close_ads_home = 2131230844;
			R.drawable.ic_compare = 2131230845;
			R.drawable.ic_copy = 2131230846;
			R.drawable.ic_crown = 2131230847;
			R.drawable.ic_image = 2131230848;
			R.drawable.ic_info = 2131230849;
			R.drawable.ic_no_ads = 2131230851;
			R.drawable.ic_photo_library = 2131230852;
			R.drawable.ic_rate_us_icon = 2131230853;
			R.drawable.ic_record = 2131230854;
			R.drawable.ic_settings = 2131230855;
			R.drawable.ic_share = 2131230856;
			R.drawable.ic_speech = 2131230857;
			R.drawable.ic_splash = 2131230858;
			R.drawable.ic_star = 2131230859;
			R.drawable.ic_stop = 2131230860;
			R.drawable.ic_sub = 2131230861;
			R.drawable.ic_text = 2131230862;
			R.drawable.ic_transfer = 2131230864;
			R.drawable.ic_translate = 2131230865;
			R.drawable.ic_translate_clear = 2131230866;
			R.drawable.ic_unlock = 2131230867;
			R.drawable.ic_voice = 2131230868;
		}
	}

	public static final class id {
		public static int ad_view;
		public static int btn_action;
		public static int btn_action_text;
		public static int close_ads;
		public static int headline;
		public static int media_view;
		public static int result_ads_view;
		public static int root_layout;

		private id() {}

		static {
			R.id.ad_view = 2131296322;
			R.id.btn_action = 2131296359;
			R.id.btn_action_text = 2131296360;
			R.id.close_ads = 2131296374;
			R.id.headline = 2131296440;
			R.id.media_view = 2131296475;
			R.id.result_ads_view = 2131296515;
			R.id.root_layout = 2131296521;
		}
	}

	public static final class layout {
		public static int ads_layout_compose_result;
		public static int layout_ads_result;

		private layout() {}

		static {
			R.layout.ads_layout_compose_result = 2131492893;
			R.layout.layout_ads_result = 2131492899;
		}
	}

	public static final class mipmap {
		public static int ic_launcher;

		private mipmap() {}

		static {
			R.mipmap.ic_launcher = 2131558400;
		}
	}

	public static final class raw {
		public static int loading;

		private raw() {}

		static {
			R.raw.loading = 2131623937;
		}
	}

	public static final class string {
		public static int app_name;
		public static int com_google_firebase_crashlytics_mapping_file_id;
		public static int gcm_defaultSenderId;
		public static int google_api_key;
		public static int google_app_id;
		public static int google_crash_reporting_api_key;
		public static int google_storage_bucket;
		public static int home_translate_hint;
		public static int language_title_from;
		public static int language_title_to;
		public static int photo_limit_hint;
		public static int photo_ocr_hint_des;
		public static int photo_ocr_hint_ok;
		public static int photo_ocr_hint_title;
		public static int photo_title;
		public static int project_id;
		public static int purchase_failed_hint;
		public static int purchase_succeed_hint;
		public static int rate_us_des_postfix;
		public static int rate_us_des_prefix;
		public static int rate_us_feedback_des;
		public static int rate_us_feedback_option_ads;
		public static int rate_us_feedback_option_not_working;
		public static int rate_us_feedback_option_price;
		public static int rate_us_feedback_option_translation;
		public static int rate_us_feedback_title;
		public static int rate_us_later;
		public static int rate_us_rate_now;
		public static int rate_us_recommend;
		public static int rate_us_submit;
		public static int rate_us_thank_you;
		public static int rate_us_title;
		public static int rate_us_toast_hint;
		public static int result_alternatives;
		public static int result_bing;
		public static int result_bing_not_supported_hint;
		public static int result_copy_hint;
		public static int result_deepl;
		public static int result_deepl_not_supported_hint;
		public static int result_detected_language;
		public static int result_failed_hint;
		public static int result_failed_title;
		public static int result_google;
		public static int result_retry;
		public static int result_speech_not_supported_hint;
		public static int result_yandex;
		public static int result_yandex_not_supported_hint;
		public static int settings_privacy;
		public static int settings_rate_us;
		public static int settings_share;
		public static int settings_subscription;
		public static int settings_title;
		public static int settings_upgrade;
		public static int settings_voice;
		public static int settings_voice_female;
		public static int settings_voice_male;
		public static int upgrade_free_trail_title;
		public static int upgrade_hint_1;
		public static int upgrade_hint_2;
		public static int upgrade_hint_3;
		public static int upgrade_hint_4;
		public static int upgrade_renewable;
		public static int upgrade_title;
		public static int upgrade_upgrade;

		private string() {}

		static {
			R.string.app_name = 2131689500;
			R.string.com_google_firebase_crashlytics_mapping_file_id = 2131689510;
			R.string.gcm_defaultSenderId = 2131689536;
			R.string.google_api_key = 2131689537;
			R.string.google_app_id = 2131689538;
			R.string.google_crash_reporting_api_key = 2131689539;
			R.string.google_storage_bucket = 2131689540;
			R.string.home_translate_hint = 2131689541;
			R.string.language_title_from = 2131689544;
			R.string.language_title_to = 2131689545;
			R.string.photo_limit_hint = 2131689633;
			R.string.photo_ocr_hint_des = 2131689634;
			R.string.photo_ocr_hint_ok = 2131689635;
			R.string.photo_ocr_hint_title = 2131689636;
			R.string.photo_title = 2131689637;
			R.string.project_id = 2131689638;
			R.string.purchase_failed_hint = 2131689639;
			R.string.purchase_succeed_hint = 2131689640;
			R.string.rate_us_des_postfix = 2131689643;
			R.string.rate_us_des_prefix = 2131689644;
			R.string.rate_us_feedback_des = 2131689645;
			R.string.rate_us_feedback_option_ads = 2131689646;
			R.string.rate_us_feedback_option_not_working = 2131689647;
			R.string.rate_us_feedback_option_price = 2131689648;
			R.string.rate_us_feedback_option_translation = 2131689649;
			R.string.rate_us_feedback_title = 2131689650;
			R.string.rate_us_later = 2131689651;
			R.string.rate_us_rate_now = 2131689652;
			R.string.rate_us_recommend = 2131689653;
			R.string.rate_us_submit = 2131689654;
			R.string.rate_us_thank_you = 2131689655;
			R.string.rate_us_title = 2131689656;
			R.string.rate_us_toast_hint = 2131689657;
			R.string.result_alternatives = 2131689659;
			R.string.result_bing = 2131689660;
			R.string.result_bing_not_supported_hint = 2131689661;
			R.string.result_copy_hint = 2131689662;
			R.string.result_deepl = 2131689663;
			R.string.result_deepl_not_supported_hint = 2131689664;
			R.string.result_detected_language = 2131689665;
			R.string.result_failed_hint = 2131689666;
			R.string.result_failed_title = 2131689667;
			R.string.result_google = 2131689668;
			R.string.result_retry = 2131689669;
			R.string.result_speech_not_supported_hint = 2131689670;
			R.string.result_yandex = 2131689671;
			R.string.result_yandex_not_supported_hint = 2131689672;
			R.string.settings_privacy = 2131689682;
			R.string.settings_rate_us = 2131689683;
			R.string.settings_share = 2131689684;
			R.string.settings_subscription = 2131689685;
			R.string.settings_title = 2131689686;
			R.string.settings_upgrade = 2131689687;
			R.string.settings_voice = 2131689688;
			R.string.settings_voice_female = 2131689689;
			R.string.settings_voice_male = 2131689690;
			R.string.upgrade_free_trail_title = 2131689702;
			R.string.upgrade_hint_1 = 2131689703;
			R.string.upgrade_hint_2 = 2131689704;
			R.string.upgrade_hint_3 = 2131689705;
			R.string.upgrade_hint_4 = 2131689706;
			R.string.upgrade_renewable = 2131689707;
			R.string.upgrade_title = 2131689708;
			R.string.upgrade_upgrade = 2131689709;
		}
	}

	public static final class style {
		public static int Theme_App_Starting;
		public static int Theme_TranslateMaster;

		private style() {}

		static {
			R.style.Theme_App_Starting = 2131755262;
			R.style.Theme_TranslateMaster = 2131755290;
		}
	}

	public static final class xml {
		public static int backup_rules;
		public static int data_extraction_rules;
		public static int remote_config_default;

		private xml() {}

		static {
			R.xml.backup_rules = 2131886080;
			R.xml.data_extraction_rules = 2131886081;
			R.xml.remote_config_default = 2131886085;
		}
	}
}
